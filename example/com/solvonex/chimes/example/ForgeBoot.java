/*
 * Finds the mod ids in META-INF/mods.toml and loads every class in the folder holding it without
 * initialising them. For each id it constructs the matching @Mod class with an
 * FMLJavaModLoadingContext tied to a new mod bus, then registers subscriber classes on that bus or
 * on the game bus. Next it posts a RegisterEvent per registry, blocks first and items second, to
 * every mod bus. It loads common configs and posts common setup; on a client it also loads client
 * configs and posts client setup, particle providers and tab building, recording each tab's
 * entries in TABS. run starts as a client, prints what was registered, then places, carves and
 * rings a bamboo chime.
 */
package com.solvonex.chimes.example;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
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
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Forge's part of the host: finds the mods in META-INF/mods.toml, constructs each @Mod class with its loading context,
 * registers its @Mod.EventBusSubscriber classes, then fires registration, config loading, the setup events, particle
 * providers and creative tab building on the mod bus, as Forge does.
 */
public class ForgeBoot {
    /**
     * MULTILINE lets ^ match at each line start, so every line of the form modId = "x" is found,
     * indented or not. For example, a line reading   modId = "chimes" gives group 1 = chimes.
     */
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"", Pattern.MULTILINE);

    /** What each creative tab received while it was built. */
    public static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> TABS = new LinkedHashMap<>();

    /**
     * Call it once before reading registries, configs or TABS. Each call makes new mod buses and
     * registers subscribers again.
     */
    public static void start(boolean client) throws Exception {
        Dist dist = client ? Dist.CLIENT : Dist.DEDICATED_SERVER;
        URL toml = ForgeBoot.class.getResource("/META-INF/mods.toml");
        // Two levels above the toml URL is the folder that holds META-INF. Path.of(URI) needs a
        // file URL, so the mod must be a folder on disk.
        List<Class<?>> classes = scan(Path.of(toml.toURI()).getParent().getParent());
        List<IEventBus> modBuses = new ArrayList<>();
        // Each mod gets its own bus, in the order mods.toml lists the ids.
        for (String modId : modIds(toml)) {
            Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                    .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class"));
            EventBus modBus = new EventBus();
            // The mod class needs a public constructor taking exactly an FMLJavaModLoadingContext.
            modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(modId, modBus));
            for (Class<?> c : classes) {
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                // A class is kept when its modid is empty or this mod's id and its value lists the
                // current dist. For example, a client-only subscriber is skipped when client is
                // false.
                if (sub == null || !(sub.modid().isEmpty() || sub.modid().equals(modId)) || !Arrays.asList(sub.value()).contains(dist)) continue;
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
            // This bus is listed only after the class is constructed, so a constructor that throws
            // adds no bus.
            modBuses.add(modBus);
        }
        // Blocks first, then items (block items need their blocks), then every other registry.
        List<Registry<?>> registries = new ArrayList<>(BuiltInRegistries.REGISTRY.values());
        // Keys are 0 for blocks, 1 for items and 2 otherwise. List.sort is stable, so the other
        // registries keep their order from REGISTRY.values().
        registries.sort(Comparator.comparingInt(r -> r.key().equals(Registries.BLOCK) ? 0 : r.key().equals(Registries.ITEM) ? 1 : 2));
        // Each registry's event reaches every mod bus before the next registry's event is posted.
        for (Registry<?> registry : registries) postAll(modBuses, new RegisterEvent(registry));
        // Common configs load before common setup, so setup listeners see loaded values; client
        // configs do the same before client setup.
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON);
        postAll(modBuses, new FMLCommonSetupEvent());
        if (client) {
            ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.CLIENT);
            postAll(modBuses, new FMLClientSetupEvent());
            postAll(modBuses, new RegisterParticleProvidersEvent(Minecraft.getInstance().particleEngine));
            // Only these two tabs are built. TABS keeps them in this order because it is a
            // LinkedHashMap.
            for (ResourceKey<CreativeModeTab> tab : List.of(CreativeModeTabs.BUILDING_BLOCKS, CreativeModeTabs.FUNCTIONAL_BLOCKS)) {
                BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
                postAll(modBuses, event);
                // Records the entries after every mod bus has had the event.
                TABS.put(tab, event.getEntries());
            }
        }
    }

    private static void postAll(List<IEventBus> buses, Event event) {
        // The same event object goes to each bus in turn. Work queued by setup listeners runs
        // once, after all buses have seen the event.
        buses.forEach(bus -> bus.post(event));
        if (event instanceof ParallelDispatchEvent setup) setup.runEnqueuedWork();
    }

    /**
     * Returns the ids in file order. If no line matches, the list is empty and start constructs no
     * mod.
     */
    private static List<String> modIds(URL toml) throws IOException {
        List<String> ids = new ArrayList<>();
        try (InputStream in = toml.openStream()) {
            Matcher m = MOD_ID.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            while (m.find()) ids.add(m.group(1));
        }
        return ids;
    }

    /** The classes of the mod file (the folder holding mods.toml), loaded without running their static initialisers. */
    private static List<Class<?>> scan(Path root) throws IOException {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            // Casting the method reference to Iterable lets a for-each loop walk the stream while
            // the try block keeps it closed afterwards.
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                // Turns the relative path into a binary class name: for example, a/b/C.class
                // becomes a.b.C, using the file system's own separator.
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
                try {
                    // initialize false loads each class without running its static initialiser, so
                    // scanning creates no blocks or items.
                    classes.add(Class.forName(name, false, ForgeBoot.class.getClassLoader()));
                } catch (ClassNotFoundException | LinkageError e) {
                    // One class that fails to load stops the whole scan.
                    throw new IllegalStateException("Cannot load " + name, e);
                }
            }
        }
        return classes;
    }

    /** A right-click on a block: Forge posts RightClickBlock on the game bus, then the game uses the block or item. */
    public static InteractionResult use(Player player, BlockHitResult hit) {
        // The posted event's result is not read, so the game's useItemOn below runs whatever the
        // listeners did.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, hit.getBlockPos(), hit));
        return new ServerPlayerGameMode(player).useItemOn(player.level(), player.getMainHandItem(), InteractionHand.MAIN_HAND, hit);
    }

    static void run() throws Exception {
        start(true);
        System.out.println("Forge: constructed @Mod(\"chimes\") from META-INF/mods.toml");
        System.out.println("   blocks: " + BuiltInRegistries.BLOCK.keySet());
        System.out.println("   items: " + BuiltInRegistries.ITEM.keySet());
        // Counts every registered sound event, the game's and the mod's together.
        System.out.println("   sound events: " + BuiltInRegistries.SOUND_EVENT.keySet().size() + ", particle: " + BuiltInRegistries.PARTICLE_TYPE.getKey(com.solvonex.chimes.particle.ChimesParticles.LEAF));
        // Casts each tracked config's spec to ForgeConfigSpec and prints every value path joined
        // with dots.
        for (ModConfig config : ConfigTracker.INSTANCE.configs())
            for (ForgeConfigSpec.ConfigValue<?> value : ((ForgeConfigSpec) config.getSpec()).getValues())
                System.out.println("   config " + config.getFileName() + ": " + String.join(".", value.getPath()) + " = " + value.get());
        System.out.println("   Functional Blocks tab: " + TABS.get(CreativeModeTabs.FUNCTIONAL_BLOCKS));
        System.out.println("   client model layers: " + EntityModelSet.registeredLayers());
        Level level = Example.world(false);
        BlockPos ceiling = new BlockPos(0, 10, 0);
        // The click on the ceiling at (0, 10, 0) hangs the chime's upper half at (0, 9, 0).
        System.out.println("== place a bamboo chime: " + use(Example.player(level, new ItemStack(ChimesBlocks.BAMBOOCHIMES.asItem())), Example.under(ceiling)));
        BlockPos bamboo = ceiling.below();
        level.sounds.clear();
        Player carver = Example.player(level, new ItemStack(Items.IRON_AXE));
        // Right-clicks the lower half, (0, 8, 0), with the axe.
        use(carver, Example.at(bamboo.below()));
        Example.report("right-click its lower half with an axe (axe damage now " + carver.getMainHandItem().getDamageValue() + ")", level);
        Example.show(level, bamboo, bamboo.below());
        use(Example.player(level, ItemStack.EMPTY), Example.at(bamboo));
        Example.report("ring it: swinging " + ((WindChimeBE) level.getBlockEntity(bamboo)).isSwinging + ", lower half " + ((WindChimeBE) level.getBlockEntity(bamboo.below())).isSwinging, level);
        // Shows which renderer class the client's dispatcher picked for the chime's block entity.
        System.out.println("   drawn on the client by " + Minecraft.getInstance().getBlockEntityRenderDispatcher().getRenderer(level.getBlockEntity(bamboo)).getClass().getSimpleName());
    }
}
