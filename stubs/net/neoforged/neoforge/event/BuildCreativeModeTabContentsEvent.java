// Stand-in for NeoForge's BuildCreativeModeTabContentsEvent (not the real class): posted on the mod
// bus while a creative tab's stacks are built; stacks accepted go to the end, each only once.
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class BuildCreativeModeTabContentsEvent extends Event implements IModBusEvent {
    private final ResourceKey<CreativeModeTab> tabKey;
    private final List<ItemStack> entries;

    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tabKey, List<ItemStack> entries) {
        this.tabKey = tabKey;
        this.entries = new ArrayList<>(entries);
    }

    public ResourceKey<CreativeModeTab> getTabKey() {
        return tabKey;
    }

    public List<ItemStack> getEntries() {
        return entries;
    }

    public void acceptAll(Collection<ItemStack> stacks) {
        for (ItemStack stack : stacks) {
            if (entries.stream().anyMatch(entry -> ItemStack.isSameItemSameComponents(entry, stack))) throw new IllegalStateException("Accidentally adding a ItemStack twice: " + stack);
            entries.add(stack);
        }
    }
}
