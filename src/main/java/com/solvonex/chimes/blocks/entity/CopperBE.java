/*
 * Wind chime block entity that passes ChimesBlocks.COPPER_WIND_CHIME_BLOCK_ENTITY to WindChimeBE
 * and adds no behavior of its own.
 */
package com.solvonex.chimes.blocks.entity;

import com.solvonex.chimes.blocks.ChimesBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class CopperBE extends WindChimeBE {

    public CopperBE(BlockPos pos, BlockState state) {
        super(ChimesBlocks.COPPER_WIND_CHIME_BLOCK_ENTITY.get(), pos, state);
    }
}
