// Stand-in for Minecraft's RenderType (not the real class): a named way of drawing, with the texture it binds; one instance
// per name and texture.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public final class RenderType {
    private static final Map<String, RenderType> TYPES = new HashMap<>();
    private final String name;
    private final ResourceLocation texture;

    private RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    private static RenderType of(String name, ResourceLocation texture) {
        return TYPES.computeIfAbsent(name + "|" + texture, key -> new RenderType(name, texture));
    }

    public static RenderType solid() {
        return of("solid", null);
    }

    public static RenderType cutout() {
        return of("cutout", null);
    }

    public static RenderType entityCutout(ResourceLocation texture) {
        return of("entity_cutout", texture);
    }

    public static RenderType itemEntityTranslucentCull(ResourceLocation texture) {
        return of("item_entity_translucent_cull", texture);
    }

    /** The texture bound while drawing, or null for the block layers. */
    public ResourceLocation texture() {
        return texture;
    }

    @Override
    public String toString() {
        return texture == null ? name : name + "[" + texture + "]";
    }
}
