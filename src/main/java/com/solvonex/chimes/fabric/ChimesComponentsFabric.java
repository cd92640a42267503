/*
 * Registers two persistent String data component types for the glass bell's base color and tag
 * color and stores them on ChimesComponents. Because they use Codec.STRING as their persistent
 * codec, the values are saved with the item stacks that carry them.
 */
package com.solvonex.chimes.fabric;

import com.mojang.serialization.Codec;
import com.solvonex.chimes.component.ChimesComponents;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.component.DataComponentType;

public class ChimesComponentsFabric {

    public static void registerChimesComponents() {
            ChimesComponents.GLASS_BELL_BASE_COLOR = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, ResourceLocation.tryBuild("chimes", "glass_wind_bell_base_color"), DataComponentType.<String>builder().persistent(Codec.STRING).build());
            // Built the same way as the base color type, so both components hold plain strings.
            ChimesComponents.GLASS_BELL_TAG_COLOR = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, ResourceLocation.tryBuild("chimes", "glass_wind_bell_tag_color"), DataComponentType.<String>builder().persistent(Codec.STRING).build());
    }
}
