/*
 * Registers the mod's blocks, their items, block entity types and one recipe serializer with
 * NeoForge under the "chimes" namespace, then copies the registered objects into the shared
 * ChimesBlocks fields. Most block and serializer suppliers hand back instances that ChimesBlocks
 * already holds, while block items and block entity types are built here inside lazy suppliers.
 * The four DeferredRegister fields must be attached to the mod event bus before registration runs.
 * initBlocksNeoForge must only run after that, since a deferred supplier resolves only once its
 * registry has been filled.
 */
package com.solvonex.chimes.neoforge;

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

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ChimesBlocksNeoForge {
    /**
     * Each register is created with the "chimes" namespace, so a name such as "iron_chimes"
     * becomes the id chimes:iron_chimes in its registry.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(BuiltInRegistries.BLOCK, "chimes");
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(BuiltInRegistries.ITEM, "chimes");
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "chimes");
    public static final DeferredRegister<RecipeSerializer<?>> RECIPES = DeferredRegister.create(BuiltInRegistries.RECIPE_SERIALIZER, "chimes");

    private static <T extends Block> Supplier<T> registerBlock(String name, Supplier<T> block) {
        return BLOCKS.register(name, block);
    }

    /**
     * Registers the block and then an item of the same name that places it; the item factory
     * receives the block's deferred supplier rather than the block, so the block is not resolved
     * before it is registered.
     */
    private static <T extends Block> Supplier<T> registerBlockWItem(String name, Supplier<T> block) {
        Supplier toReturn = BLOCKS.register(name, block);
        registerBlockItem(name, toReturn);
        return toReturn;
    }

    private static <T extends BlockEntityType<?>> Supplier<T> registerBlockEntity(String name, Supplier<T> supplier) {
        return BLOCK_ENTITIES.register(name, supplier);
    }

    private static <T extends Block> void registerBlockItem(String name, Supplier<T> block) {
        // The item's properties carry an id built from the same namespace and name as the block,
        // and useBlockDescriptionPrefix makes its display name come from the block's translation
        // key; block.get() runs only when the item registry calls this lambda.
        ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties().setId(ResourceKey.create(Registries.ITEM, ResourceLocation.tryBuild("chimes", name))).useBlockDescriptionPrefix()));
    }

    /**
     * The glass bell item is a WindBellItem registered by hand instead of through
     * registerBlockWItem, which is why WINDBELL below uses registerBlock; the shared name
     * glass_bells does not clash because items and blocks live in separate registries.
     */
    public static final Supplier<Item> GLASSBELLSITEM = ITEMS.register("glass_bells", () -> new WindBellItem(ChimesBlocks.WINDBELL, new Item.Properties().setId(ResourceKey.create(Registries.ITEM, ResourceLocation.tryBuild("chimes", "glass_bells"))).useBlockDescriptionPrefix()));
    public static final Supplier<BambooWindChimeBlock> BAMBOOCHIMES = registerBlockWItem("bamboo_chimes", () -> ChimesBlocks.BAMBOOCHIMES);
    public static final Supplier<CarvedBambooWindChimeBlock> STRIPPEDBAMBOOCHIMES = registerBlockWItem("carved_bamboo_chimes", () -> ChimesBlocks.STRIPPEDBAMBOOCHIMES);
    public static final Supplier<IronWindChimeBlock> METALCHIMES = registerBlockWItem("iron_chimes", () -> ChimesBlocks.METALCHIMES);
    public static final Supplier<CopperWindChimeBlock> COPPERCHIMES = registerBlockWItem("copper_chimes", () -> ChimesBlocks.COPPERCHIMES);
    public static final Supplier<AmethystWindChimeBlock> AMETHYSTCHIMES = registerBlockWItem("amethyst_chimes", () -> ChimesBlocks.AMETHYSTCHIMES);
    public static final Supplier<WindBellBlock> WINDBELL = registerBlock("glass_bells", () -> ChimesBlocks.WINDBELL);

    /**
     * Each block entity type lists the blocks allowed to carry it; the bamboo type covers both the
     * plain and carved bamboo chimes, so those two blocks share one entity class and one renderer.
     */
    public static final Supplier<BlockEntityType<WindChimeBE.BambooBE>> BAMBOO_WIND_CHIME_BLOCK_ENTITY = registerBlockEntity("bamboo_wind_chime_block_entity", () -> new BlockEntityType<>(WindChimeBE.BambooBE::new, Set.of(ChimesBlocks.BAMBOOCHIMES, ChimesBlocks.STRIPPEDBAMBOOCHIMES)));
    public static final Supplier<BlockEntityType<WindChimeBE.IronBE>> IRON_WIND_CHIME_BLOCK_ENTITY = registerBlockEntity("iron_wind_chime_block_entity", () -> new BlockEntityType<>(WindChimeBE.IronBE::new, Set.of(ChimesBlocks.METALCHIMES)));
    public static final Supplier<BlockEntityType<WindChimeBE.CopperBE>> COPPER_WIND_CHIME_BLOCK_ENTITY = registerBlockEntity("copper_wind_chime_block_entity", () -> new BlockEntityType<>(WindChimeBE.CopperBE::new, Set.of(ChimesBlocks.COPPERCHIMES)));
    public static final Supplier<BlockEntityType<WindChimeBE.AmethystBE>> AMETHYST_WIND_CHIME_BLOCK_ENTITY = registerBlockEntity("crystal_wind_chime_block_entity", () -> new BlockEntityType<>(WindChimeBE.AmethystBE::new, Set.of(ChimesBlocks.AMETHYSTCHIMES)));
    public static final Supplier<BlockEntityType<WindBellBE>> WIND_BELL_BLOCK_ENTITY = registerBlockEntity("glass_wind_bell_block_entity", () -> new BlockEntityType<>(WindBellBE::new, Set.of(ChimesBlocks.WINDBELL)));

    /**
     * Hands the serializer instance held by ChimesBlocks to the recipe serializer registry under
     * chimes:crafting_wind_bell_custom.
     */
    public static final Supplier<RecipeSerializer<WindBellCustomRecipe>> GLASS_WIND_BELL_CUSTOM = RECIPES.register("crafting_wind_bell_custom", () -> ChimesBlocks.GLASS_WIND_BELL_CUSTOM);

    /**
     * Fills ChimesBlocks with the registered item and block entity types so shared code can read
     * plain fields; block fields are not copied here because the block suppliers above already
     * return the ChimesBlocks instances.
     */
    public static void initBlocksNeoForge() {
        ChimesBlocks.GLASSBELLSITEM = GLASSBELLSITEM.get();

        ChimesBlocks.BAMBOO_WIND_CHIME_BLOCK_ENTITY = BAMBOO_WIND_CHIME_BLOCK_ENTITY.get();
        ChimesBlocks.IRON_WIND_CHIME_BLOCK_ENTITY = IRON_WIND_CHIME_BLOCK_ENTITY.get();
        ChimesBlocks.COPPER_WIND_CHIME_BLOCK_ENTITY = COPPER_WIND_CHIME_BLOCK_ENTITY.get();
        ChimesBlocks.AMETHYST_WIND_CHIME_BLOCK_ENTITY = AMETHYST_WIND_CHIME_BLOCK_ENTITY.get();
        ChimesBlocks.WIND_BELL_BLOCK_ENTITY = WIND_BELL_BLOCK_ENTITY.get();
    }
}
