/*
 * Registers, on the mod bus, the client-only particle provider for the LEAF type, built through
 * LeafParticle.Factory from the sprite set the event supplies.
 */
package com.solvonex.chimes.event;

import com.solvonex.chimes.particle.ChimesParticles;
import com.solvonex.chimes.particle.LeafParticle;

import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "chimes", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ChimesClientEvents
{
	/**
	 * LOWEST priority means handlers of this event at any higher priority run before this one.
	 */
	@OnlyIn(Dist.CLIENT)
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onParticleTypeRegistry(RegisterParticleProvidersEvent event)
	{
		event.registerSpriteSet((ParticleType) ChimesParticles.LEAF.get(), LeafParticle.Factory::new);
	}
}
