// Stand-in for Minecraft's MultiBufferSource (not the real interface): hands out a vertex consumer per render type.
// BufferSource records each model part drawn: which part, how many cubes, the texture and the vertices' positions.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);

    class BufferSource implements MultiBufferSource {
        public final List<Draw> draws = new ArrayList<>();

        /** A model part's render call: the part, the cubes it drew with its children, the texture and the corners drawn. */
        public record Draw(String part, int cubes, ResourceLocation texture, RenderType renderType, List<Float> positions) {
            @Override
            public String toString() {
                return part + " (" + cubes + " cubes) with " + texture;
            }
        }

        @Override
        public VertexConsumer getBuffer(RenderType renderType) {
            return new VertexConsumer() {
                private List<Float> positions = new ArrayList<>();

                @Override
                public void addVertex(float x, float y, float z, int color, float u, float v, int packedOverlay, int packedLight, float normalX, float normalY, float normalZ) {
                    positions.add(x);
                    positions.add(y);
                    positions.add(z);
                }

                @Override
                public void drewPart(ModelPart part, int cubes, ResourceLocation texture) {
                    draws.add(new Draw(part.name, cubes, texture != null ? texture : renderType.texture(), renderType, positions));
                    positions = new ArrayList<>();
                }
            };
        }
    }
}
