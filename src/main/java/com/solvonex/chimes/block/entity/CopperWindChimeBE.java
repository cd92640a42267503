package com.solvonex.chimes.block.entity;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * Copper chime bound to the COPPER_WIND_CHIME_BLOCK_ENTITY type.
 */
public class CopperWindChimeBE extends WindChimeBE {

    public CopperWindChimeBE(class_2338 blockPos, class_2680 blockState) {
        super(ChimesBlockEntities.COPPER_WIND_CHIME_BLOCK_ENTITY, blockPos, blockState);
    }

}
