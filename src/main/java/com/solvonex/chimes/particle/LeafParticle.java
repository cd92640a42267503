/*
 * Client-side leaf particle that spins and drifts slowly downward, then settles and ages faster on
 * ground or water. The factory builds each particle, resets its tint to white and picks a random
 * sprite from the set.
 */
package com.solvonex.chimes.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.level.block.Blocks;

public class LeafParticle extends TextureSheetParticle {
	private final float rotSpeed;

	private LeafParticle(ClientLevel world, double x, double y, double z, double motionX, double motionY, double motionZ) {
		super(world, x, y, z, motionX, motionY, motionZ);
		// This random gray tint is replaced with white by the factory.
		float f = this.random.nextFloat() * 1.0F;
		this.rCol = f;
		this.gCol = f;
		this.bCol = f;
		this.setSize(0.05F, 0.05F);
		this.quadSize = 0.25F;

		this.xd = motionX;
		this.yd = motionY;
		this.zd = motionZ;

		// Lifetime is 50 divided by a random fraction, so at least 50 ticks; a draw of 0.25 gives
		// 200.
		this.lifetime = (int)(50 / (Math.random() * 1));
		// Spin per tick is pi times a value between -0.05 and 0.05, which is at most about 0.16
		// radians.
		this.rotSpeed = ((float)Math.random() - 0.5F) * 0.1F;
		this.roll = (float)Math.random() * ((float)Math.PI / 4F);
	}

	@Override
	public ParticleRenderType getRenderType() {
		return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
	}

	public void tick() {
		this.hasPhysics = true;
		this.xo = this.x;
		this.yo = this.y;
		this.zo = this.z;
		if (this.age++ >= this.lifetime) {
			this.remove();
		} else {
			this.oRoll = this.roll;
			this.roll += ((float)Math.PI) * this.rotSpeed;
			// Resting on the ground or floating on water: stop spinning, slow down and age faster
			if (this.onGround || this.level.getBlockState(BlockPos.containing(this.x, this.y, this.z).above(0)).is(Blocks.WATER)) {
				this.roll = this.oRoll;
				// Because of the int cast, the 1.5% boost only takes effect from age 67: 67
				// becomes 68, while 66 stays 66.
				this.age = (int)((float)this.age * 1.015f);
				this.yd = 0;

				this.xd *= 0.95F;
				this.zd *= 0.95F;
			}
			// A grounded leaf with air directly below its block is removed.
			if (this.onGround && this.level.getBlockState(BlockPos.containing(this.x, this.y, this.z).below(1)).isAir()) this.remove();

			this.move(this.xd, this.yd, this.zd);
			// Drift is added after the move and is never negative, so leaves creep toward positive
			// X and Z while a small constant pull lowers yd.
			this.xd += this.random.nextFloat() / 500.0F;
			this.yd += -0.0005;
			this.zd += this.random.nextFloat() / 500.0F;
		}
	}

	public static class Factory implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;
		public Factory(SpriteSet sprite) {
			this.spriteSet = sprite;
		}

		public Particle createParticle(SimpleParticleType simpleParticle, ClientLevel clientWorld, double x, double y, double z, double velX, double velY, double velZ) {
			LeafParticle particle = new LeafParticle(clientWorld, x, y, z, velX, velY, velZ);
			particle.setColor(1, 1, 1);
			particle.pickSprite(this.spriteSet);
			return particle;
		}
	}
}
