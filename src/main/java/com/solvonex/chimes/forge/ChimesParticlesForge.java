/*
 * Registers the mod's one leaf particle type with Forge. At common setup it publishes the type to
 * ChimesParticles.LEAF so other code can spawn it.
 */
package com.solvonex.chimes.forge;

import com.solvonex.chimes.particle.ChimesParticles;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ChimesParticlesForge {

    private static final Logger LOGGER = LogManager.getLogger();

    public static final DeferredRegister<ParticleType<?>> PARTICLES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "chimes");

    /**
     * The true argument fills SimpleParticleType's override-limiter flag.
     */
    public static final RegistryObject<SimpleParticleType> LEAF_FORGE = ChimesParticlesForge.PARTICLES.register("leaf", () -> new SimpleParticleType(true));


    /**
     * Calls get() on the RegistryObject, so it must run after registration; ChimesForge calls it
     * from common setup.
     */
    public static void initParticlesForge(){
        ChimesParticles.LEAF = LEAF_FORGE.get();
    }
}
