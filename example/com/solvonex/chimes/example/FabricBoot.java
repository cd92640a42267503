/*
 * Starts the mod as Fabric Loader would, by reading the entrypoints object of fabric.mod.json and
 * constructing each class named there. It then plays a scripted session in one fresh level: it
 * places five kinds of chime, then rings, ties, unties, carves and breaks them, and finally
 * crafts, hangs, rings, picks and washes a dyed bell. Every block click goes through use, where
 * UseBlockCallback listeners answer before the game's own useItemOn does. start must run first,
 * because the blocks, items and listeners that the rest of run reads come from the entry points.
 * The level's recorded sounds and particles build up between steps, and only Example.report or an
 * explicit clear empties them.
 */
package com.solvonex.chimes.example;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvonex.chimes.block.ChimesBlocks;
import com.solvonex.chimes.block.entity.WindBellBE;
import com.solvonex.chimes.block.entity.WindChimeBE;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * Fabric's part of the host: starts the mod from fabric.mod.json as Fabric Loader does, and runs a block use as Fabric does.
 */
public class FabricBoot {
    /** Runs every "main" entry point of fabric.mod.json, then on a client every "client" one. */
    public static void start(boolean client) throws Exception {
        // Maps each side to an array of fully qualified class names; only the "main" and "client"
        // arrays are read.
        JsonObject entrypoints;
        // If fabric.mod.json is not on the class path, getResourceAsStream gives null and building
        // the reader fails before any entry point runs.
        try (InputStreamReader reader = new InputStreamReader(FabricBoot.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // All main entry points run before any client one, so client setup finds what the main
        // initializers registered. A class that does not implement ModInitializer fails here with
        // a ClassCastException.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(name)).onInitialize();
        // With client false the "client" array is never read. With client true, a missing array
        // makes getAsJsonArray return null and the loop fails.
        if (client) for (JsonElement name : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(name)).onInitializeClient();
    }

    /**
     * Needs a no-argument constructor. Each call makes a new instance, so a class listed twice is
     * constructed and initialised twice.
     */
    private static Object create(JsonElement className) throws Exception {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    /** A right-click on a block: Fabric asks the UseBlockCallback listeners first, then the game uses the block or item. */
    public static InteractionResult use(Player player, net.minecraft.world.phys.BlockHitResult hit) {
        // Any answer other than PASS ends the click here, so neither the block's use nor the held
        // item's use runs.
        InteractionResult result = UseBlockCallback.EVENT.invoker().interact(player, player.level(), InteractionHand.MAIN_HAND, hit);
        if (result != InteractionResult.PASS) return result;
        // Reached only when every listener passed. A fresh ServerPlayerGameMode per call keeps no
        // state between clicks.
        return new ServerPlayerGameMode(player).useItemOn(player.level(), player.getMainHandItem(), InteractionHand.MAIN_HAND, hit);
    }

    /** The Functional Blocks tab as Fabric builds it: the game's entries, then each listener's changes. */
    public static java.util.List<ItemStack> functionalBlocksTab() {
        // Starts from one game entry, a cauldron, so the printout shows where listeners put their
        // stacks relative to an existing entry.
        FabricItemGroupEntries entries = new FabricItemGroupEntries(java.util.List.of(new ItemStack(Items.CAULDRON)));
        // Every listener registered for this tab edits the same entries object in turn.
        ItemGroupEvents.modifyEntriesEvent(CreativeModeTabs.FUNCTIONAL_BLOCKS).invoker().modifyEntries(entries);
        return entries.getDisplayStacks();
    }

    static void run() throws Exception {
        start(true);
        System.out.println("Fabric: started from fabric.mod.json (main and client entry points)");
        System.out.println("   blocks: " + BuiltInRegistries.BLOCK.keySet());
        System.out.println("   items: " + BuiltInRegistries.ITEM.keySet());
        System.out.println("   Functional Blocks tab: " + functionalBlocksTab());
        Level level = Example.world(false);
        // The index decides the ceiling column: i from 0 to 4 gives x 0, 2, 4, 6, 8, with a free
        // column between chimes.
        Item[] chimes = {ChimesBlocks.BAMBOOCHIMES.asItem(), ChimesBlocks.STRIPPEDBAMBOOCHIMES.asItem(), ChimesBlocks.METALCHIMES.asItem(), ChimesBlocks.COPPERCHIMES.asItem(), ChimesBlocks.AMETHYSTCHIMES.asItem()};
        for (int i = 0; i < chimes.length; i++) {
            // METALCHIMES has i = 2, so it takes x 4 and its upper half is (4, 9, 0). The iron and
            // copper positions below rely on this order.
            BlockPos ceiling = new BlockPos(2 * i, 10, 0);
            Player player = Example.player(level, new ItemStack(chimes[i]));
            System.out.println("== place " + chimes[i] + ": " + use(player, Example.under(ceiling)));
            // A chime fills two blocks, so show prints both the block under the ceiling and the
            // one below it.
            Example.show(level, ceiling.below(), ceiling.below(2));
        }
        // Clears the placement sounds so the first report holds only the ring.
        level.sounds.clear();
        BlockPos iron = new BlockPos(4, 9, 0);
        Player hand = Example.player(level, ItemStack.EMPTY);
        use(hand, Example.at(iron));
        Example.report("ring the iron chime: swinging " + ((WindChimeBE) level.getBlockEntity(iron)).isSwinging + ", lower half " + ((WindChimeBE) level.getBlockEntity(iron.below())).isSwinging, level);
        // The same player object is reused; only the sneak flag changes between the tying and
        // untying clicks.
        hand.setShiftKeyDown(true);
        use(hand, Example.at(iron));
        Example.report("sneak-use ties it", level);
        Example.show(level, iron, iron.below());
        hand.setShiftKeyDown(false);
        use(hand, Example.at(iron));
        Example.report("use unties it", level);
        Example.show(level, iron, iron.below());
        Player carver = Example.player(level, new ItemStack(Items.IRON_AXE));
        BlockPos bamboo = new BlockPos(0, 9, 0);
        use(carver, Example.at(bamboo));
        // The printed damage value shows whether the carve used up axe durability.
        Example.report("carve the bamboo chime with an axe (axe damage now " + carver.getMainHandItem().getDamageValue() + ")", level);
        Example.show(level, bamboo, bamboo.below());
        // Only block entities tick; the printout shows whether the iron chime is still swinging
        // after 200 ticks.
        Example.tick(level, 200);
        System.out.println("== 200 ticks later the iron chime swings: " + ((WindChimeBE) level.getBlockEntity(iron)).isSwinging);
        // Copper is index 3, so its upper half is (6, 9, 0) and (6, 8, 0) is its lower half.
        BlockPos copper = new BlockPos(6, 8, 0);
        new ServerPlayerGameMode(hand).destroyBlock(copper);
        System.out.println("== break the copper chime's lower half");
        Example.show(level, copper.above(), copper);
        // bell hangs its bell at (10, 9, 0), the same position handed to the client step below,
        // which copies the carved bamboo chime and that bell.
        bell(level);
        ClientExample.run(level, bamboo, new BlockPos(10, 9, 0));
    }

    /** Crafts a dyed bell from the mod's recipe data, hangs it, rings it, picks it and washes one in a cauldron. */
    private static void bell(Level level) throws Exception {
        // Slots run row by row, so indexes 1, 4 and 7 are the middle column, top to bottom: red
        // dye, bell, light blue dye.
        java.util.List<ItemStack> grid = new java.util.ArrayList<>(java.util.Collections.nCopies(9, ItemStack.EMPTY));
        grid.set(1, new ItemStack(DyeItem.byColor(DyeColor.RED)));
        grid.set(4, new ItemStack(ChimesBlocks.GLASSBELLSITEM));
        grid.set(7, new ItemStack(DyeItem.byColor(DyeColor.LIGHT_BLUE)));
        // ofPositioned trims empty border rows and columns, so the recipe sees a 1-wide, 3-tall
        // input.
        CraftingInput input = CraftingInput.ofPositioned(3, 3, grid).input();
        // If no recipe matches, orElseThrow stops the run here instead of printing an empty stack.
        ItemStack dyed = RecipeManager.load().getRecipeFor(RecipeType.CRAFTING, input, level).orElseThrow().assemble(input, level.registryAccess());
        System.out.println("== craft red dye, bell, light blue dye in a column: " + dyed);
        java.util.List<net.minecraft.network.chat.Component> tooltip = new java.util.ArrayList<>();
        dyed.getItem().appendHoverText(dyed, Item.TooltipContext.EMPTY, tooltip, net.minecraft.world.item.TooltipFlag.NORMAL);
        System.out.println("   tooltip: " + tooltip.stream().map(net.minecraft.network.chat.Component::getString).toList());
        BlockPos bell = new BlockPos(10, 9, 0);
        // A stack of three leaves bells in hand after one is hung, for the pick and wash steps.
        ItemStack three = dyed.copy();
        three.setCount(3);
        Player player = Example.player(level, three);
        // Clicks the underside of the ceiling at (10, 10, 0), so the bell hangs at (10, 9, 0).
        System.out.println("== hang it: " + use(player, Example.under(bell.above())) + ", update tag " + level.getBlockEntity(bell).getUpdateTag(level.registryAccess()));
        use(Example.player(level, ItemStack.EMPTY), Example.at(bell));
        Example.report("ring it: swinging " + ((WindBellBE) level.getBlockEntity(bell)).isSwinging, level);
        System.out.println("== pick it: " + ChimesBlocks.WINDBELL.getCloneItemStack(level, bell, level.getBlockState(bell), true, player));
        BlockPos cauldron = new BlockPos(12, 4, 0);
        // Level 3 is a full water cauldron, placed at (12, 4, 0).
        level.setBlock(cauldron, Blocks.WATER_CAULDRON.defaultBlockState().setValue(BlockStateProperties.LEVEL_CAULDRON, 3), 3);
        player.setPos(12.5D, 6.0D, 0.5D);
        // A pitch of 90 looks straight down, from (12.5, 6, 0.5) toward the cauldron below,
        // because useItem works from the player's view and not from a hit result.
        player.setXRot(90.0F);
        new ServerPlayerGameMode(player).useItem(level, player.getMainHandItem(), InteractionHand.MAIN_HAND);
        Example.report("wash one in a water cauldron: hand " + player.getMainHandItem() + ", inventory gets " + player.getInventory().items.get(1) + ", cauldron " + level.getBlockState(cauldron), level);
    }
}
