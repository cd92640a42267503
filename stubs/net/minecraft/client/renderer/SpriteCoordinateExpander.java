// Stand-in for Minecraft's SpriteCoordinateExpander (not the real class): passes vertices on with their texture coordinates
// moved into one sprite of an atlas, and names that sprite as the texture drawn with.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;

public class SpriteCoordinateExpander implements VertexConsumer {
    private final VertexConsumer delegate;
    private final TextureAtlasSprite sprite;

    public SpriteCoordinateExpander(VertexConsumer delegate, TextureAtlasSprite sprite) {
        this.delegate = delegate;
        this.sprite = sprite;
    }

    @Override
    public void addVertex(float x, float y, float z, int color, float u, float v, int packedOverlay, int packedLight, float normalX, float normalY, float normalZ) {
        delegate.addVertex(x, y, z, color, sprite.getU(u), sprite.getV(v), packedOverlay, packedLight, normalX, normalY, normalZ);
    }

    @Override
    public void drewPart(ModelPart part, int cubes, ResourceLocation texture) {
        delegate.drewPart(part, cubes, sprite.name());
    }
}
