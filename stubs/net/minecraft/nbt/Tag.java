// Stand-in for Minecraft's Tag (not the real interface): a value in saved data.
package net.minecraft.nbt;

public interface Tag {
}
