/*
 * Client-side falling-leaf particle. The constructor picks one random value for three fields,
 * along with a lifetime, a spin speed and a start angle, and it speeds up horizontal motion while
 * the world reports rain or thunder. On each tick, func_189213_a saves the previous position and
 * then either ends the particle once its age reaches its lifetime, or spins it, moves it and adds
 * random sideways drift and a slight downward pull. Factory builds each particle with its shared
 * sprite set.
 */
package com.solvonex.chimes.client.particles;

import net.minecraft.client.particle.IAnimatedSprite;
import net.minecraft.client.particle.IParticleFactory;
import net.minecraft.client.particle.IParticleRenderType;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.SpriteTexturedParticle;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.particles.BasicParticleType;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class Leaf extends SpriteTexturedParticle {
    /**
     * Angle step per tick as a fraction of a full turn, set once within [-0.05, 0.05).
     */
    private final float rotSpeed;

    public BlockPos pos;

    private Leaf(ClientWorld world, double x, double y, double z, double motionX, double motionY, double motionZ) {
        super(world, x, y, z, motionX, motionY, motionZ);

        // Only the local arguments are scaled, and the motion fields take them further down, so
        // the 1.5x boost still applies.
        if (world.func_72911_I() || world.func_72896_J()) {
            motionX = motionX * 1.5D;
            motionZ = motionZ * 1.5D;
        }

        // One random value fills all three fields, so they always match.
        float random = this.field_187136_p.nextFloat() * 1.0F;
        this.field_70552_h = random;
        this.field_70553_i = random;
        this.field_70551_j = random;
        this.func_187115_a(0.08F, 0.08F);
        this.field_70544_f = 0.25F;
        this.field_187129_i = motionX;
        // Vertical motion is lowered by 0.28 and then held at no less than zero by the max below.
        this.field_187130_j -= 0.28F;
        this.field_187130_j = Math.max(this.field_187130_j, -0.0D);
        this.field_187131_k = motionZ;
        // Math.random() is in [0, 1), so the lifetime is at least 50 ticks. For example, 0.5 gives
        // 100, and exactly 0 gives infinity, which the int cast turns into Integer.MAX_VALUE.
        this.field_70547_e = (int) (50.0D / (Math.random() * 1.0D));
        this.rotSpeed = ((float) Math.random() - 0.5F) * 0.1F;
        this.field_190014_F = (float) Math.random() * ((float) Math.PI * 2F);
    }

    @Override
    public IParticleRenderType func_217558_b() {
        return IParticleRenderType.field_217602_b;
    }

    public void func_189213_a() {
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;
        if (this.field_70546_d++ >= this.field_70547_e) {
            this.func_187112_i();
        } else {
            // Keeps track of previous angle
            this.field_190015_G = this.field_190014_F;
            // Adds to current angle
            this.field_190014_F += (float) Math.PI * this.rotSpeed * 2.0F;

            // When this flag is set, the angle is zeroed and removal is requested, but the
            // movement below still runs for this tick.
            if (this.field_187132_l) {
                this.field_190015_G = this.field_190014_F = 0.0F;
                func_187112_i();
            }

            this.func_187110_a(this.field_187129_i, this.field_187130_j, this.field_187131_k);
            // Each horizontal axis drifts by up to 0.0002 either way per tick.
            this.field_187129_i += (this.field_187136_p.nextFloat() / 5000.0F * (this.field_187136_p.nextBoolean() ? 1 : -1));
            this.field_187131_k += (this.field_187136_p.nextFloat() / 5000.0F * (this.field_187136_p.nextBoolean() ? 1 : -1));
            // After 100 ticks, this steady pull has lowered vertical motion by 0.0055.
            this.field_187130_j -= 0.000055D;
        }
    }

    @OnlyIn(Dist.CLIENT)
    public static class Factory implements IParticleFactory<BasicParticleType> {
        private final IAnimatedSprite spriteSet;

        public Factory(IAnimatedSprite sprite) {
            this.spriteSet = sprite;
        }

        @Override
        public Particle func_199234_a(BasicParticleType typeIn, ClientWorld worldIn, double x, double y, double z,
                                      double xSpeed, double ySpeed, double zSpeed) {
            Leaf leafParticle = new Leaf(worldIn, x, y, z, xSpeed, ySpeed, zSpeed);
            leafParticle.func_70538_b(1.0f, 1.0f, 1.0f);
            leafParticle.func_217568_a(this.spriteSet);
            return leafParticle;
        }
    }
}
