/*
 * Block entity for the copper chime, which passes its registered type up to WindChimeBE.
 */
package com.solvonex.chimes.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class CopperWindChimeBE extends WindChimeBE {

    public CopperWindChimeBE(BlockPos blockPos, BlockState blockState) {
        super(ChimesBlockEntities.COPPER_WIND_CHIME_BLOCK_ENTITY, blockPos, blockState);
    }

}
