/*
 * Registers the mod's blocks, block items, block entity types and one recipe serializer with Forge
 * under the "chimes" namespace, then copies the resolved entries back into ChimesBlocks. The block
 * and serializer suppliers hand over instances already held in ChimesBlocks rather than building
 * new ones, and the block entity types are built lazily from those blocks. initBlocksForge may
 * only run after the deferred registers have fired, because it calls get on each entry, and the
 * block entity classes read their types from the fields it sets.
 */
package com.solvonex.chimes.forge;

import com.solvonex.chimes.block.AmethystWindChimeBlock;
import com.solvonex.chimes.block.BambooWindChimeBlock;
import com.solvonex.chimes.block.CarvedBambooWindChimeBlock;
import com.solvonex.chimes.block.ChimesBlocks;
import com.solvonex.chimes.block.CopperWindChimeBlock;
import com.solvonex.chimes.block.IronWindChimeBlock;
import com.solvonex.chimes.block.WindBellBlock;
import com.solvonex.chimes.block.entity.WindBellBE;
import com.solvonex.chimes.block.entity.WindChimeBE;
import com.solvonex.chimes.item.WindBellItem;
import com.solvonex.chimes.item.recipe.WindBellCustomRecipe;

import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ChimesBlocksForge {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "chimes");
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "chimes");
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "chimes");
    public static final DeferredRegister<RecipeSerializer<?>> RECIPES = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "chimes");

    private static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block) {
        return BLOCKS.register(name, block);
    }

    /**
     * Registers the block and a BlockItem under the same name, returning the block entry.
     */
    private static <T extends Block> RegistryObject<T> registerBlockWItem(String name, Supplier<T> block) {
        var registered = BLOCKS.register(name, block);
        registerBlockItem(name, registered);
        return registered;
    }
    private static <T extends BlockEntityType<?>> RegistryObject<T> registerBlockEntity(String name, Supplier<T> supplier) {
        return BLOCK_ENTITIES.register(name, supplier);
    }

    private static <T extends Block> void registerBlockItem(String name, RegistryObject<T> block) {
        // block.get() runs inside the item supplier, at item registration, after the block is
        // registered; the item id chimes:<name> matches the block, and useBlockDescriptionPrefix
        // gives it the block's translation key.
        ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties().setId(ResourceKey.create(Registries.ITEM, ResourceLocation.tryBuild("chimes", name))).useBlockDescriptionPrefix()));
    }

    /**
     * Uses WindBellItem instead of a plain BlockItem; the id glass_bells matches the block
     * registered below, which works because items and blocks live in separate registries.
     */
    public static final RegistryObject<Item> GLASSBELLSITEM = ChimesBlocksForge.ITEMS.register("glass_bells",
            () -> new WindBellItem(ChimesBlocks.WINDBELL, new Item.Properties()
                    .setId(ResourceKey.create(Registries.ITEM, ResourceLocation.tryBuild("chimes", "glass_bells")))
                    .useBlockDescriptionPrefix()));

    /**
     * Each supplier returns a block already stored in ChimesBlocks, so those fields must be set
     * before Forge calls it.
     */
    public static final RegistryObject<BambooWindChimeBlock> BAMBOOCHIMES = registerBlockWItem("bamboo_chimes", () -> ChimesBlocks.BAMBOOCHIMES);

    public static final RegistryObject<CarvedBambooWindChimeBlock> STRIPPEDBAMBOOCHIMES = registerBlockWItem("carved_bamboo_chimes", () -> ChimesBlocks.STRIPPEDBAMBOOCHIMES);

    public static final RegistryObject<IronWindChimeBlock> METALCHIMES = registerBlockWItem("iron_chimes", () -> ChimesBlocks.METALCHIMES);

    public static final RegistryObject<CopperWindChimeBlock> COPPERCHIMES = registerBlockWItem("copper_chimes", () -> ChimesBlocks.COPPERCHIMES);

    public static final RegistryObject<AmethystWindChimeBlock> AMETHYSTCHIMES = registerBlockWItem("amethyst_chimes", () -> ChimesBlocks.AMETHYSTCHIMES);

    //the wind bell's item is registered separately as GLASSBELLSITEM, so the block is registered without one.
    public static final RegistryObject<WindBellBlock> WINDBELL = registerBlock("glass_bells", () -> ChimesBlocks.WINDBELL);

    /**
     * One entity type is shared by the plain and the carved bamboo blocks, and both build
     * BambooBE.
     */
    public static final RegistryObject<BlockEntityType<WindChimeBE.BambooBE>> BAMBOO_WIND_CHIME_BLOCK_ENTITY = registerBlockEntity("bamboo_wind_chime_block_entity",
            () -> new BlockEntityType<>(WindChimeBE.BambooBE::new, Set.of(ChimesBlocks.BAMBOOCHIMES, ChimesBlocks.STRIPPEDBAMBOOCHIMES)));

    public static final RegistryObject<BlockEntityType<WindChimeBE.IronBE>> IRON_WIND_CHIME_BLOCK_ENTITY = registerBlockEntity("iron_wind_chime_block_entity",
            () -> new BlockEntityType<>(WindChimeBE.IronBE::new, Set.of(ChimesBlocks.METALCHIMES)));

    public static final RegistryObject<BlockEntityType<WindChimeBE.CopperBE>> COPPER_WIND_CHIME_BLOCK_ENTITY = registerBlockEntity("copper_wind_chime_block_entity",
            () -> new BlockEntityType<>(WindChimeBE.CopperBE::new, Set.of(ChimesBlocks.COPPERCHIMES)));

    public static final RegistryObject<BlockEntityType<WindChimeBE.AmethystBE>> AMETHYST_WIND_CHIME_BLOCK_ENTITY = registerBlockEntity("crystal_wind_chime_block_entity",
            () -> new BlockEntityType<>(WindChimeBE.AmethystBE::new , Set.of(ChimesBlocks.AMETHYSTCHIMES)));

    public static final RegistryObject<BlockEntityType<WindBellBE>> WIND_BELL_BLOCK_ENTITY = registerBlockEntity("glass_wind_bell_block_entity",
            () -> new BlockEntityType<>(WindBellBE::new, Set.of(ChimesBlocks.WINDBELL)));

    /**
     * The serializer instance also comes from ChimesBlocks.
     */
    public static final RegistryObject<RecipeSerializer<WindBellCustomRecipe>> GLASS_WIND_BELL_CUSTOM = ChimesBlocksForge.RECIPES.register("crafting_wind_bell_custom",
            () -> ChimesBlocks.GLASS_WIND_BELL_CUSTOM);

    /**
     * RegistryObject.get throws if called before registration, and WindBellBE.getItem and every
     * block entity constructor read the fields assigned here, so this call has to come before any
     * of them.
     */
    public static void initBlocksForge() {
        ChimesBlocks.GLASSBELLSITEM = GLASSBELLSITEM.get();
        ChimesBlocks.BAMBOO_WIND_CHIME_BLOCK_ENTITY = BAMBOO_WIND_CHIME_BLOCK_ENTITY.get();
        ChimesBlocks.IRON_WIND_CHIME_BLOCK_ENTITY = IRON_WIND_CHIME_BLOCK_ENTITY.get();
        ChimesBlocks.COPPER_WIND_CHIME_BLOCK_ENTITY = COPPER_WIND_CHIME_BLOCK_ENTITY.get();
        ChimesBlocks.AMETHYST_WIND_CHIME_BLOCK_ENTITY = AMETHYST_WIND_CHIME_BLOCK_ENTITY.get();
        ChimesBlocks.WIND_BELL_BLOCK_ENTITY = WIND_BELL_BLOCK_ENTITY.get();
    }
}
