/*
 * Bamboo chimes block entity that only binds the shared ChimesTileTyable behaviour to the
 * BAMBOOCHIMES_TILE type.
 */
package com.solvonex.chimes.common.blockentity;

import com.solvonex.chimes.util.lists.ChimesBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class BambooChimesTile extends ChimesTileTyable {

    public BambooChimesTile(BlockPos pPos, BlockState pBlockState) {
        super(ChimesBlocks.BAMBOOCHIMES_TILE, pPos, pBlockState);
    }

}
