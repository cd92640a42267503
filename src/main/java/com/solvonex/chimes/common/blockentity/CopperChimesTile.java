/*
 * Copper chimes block entity that only binds the shared ChimesTileTyable behaviour to the
 * COPPERCHIMES_TILE type.
 */
package com.solvonex.chimes.common.blockentity;

import com.solvonex.chimes.util.lists.ChimesBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class CopperChimesTile extends ChimesTileTyable {

    public CopperChimesTile(BlockPos pPos, BlockState pBlockState) {
        super(ChimesBlocks.COPPERCHIMES_TILE, pPos, pBlockState);
    }

}
