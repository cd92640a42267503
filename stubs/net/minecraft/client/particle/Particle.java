// Stand-in for Minecraft's Particle (not the real class): a point with a box, a motion, an age and a lifetime, moved through
// the level's block collision shapes.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Particle {
    protected final ClientLevel level;
    protected double xo;
    protected double yo;
    protected double zo;
    protected double x;
    protected double y;
    protected double z;
    protected double xd;
    protected double yd;
    protected double zd;
    private AABB bb;
    protected boolean onGround;
    protected boolean hasPhysics = true;
    private boolean removed;
    protected float bbWidth = 0.6F;
    protected float bbHeight = 1.8F;
    protected final RandomSource random = RandomSource.create();
    protected int age;
    protected int lifetime;
    protected float rCol = 1.0F;
    protected float gCol = 1.0F;
    protected float bCol = 1.0F;
    protected float roll;
    protected float oRoll;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        setSize(0.2F, 0.2F);
        setPos(x, y, z);
        this.xo = x;
        this.yo = y;
        this.zo = z;
        // Every particle lives 20 ticks here, whereas Minecraft's constructor picks a random
        // lifetime.
        this.lifetime = 20;
    }

    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this(level, x, y, z);
        // The motion is kept exactly as given, whereas Minecraft's constructor adds random spread
        // and rescales the speed before storing it.
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
    }

    public abstract ParticleRenderType getRenderType();

    /** Ages the particle and moves it by its motion; removed when its lifetime is reached. */
    public void tick() {
        xo = x;
        yo = y;
        zo = z;
        // No gravity or friction touches the motion here, unlike Minecraft's tick, which lowers yd
        // before the move and scales the motion after it.
        if (age++ >= lifetime) remove();
        else move(xd, yd, zd);
    }

    public void setColor(float r, float g, float b) {
        this.rCol = r;
        this.gCol = g;
        this.bCol = b;
    }

    protected void setSize(float width, float height) {
        this.bbWidth = width;
        this.bbHeight = height;
        if (bb != null) setPos(x, y, z);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        float half = bbWidth / 2.0F;
        this.bb = new AABB(x - half, y, z - half, x + half, y + bbHeight, z + half);
    }

    /** Moves by (dx, dy, dz), stopped by block collision shapes when it has physics: y first, then x, then z. */
    public void move(double dx, double dy, double dz) {
        double startY = dy;
        double startX = dx;
        double startZ = dz;
        // Collision is tested at every speed and x always moves before z, whereas Minecraft skips
        // collision for very fast moves and moves along z first when z is the larger move.
        if (hasPhysics && (dx != 0 || dy != 0 || dz != 0)) {
            List<AABB> walls = walls(dx, dy, dz);
            dy = clip(walls, 1, dy);
            bb = bb.move(0, dy, 0);
            dx = clip(walls, 0, dx);
            bb = bb.move(dx, 0, 0);
            dz = clip(walls, 2, dz);
            bb = bb.move(0, 0, dz);
        } else {
            bb = bb.move(dx, dy, dz);
        }
        x = (bb.minX + bb.maxX) / 2.0;
        y = bb.minY;
        z = (bb.minZ + bb.maxZ) / 2.0;
        onGround = startY != dy && startY < 0.0;
        if (startX != dx) xd = 0.0;
        if (startZ != dz) zd = 0.0;
    }

    private List<AABB> walls(double dx, double dy, double dz) {
        List<AABB> walls = new ArrayList<>();
        for (int bx = floor(Math.min(bb.minX, bb.minX + dx)); bx <= floor(Math.max(bb.maxX, bb.maxX + dx)); bx++) {
            for (int by = floor(Math.min(bb.minY, bb.minY + dy)); by <= floor(Math.max(bb.maxY, bb.maxY + dy)); by++) {
                for (int bz = floor(Math.min(bb.minZ, bb.minZ + dz)); bz <= floor(Math.max(bb.maxZ, bb.maxZ + dz)); bz++) {
                    BlockPos pos = new BlockPos(bx, by, bz);
                    for (AABB box : level.getBlockState(pos).getCollisionShape(level, pos).toAabbs()) walls.add(box.move(bx, by, bz));
                }
            }
        }
        return walls;
    }

    private static int floor(double value) {
        return (int) Math.floor(value);
    }

    /** The part of the move along one axis (0 x, 1 y, 2 z) the walls leave. */
    private double clip(List<AABB> walls, int axis, double move) {
        for (AABB wall : walls) {
            if (!overlaps(wall, axis == 0 ? 1 : 0) || !overlaps(wall, axis == 2 ? 1 : 2)) continue;
            double[] w = {wall.minX, wall.minY, wall.minZ, wall.maxX, wall.maxY, wall.maxZ};
            double[] b = {bb.minX, bb.minY, bb.minZ, bb.maxX, bb.maxY, bb.maxZ};
            if (move > 0 && w[axis] >= b[axis + 3]) move = Math.min(move, w[axis] - b[axis + 3]);
            else if (move < 0 && w[axis + 3] <= b[axis]) move = Math.max(move, w[axis + 3] - b[axis]);
        }
        return move;
    }

    private boolean overlaps(AABB wall, int axis) {
        return switch (axis) {
            case 0 -> wall.maxX > bb.minX && wall.minX < bb.maxX;
            case 1 -> wall.maxY > bb.minY && wall.minY < bb.maxY;
            default -> wall.maxZ > bb.minZ && wall.minZ < bb.maxZ;
        };
    }

    public void remove() {
        removed = true;
    }

    public boolean isAlive() {
        return !removed;
    }

    public int getLifetime() {
        return lifetime;
    }

    /** Where the particle is now (the stand-in's window on its position, roll, age and colour for tests and the example). */
    public Vec3 getPos() {
        return new Vec3(x, y, z);
    }

    public float getRoll() {
        return roll;
    }

    public int getAge() {
        return age;
    }

    public float[] getColor() {
        return new float[] {rCol, gCol, bCol};
    }
}
