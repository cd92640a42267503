/*
 * Tile entity for copper chimes that times a swing like the amethyst chimes, but ties its phantom
 * effect and two ramp counters to the block's CHIMING property. Each tick it advances the swing
 * counter. While CHIMING is true, it clears phantom targets within 12 blocks sideways and 25
 * vertically and ramps velocityTicks up. While CHIMING is false, it stops the swing, ramps
 * silencingTicks up and ramps velocityTicks down. chime() and block event 1 start a swing.
 */
package com.solvonex.chimes.common.tileentity;

import com.solvonex.chimes.util.lists.ChimesBlocks;
import com.solvonex.chimes.util.lists.ChimesStates;

import java.util.List;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.monster.PhantomEntity;
import net.minecraft.state.BooleanProperty;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class CopperChimesTile extends TileEntity implements ITickableTileEntity {

	//ticks
	public int ringingTicks, velocityTicks, silencingTicks;
	public boolean isSwinging;

	public static final BooleanProperty CHIMING = ChimesStates.CHIMING;

	public CopperChimesTile() {
		super(ChimesBlocks.COPPERCHIMES_TILE);
	}

	@Override
	public boolean func_145842_c(int id, int type) {
		if (id == 1) {
			this.ringingTicks = 0;
			isSwinging = true;
			return true;
		} else {
			return super.func_145842_c(id, type);
		}
	}

	//calculates ticks
	@Override
	public void func_73660_a() {
		if (isSwinging) {
			++this.ringingTicks;
		}
		if (this.ringingTicks >= 290) {
			isSwinging = false;
			this.ringingTicks = 0;
		}

		// Block states are shared instances, so this state equals itself with CHIMING set to true
		// only when CHIMING is already true.
		if (this.func_195044_w() == this.func_195044_w().func_206870_a(CHIMING, true)) {
			silencingTicks = 0;
			// Counts up while 2 or less, so it stops at 3; silencingTicks restarts at 0 on every
			// chiming tick.
			if (velocityTicks <= 2) {
				velocityTicks++;
			}
			List<LivingEntity> list = func_145831_w().func_217357_a(LivingEntity.class, new AxisAlignedBB(func_174877_v()).func_72314_b(12, 25, 12));
			if (!list.isEmpty()) {
				for (LivingEntity entity : list) {
					if (entity instanceof PhantomEntity) {
						PhantomEntity phantom = (PhantomEntity) entity;
						if (phantom.func_70638_az() != null) {
							phantom.func_70624_b(null);
						}
					}
				}
			}
		}

		// Same identity test for CHIMING being false, so at most one of the two branches runs per
		// tick.
		if (this.func_195044_w() == this.func_195044_w().func_206870_a(CHIMING, false)) {
			isSwinging = false;
			// Counts up while 200 or less, so it stops at 201 and is reset only by a chiming tick.
			if (silencingTicks <= 200) {
				silencingTicks++;
			}
			// Counts down while 0 or more, so from 3 it reaches -1 after four silent ticks and
			// stays there.
			if (velocityTicks >= 0) {
				velocityTicks--;
			}

		}
	}

	public void chime() {
		BlockPos blockpos = func_174877_v();
		if (isSwinging) {
			this.ringingTicks = 0;
		} else {
			isSwinging = true;
		}
		this.field_145850_b.func_175641_c(blockpos, this.func_195044_w().func_177230_c(), 1, 0);
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public double func_145833_n() {
		return 100D;
	}

	@Override
	public AxisAlignedBB getRenderBoundingBox() {
		return new AxisAlignedBB(this.func_174877_v(), this.func_174877_v().func_177982_a(1, 3, 1));
	}
}
