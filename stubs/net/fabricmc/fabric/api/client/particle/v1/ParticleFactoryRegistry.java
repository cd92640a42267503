// Stand-in for Fabric API's ParticleFactoryRegistry (not the real interface): registers a particle type's provider, made from
// its sprites, with the client's particle engine.
package net.fabricmc.fabric.api.client.particle.v1;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.util.RandomSource;

public interface ParticleFactoryRegistry {
    /**
     * Returns a new object on each call, unlike Fabric API's single shared instance; register
     * keeps no state here, so any of them will do.
     */
    static ParticleFactoryRegistry getInstance() {
        return new ParticleFactoryRegistry() {
        };
    }

    default <T extends ParticleOptions> void register(ParticleType<T> type, PendingParticleFactory<T> constructor) {
        Minecraft.getInstance().particleEngine.register(type, sprites -> constructor.create(new FabricSpriteProvider() {
            public TextureAtlasSprite get(int age, int lifetime) {
                return sprites.get(age, lifetime);
            }

            public TextureAtlasSprite get(RandomSource random) {
                return sprites.get(random);
            }
        }));
    }

    @FunctionalInterface
    interface PendingParticleFactory<T extends ParticleOptions> {
        ParticleProvider<T> create(FabricSpriteProvider provider);
    }
}
