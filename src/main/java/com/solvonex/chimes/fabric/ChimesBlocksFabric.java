package com.solvonex.chimes.fabric;

import com.solvonex.chimes.block.ChimesBlocks;
import com.solvonex.chimes.block.entity.WindBellBE;
import com.solvonex.chimes.block.entity.WindChimeBE;
import com.solvonex.chimes.item.WindBellItem;
import com.solvonex.chimes.item.recipe.WindBellCustomRecipe;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1852;
import net.minecraft.class_1865;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Registers the blocks, items, block entity types and the custom recipe serializer under the
 * "chimes" namespace. Each id is saved into worlds, so renaming one orphans existing data.
 */
public class ChimesBlocksFabric {

    /**
     * Returns the instance it registered, so callers can store it in the shared ChimesBlocks
     * field.
     */
    private static class_2591 registerBlockEntity(String name, class_2591 blockEntityType) {
        return (class_2591) class_2378.method_10230(class_7923.field_41181, class_2960.method_43902("chimes", name), blockEntityType);
    }

    private static class_2248 registerBlockOnly(String name, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, (class_2960.method_43902("chimes", name)), block);
    }

    /**
     * The item goes in before the block, both as chimes:<name>. The block instance must already be
     * built because the item wraps it.
     */
    private static class_2248 registerBlockWItem(String name, class_2248 block) {
        registerBlockItem(name, block);
        return class_2378.method_10230(class_7923.field_41175, (class_2960.method_43902("chimes", name)), block);
    }

    /**
     * The item settings carry a key built from the same name, so the item's id and its settings
     * key always agree.
     */
    public static class_1792 registerBlockItem(String name, class_2248 block) {
        return (class_1792) class_2378.method_10230(class_7923.field_41178, (class_2960.method_43902("chimes", name)), new class_1747(block, new class_1792.class_1793().method_63686(class_5321.method_29179(class_7924.field_41197, class_2960.method_43902("chimes", name))).method_63685()));
    }

    public static void registerChimesBlocks() {
        registerBlockWItem("carved_bamboo_chimes", ChimesBlocks.STRIPPEDBAMBOOCHIMES);
        registerBlockWItem("bamboo_chimes", ChimesBlocks.BAMBOOCHIMES);
        registerBlockWItem("iron_chimes", ChimesBlocks.METALCHIMES);
        registerBlockWItem("copper_chimes", ChimesBlocks.COPPERCHIMES);
        registerBlockWItem("amethyst_chimes", ChimesBlocks.AMETHYSTCHIMES);
        // Only the block is registered here. Its item is the WindBellItem registered under the
        // same name further down.
        registerBlockOnly("glass_bells", ChimesBlocks.WINDBELL);

        // This must come after the blocks, since each type is bound to the block instances it may
        // sit in. Both bamboo variants share one type, so stripping swaps the block without
        // changing the type.
        ChimesBlocks.BAMBOO_WIND_CHIME_BLOCK_ENTITY = registerBlockEntity("bamboo_wind_chime_block_entity",
                FabricBlockEntityTypeBuilder.create(WindChimeBE.BambooBE::new,
                        ChimesBlocks.STRIPPEDBAMBOOCHIMES, ChimesBlocks.BAMBOOCHIMES).build(null));
        ChimesBlocks.IRON_WIND_CHIME_BLOCK_ENTITY = registerBlockEntity("iron_wind_chime_block_entity",
                FabricBlockEntityTypeBuilder.create(WindChimeBE.IronBE::new,
                        ChimesBlocks.METALCHIMES).build(null));
        ChimesBlocks.COPPER_WIND_CHIME_BLOCK_ENTITY = registerBlockEntity("copper_wind_chime_block_entity",
                FabricBlockEntityTypeBuilder.create(WindChimeBE.CopperBE::new,
                        ChimesBlocks.COPPERCHIMES).build(null));
        // The id says crystal while the block says amethyst. Both are already stored in saves, so
        // keep them as they are.
        ChimesBlocks.AMETHYST_WIND_CHIME_BLOCK_ENTITY = registerBlockEntity("crystal_wind_chime_block_entity",
                FabricBlockEntityTypeBuilder.create(WindChimeBE.AmethystBE::new,
                        ChimesBlocks.AMETHYSTCHIMES).build(null));
        ChimesBlocks.WIND_BELL_BLOCK_ENTITY = registerBlockEntity("glass_wind_bell_block_entity",
                FabricBlockEntityTypeBuilder.create(WindBellBE::new,
                        ChimesBlocks.WINDBELL).build(null));

        ChimesBlocks.GLASSBELLSITEM = (class_1792) class_2378.method_10230(class_7923.field_41178, (class_2960.method_43902("chimes", "glass_bells")), new WindBellItem(ChimesBlocks.WINDBELL, new class_1792.class_1793().method_63686(class_5321.method_29179(class_7924.field_41197, class_2960.method_43902("chimes", "glass_bells"))).method_63685()));
        // The serializer builds WindBellCustomRecipe for the wind bell crafting recipe.
        ChimesBlocks.GLASS_WIND_BELL_CUSTOM = (class_1865) class_2378.method_10230(class_7923.field_41189, class_2960.method_43902("chimes", "crafting_wind_bell_custom"), new class_1852.class_1866<>(WindBellCustomRecipe::new));
    }
}
