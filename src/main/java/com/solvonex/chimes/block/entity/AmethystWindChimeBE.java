/*
 * Block entity for the amethyst chime, which passes the type registered as
 * crystal_wind_chime_block_entity up to WindChimeBE.
 */
package com.solvonex.chimes.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class AmethystWindChimeBE extends WindChimeBE {

    public AmethystWindChimeBE(BlockPos blockPos, BlockState blockState) {
        super(ChimesBlockEntities.AMETHYST_WIND_CHIME_BLOCK_ENTITY, blockPos, blockState);
    }

}
