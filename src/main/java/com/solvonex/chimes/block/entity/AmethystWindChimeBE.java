package com.solvonex.chimes.block.entity;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * Amethyst chime bound to the AMETHYST_WIND_CHIME_BLOCK_ENTITY type.
 */
public class AmethystWindChimeBE extends WindChimeBE {

    public AmethystWindChimeBE(class_2338 blockPos, class_2680 blockState) {
        super(ChimesBlockEntities.AMETHYST_WIND_CHIME_BLOCK_ENTITY, blockPos, blockState);
    }

}
