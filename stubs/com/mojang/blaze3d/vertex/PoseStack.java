// Stand-in for Minecraft's PoseStack (not the real class): a stack of 4x4 transforms that model parts move and turn.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.addLast(new Pose(new float[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1}));
    }

    public void translate(double x, double y, double z) {
        translate((float) x, (float) y, (float) z);
    }

    public void translate(float x, float y, float z) {
        last().multiply(new float[] {1, 0, 0, x, 0, 1, 0, y, 0, 0, 1, z, 0, 0, 0, 1});
    }

    /** Turns by zRot, then yRot, then xRot (radians), the order a model part's rotation is applied in. */
    public void rotateZYX(float zRot, float yRot, float xRot) {
        last().multiply(rotation(2, zRot));
        last().multiply(rotation(1, yRot));
        last().multiply(rotation(0, xRot));
    }

    private static float[] rotation(int axis, float angle) {
        float c = (float) Math.cos(angle);
        float s = (float) Math.sin(angle);
        return switch (axis) {
            case 0 -> new float[] {1, 0, 0, 0, 0, c, -s, 0, 0, s, c, 0, 0, 0, 0, 1};
            case 1 -> new float[] {c, 0, s, 0, 0, 1, 0, 0, -s, 0, c, 0, 0, 0, 0, 1};
            default -> new float[] {c, -s, 0, 0, s, c, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
        };
    }

    public void pushPose() {
        poses.addLast(new Pose(last().matrix.clone()));
    }

    public void popPose() {
        poses.removeLast();
    }

    public Pose last() {
        return poses.getLast();
    }

    /** True when every push has been popped. */
    public boolean clear() {
        return poses.size() == 1;
    }

    /** One transform, a row-major 4x4 matrix. */
    public static final class Pose {
        private final float[] matrix;

        private Pose(float[] matrix) {
            this.matrix = matrix;
        }

        private void multiply(float[] right) {
            float[] result = new float[16];
            for (int row = 0; row < 4; row++) {
                for (int col = 0; col < 4; col++) {
                    float sum = 0;
                    for (int k = 0; k < 4; k++) sum += matrix[row * 4 + k] * right[k * 4 + col];
                    result[row * 4 + col] = sum;
                }
            }
            System.arraycopy(result, 0, matrix, 0, 16);
        }

        /** The point (x, y, z) moved by this transform. */
        public float[] transformPosition(float x, float y, float z) {
            float[] out = new float[3];
            for (int row = 0; row < 3; row++) out[row] = matrix[row * 4] * x + matrix[row * 4 + 1] * y + matrix[row * 4 + 2] * z + matrix[row * 4 + 3];
            return out;
        }
    }
}
