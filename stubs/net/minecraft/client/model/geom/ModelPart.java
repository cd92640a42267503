// Stand-in for Minecraft's ModelPart (not the real class): a baked part with cubes and named children, posed by the renderers;
// render moves each cube's corners through the pose stack and hands them to the vertex consumer.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public final class ModelPart {
    public float x;
    public float y;
    public float z;
    public float xRot;
    public float yRot;
    public float zRot;
    public boolean visible = true;
    /** The name the part was added under ("root" for a layer's root); the stand-in keeps it to say what was drawn. */
    public final String name;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(String name, List<Cube> cubes, Map<String, ModelPart> children) {
        this.name = name;
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public void setPos(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void loadPose(PartPose pose) {
        setPos(pose.x(), pose.y(), pose.z());
        this.xRot = pose.xRot();
        this.yRot = pose.yRot();
        this.zRot = pose.zRot();
    }

    public void translateAndRotate(PoseStack poseStack) {
        poseStack.translate(x / 16.0F, y / 16.0F, z / 16.0F);
        if (xRot != 0.0F || yRot != 0.0F || zRot != 0.0F) poseStack.rotateZYX(zRot, yRot, xRot);
    }

    public void render(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay) {
        int drawn = draw(poseStack, consumer, packedLight, packedOverlay);
        if (visible) consumer.drewPart(this, drawn, null);
    }

    private int draw(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay) {
        if (!visible) return 0;
        poseStack.pushPose();
        translateAndRotate(poseStack);
        int drawn = cubes.size();
        for (Cube cube : cubes) cube.compile(poseStack.last(), consumer, packedLight, packedOverlay);
        for (ModelPart child : children.values()) drawn += child.draw(poseStack, consumer, packedLight, packedOverlay);
        poseStack.popPose();
        return drawn;
    }

    /** A box in pixels, with the corner of its texture area (u, v) scaled to the texture's size. */
    public record Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ, float u, float v) {
        private static final int[][] FACES = {{0, 1, 5, 4}, {2, 6, 7, 3}, {0, 2, 3, 1}, {4, 5, 7, 6}, {0, 4, 6, 2}, {1, 3, 7, 5}};

        public void compile(PoseStack.Pose pose, VertexConsumer consumer, int packedLight, int packedOverlay) {
            for (int[] face : FACES) {
                for (int corner : face) {
                    float[] p = pose.transformPosition(((corner & 1) == 0 ? minX : maxX) / 16.0F, ((corner & 2) == 0 ? minY : maxY) / 16.0F, ((corner & 4) == 0 ? minZ : maxZ) / 16.0F);
                    consumer.addVertex(p[0], p[1], p[2], -1, u, v, packedOverlay, packedLight, 0.0F, 0.0F, 0.0F);
                }
            }
        }
    }
}
