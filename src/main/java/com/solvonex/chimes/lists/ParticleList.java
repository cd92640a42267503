/*
 * Declares particle types through a DeferredRegister in the "chimes" namespace; its single entry,
 * "leaf", supplies a BasicParticleType whose RegistryObject resolves only after the register has
 * run.
 */
package com.solvonex.chimes.lists;

import net.minecraft.particles.BasicParticleType;
import net.minecraft.particles.ParticleType;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleList {

        public static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "chimes");

    public static final RegistryObject<BasicParticleType> LEAF =
                PARTICLES.register("leaf", () -> new BasicParticleType(true));

}
