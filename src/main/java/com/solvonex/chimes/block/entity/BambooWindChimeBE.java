package com.solvonex.chimes.block.entity;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * Bamboo chime, used by both plain and carved bamboo blocks.
 */
public class BambooWindChimeBE extends WindChimeBE {

    public BambooWindChimeBE(class_2338 blockPos, class_2680 blockState) {
        super(ChimesBlockEntities.BAMBOO_WIND_CHIME_BLOCK_ENTITY, blockPos, blockState);
    }

}
