/*
 * Registers the two string data component types for the glass wind bell's base color and tag color
 * under the "chimes" namespace. Both suppliers hand over instances that ChimesComponents already
 * holds, and COMPONENT_TYPES is attached to the mod event bus by ChimesNeoForge.
 */
package com.solvonex.chimes.neoforge;

import com.solvonex.chimes.component.ChimesComponents;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ChimesComponentsNeoForge {
    public static final DeferredRegister<DataComponentType<?>> COMPONENT_TYPES = DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "chimes");
    public static final Supplier<DataComponentType<String>> GLASS_BELL_BASE_COLOR = COMPONENT_TYPES.register("glass_wind_bell_base_color", () -> ChimesComponents.GLASS_BELL_BASE_COLOR);
    public static final Supplier<DataComponentType<String>> GLASS_BELL_TAG_COLOR = COMPONENT_TYPES.register("glass_wind_bell_tag_color", () -> ChimesComponents.GLASS_BELL_TAG_COLOR);
}
