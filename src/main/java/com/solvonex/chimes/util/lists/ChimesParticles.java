/*
 * Deferred registry for the mod's particle types under the chimes namespace, holding a single leaf
 * particle.
 */
package com.solvonex.chimes.util.lists;

import net.minecraft.particles.BasicParticleType;
import net.minecraft.particles.ParticleType;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ChimesParticles 
{
	public static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "chimes");

	/**
	 * Resolves to a usable type only after PARTICLES is attached to the mod event bus and
	 * registration runs.
	 */
	public static final RegistryObject<BasicParticleType> LEAF = PARTICLES.register("leaf", () -> new BasicParticleType(true));

}
