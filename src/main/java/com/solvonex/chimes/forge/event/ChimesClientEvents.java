/*
 * On the client only, binds the leaf particle type to LeafParticle's factory with a sprite set so
 * the particle can be rendered.
 */
package com.solvonex.chimes.forge.event;

import com.solvonex.chimes.forge.ChimesParticlesForge;
import com.solvonex.chimes.particle.LeafParticle;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "chimes", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ChimesClientEvents {

    /**
     * Lowest priority makes this run after the other listeners for the same event.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onParticleTypeRegistry(final RegisterParticleProvidersEvent event) {
        event.registerSpriteSet(ChimesParticlesForge.LEAF_FORGE.get(), LeafParticle.Factory::new);
    }
}
