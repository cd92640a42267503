/*
 * Wind chime block entity that passes ChimesBlocks.IRON_WIND_CHIME_BLOCK_ENTITY to WindChimeBE and
 * adds no behavior of its own.
 */
package com.solvonex.chimes.blocks.entity;

import com.solvonex.chimes.blocks.ChimesBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class IronBE extends WindChimeBE {

    public IronBE(BlockPos pos, BlockState state) {
        super(ChimesBlocks.IRON_WIND_CHIME_BLOCK_ENTITY.get(), pos, state);
    }
}
