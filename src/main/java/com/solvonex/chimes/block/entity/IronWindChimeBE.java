package com.solvonex.chimes.block.entity;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * Iron chime bound to the IRON_WIND_CHIME_BLOCK_ENTITY type.
 */
public class IronWindChimeBE extends WindChimeBE {

    public IronWindChimeBE(class_2338 blockPos, class_2680 blockState) {
        super(ChimesBlockEntities.IRON_WIND_CHIME_BLOCK_ENTITY, blockPos, blockState);
    }

}
