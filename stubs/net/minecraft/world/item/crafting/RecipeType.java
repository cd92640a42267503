// Stand-in for Minecraft's RecipeType (not the real interface).
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
    RecipeType<CraftingRecipe> CRAFTING = new RecipeType<>() {
        @Override
        public String toString() {
            return "minecraft:crafting";
        }
    };
}
