/*
 * Adds the mod's six chime items to the functional blocks creative tab and offers a helper that
 * writes base and tag colours onto a glass bell stack. The tab handler runs on the mod bus once
 * for each tab being built and acts only for the functional blocks tab.
 */
package com.solvonex.chimes.neoforge.event;

import com.solvonex.chimes.component.ChimesComponents;
import com.solvonex.chimes.neoforge.ChimesBlocksNeoForge;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

@EventBusSubscriber(modid = "chimes", bus = EventBusSubscriber.Bus.MOD)
public class CreativeTabEvent {
    @SubscribeEvent
    public static void buildContents(BuildCreativeModeTabContentsEvent e) {
        // Every other tab passes through unchanged, so these items appear only in this tab.
        if (e.getTabKey().equals(CreativeModeTabs.FUNCTIONAL_BLOCKS)) {
            // Items go in the order listed, each as its default stack with no extra data.
            e.acceptAll(List.of(
            ChimesBlocksNeoForge.BAMBOOCHIMES.get().asItem().getDefaultInstance(),
            ChimesBlocksNeoForge.METALCHIMES.get().asItem().getDefaultInstance(),
            ChimesBlocksNeoForge.STRIPPEDBAMBOOCHIMES.get().asItem().getDefaultInstance(),
            ChimesBlocksNeoForge.COPPERCHIMES.get().asItem().getDefaultInstance(),
            ChimesBlocksNeoForge.AMETHYSTCHIMES.get().asItem().getDefaultInstance(),
            ChimesBlocksNeoForge.GLASSBELLSITEM.get().asItem().getDefaultInstance())
                );
        }

    }

    /**
     * Mutates and returns the same stack that was passed in; base may be null.
     */
    public static ItemStack addCustomWindBell(ItemStack stack, @Nullable String base, String sailTag) {
        CompoundTag tag = new CompoundTag();
        tag.put("BlockEntityTag", new CompoundTag());
        // A null base skips the Base key, leaving only Tag in the nested compound.
        if (base != null) tag.getCompound("BlockEntityTag").putString("Base", base);
        tag.getCompound("BlockEntityTag").putString("Tag", sailTag);
        // The colours go onto the stack as its data components, as the dye recipe sets them.
        stack.set(ChimesComponents.GLASS_BELL_BASE_COLOR, base);
        stack.set(ChimesComponents.GLASS_BELL_TAG_COLOR, sailTag);
        return stack;
    }
}
