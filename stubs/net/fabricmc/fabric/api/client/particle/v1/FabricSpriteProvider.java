// Stand-in for Fabric API's FabricSpriteProvider (not the real interface): the sprite set a pending particle factory receives.
package net.fabricmc.fabric.api.client.particle.v1;

import net.minecraft.client.particle.SpriteSet;

public interface FabricSpriteProvider extends SpriteSet {
}
