/*
 * Ticking block entity for bamboo chimes: on the client it counts ticks, and on the server every
 * 40 game ticks it resets a statistic for players near the block.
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

public class BambooChimesTile extends TileEntity implements ITickableTileEntity 
{
	public int ticksExisted;
	
	public BambooChimesTile()
	{
		super(ChimesBlocks.BAMBOOCHIMES_TILE);
	}
	
	@Override
    public CompoundNBT func_189517_E_()
    {
        // Sends the full saved state as the update tag by writing it into an empty compound.
        return this.func_189515_b(new CompoundNBT());
    }
	
	@Override
	public void func_73660_a() 
	{
		if(field_145850_b.field_72995_K) 
		{
			this.ticksExisted++;
		}

		long worldTime = field_145850_b.func_82737_E();
		// Game time is shared by the whole world, so every chime in it fires on the same ticks,
		// e.g. 0, 40, 80.
		if (worldTime % 40L == 0L) 
		{
			if(!field_145850_b.field_72995_K) 
			{
				this.resetRestStatOfPlayers();
			}
		}
	}
	
	// Resets a custom statistic for every player within range of the chimes
	private void resetRestStatOfPlayers()
	{
		int range = 112;
		int posX = this.field_174879_c.func_177958_n();
		int posY = this.field_174879_c.func_177956_o();
		int posZ = this.field_174879_c.func_177952_p();
		// Grows the unit box by 112 on every side, so a block at x=10 spans x from -102 to 123,
		// then raises the top further by the world height.
		AxisAlignedBB axisalignedbb = (new AxisAlignedBB(posX, posY, posZ, posX + 1, posY + 1, posZ + 1)).func_186662_g(range).func_72321_a(0.0D, field_145850_b.func_217301_I(), 0.0D);
		List<PlayerEntity> list = field_145850_b.func_217357_a(PlayerEntity.class, axisalignedbb);
		for(PlayerEntity player : list) 
		{
			// The box is only a coarse filter; this distance test keeps just the players within
			// 112 of the block.
			if(field_174879_c.func_218137_a(player.func_213303_ch(), range)) 
		    {
		        player.func_175145_a(Stats.field_199092_j.func_199076_b(Stats.field_203284_n));
			}
		}
	}
	
	public AxisAlignedBB getRenderBoundingBox() {
		return new AxisAlignedBB(this.func_174877_v(),this.func_174877_v().func_177982_a(1,3,1));
	}
}
