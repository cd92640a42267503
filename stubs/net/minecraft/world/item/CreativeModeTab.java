// Stand-in for Minecraft's CreativeModeTab (not the real class): only named by its key.
package net.minecraft.world.item;

public class CreativeModeTab {
}
