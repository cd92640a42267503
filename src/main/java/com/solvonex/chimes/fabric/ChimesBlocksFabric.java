/*
 * Registers the chime blocks, their block items, the block entity types, the glass bell item and a
 * custom recipe serializer in the built-in registries under the "chimes" namespace. Each
 * registered object is also written back into a static field on ChimesBlocks, so
 * registerChimesBlocks must run before anything reads those fields, such as the client renderers.
 * Blocks are registered first and the block entity types after them, because each type is built
 * from the block instances it may be attached to. The glass bells block is registered without the
 * generic BlockItem; it gets its own WindBellItem under the same id near the end.
 */
package com.solvonex.chimes.fabric;

import com.solvonex.chimes.block.ChimesBlocks;
import com.solvonex.chimes.block.entity.WindBellBE;
import com.solvonex.chimes.block.entity.WindChimeBE;
import com.solvonex.chimes.item.WindBellItem;
import com.solvonex.chimes.item.recipe.WindBellCustomRecipe;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.level.block.Block;
import net.minecraft.core.Registry;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.resources.ResourceKey;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;

public class ChimesBlocksFabric {

    /**
     * Returns the registered type so the caller can store it in the matching ChimesBlocks field;
     * the id is always in the "chimes" namespace.
     */
    private static BlockEntityType registerBlockEntity(String name, BlockEntityType blockEntityType) {
        return Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, ResourceLocation.tryBuild("chimes", name), blockEntityType);
    }

    /**
     * Used for blocks whose item is registered separately, so that no second item claims the same
     * id.
     */
    private static Block registerBlockOnly(String name, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, (ResourceLocation.tryBuild("chimes", name)), block);
    }

    /**
     * The block and its item share one id, so "chimes:<name>" names both the block and the item.
     */
    private static Block registerBlockWItem(String name, Block block) {
        registerBlockItem(name, block);
        return Registry.register(BuiltInRegistries.BLOCK, (ResourceLocation.tryBuild("chimes", name)), block);
    }

    /**
     * The item's properties carry an item key built from the same namespace and name as the
     * registry entry, so the key and the registered id always match. useBlockDescriptionPrefix
     * makes the item take its display name from the block's description.
     */
    public static Item registerBlockItem(String name, Block block) {
        return Registry.register(BuiltInRegistries.ITEM, (ResourceLocation.tryBuild("chimes", name)), new BlockItem(block, new Item.Properties().setId(ResourceKey.create(Registries.ITEM, ResourceLocation.tryBuild("chimes", name))).useBlockDescriptionPrefix()));
    }

    /**
     * Registers all of the mod's blocks, items, block entity types and the recipe serializer in
     * one pass; it is called once from the common initializer.
     */
    public static void registerChimesBlocks() {
        registerBlockWItem("carved_bamboo_chimes", ChimesBlocks.STRIPPEDBAMBOOCHIMES);
        registerBlockWItem("bamboo_chimes", ChimesBlocks.BAMBOOCHIMES);
        registerBlockWItem("iron_chimes", ChimesBlocks.METALCHIMES);
        registerBlockWItem("copper_chimes", ChimesBlocks.COPPERCHIMES);
        registerBlockWItem("amethyst_chimes", ChimesBlocks.AMETHYSTCHIMES);
        // Only the block is registered here; its WindBellItem is registered below under the same
        // "glass_bells" id.
        registerBlockOnly("glass_bells", ChimesBlocks.WINDBELL);

        // One bamboo block entity type serves both the carved and the plain bamboo chimes, so
        // either block creates a WindChimeBE.BambooBE. build(null) supplies no data fixer type.
        ChimesBlocks.BAMBOO_WIND_CHIME_BLOCK_ENTITY = registerBlockEntity("bamboo_wind_chime_block_entity",
                FabricBlockEntityTypeBuilder.create(WindChimeBE.BambooBE::new,
                        ChimesBlocks.STRIPPEDBAMBOOCHIMES, ChimesBlocks.BAMBOOCHIMES).build(null));
        ChimesBlocks.IRON_WIND_CHIME_BLOCK_ENTITY = registerBlockEntity("iron_wind_chime_block_entity",
                FabricBlockEntityTypeBuilder.create(WindChimeBE.IronBE::new,
                        ChimesBlocks.METALCHIMES).build(null));
        ChimesBlocks.COPPER_WIND_CHIME_BLOCK_ENTITY = registerBlockEntity("copper_wind_chime_block_entity",
                FabricBlockEntityTypeBuilder.create(WindChimeBE.CopperBE::new,
                        ChimesBlocks.COPPERCHIMES).build(null));
        // The type is registered under the "crystal_wind_chime_block_entity" id even though the
        // field is named for amethyst; the registered id, not the field name, is what identifies
        // this type in saved block entity data.
        ChimesBlocks.AMETHYST_WIND_CHIME_BLOCK_ENTITY = registerBlockEntity("crystal_wind_chime_block_entity",
                FabricBlockEntityTypeBuilder.create(WindChimeBE.AmethystBE::new,
                        ChimesBlocks.AMETHYSTCHIMES).build(null));
        ChimesBlocks.WIND_BELL_BLOCK_ENTITY = registerBlockEntity("glass_wind_bell_block_entity",
                FabricBlockEntityTypeBuilder.create(WindBellBE::new,
                        ChimesBlocks.WINDBELL).build(null));

        // A WindBellItem is used here in place of the generic BlockItem that registerBlockWItem
        // would create, and its key matches the "glass_bells" id shared with the block.
        ChimesBlocks.GLASSBELLSITEM = Registry.register(BuiltInRegistries.ITEM, (ResourceLocation.tryBuild("chimes", "glass_bells")), new WindBellItem(ChimesBlocks.WINDBELL, new Item.Properties().setId(ResourceKey.create(Registries.ITEM, ResourceLocation.tryBuild("chimes", "glass_bells"))).useBlockDescriptionPrefix()));
        // The serializer creates WindBellCustomRecipe instances through CustomRecipe.Serializer,
        // and the recipe type is known by the "crafting_wind_bell_custom" id.
        ChimesBlocks.GLASS_WIND_BELL_CUSTOM = Registry.register(BuiltInRegistries.RECIPE_SERIALIZER, ResourceLocation.tryBuild("chimes", "crafting_wind_bell_custom"), new CustomRecipe.Serializer<>(WindBellCustomRecipe::new));
    }
}
