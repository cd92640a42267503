/*
 * Tile entity for amethyst chimes that stops nearby phantoms from targeting anything and tracks a
 * timed swing. Every tick it clears the target of each phantom in range, then advances the swing
 * counter. chime() starts or restarts a swing and queues block event 1, which func_145842_c
 * answers by zeroing the counter and setting the swing flag.
 */
package com.solvonex.chimes.common.tileentity;

import com.solvonex.chimes.util.lists.ChimesBlocks;

import java.util.List;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.monster.PhantomEntity;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class AmethystChimesTile extends TileEntity implements ITickableTileEntity {

	//states
	public boolean isSwinging;

	//ticks
	public int ringingTicks;

	public AmethystChimesTile() {
		super(ChimesBlocks.AMETHYSTCHIMES_TILE);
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

	@Override
	public void func_73660_a() {

		// The one-block box grown by 12, 25 and 12 on each side spans 25 by 51 by 25 blocks
		// centred on the chimes.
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
		if (isSwinging) {
			++this.ringingTicks;
		}
		// A swing lasts 290 ticks, about 14.5 seconds at 20 ticks per second, counted from the
		// last chime.
		if (this.ringingTicks >= 290) {
			isSwinging = false;
			this.ringingTicks = 0;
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
		// This is a squared distance, so the tile is drawn up to 10 blocks away.
		return 100D;
	}

	@Override
	public AxisAlignedBB getRenderBoundingBox() {
		// The box covers the block and the two above it, so the tall chimes are not culled while
		// any part is in view.
		return new AxisAlignedBB(this.func_174877_v(), this.func_174877_v().func_177982_a(1, 3, 1));
	}
}
