// Stand-in for Minecraft's StringRepresentable (not the real interface): the name a value is stored under.
package net.minecraft.util;

public interface StringRepresentable {
    String getSerializedName();
}
