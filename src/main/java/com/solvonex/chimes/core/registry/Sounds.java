/*
 * Registers four sound events in the "chimes" namespace through one Forge DeferredRegister. Each
 * RegistryObject comes from createSoundEvent, which uses the same string as both the registry name
 * and the sound's resource path, so "block.metal.chime" resolves to chimes:block.metal.chime.
 */
package com.solvonex.chimes.core.registry;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class Sounds {

    ResourceLocation bambooChimesLocation = new ResourceLocation("chimes", "bamboo_chimes");
    ResourceLocation bambooChangeLocation = new ResourceLocation("chimes", "bamboo_change");
    ResourceLocation metalChimesLocation = new ResourceLocation("chimes", "metal_chimes");
    SoundEvent bambooChimesEvent = new SoundEvent(bambooChimesLocation);
    SoundEvent bambooChangeEvent = new SoundEvent(bambooChangeLocation);
    SoundEvent metalChimesEvent = new SoundEvent(metalChimesLocation);

    /**
     * Declared ahead of the RegistryObject fields because static initializers run in textual
     * order; placed below them, createSoundEvent would read a null SOUNDS.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "chimes");
    public static final RegistryObject<SoundEvent> BAMBOOCHIMING = createSoundEvent("block.bamboo.chiming");
    public static final RegistryObject<SoundEvent> METALCHIMING = createSoundEvent("block.metal.chiming");
    public static final RegistryObject<SoundEvent> BAMBOOCHANGESTATE = createSoundEvent("block.bamboo.chime");
    public static final RegistryObject<SoundEvent> METALCHANGESTATE = createSoundEvent("block.metal.chime");

    private static RegistryObject<SoundEvent> createSoundEvent(final String soundName)
    {
        return SOUNDS.register(soundName, () -> new SoundEvent(new ResourceLocation("chimes", soundName)));
    }

}
