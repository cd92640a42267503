/*
 * Registers the mod's sound events in the "chimes" namespace through a Forge DeferredRegister.
 * Each public field is created while the class initializes, by calling registerSoundEvent, which
 * queues a supplier that builds the SoundEvent only when the register fires. SOUND_EVENT has to be
 * registered on the mod event bus before any field can be resolved with get().
 */
package com.solvonex.chimes.client.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ChimesSounds {
	
	/**
	 * Entries queued here only exist once Forge runs the sound event registry, so calling get() on
	 * a field before that fails.
	 */
	public static final DeferredRegister<SoundEvent> SOUND_EVENT = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "chimes");
	
	/**
	 * The name is used both as the registry path and as the sound's location, so
	 * "block.bamboo.chime" becomes chimes:block.bamboo.chime. A duplicate name is rejected by the
	 * register.
	 */
	public static final RegistryObject<SoundEvent> registerSoundEvent(String name) {			
		return SOUND_EVENT.register(name, () -> new SoundEvent(new ResourceLocation("chimes", name)));	
	}
	
	/**
	 * Static fields initialize in declaration order, so these must stay below SOUND_EVENT, which
	 * has to exist before registerSoundEvent runs.
	 */
	public static final RegistryObject<SoundEvent> BAMBOOCHIME = 
			registerSoundEvent("block.bamboo.chime");
	public static final RegistryObject<SoundEvent> BAMBOOCHIMING = 
			registerSoundEvent("block.bamboo.chiming");
	public static final RegistryObject<SoundEvent> BAMBOOTIE = 
			registerSoundEvent("block.bamboo.tie");
	public static final RegistryObject<SoundEvent> IRONCHIME = 
			registerSoundEvent("block.iron.chime");
	public static final RegistryObject<SoundEvent> IRONCHIMING = 
			registerSoundEvent("block.iron.chiming");
	public static final RegistryObject<SoundEvent> IRONTIE = 
			registerSoundEvent("block.iron.tie");
	public static final RegistryObject<SoundEvent> COPPERCHIME = 
			registerSoundEvent("block.copper.chime");
	public static final RegistryObject<SoundEvent> COPPERCHIMING = 
			registerSoundEvent("block.copper.chiming");
	public static final RegistryObject<SoundEvent> COPPERTIE = 
			registerSoundEvent("block.copper.tie");
	/**
	 * The field name and the registered path differ here: AMETHYSTTWINKLE maps to
	 * block.amethyst.shimmer.
	 */
	public static final RegistryObject<SoundEvent> AMETHYSTTWINKLE = 
			registerSoundEvent("block.amethyst.shimmer");	
	public static final RegistryObject<SoundEvent> AMETHYSTTWINKLING = 
			registerSoundEvent("block.amethyst.shimmering");
	public static final RegistryObject<SoundEvent> GLASSCHIME = 
			registerSoundEvent("block.glass.chime");	
	public static final RegistryObject<SoundEvent> AMBIENTWIND = 
			registerSoundEvent("ambient.outdoor.wind");
	
}
