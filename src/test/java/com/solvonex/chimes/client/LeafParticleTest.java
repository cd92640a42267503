/*
 * Follows a single leaf particle through the particle engine as it falls, drifts, spins, lands and
 * expires. Each test gets a fresh ClientLevel with stone at (0,60,0), so its top face at y 61.0 is
 * where a dry leaf comes to rest. The leaf helpers spawn a particle through the level and take it
 * back from the engine, and tick advances only the particle engine, so the level itself never
 * ticks. The tests at negative coordinates move the support or the water to the -1 column to check
 * which block the leaf samples.
 */
package com.solvonex.chimes.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvonex.chimes.example.FabricBoot;
import com.solvonex.chimes.particle.ChimesParticles;
import com.solvonex.chimes.particle.LeafParticle;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

/** The leaf particle, made by the provider Fabric's client entry point registered for chimes:leaf, in a joined level. */
class LeafParticleTest {
    private final Minecraft minecraft = Minecraft.getInstance();
    private ClientLevel level;

    @BeforeAll
    static void start() throws Exception {
        FabricBoot.start(true);
    }

    @BeforeEach
    void join() {
        level = new ClientLevel();
        // The top face of this stone, y 61.0, is the resting height the dry-fall test expects.
        level.setBlock(new BlockPos(0, 60, 0), Blocks.STONE.defaultBlockState(), 3);
        minecraft.setLevel(level);
    }

    private Particle leaf(double y) {
        return leaf(0.5, y, 0.5);
    }

    private Particle leaf(double x, double y, double z) {
        // Starts the leaf moving straight down at 0.025 per tick with no sideways speed, so any x
        // or z drift seen later comes from the particle itself.
        level.addParticle(ChimesParticles.LEAF, x, y, z, 0, -0.025, 0);
        // Takes the engine's first particle, which is the new leaf only as long as nothing else is
        // left in the engine.
        Particle leaf = minecraft.particleEngine.particles().get(0);
        assertTrue(leaf instanceof LeafParticle);
        return leaf;
    }

    private void tick(int ticks) {
        // Ticks only the particle engine, one step per loop pass.
        for (int i = 0; i < ticks; i++) minecraft.particleEngine.tick();
    }

    @Test
    void aLeafFallsDriftsAndSpinsThenSettlesOnTheGroundAndExpires() {
        Particle leaf = leaf(61.5);
        // The leaf carries no tint: every colour channel is 1.
        assertArrayEquals(new float[] {1, 1, 1}, leaf.getColor());
        assertEquals("chimes:leaf", ((LeafParticle) leaf).getSprite().name().toString());
        float roll = leaf.getRoll();
        tick(5);
        Vec3 falling = leaf.getPos();
        // Five ticks in, the leaf is below its start at 61.5 and has moved toward positive x and
        // positive z from 0.5.
        assertTrue(falling.y() < 61.5 && falling.x() > 0.5 && falling.z() > 0.5, falling::toString);
        assertNotEquals(roll, leaf.getRoll());
        tick(40);
        // Forty more ticks are enough to land it exactly on the stone's top face at 61.0.
        assertEquals(61.0, leaf.getPos().y(), 1e-9);
        roll = leaf.getRoll();
        tick(1);
        // Once the leaf has landed, its roll stops changing from one tick to the next.
        assertEquals(roll, leaf.getRoll());
        // The 5000-tick cap turns a leaf that never expires into a failed assertion instead of an
        // endless loop.
        for (int i = 0; i < 5000 && leaf.isAlive(); i++) tick(1);
        assertFalse(leaf.isAlive());
        // Expiry also removes the leaf from the engine's list.
        assertTrue(minecraft.particleEngine.particles().isEmpty());
    }

    @Test
    void aLeafFloatsOnWater() {
        // Water fills the block above the stone, spanning y 61 to 62, and the leaf starts just
        // above it at 62.1.
        level.setBlock(new BlockPos(0, 61, 0), Blocks.WATER.defaultBlockState(), 3);
        Particle leaf = leaf(62.1);
        tick(20);
        double floating = leaf.getPos().y();
        tick(10);
        // After 20 ticks the leaf sits strictly inside the water block, and 10 ticks later it is
        // at exactly the same height, so it floats rather than sinking to the stone at 61.0.
        assertTrue(floating > 61.0 && floating < 62.0, () -> "at " + floating);
        assertEquals(floating, leaf.getPos().y());
    }

    /** West and north of the origin the leaf looks at the block it is in, not at the one nearer the origin. */
    @Test
    void aLeafAtNegativeCoordinatesSettlesOnTheStoneBelowIt() {
        // Clearing the origin column leaves (-1,60,-1) as the only support; x -0.75 floors to
        // block -1, while truncating toward zero would give 0, which is now air.
        level.setBlock(new BlockPos(0, 60, 0), Blocks.AIR.defaultBlockState(), 3);
        level.setBlock(new BlockPos(-1, 60, -1), Blocks.STONE.defaultBlockState(), 3);
        Particle leaf = leaf(-0.75, 61.2, -0.75);
        tick(20);
        assertTrue(leaf.isAlive());
        // Landing at 61.0 rather than falling on shows the leaf checked column -1.
        assertEquals(61.0, leaf.getPos().y(), 1e-9);
    }

    @Test
    void aLeafAtNegativeCoordinatesFloatsOnTheWaterItIsIn() {
        // The stone at the origin stays in place, so a leaf that wrongly checked column 0 would
        // land at exactly 61.0 and fail the strict lower bound below.
        level.setBlock(new BlockPos(-1, 61, -1), Blocks.WATER.defaultBlockState(), 3);
        // At -0.9, x and z floor to -1, the water block's column.
        Particle leaf = leaf(-0.9, 62.1, -0.9);
        tick(20);
        double floating = leaf.getPos().y();
        tick(10);
        assertTrue(floating > 61.0 && floating < 62.0, () -> "at " + floating);
        assertEquals(floating, leaf.getPos().y());
    }
}
