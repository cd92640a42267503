/*
 * Client-only mod-bus listener that binds Leaf.Factory::new to the LEAF particle type at LOWEST
 * priority, so the game supplies each factory its sprite set.
 */
package com.solvonex.chimes.util;

import com.solvonex.chimes.lists.ParticleList;
import com.solvonex.chimes.particles.Leaf;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ParticleFactoryRegisterEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid= "chimes", bus=Mod.EventBusSubscriber.Bus.MOD, value=Dist.CLIENT)
public class ChimesParticle {

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void registerParticles(ParticleFactoryRegisterEvent event) {
        // ParticleList.LEAF.get() resolves only after the particle register has run, so this
        // handler depends on that registration happening first.
        Minecraft.func_71410_x().field_71452_i.func_215234_a(ParticleList.LEAF.get(), Leaf.Factory::new);
    }

}
