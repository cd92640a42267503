/*
 * Adds no behaviour of its own; it only passes ChimesBlocks.IRON_WIND_CHIME_BLOCK_ENTITY, position
 * and state to WindChimeBE's constructor unchanged.
 */
package com.solvonex.chimes.block.entity;

import com.solvonex.chimes.block.ChimesBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class IronBE extends WindChimeBE {


    public IronBE(BlockPos pPos, BlockState pBlockState) {
        super(ChimesBlocks.IRON_WIND_CHIME_BLOCK_ENTITY, pPos, pBlockState);
    }

}
