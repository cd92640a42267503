// Stand-in for Minecraft's TextureAtlasSprite (not the real class): one named texture in an atlas; no pixels are loaded, so
// each sprite covers the whole atlas.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.SpriteCoordinateExpander;
import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
    private final ResourceLocation atlasLocation;
    private final ResourceLocation name;

    public TextureAtlasSprite(ResourceLocation atlasLocation, ResourceLocation name) {
        this.atlasLocation = atlasLocation;
        this.name = name;
    }

    public ResourceLocation atlasLocation() {
        return atlasLocation;
    }

    /** The texture's name (the real sprite keeps it in its contents). */
    public ResourceLocation name() {
        return name;
    }

    public float getU(float u) {
        return u;
    }

    public float getV(float v) {
        return v;
    }

    public VertexConsumer wrap(VertexConsumer consumer) {
        return new SpriteCoordinateExpander(consumer, this);
    }

    @Override
    public String toString() {
        return name.toString();
    }
}
