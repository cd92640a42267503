/*
 * A drifting client particle: the constructor fixes its look, size, starting speeds and a random
 * lifetime, and each tick moves it by its speeds, then nudges those speeds at random until its age
 * counter reaches the lifetime. Factory builds each one from the spawn arguments, tints it 1, 1, 1
 * and gives it the sprite set it was created with.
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

@OnlyIn(value = Dist.CLIENT)
public class Rest extends SpriteTexturedParticle {
   private Rest(ClientWorld world, double xCoord, double yCoord, double zCoord, double xSpeedIn, double ySpeedIn, double zSpeedIn) {
      super(world, xCoord, yCoord, zCoord, xSpeedIn, ySpeedIn, zSpeedIn);
      // One random value in [0, 1) goes into all three fields, so they always match.
      this.field_70552_h = this.field_187136_p.nextFloat() * 1.0F;
      this.field_70553_i = this.field_70552_h;
      this.field_70551_j = this.field_70552_h;
      this.func_187115_a(0.08F, 0.08F);
      this.field_70544_f = 0.25F;
      this.field_187129_i = xSpeedIn;
      // field_187130_j, as left by the superclass constructor, is lowered by 0.28 and clamped at
      // zero, so any value under 0.28 ends up as 0.
      this.field_187130_j = this.field_187130_j - 0.28F;
      this.field_187130_j = Math.max(this.field_187130_j, -0.0D);
      this.field_187131_k = zSpeedIn;
      // Math.random() is in [0, 1), so the lifetime is at least 50: 0.5 gives 100, 0.25 gives 200.
      this.field_70547_e = (int) (50 / (Math.random() * 1.0D));
      this.field_190014_F = 0F;
      
   }

   public IParticleRenderType func_217558_b() {
      return IParticleRenderType.field_217602_b;
   }

   public void func_189213_a() {
      this.field_187123_c = this.field_187126_f;
      this.field_187124_d = this.field_187127_g;
      this.field_187125_e = this.field_187128_h;
      // The counter is compared before it is incremented, so a lifetime of 100 allows moves while
      // it reads 0 to 99.
      if (this.field_70546_d++ >= this.field_70547_e) {
         this.func_187112_i();
      } else {
         this.field_190015_G = this.field_190014_F;
         this.field_190014_F += 0F;
         if (this.field_187132_l) {
            this.field_190014_F = 0.0F;
            this.field_190015_G = 0.0F;
            this.func_187112_i();
         }

         this.func_187110_a(this.field_187129_i, this.field_187130_j, this.field_187131_k);
         // The x and z speeds change by up to ±0.02 per tick and field_187130_j by up to ±0.002,
         // each sign from its own coin flip.
         this.field_187129_i = this.field_187129_i + (this.field_187136_p.nextFloat() / 50 * (this.field_187136_p.nextBoolean() ? 1 : -1));
         this.field_187131_k = this.field_187131_k + (this.field_187136_p.nextFloat() / 50 * (this.field_187136_p.nextBoolean() ? 1 : -1));
            this.field_187130_j = this.field_187130_j + (this.field_187136_p.nextFloat() / 500 * (this.field_187136_p.nextBoolean() ? 1 : -1));
      }
   }

   @OnlyIn(value = Dist.CLIENT)
   public static class Factory implements IParticleFactory<BasicParticleType> {
      private final IAnimatedSprite spriteSet;

      public Factory(IAnimatedSprite sprite) {
         this.spriteSet = sprite;
      }

      public Particle func_199234_a(BasicParticleType typeIn, ClientWorld worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
         Rest restParticle = new Rest(worldIn, x, y, z, xSpeed, ySpeed, zSpeed);
         restParticle.func_70538_b(1.0F, 1.0F, 1.0F);
         restParticle.func_217568_a(this.spriteSet);
         return restParticle;
      }
   }
}
