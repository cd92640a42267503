/*
 * Metal chimes counterpart of the bamboo block entity: client copies count ticks while the server,
 * every 40 game ticks, resets a statistic for players near the block.
 */
package com.solvonex.chimes.common.tileentity;

import com.solvonex.chimes.util.lists.ChimesBlocks;

import java.util.List;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.stats.Stats;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.AxisAlignedBB;

public class MetalChimesTile extends TileEntity implements ITickableTileEntity {

	/**
	 * Counts ticks only where the world is the client side, so server copies stay at zero.
	 */
	public int ticksExisted;
	
	public MetalChimesTile() {
		super(ChimesBlocks.METALCHIMES_TILE);
	}
	
	@Override
    public CompoundNBT func_189517_E_()
    {
        return this.func_189515_b(new CompoundNBT());
    }
	
	@Override
	public void func_73660_a() {
		if(field_145850_b.field_72995_K) {
			this.ticksExisted++;
		}

		long worldTime = field_145850_b.func_82737_E();
		// A game time divisible by 40 means the reset runs twice a second at 20 ticks per second.
		if (worldTime % 40L == 0L) {
			if(!field_145850_b.field_72995_K) {
				this.resetRestStatOfPlayers();
			}
		}
	}
	
	// Resets a custom statistic for every player within range of the chimes
	private void resetRestStatOfPlayers() {
		int range = 112;
		int posX = this.field_174879_c.func_177958_n();
		int posY = this.field_174879_c.func_177956_o();
		int posZ = this.field_174879_c.func_177952_p();
		// The box reaches 112 blocks out sideways and below, and its top is raised further by the
		// world height.
		AxisAlignedBB axisalignedbb = (new AxisAlignedBB(posX, posY, posZ, posX + 1, posY + 1, posZ + 1)).func_186662_g(range).func_72321_a(0.0D, field_145850_b.func_217301_I(), 0.0D);
		List<PlayerEntity> list = field_145850_b.func_217357_a(PlayerEntity.class, axisalignedbb);
		for(PlayerEntity player : list) {
			if(field_174879_c.func_218137_a(player.func_213303_ch(), range)) {
				player.func_175145_a(Stats.field_199092_j.func_199076_b(Stats.field_203284_n));
			}
		}
	}
	
	public AxisAlignedBB getRenderBoundingBox() {
		// Render bounds span from the block position to one block over in x and z and three blocks
		// up.
		return new AxisAlignedBB(this.func_174877_v(),this.func_174877_v().func_177982_a(1,3,1));
	}
}
