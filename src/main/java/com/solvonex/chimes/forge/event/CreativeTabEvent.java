/*
 * Adds the mod's six chime and bell items to the vanilla Functional Blocks creative tab, each as
 * its item's default stack. It also provides a helper that writes wind bell colours onto an item
 * stack. The tab listener sits on the mod bus, where Forge posts tab-building events, and other
 * tabs get nothing from it.
 */
package com.solvonex.chimes.forge.event;

import com.solvonex.chimes.component.ChimesComponents;
import com.solvonex.chimes.forge.ChimesBlocksForge;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "chimes", bus = Mod.EventBusSubscriber.Bus.MOD)
public class CreativeTabEvent {

    @SubscribeEvent
    public static void buildContents(BuildCreativeModeTabContentsEvent event) {
        // Every tab-building event reaches this method, so the key check keeps the entries out of
        // all other tabs.
        if (event.getTabKey().equals(CreativeModeTabs.FUNCTIONAL_BLOCKS)) {
            event.acceptAll(List.of(
                    ChimesBlocksForge.BAMBOOCHIMES.get().asItem().getDefaultInstance(),
                    ChimesBlocksForge.METALCHIMES.get().asItem().getDefaultInstance(),
                    ChimesBlocksForge.STRIPPEDBAMBOOCHIMES.get().asItem().getDefaultInstance(),
                    ChimesBlocksForge.COPPERCHIMES.get().asItem().getDefaultInstance(),
                    ChimesBlocksForge.AMETHYSTCHIMES.get().asItem().getDefaultInstance(),
                    ChimesBlocksForge.GLASSBELLSITEM.get().asItem().getDefaultInstance()));
        }
    }

    /**
     * Modifies the given stack in place and returns that same stack. Builds a BlockEntityTag
     * compound holding Tag, plus Base only when base is non-null. base may be null and is passed
     * to the stack as it is.
     */
    public static ItemStack addCustomWindBell(ItemStack stack, @Nullable String base, String sailTag) {
        CompoundTag tag = new CompoundTag();
        tag.put("BlockEntityTag", new CompoundTag());
        if (base != null) tag.getCompound("BlockEntityTag").putString("Base", base);
        tag.getCompound("BlockEntityTag").putString("Tag", sailTag);
        // The colours go onto the stack as its data components, as the dye recipe sets them.
        stack.set(ChimesComponents.GLASS_BELL_BASE_COLOR, base);
        stack.set(ChimesComponents.GLASS_BELL_TAG_COLOR, sailTag);
        return stack;
    }

}
