/*
 * Creates thirteen sound events under the "chimes" namespace and stores each in a static field on
 * ChimesSounds, then registers each one in the sound event registry under the same id. Creation
 * has to come first, because the registration calls read those fields. Each event uses a variable
 * range, so how far it can be heard depends on the volume it is played at and not on a fixed
 * distance.
 */
package com.solvonex.chimes.fabric;

import com.solvonex.chimes.sound.ChimesSounds;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.core.registries.BuiltInRegistries;

public class ChimesSoundsFabric {
    
    /**
     * Called once from ChimesFabric after blocks and components are registered.
     */
    public static void registerChimesSounds() {
        // Bamboo has three sounds: a single chime, continuous chiming and a tie sound; iron and
        // copper follow the same pattern.
        ChimesSounds.BAMBOOCHIME = SoundEvent.createVariableRangeEvent(ResourceLocation.parse("chimes:block.bamboo.chime"));

        ChimesSounds.BAMBOOCHIMING = SoundEvent.createVariableRangeEvent(ResourceLocation.parse("chimes:block.bamboo.chiming"));

        ChimesSounds.BAMBOOTIE = SoundEvent.createVariableRangeEvent(ResourceLocation.parse("chimes:block.bamboo.tie"));

        ChimesSounds.IRONCHIME = SoundEvent.createVariableRangeEvent(ResourceLocation.parse("chimes:block.iron.chime"));

        ChimesSounds.IRONCHIMING = SoundEvent.createVariableRangeEvent(ResourceLocation.parse("chimes:block.iron.chiming"));

        ChimesSounds.IRONTIE = SoundEvent.createVariableRangeEvent(ResourceLocation.parse("chimes:block.iron.tie"));

        ChimesSounds.COPPERCHIME = SoundEvent.createVariableRangeEvent(ResourceLocation.parse("chimes:block.copper.chime"));

        ChimesSounds.COPPERCHIMING = SoundEvent.createVariableRangeEvent(ResourceLocation.parse("chimes:block.copper.chiming"));

        ChimesSounds.COPPERTIE = SoundEvent.createVariableRangeEvent(ResourceLocation.parse("chimes:block.copper.tie"));

        // The amethyst fields are named TWINKLE and TWINKLING, but their ids use "shimmer" and
        // "shimmering"; code and resources use the id, not the field name.
        ChimesSounds.AMETHYSTTWINKLE = SoundEvent.createVariableRangeEvent(ResourceLocation.parse("chimes:block.amethyst.shimmer"));

        ChimesSounds.AMETHYSTTWINKLING = SoundEvent.createVariableRangeEvent(ResourceLocation.parse("chimes:block.amethyst.shimmering"));

        // Glass and the ambient wind each have just one event.
        ChimesSounds.GLASSCHIME = SoundEvent.createVariableRangeEvent(ResourceLocation.parse("chimes:block.glass.chime"));

        ChimesSounds.AMBIENTWIND = SoundEvent.createVariableRangeEvent(ResourceLocation.parse("chimes:ambient.outdoor.wind"));

        // Each registry id is parsed separately from the event's own location, so the two strings
        // must stay identical; a mismatch would register the event under a name different from the
        // one it reports.
        Registry.register(BuiltInRegistries.SOUND_EVENT, ResourceLocation.parse("chimes:block.bamboo.chime"), ChimesSounds.BAMBOOCHIME);

        Registry.register(BuiltInRegistries.SOUND_EVENT, ResourceLocation.parse("chimes:block.bamboo.chiming"), ChimesSounds.BAMBOOCHIMING);

        Registry.register(BuiltInRegistries.SOUND_EVENT, ResourceLocation.parse("chimes:block.bamboo.tie"), ChimesSounds.BAMBOOTIE);

        Registry.register(BuiltInRegistries.SOUND_EVENT, ResourceLocation.parse("chimes:block.iron.chime"), ChimesSounds.IRONCHIME);

        Registry.register(BuiltInRegistries.SOUND_EVENT, ResourceLocation.parse("chimes:block.iron.chiming"), ChimesSounds.IRONCHIMING);

        Registry.register(BuiltInRegistries.SOUND_EVENT, ResourceLocation.parse("chimes:block.iron.tie"), ChimesSounds.IRONTIE);

        Registry.register(BuiltInRegistries.SOUND_EVENT, ResourceLocation.parse("chimes:block.copper.chime"), ChimesSounds.COPPERCHIME);

        Registry.register(BuiltInRegistries.SOUND_EVENT, ResourceLocation.parse("chimes:block.copper.chiming"), ChimesSounds.COPPERCHIMING);

        Registry.register(BuiltInRegistries.SOUND_EVENT, ResourceLocation.parse("chimes:block.copper.tie"), ChimesSounds.COPPERTIE);

        Registry.register(BuiltInRegistries.SOUND_EVENT, ResourceLocation.parse("chimes:block.amethyst.shimmer"), ChimesSounds.AMETHYSTTWINKLE);

        Registry.register(BuiltInRegistries.SOUND_EVENT, ResourceLocation.parse("chimes:block.amethyst.shimmering"), ChimesSounds.AMETHYSTTWINKLING);

        Registry.register(BuiltInRegistries.SOUND_EVENT, ResourceLocation.parse("chimes:block.glass.chime"), ChimesSounds.GLASSCHIME);

        // The ambient wind is registered last, under the "ambient.outdoor" path and not under
        // "block".
        Registry.register(BuiltInRegistries.SOUND_EVENT, ResourceLocation.parse("chimes:ambient.outdoor.wind"), ChimesSounds.AMBIENTWIND);
    }
}
