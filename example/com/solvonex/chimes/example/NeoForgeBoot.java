/*
 * Starts a single mod as NeoForge would: it reads the first modId from
 * META-INF/neoforge.mods.toml, makes a ModContainer and keeps it active in ModLoadingContext while
 * the @Mod class is constructed. It loads every class in the mod's folder without initialising
 * them and registers each @EventBusSubscriber on the container's mod bus or the game bus when its
 * dist matches. Then it posts registration for each registry, common setup and, on a client,
 * client setup and particle providers. Last, it builds two creative tabs from the game's own
 * entries into TABS. rightClick mirrors a block click, and run prints the mod's registry entries,
 * configs and tab before placing, carving and ringing chimes.
 */
package com.solvonex.chimes.example;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.solvonex.chimes.block.ChimesBlocks;
import com.solvonex.chimes.block.entity.WindChimeBE;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * The host's NeoForge start: reads the mod id from META-INF/neoforge.mods.toml, constructs the @Mod class with its
 * container active, registers the mod's @EventBusSubscriber classes on the mod or game bus (client ones only on the
 * client), then fires registration, common setup, client setup, particle providers and the creative tab contents.
 */
public final class NeoForgeBoot {
    /** The creative tabs built at start, each with the stacks the mod's listeners added. */
    public static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> TABS = new LinkedHashMap<>();

    /**
     * Holds only static members, so it is never instantiated.
     */
    private NeoForgeBoot() {
    }

    /**
     * Call once before reading registries, configs or TABS. The returned container carries the mod
     * id and configs that run prints.
     */
    public static ModContainer start(boolean client) {
        // ClassLoader.getResource takes the path without a leading slash.
        URL toml = NeoForgeBoot.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        if (toml == null) throw new IllegalStateException("No META-INF/neoforge.mods.toml on the class path");
        ModContainer container = new ModContainer(modId(toml));
        // The container must be active before construction, so that ModLoadingContext.get() calls
        // inside the mod's constructor find it.
        ModLoadingContext.get().setActiveContainer(container);
        IEventBus modBus = container.getEventBus();
        try {
            List<Class<?>> classes = scan(toml);
            Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(container.getModId()))
                    .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod(\"" + container.getModId() + "\") class"));
            // The @Mod class needs a public no-argument constructor.
            modClass.getConstructor().newInstance();
            Dist dist = client ? Dist.CLIENT : Dist.DEDICATED_SERVER;
            for (Class<?> c : classes) {
                EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
                // Skips subscribers that name another mod; an empty modid counts as this mod.
                if (subscriber == null || !(subscriber.modid().isEmpty() || subscriber.modid().equals(container.getModId()))) continue;
                // Only dists listed in the annotation's value register. For example, a client-only
                // subscriber is left out when client is false.
                if (Arrays.asList(subscriber.value()).contains(dist)) (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct mod " + container.getModId(), e);
        }
        // Registries are posted in REGISTRY's own iteration order.
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) modBus.post(new RegisterEvent(registry));
        modBus.post(new FMLCommonSetupEvent());
        if (client) {
            // post returns the event, so work queued by client setup listeners runs right after
            // they all return.
            modBus.post(new FMLClientSetupEvent()).runEnqueuedWork();
            modBus.post(new RegisterParticleProvidersEvent(Minecraft.getInstance().particleEngine));
        }
        // The game's own entries, stone in Building Blocks and a cauldron in Functional Blocks,
        // let the printed tab show where the mod's stacks land.
        Map<ResourceKey<CreativeModeTab>, List<ItemStack>> gameEntries = Map.of(CreativeModeTabs.BUILDING_BLOCKS, List.of(new ItemStack(Items.STONE)), CreativeModeTabs.FUNCTIONAL_BLOCKS, List.of(new ItemStack(Items.CAULDRON)));
        // Each event starts from the game's stacks; TABS stores the list after the mod's listeners
        // changed it.
        gameEntries.forEach((tab, stacks) -> TABS.put(tab, modBus.post(new BuildCreativeModeTabContentsEvent(tab, stacks)).getEntries()));
        // Clears the active container once the mod's start work is done.
        ModLoadingContext.get().setActiveContainer(null);
        return container;
    }

    /** A player's right-click on a block: NeoForge's event on the game bus first, then, unless cancelled, the game's use. */
    public static InteractionResult rightClick(Player player, InteractionHand hand, BlockHitResult hit) {
        // If any listener cancels, the click answers FAIL and the game's use never runs.
        if (NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, hit.getBlockPos(), hit)).isCanceled()) return InteractionResult.FAIL;
        // Uses the stack in the given hand, not always the main hand.
        return new ServerPlayerGameMode(player).useItemOn(player.level(), player.getItemInHand(hand), hand, hit);
    }

    private static String modId(URL toml) {
        try (InputStream in = toml.openStream()) {
            // The (?m) flag lets ^ match at each line start; only the first modId line found is
            // used.
            Matcher m = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            // A toml with no modId line stops the start before a container is made.
            if (!m.find()) throw new IllegalStateException("neoforge.mods.toml names no modId");
            return m.group(1);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Every class in the mod's file (the class folder holding its mods.toml), loaded without running it. */
    private static List<Class<?>> scan(URL toml) throws ClassNotFoundException {
        Path root;
        try {
            // Two levels above the toml URL is the folder that holds META-INF; this needs a file
            // URL on disk.
            root = Path.of(toml.toURI()).getParent().getParent();
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        List<String> names = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            // Drops names ending in -info.class, such as module-info and package-info.
            files.map(p -> root.relativize(p).toString()).filter(p -> p.endsWith(".class") && !p.endsWith("-info.class"))
                    .forEach(p -> names.add(p.substring(0, p.length() - 6).replace(java.io.File.separatorChar, '.')));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        List<Class<?>> classes = new ArrayList<>();
        // initialize false loads each class without running its static initialiser; a missing
        // class stops the scan.
        for (String name : names) classes.add(Class.forName(name, false, NeoForgeBoot.class.getClassLoader()));
        return classes;
    }

    static void run() {
        ModContainer mod = start(true);
        System.out.println("NeoForge: started @Mod(\"" + mod.getModId() + "\") from neoforge.mods.toml");
        // For each registry, prints only the ids in the mod's namespace.
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
            System.out.println("   " + registry.key().location().getPath() + ": " + registry.keySet().stream().filter(id -> id.getNamespace().equals(mod.getModId())).map(Object::toString).toList());
        }
        // Prints each config's file name and its values as dotted paths.
        mod.getConfigs().values().forEach(config -> System.out.println("   config " + config.getFileName() + ": "
                + config.getSpec().getValues().stream().map(value -> String.join(".", value.getPath()) + " = " + value.get()).toList()));
        System.out.println("   model layers: " + EntityModelSet.registeredLayers());
        System.out.println("   Functional Blocks tab: " + TABS.get(CreativeModeTabs.FUNCTIONAL_BLOCKS));
        Level level = Example.world(false);
        // Bamboo goes at x 0 and iron at x 2; each click hits the underside of the ceiling block
        // above, at y 10.
        BlockPos bamboo = new BlockPos(0, 9, 0);
        BlockPos iron = new BlockPos(2, 9, 0);
        System.out.println("== place a bamboo chime: " + rightClick(Example.player(level, new ItemStack(ChimesBlocks.BAMBOOCHIMES)), InteractionHand.MAIN_HAND, Example.under(bamboo.above())));
        System.out.println("== place an iron chime: " + rightClick(Example.player(level, new ItemStack(ChimesBlocks.METALCHIMES)), InteractionHand.MAIN_HAND, Example.under(iron.above())));
        Example.show(level, bamboo, bamboo.below(), iron, iron.below());
        level.sounds.clear();
        Player carver = Example.player(level, new ItemStack(Items.IRON_AXE));
        // Right-clicks the bamboo chime's lower half, (0, 8, 0), with the axe.
        rightClick(carver, InteractionHand.MAIN_HAND, Example.at(bamboo.below()));
        Example.report("right-click the bamboo chime's lower half with an axe (axe damage now " + carver.getMainHandItem().getDamageValue() + ")", level);
        Example.show(level, bamboo, bamboo.below());
        // An empty hand on the iron chime's upper half; the report then shows whether both halves
        // swing.
        rightClick(Example.player(level, ItemStack.EMPTY), InteractionHand.MAIN_HAND, Example.at(iron));
        Example.report("ring the iron chime: swinging " + ((WindChimeBE) level.getBlockEntity(iron)).isSwinging + ", lower half " + ((WindChimeBE) level.getBlockEntity(iron.below())).isSwinging, level);
    }
}
