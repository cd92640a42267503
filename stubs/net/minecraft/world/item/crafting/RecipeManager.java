// Stand-in for Minecraft's RecipeManager (not the real class): reads every data/<namespace>/recipe/*.json on the class path and
// makes each recipe through the serializer registered under its "type".
package net.minecraft.world.item.crafting;

import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();

    public static RecipeManager load() throws IOException {
        RecipeManager manager = new RecipeManager();
        for (URL url : Collections.list(RecipeManager.class.getClassLoader().getResources("data"))) {
            Path data = path(url);
            try (Stream<Path> files = Files.walk(data)) {
                for (Path file : files.filter(f -> f.getFileName().toString().endsWith(".json")).toList()) {
                    Path relative = data.relativize(file);
                    if (relative.getNameCount() < 3 || !relative.getName(1).toString().equals("recipe")) continue;
                    String path = relative.subpath(2, relative.getNameCount()).toString().replace('\\', '/');
                    manager.add(ResourceLocation.fromNamespaceAndPath(relative.getName(0).toString(), path.substring(0, path.length() - 5)), file);
                }
            }
        }
        return manager;
    }

    private static Path path(URL url) throws IOException {
        try {
            URI uri = url.toURI();
            if (!uri.getScheme().equals("jar")) return Path.of(uri);
            FileSystem jar;
            try {
                jar = FileSystems.getFileSystem(uri);
            } catch (FileSystemNotFoundException e) {
                jar = FileSystems.newFileSystem(uri, Map.of());
            }
            return jar.provider().getPath(uri);
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
    }

    private void add(ResourceLocation id, Path file) throws IOException {
        JsonObject json;
        try (Reader reader = Files.newBufferedReader(file)) {
            json = JsonParser.parseReader(reader).getAsJsonObject();
        }
        RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.getValue(ResourceLocation.parse(json.get("type").getAsString()));
        // An unknown type stops the whole load here, where the game logs the broken recipe and
        // loads the rest.
        if (serializer == null) throw new IllegalStateException("Unknown recipe serializer " + json.get("type") + " in recipe " + id);
        recipes.put(id, serializer.fromJson(json));
    }

    public Map<ResourceLocation, Recipe<?>> getRecipes() {
        return recipes;
    }

    /** The first recipe of the type that matches the input. */
    @SuppressWarnings("unchecked")
    public <I, T extends Recipe<I>> Optional<T> getRecipeFor(RecipeType<T> type, I input, Level level) {
        for (Recipe<?> recipe : recipes.values()) {
            // Gives the recipe itself, where the game's RecipeManager wraps it in a holder with
            // its id.
            if (recipe.getType() == type && ((T) recipe).matches(input, level)) return Optional.of((T) recipe);
        }
        return Optional.empty();
    }
}
