// Stand-in for Minecraft's ChatFormatting (not the real enum): text colours.
package net.minecraft;

public enum ChatFormatting {
    GRAY, WHITE, RED
}
