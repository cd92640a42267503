/*
 * Registers the mod's sound events with NeoForge and, once registration has run, copies each into
 * the matching field of ChimesSounds so shared code can play them. Every event is created through
 * registerSoundEvent while the class initializes. initSoundsNeoForge is called from common setup,
 * after the sound event registry has been filled.
 */
package com.solvonex.chimes.neoforge;

import com.solvonex.chimes.sound.ChimesSounds;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ChimesSoundsNeoForge {
    public static final DeferredRegister<SoundEvent> SOUND_EVENT = DeferredRegister.create(BuiltInRegistries.SOUND_EVENT, "chimes");

    /**
     * Uses the name both as the registry name and, with the chimes namespace, as the event's sound
     * id; for example "block.iron.chime" becomes chimes:block.iron.chime. A variable-range event
     * has no fixed hearing distance, so its range scales with the volume it is played at.
     */
    public static final Supplier<SoundEvent> registerSoundEvent(String name) {
        return SOUND_EVENT.register(name, () -> SoundEvent.createVariableRangeEvent(ResourceLocation.tryBuild("chimes", name)));
    }

    public static final Supplier<SoundEvent>
            BAMBOOCHIME = registerSoundEvent("block.bamboo.chime"),
            BAMBOOCHIMING = registerSoundEvent("block.bamboo.chiming"),
            BAMBOOTIE = registerSoundEvent("block.bamboo.tie"),
            IRONCHIME = registerSoundEvent("block.iron.chime"),
            IRONCHIMING = registerSoundEvent("block.iron.chiming"),
            IRONTIE = registerSoundEvent("block.iron.tie"),
            COPPERCHIME = registerSoundEvent("block.copper.chime"),
            COPPERCHIMING = registerSoundEvent("block.copper.chiming"),
            COPPERTIE = registerSoundEvent("block.copper.tie"),
            AMETHYSTTWINKLE = registerSoundEvent("block.amethyst.shimmer"),
            AMETHYSTTWINKLING = registerSoundEvent("block.amethyst.shimmering"),
            GLASSCHIME = registerSoundEvent("block.glass.chime"),
            AMBIENTWIND = registerSoundEvent("ambient.outdoor.wind");

    /**
     * Each ChimesSounds field receives the event from the supplier of the same name, which is why
     * this runs from setup after registration rather than from a static initializer.
     */
    public static void initSoundsNeoForge() {
        ChimesSounds.BAMBOOCHIME = ChimesSoundsNeoForge.BAMBOOCHIME.get();
        ChimesSounds.BAMBOOCHIMING = ChimesSoundsNeoForge.BAMBOOCHIMING.get();
        ChimesSounds.BAMBOOTIE = ChimesSoundsNeoForge.BAMBOOTIE.get();
        ChimesSounds.IRONCHIME = ChimesSoundsNeoForge.IRONCHIME.get();
        ChimesSounds.IRONCHIMING = ChimesSoundsNeoForge.IRONCHIMING.get();
        ChimesSounds.IRONTIE = ChimesSoundsNeoForge.IRONTIE.get();
        ChimesSounds.COPPERCHIME = ChimesSoundsNeoForge.COPPERCHIME.get();
        ChimesSounds.COPPERCHIMING = ChimesSoundsNeoForge.COPPERCHIMING.get();
        ChimesSounds.COPPERTIE = ChimesSoundsNeoForge.COPPERTIE.get();
        ChimesSounds.AMETHYSTTWINKLE = ChimesSoundsNeoForge.AMETHYSTTWINKLE.get();
        ChimesSounds.AMETHYSTTWINKLING = ChimesSoundsNeoForge.AMETHYSTTWINKLING.get();
        ChimesSounds.BAMBOOCHIME = ChimesSoundsNeoForge.BAMBOOCHIME.get();
        ChimesSounds.GLASSCHIME = ChimesSoundsNeoForge.GLASSCHIME.get();
        ChimesSounds.AMBIENTWIND = ChimesSoundsNeoForge.AMBIENTWIND.get();
    }
}
