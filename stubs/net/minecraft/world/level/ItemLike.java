// Stand-in for Minecraft's ItemLike (not the real interface): anything that stands for an item.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

@FunctionalInterface
public interface ItemLike {
    Item asItem();
}
