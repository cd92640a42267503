/*
 * Declares the mod's sound events through a Forge deferred register and copies each one into the
 * matching static field of ChimesSounds once registered. Each event is keyed chimes:<name> and
 * built as variable-range, so how far it is heard follows the volume it is played at. ChimesForge
 * attaches SOUND_EVENT to the mod bus first and calls initSoundsForge later, at common setup.
 */
package com.solvonex.chimes.forge;

import com.solvonex.chimes.sound.ChimesSounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ChimesSoundsForge {

    public static final DeferredRegister<SoundEvent> SOUND_EVENT =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "chimes");

    /**
     * Must run before SOUND_EVENT is attached to the bus, which holds for the static fields below.
     * The supplier is lazy, so the SoundEvent is built only when Forge fills the registry. For
     * example, "block.iron.tie" becomes chimes:block.iron.tie.
     */
    public static final RegistryObject<SoundEvent> registerSoundEvent(String name) {
        return SOUND_EVENT.register(name, () -> SoundEvent.createVariableRangeEvent(ResourceLocation.tryBuild("chimes", name)));
    }

    /**
     * These fields call registerSoundEvent in declaration order during class initialisation, which
     * the first read of SOUND_EVENT in ChimesForge triggers.
     */
    public static final RegistryObject<SoundEvent> BAMBOOCHIME = registerSoundEvent("block.bamboo.chime");

    public static final RegistryObject<SoundEvent> BAMBOOCHIMING = registerSoundEvent("block.bamboo.chiming");
    public static final RegistryObject<SoundEvent> BAMBOOTIE = registerSoundEvent("block.bamboo.tie");

    public static final RegistryObject<SoundEvent> IRONCHIME = registerSoundEvent("block.iron.chime");

    public static final RegistryObject<SoundEvent> IRONCHIMING = registerSoundEvent("block.iron.chiming");


    public static final RegistryObject<SoundEvent> IRONTIE = registerSoundEvent("block.iron.tie");

    public static final RegistryObject<SoundEvent> COPPERCHIME = registerSoundEvent("block.copper.chime");

    public static final RegistryObject<SoundEvent> COPPERCHIMING = registerSoundEvent("block.copper.chiming");


    public static final RegistryObject<SoundEvent> COPPERTIE = registerSoundEvent("block.copper.tie");

    public static final RegistryObject<SoundEvent> AMETHYSTTWINKLE = registerSoundEvent("block.amethyst.shimmer");

    public static final RegistryObject<SoundEvent> AMETHYSTTWINKLING = registerSoundEvent("block.amethyst.shimmering");

    public static final RegistryObject<SoundEvent> GLASSCHIME = registerSoundEvent("block.glass.chime");

    public static final RegistryObject<SoundEvent> AMBIENTWIND = registerSoundEvent("ambient.outdoor.wind");

    /**
     * Reads every RegistryObject, so it is only valid after the registry events have fired.
     */
    public static void initSoundsForge(){

        ChimesSounds.BAMBOOCHIME = BAMBOOCHIME.get();

        ChimesSounds.BAMBOOCHIMING = BAMBOOCHIMING.get();

        ChimesSounds.BAMBOOTIE = BAMBOOTIE.get();

        ChimesSounds.IRONCHIME = IRONCHIME.get();

        ChimesSounds.IRONCHIMING = IRONCHIMING.get();


        ChimesSounds.IRONTIE = IRONTIE.get();

        ChimesSounds.COPPERCHIME = COPPERCHIME.get();

        ChimesSounds.COPPERCHIMING = COPPERCHIMING.get();



        ChimesSounds.COPPERTIE = COPPERTIE.get();

        ChimesSounds.AMETHYSTTWINKLE = AMETHYSTTWINKLE.get();

        ChimesSounds.AMETHYSTTWINKLING = AMETHYSTTWINKLING.get();


        ChimesSounds.BAMBOOCHIME = BAMBOOCHIME.get();

        ChimesSounds.GLASSCHIME = GLASSCHIME.get();

        ChimesSounds.AMBIENTWIND = AMBIENTWIND.get();
    }

}
