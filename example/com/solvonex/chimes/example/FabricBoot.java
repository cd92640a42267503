package com.solvonex.chimes.example;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvonex.chimes.block.ChimesBlocks;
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * Fabric's part of the host: starts the mod from fabric.mod.json as Fabric Loader does, and runs a block use as Fabric does.
 */
public class FabricBoot {
    /** Runs every "main" entry point of fabric.mod.json, then on a client every "client" one. */
    public static void start(boolean client) throws Exception {
        JsonObject entrypoints;
        try (InputStreamReader reader = new InputStreamReader(FabricBoot.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        for (JsonElement name : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(name)).onInitialize();
        if (client) for (JsonElement name : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(name)).onInitializeClient();
    }

    private static Object create(JsonElement className) throws Exception {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    /** A right-click on a block: Fabric asks the UseBlockCallback listeners first, then the game uses the block or item. */
    public static InteractionResult use(Player player, net.minecraft.world.phys.BlockHitResult hit) {
        InteractionResult result = UseBlockCallback.EVENT.invoker().interact(player, player.level(), InteractionHand.MAIN_HAND, hit);
        if (result != InteractionResult.PASS) return result;
        return new ServerPlayerGameMode(player).useItemOn(player.level(), player.getMainHandItem(), InteractionHand.MAIN_HAND, hit);
    }

    /** The Functional Blocks tab as Fabric builds it: the game's entries, then each listener's changes. */
    public static java.util.List<ItemStack> functionalBlocksTab() {
        FabricItemGroupEntries entries = new FabricItemGroupEntries(java.util.List.of(new ItemStack(Items.CAULDRON)));
        ItemGroupEvents.modifyEntriesEvent(CreativeModeTabs.FUNCTIONAL_BLOCKS).invoker().modifyEntries(entries);
        return entries.getDisplayStacks();
    }

    static void run() throws Exception {
        start(false);
        System.out.println("Fabric: started from fabric.mod.json");
        System.out.println("   blocks: " + BuiltInRegistries.BLOCK.keySet());
        System.out.println("   items: " + BuiltInRegistries.ITEM.keySet());
        System.out.println("   Functional Blocks tab: " + functionalBlocksTab());
        Level level = Example.world(false);
        Item[] chimes = {ChimesBlocks.BAMBOOCHIMES.asItem(), ChimesBlocks.STRIPPEDBAMBOOCHIMES.asItem(), ChimesBlocks.METALCHIMES.asItem(), ChimesBlocks.COPPERCHIMES.asItem(), ChimesBlocks.AMETHYSTCHIMES.asItem()};
        for (int i = 0; i < chimes.length; i++) {
            BlockPos ceiling = new BlockPos(2 * i, 10, 0);
            Player player = Example.player(level, new ItemStack(chimes[i]));
            System.out.println("== place " + chimes[i] + ": " + use(player, Example.under(ceiling)));
            Example.show(level, ceiling.below(), ceiling.below(2));
        }
        level.sounds.clear();
        BlockPos iron = new BlockPos(4, 9, 0);
        Player hand = Example.player(level, ItemStack.EMPTY);
        use(hand, Example.at(iron));
        Example.report("ring the iron chime: swinging " + ((WindChimeBE) level.getBlockEntity(iron)).isSwinging + ", lower half " + ((WindChimeBE) level.getBlockEntity(iron.below())).isSwinging, level);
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
        Example.report("carve the bamboo chime with an axe (axe damage now " + carver.getMainHandItem().getDamageValue() + ")", level);
        Example.show(level, bamboo, bamboo.below());
        Example.tick(level, 200);
        System.out.println("== 200 ticks later the iron chime swings: " + ((WindChimeBE) level.getBlockEntity(iron)).isSwinging);
        BlockPos copper = new BlockPos(6, 8, 0);
        new ServerPlayerGameMode(hand).destroyBlock(copper);
        System.out.println("== break the copper chime's lower half");
        Example.show(level, copper.above(), copper);
    }
}
