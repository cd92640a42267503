// Stand-in for Forge's BuildCreativeModeTabContentsEvent (not the real class): posted on the mod bus for each creative tab, collecting the stacks mods add.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
    private final ResourceKey<CreativeModeTab> tabKey;
    private final List<ItemStack> entries = new ArrayList<>();

    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tabKey) {
        this.tabKey = tabKey;
    }

    public ResourceKey<CreativeModeTab> getTabKey() {
        return tabKey;
    }

    public void acceptAll(Collection<ItemStack> stacks) {
        entries.addAll(stacks);
    }

    public List<ItemStack> getEntries() {
        return entries;
    }
}
