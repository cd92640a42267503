// Stand-in for Minecraft's ParticleTypes (not the real class): the vanilla particles the mod adds.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType SPLASH = new SimpleParticleType(false);
}
