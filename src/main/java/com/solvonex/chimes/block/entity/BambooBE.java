/*
 * Adds no behaviour of its own; it only passes ChimesBlocks.BAMBOO_WIND_CHIME_BLOCK_ENTITY,
 * position and state to WindChimeBE's constructor unchanged.
 */
package com.solvonex.chimes.block.entity;

import com.solvonex.chimes.block.ChimesBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class BambooBE extends WindChimeBE {


    public BambooBE(BlockPos pPos, BlockState pBlockState) {
        super(ChimesBlocks.BAMBOO_WIND_CHIME_BLOCK_ENTITY, pPos, pBlockState);
    }

}
