/*
 * Client-only textured particle that drifts and spins. The constructor sets random starting
 * values, size, lifetime and angle. Each func_189213_a call advances the angle by rotSpeed, moves
 * by the three motion fields, nudges the two sideways ones at random and lowers the vertical one.
 * Leaf.Factory builds instances and attaches the sprite set.
 */
package com.solvonex.chimes.particles;

import net.minecraft.client.particle.IAnimatedSprite;
import net.minecraft.client.particle.IParticleFactory;
import net.minecraft.client.particle.IParticleRenderType;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.SpriteTexturedParticle;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.particles.BasicParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class Leaf extends SpriteTexturedParticle {

    private final float rotSpeed;

    private Leaf(ClientWorld world, double x, double y, double z, double motionX, double motionY, double motionZ) {
        super(world, x, y, z, motionX, motionY, motionZ);
        // All three fields get one shared random value in [0, 1).
        this.field_70552_h = this.field_70553_i = this.field_70551_j = 1.0F * this.field_187136_p.nextFloat();
        this.func_187115_a(0.08F, 0.08F);
        this.field_70544_f = 0.25F;
        this.field_187129_i = motionX;
        // Subtracting 0.28 and then taking Math.max with -0.0 leaves field_187130_j at zero or
        // above: a value of 0.1 becomes -0.18, which the max turns into -0.0.
        this.field_187130_j -= 0.28F;
        this.field_187130_j = Math.max(this.field_187130_j, -0.0D);
        this.field_187131_k = motionZ;
        // Math.random() is below 1, so the result is always above 50: a draw of 0.5 gives 100 and
        // 0.1 gives 500, and a draw of exactly 0 casts Infinity to Integer.MAX_VALUE.
        this.field_70547_e = (int) (50.0D / (Math.random() * 1.0D));
        // Lies in [-0.05, 0.05); multiplied by 2π in func_189213_a, it gives an angle step of at
        // most about 0.314 per tick.
        this.rotSpeed = (((float) Math.random() - 0.5F) * 0.1F);
        this.field_190014_F = (float) Math.random() * ((float) Math.PI * 2F);
    }

    @Override
    public IParticleRenderType func_217558_b() {
        return IParticleRenderType.field_217602_b;
    }


    @Override
    public void func_189213_a() {
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;

        // The post-increment compares the old count, so with field_70547_e at 100 the else branch
        // runs on counts 0 through 99, and func_187112_i is called when the count reaches 100.
        if (this.field_70546_d++ >= this.field_70547_e) {
            this.func_187112_i();
        } else {
            // field_190015_G keeps the previous angle before field_190014_F advances.
            this.field_190015_G = this.field_190014_F;
            this.field_190014_F += (float) Math.PI * this.rotSpeed * 2.0F;
            // When field_187132_l is set, both angles are zeroed and func_187112_i is called, but
            // the movement steps below still run for this tick.
            if (this.field_187132_l) {
                this.field_190015_G = 0.0F;
                this.field_190014_F = 0.0F;
                func_187112_i();
            }

            this.func_187110_a(this.field_187129_i, this.field_187130_j, this.field_187131_k);
            // Each sideways component takes a random step of up to 0.0002 in either direction, so
            // the path wanders rather than staying straight.
            this.field_187129_i += this.field_187136_p.nextFloat() / 5000.0F * (this.field_187136_p.nextBoolean() ? 1 : -1);
            this.field_187131_k += this.field_187136_p.nextFloat() / 5000.0F * (this.field_187136_p.nextBoolean() ? 1 : -1);
            // A fixed 2.5E-4 is taken off on every tick; after 100 ticks the vertical value is
            // 0.025 lower.
            this.field_187130_j -= 2.5E-4D;
        }
    }

    @OnlyIn(Dist.CLIENT)
    public static class Factory implements IParticleFactory<BasicParticleType> {

        private final IAnimatedSprite spriteSet;

        public Factory(IAnimatedSprite sprite) {
            this.spriteSet = sprite;
        }

        @Override
        public Particle func_199234_a(BasicParticleType typeIn, ClientWorld worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            Leaf leafParticle = new Leaf(worldIn, x, y, z, xSpeed, ySpeed, zSpeed);
            leafParticle.func_70538_b(1.0F, 1.0F, 1.0F);
            leafParticle.func_217568_a(spriteSet);
            return leafParticle;
        }
    }
}
