// Stand-in for Fabric API's FabricItemGroupEntries (not the real class): a creative tab's stacks while they are built.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class FabricItemGroupEntries {
    private final List<ItemStack> displayStacks;

    public FabricItemGroupEntries(List<ItemStack> displayStacks) {
        this.displayStacks = new ArrayList<>(displayStacks);
    }

    public List<ItemStack> getDisplayStacks() {
        return displayStacks;
    }

    /** Inserts the stacks after the last stack of the item, or at the end when the tab has none. */
    public void addAfter(ItemLike afterLast, ItemStack... newStacks) {
        int index = displayStacks.size();
        for (int i = 0; i < displayStacks.size(); i++) if (displayStacks.get(i).is(afterLast.asItem())) index = i + 1;
        displayStacks.addAll(index, List.of(newStacks));
    }
}
