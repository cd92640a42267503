/*
 * Builds and registers one block entity type for each chime family, then keeps them in public
 * static fields for the block entity constructors and client renderers. Each type ties a block
 * entity constructor to the blocks that may hold it. Static initializers run in textual order the
 * first time the class is loaded, so every registration happens at that moment.
 */
package com.solvonex.chimes.block.entity;

import com.solvonex.chimes.block.ChimesBlocks;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ChimesBlockEntities {

    /**
     * One type serves two blocks, carved and plain bamboo, so both share BambooWindChimeBE;
     * build(null) gives no data-fixer type.
     */
    public static class_2591<BambooWindChimeBE> BAMBOO_WIND_CHIME_BLOCK_ENTITY = registerBlockEntity("bamboo_wind_chime_block_entity",
            FabricBlockEntityTypeBuilder
                    .create(BambooWindChimeBE::new,
                            ChimesBlocks.CARVED_BAMBOO_WIND_CHIME,
                            ChimesBlocks.BAMBOO_WIND_CHIME
                    )
                    .build(null));

    public static class_2591<IronWindChimeBE> IRON_WIND_CHIME_BLOCK_ENTITY = registerBlockEntity("iron_wind_chime_block_entity",
            FabricBlockEntityTypeBuilder
                    .create(IronWindChimeBE::new,
                            ChimesBlocks.IRON_WIND_CHIME
                    )
                    .build(null));

    public static class_2591<CopperWindChimeBE> COPPER_WIND_CHIME_BLOCK_ENTITY = registerBlockEntity("copper_wind_chime_block_entity",
            FabricBlockEntityTypeBuilder
                    .create(CopperWindChimeBE::new,
                            ChimesBlocks.COPPER_WIND_CHIME
                    )
                    .build(null));

    /**
     * The id says crystal rather than amethyst, and any id change would alter the key the type is
     * registered under.
     */
    public static class_2591<AmethystWindChimeBE> AMETHYST_WIND_CHIME_BLOCK_ENTITY = registerBlockEntity("crystal_wind_chime_block_entity",
            FabricBlockEntityTypeBuilder
                    .create(AmethystWindChimeBE::new,
                            ChimesBlocks.AMETHYST_WIND_CHIME
                    )
                    .build(null));

    /**
     * The glass wind bell uses WindBellBE rather than a WindChimeBE subclass shown here.
     */
    public static class_2591<WindBellBE> WIND_BELL_BLOCK_ENTITY = registerBlockEntity("glass_wind_bell_block_entity",
            FabricBlockEntityTypeBuilder
                    .create(WindBellBE::new,
                            ChimesBlocks.GLASS_WIND_BELL
                    )
                    .build(null));

    /**
     * Prefixes the name with the chimes namespace, so "iron_wind_chime_block_entity" becomes
     * chimes:iron_wind_chime_block_entity, then returns what the registry call gives back. The raw
     * return type lets one helper feed every generic field.
     */
    private static class_2591
    registerBlockEntity(String name, class_2591 blockEntityType) {
        return class_2378.method_10230(class_7923.field_41181, new class_2960("chimes", name), blockEntityType);
    }

    // Calling this loads the class, which runs the static registrations above.
    public static void registerChimesBlockEntities() { }
}
