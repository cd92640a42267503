/*
 * Block entity for the iron chime, which passes its registered type up to WindChimeBE.
 */
package com.solvonex.chimes.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class IronWindChimeBE extends WindChimeBE {

    public IronWindChimeBE(BlockPos blockPos, BlockState blockState) {
        super(ChimesBlockEntities.IRON_WIND_CHIME_BLOCK_ENTITY, blockPos, blockState);
    }

}
