/*
 * Block entity shared by the plain and carved bamboo chimes, which passes its registered type up
 * to WindChimeBE.
 */
package com.solvonex.chimes.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class BambooWindChimeBE extends WindChimeBE {

    public BambooWindChimeBE(BlockPos blockPos, BlockState blockState) {
        super(ChimesBlockEntities.BAMBOO_WIND_CHIME_BLOCK_ENTITY, blockPos, blockState);
    }

}
