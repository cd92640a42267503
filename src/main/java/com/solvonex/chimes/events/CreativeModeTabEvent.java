/*
 * Passes six chimes entries from ChimesBlocks to the event through m_246326_, in a fixed order,
 * when the tab matching CreativeModeTabs.f_256791_ is built.
 */
package com.solvonex.chimes.events;

import com.solvonex.chimes.blocks.ChimesBlocks;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Forge registers this class's static handlers on the mod event bus for mod id "chimes", so no
 * manual registration is needed.
 */
@Mod.EventBusSubscriber(modid = "chimes", bus = Mod.EventBusSubscriber.Bus.MOD)
public class CreativeModeTabEvent {

    @SubscribeEvent
    public static void buildContents(BuildCreativeModeTabContentsEvent event) {
        // Any other tab key falls through, so those tabs get nothing here.
        if(event.getTabKey() == CreativeModeTabs.f_256791_) {
            event.m_246326_(ChimesBlocks.BAMBOOCHIMES.get());
            event.m_246326_(ChimesBlocks.METALCHIMES.get());
            event.m_246326_(ChimesBlocks.STRIPPEDBAMBOOCHIMES.get());
            event.m_246326_(ChimesBlocks.COPPERCHIMES.get());
            event.m_246326_(ChimesBlocks.AMETHYSTCHIMES.get());
            event.m_246326_(ChimesBlocks.GLASSBELLSITEM.get());
        }
    }

}
