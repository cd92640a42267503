/*
 * Registers the two glass bell color component types under ids in the chimes namespace. Each
 * supplier returns the existing instance from ChimesComponents, so the registered type and the
 * static field are the same object that WindBellBE reads and writes.
 */
package com.solvonex.chimes.forge;

import com.solvonex.chimes.component.ChimesComponents;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ChimesComponentsForge {

    public static final DeferredRegister<DataComponentType<?>> COMPONENT_TYPES = DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "chimes");

    public static final RegistryObject<DataComponentType<String>> GLASS_BELL_BASE_COLOR = COMPONENT_TYPES.register("glass_wind_bell_base_color",
            () -> ChimesComponents.GLASS_BELL_BASE_COLOR);

    public static final RegistryObject<DataComponentType<String>> GLASS_BELL_TAG_COLOR = COMPONENT_TYPES.register("glass_wind_bell_tag_color",
            () -> ChimesComponents.GLASS_BELL_TAG_COLOR);

}
