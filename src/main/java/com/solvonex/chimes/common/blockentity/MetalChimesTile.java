/*
 * Metal chimes block entity that only binds the shared ChimesTileTyable behaviour to the
 * METALCHIMES_TILE type.
 */
package com.solvonex.chimes.common.blockentity;

import com.solvonex.chimes.util.lists.ChimesBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class MetalChimesTile extends ChimesTileTyable {

    public MetalChimesTile(BlockPos pPos, BlockState pBlockState) {
        super(ChimesBlocks.METALCHIMES_TILE, pPos, pBlockState);
    }

}
