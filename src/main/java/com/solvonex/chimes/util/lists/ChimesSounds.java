/*
 * Registers the mod's bamboo and metal sound events through a deferred registry, each named under
 * the chimes namespace.
 */
package com.solvonex.chimes.util.lists;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ChimesSounds 
{
	
	ResourceLocation location = new ResourceLocation("chimes");
	SoundEvent event = new SoundEvent(location);
	
	/**
	 * Must stay above the sound fields: static initializers run in text order and createSoundEvent
	 * uses SOUNDS.
	 */
	public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "chimes");
	
	/**
	 * Each name becomes both the registry name and the sound's location, e.g.
	 * chimes:block.bamboo.chiming.
	 */
	public static final RegistryObject<SoundEvent> BAMBOOCHIMING = createSoundEvent("block.bamboo.chiming");
	public static final RegistryObject<SoundEvent> BAMBOOCHIME = createSoundEvent("block.bamboo.chime");
	public static final RegistryObject<SoundEvent> BAMBOOCHANGESTATE = createSoundEvent("block.bamboo.tie");
	
	public static final RegistryObject<SoundEvent> METALCHIMING = createSoundEvent("block.metal.chiming");
	public static final RegistryObject<SoundEvent> METALCHIME = createSoundEvent("block.metal.chime");
	public static final RegistryObject<SoundEvent> METALCHANGESTATE = createSoundEvent("block.metal.tie");
	
	private static RegistryObject<SoundEvent> createSoundEvent(final String soundName) {
	    // The supplier is called during registration, not here; the returned handle resolves only
	    // afterwards.
	    return SOUNDS.register(soundName, () -> new SoundEvent(new ResourceLocation("chimes", soundName)));
	}
}
