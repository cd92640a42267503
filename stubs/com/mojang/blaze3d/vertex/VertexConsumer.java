// Stand-in for Minecraft's VertexConsumer (not the real interface): takes the vertices a model draws; nothing reaches a screen.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;

public interface VertexConsumer {
    void addVertex(float x, float y, float z, int color, float u, float v, int packedOverlay, int packedLight, float normalX, float normalY, float normalZ);

    /**
     * Told after a model part's render call which part it was, how many cubes it drew with its children, and with which
     * texture (null: the render type's own).
     */
    default void drewPart(ModelPart part, int cubes, ResourceLocation texture) {
    }
}
