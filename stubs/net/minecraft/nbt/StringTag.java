// Stand-in for Minecraft's StringTag (not the real class): a saved string.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
}
