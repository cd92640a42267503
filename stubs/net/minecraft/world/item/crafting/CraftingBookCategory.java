// Stand-in for Minecraft's CraftingBookCategory (not the real enum).
package net.minecraft.world.item.crafting;

public enum CraftingBookCategory {
    BUILDING, REDSTONE, EQUIPMENT, MISC
}
