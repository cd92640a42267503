/*
 * Registers the client-side factory for the leaf particle type, so leaf particles have sprites to
 * draw.
 */
package com.solvonex.chimes.neoforge.event;

import com.solvonex.chimes.neoforge.ChimesParticlesNeoForge;
import com.solvonex.chimes.particle.LeafParticle;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;

@EventBusSubscriber(modid = "chimes", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ChimesClientEvents {
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onParticleTypeRegistry(final RegisterParticleProvidersEvent e) {
        // Binds the NeoForge-registered leaf type to LeafParticle.Factory, which is built with the
        // sprite set loaded for that type.
        e.registerSpriteSet(ChimesParticlesNeoForge.LEAF_NEOFORGE.get(), LeafParticle.Factory::new);
    }
}
