/*
 * Declares two persistent string component types holding a glass bell's base and tag colors;
 * Codec.STRING lets them be saved with the item.
 */
package com.solvonex.chimes.component;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;

public class ChimesComponents {

    public static DataComponentType<String> GLASS_BELL_BASE_COLOR = DataComponentType.<String>builder().persistent(Codec.STRING).build();
    public static DataComponentType<String> GLASS_BELL_TAG_COLOR = DataComponentType.<String>builder().persistent(Codec.STRING).build();

}
