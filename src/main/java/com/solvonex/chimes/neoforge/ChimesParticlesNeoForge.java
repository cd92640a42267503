/*
 * Registers the leaf particle type and, once registration has run, stores it in
 * ChimesParticles.LEAF so shared code can spawn it.
 */
package com.solvonex.chimes.neoforge;

import com.solvonex.chimes.particle.ChimesParticles;

import java.util.function.Supplier;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ChimesParticlesNeoForge {
    private static final Logger LOGGER = LogManager.getLogger();
    public static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(BuiltInRegistries.PARTICLE_TYPE, "chimes");

    /**
     * The true argument is SimpleParticleType's override-limiter flag; the registered id is
     * chimes:leaf.
     */
    public static final Supplier<SimpleParticleType> LEAF_NEOFORGE = PARTICLES.register("leaf", () -> new SimpleParticleType(true));

    /**
     * Called from common setup, once the registry has filled LEAF_NEOFORGE.
     */
    public static void initParticlesNeoForge() {
        ChimesParticles.LEAF = LEAF_NEOFORGE.get();
    }
}
