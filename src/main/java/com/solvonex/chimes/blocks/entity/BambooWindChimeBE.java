/*
 * Ties the shared tyable chime behaviour of WindChimeTyableBE to the bamboo block entity type,
 * adding no state or logic.
 */
package com.solvonex.chimes.blocks.entity;

import com.solvonex.chimes.blocks.ChimesBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class BambooWindChimeBE extends WindChimeTyableBE {

    public BambooWindChimeBE(BlockPos pos, BlockState state) {
        super(ChimesBlocks.BAMBOO_WIND_CHIME_BLOCK_ENTITY.get(), pos, state);
    }
}
