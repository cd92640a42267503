/*
 * Ties the shared tyable chime behaviour of WindChimeTyableBE to the copper block entity type,
 * adding no state or logic.
 */
package com.solvonex.chimes.blocks.entity;

import com.solvonex.chimes.blocks.ChimesBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class CopperWindChimeBE extends WindChimeTyableBE {

    public CopperWindChimeBE(BlockPos pos, BlockState state) {
        super(ChimesBlocks.COPPER_WIND_CHIME_BLOCK_ENTITY.get(), pos, state);
    }
}
