/*
 * Client-only sprite particle: the constructor randomizes fields and picks a tick limit, and each
 * func_189213_a call saves three fields, counts toward that limit, moves via func_187110_a and
 * adds random jitter. The nested Factory creates instances and attaches its IAnimatedSprite.
 */
package com.solvonex.chimes.client.particles;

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
public class Rest extends SpriteTexturedParticle
{
    private Rest(ClientWorld world, double x, double y, double z, double motionX, double motionY, double motionZ)
    {
        super(world, x, y, z, motionX, motionY, motionZ);
        // All three fields get the same random value in [0, 1).
        this.field_70552_h = this.field_70553_i = this.field_70551_j = this.field_187136_p.nextFloat() * 1.0F;
        func_187115_a(0.08F, 0.08F);
        this.field_70544_f = 0.25F;
        this.field_187129_i = motionX;
        // With the next line, the result is floored at -0.0: 0.5 becomes 0.22, and anything below
        // 0.28 becomes -0.0.
        this.field_187130_j -= 0.28F;
        this.field_187130_j = Math.max(this.field_187130_j, -0.0D);
        this.field_187131_k = motionZ;
        // Math.random() is in [0, 1), so the limit is at least 50: 0.5 gives 100, and 0.25 gives
        // 200.
        this.field_70547_e = (int) (50.0D / (Math.random() * 1.0D));
        this.field_190014_F = 0.0F;
    }

    public IParticleRenderType func_217558_b()
    {
        return IParticleRenderType.field_217602_b;
    }

    public void func_189213_a()
    {
        // Keeps the values from before this tick's func_187110_a call.
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;
        // The counter is compared before it is incremented.
        if (this.field_70546_d++ >= this.field_70547_e)
        {
            func_187112_i();
        }
        else
        {
            this.field_190015_G = this.field_190014_F;
            this.field_190014_F += 0.0f;

            // Even after func_187112_i here, the tick still runs func_187110_a and the jitter
            // below.
            if (this.field_187132_l)
            {
                this.field_190014_F = 0.0F;
                this.field_190015_G = 0.0F;
                func_187112_i();
            }

            func_187110_a(this.field_187129_i, this.field_187130_j, this.field_187131_k);

            // Each step is nextFloat()/50 with a random sign, so under ±0.02 per tick;
            // field_187130_j gets a tenth of that.
            this.field_187129_i += (this.field_187136_p.nextFloat() / 50.0F * (this.field_187136_p.nextBoolean() ? 1 : -1));
            this.field_187131_k += (this.field_187136_p.nextFloat() / 50.0F * (this.field_187136_p.nextBoolean() ? 1 : -1));
            this.field_187130_j += (this.field_187136_p.nextFloat() / 500.0F * (this.field_187136_p.nextBoolean() ? 1 : -1));
        }
    }

    @OnlyIn(Dist.CLIENT)
    public static class Factory implements IParticleFactory<BasicParticleType>
    {
        private final IAnimatedSprite spriteSet;

        public Factory(IAnimatedSprite sprite)
        {
            this.spriteSet = sprite;
        }

        public Particle func_199234_a(BasicParticleType typeIn, ClientWorld worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed)
        {
            Rest restParticle = new Rest(worldIn, x, y, z, xSpeed, ySpeed, zSpeed);
            // Every particle from this factory gets the same sprite set.
            restParticle.func_70538_b(1.0F, 1.0F, 1.0F);
            restParticle.func_217568_a(this.spriteSet);
            return restParticle;
        }
    }
}
