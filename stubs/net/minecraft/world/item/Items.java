// Stand-in for Minecraft's Items (not the real class): the vanilla items the mod and the example use.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;

public class Items {
    public static final Item AIR = new Item(props("air"));
    public static final Item STICK = new Item(props("stick"));
    public static final Item IRON_AXE = new AxeItem(props("iron_axe").durability(250));
    public static final Item CAULDRON = new BlockItem(Blocks.CAULDRON, props("cauldron"));
    public static final Item STONE = new BlockItem(Blocks.STONE, props("stone"));

    static {
        // Dye items get no fields here, unlike the game's Items, which has one for each dye.
        for (DyeColor color : DyeColor.values()) new DyeItem(color, props(color.getSerializedName() + "_dye"));
    }

    private static Item.Properties props(String name) {
        return new Item.Properties().setId(ResourceKey.create(Registries.ITEM, ResourceLocation.withDefaultNamespace(name)));
    }
}
