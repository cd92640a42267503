// Stand-in for Minecraft's CustomRecipe (not the real class): a crafting recipe that matches in code; its data file holds only its category.
package net.minecraft.world.item.crafting;

import java.util.Locale;

import com.google.gson.JsonObject;

public abstract class CustomRecipe implements CraftingRecipe {
    private final CraftingBookCategory category;

    public CustomRecipe(CraftingBookCategory category) {
        this.category = category;
    }

    @Override
    public CraftingBookCategory category() {
        return category;
    }

    @Override
    public abstract RecipeSerializer<? extends CustomRecipe> getSerializer();

    public static class Serializer<T extends CraftingRecipe> implements RecipeSerializer<T> {
        private final Factory<T> factory;

        public Serializer(Factory<T> factory) {
            this.factory = factory;
        }

        @Override
        public T fromJson(JsonObject json) {
            String category = json.has("category") ? json.get("category").getAsString() : "misc";
            return factory.create(CraftingBookCategory.valueOf(category.toUpperCase(Locale.ROOT)));
        }

        @FunctionalInterface
        public interface Factory<T extends CraftingRecipe> {
            T create(CraftingBookCategory category);
        }
    }
}
