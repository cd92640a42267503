/*
 * Holds the leaf particle type, which stays null until assigned.
 */
package com.solvonex.chimes.particle;

import net.minecraft.core.particles.SimpleParticleType;

public class ChimesParticles {
	public static SimpleParticleType LEAF;
}
