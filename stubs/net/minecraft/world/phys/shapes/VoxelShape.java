// Stand-in for Minecraft's VoxelShape (not the real class): a block's shape as boxes in block units (0 to 1).
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

public class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    /**
     * Returns the boxes exactly as they were given, overlaps included, while Minecraft's toAabbs
     * gives boxes that have first been merged on its voxel grid.
     */
    public List<AABB> toAabbs() {
        return boxes;
    }

    public boolean isEmpty() {
        return boxes.isEmpty();
    }

    /** The boxes that touch the block's side in this direction, flattened onto it. */
    public VoxelShape getFaceShape(Direction direction) {
        List<AABB> face = new ArrayList<>();
        for (AABB b : boxes) {
            switch (direction) {
                case DOWN -> { if (b.minY <= 0) face.add(new AABB(b.minX, 0, b.minZ, b.maxX, 0, b.maxZ)); }
                case UP -> { if (b.maxY >= 1) face.add(new AABB(b.minX, 1, b.minZ, b.maxX, 1, b.maxZ)); }
                case NORTH -> { if (b.minZ <= 0) face.add(new AABB(b.minX, b.minY, 0, b.maxX, b.maxY, 0)); }
                case SOUTH -> { if (b.maxZ >= 1) face.add(new AABB(b.minX, b.minY, 1, b.maxX, b.maxY, 1)); }
                case WEST -> { if (b.minX <= 0) face.add(new AABB(0, b.minY, b.minZ, 0, b.maxY, b.maxZ)); }
                case EAST -> { if (b.maxX >= 1) face.add(new AABB(1, b.minY, b.minZ, 1, b.maxY, b.maxZ)); }
            }
        }
        return new VoxelShape(face);
    }

    /** Whether one box covers the whole face in this direction. */
    public boolean coversFace(Direction direction) {
        for (AABB b : getFaceShape(direction).boxes) {
            boolean full = switch (direction.getAxis()) {
                case Y -> b.minX <= 0 && b.maxX >= 1 && b.minZ <= 0 && b.maxZ >= 1;
                case Z -> b.minX <= 0 && b.maxX >= 1 && b.minY <= 0 && b.maxY >= 1;
                case X -> b.minY <= 0 && b.maxY >= 1 && b.minZ <= 0 && b.maxZ >= 1;
            };
            if (full) return true;
        }
        return false;
    }

    public boolean contains(double x, double y, double z) {
        for (AABB b : boxes) if (x >= b.minX && x <= b.maxX && y >= b.minY && y <= b.maxY && z >= b.minZ && z <= b.maxZ) return true;
        return false;
    }
}
