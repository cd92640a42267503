/*
 * Boots the mod once through ForgeBoot with true, then exercises it end to end. The tests cover
 * registry identity under the chimes namespace and an axe carving a placed two-block bamboo chime.
 * They also cover the Functional Blocks tab contents, the client-side renderers with the leaf
 * particle provider, and the two config specs with their defaults. Registry, tab and config state
 * come from that single boot and are shared by every test. The carving test builds its own world
 * through Example.world.
 */
package com.solvonex.chimes.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.solvonex.chimes.ChimesStates;
import com.solvonex.chimes.block.ChimesBlocks;
import com.solvonex.chimes.component.ChimesComponents;
import com.solvonex.chimes.example.Example;
import com.solvonex.chimes.example.ForgeBoot;
import com.solvonex.chimes.particle.ChimesParticles;
import com.solvonex.chimes.particle.LeafParticle;
import com.solvonex.chimes.renderer.AmethystBERenderer;
import com.solvonex.chimes.renderer.BambooBERenderer;
import com.solvonex.chimes.renderer.CopperBERenderer;
import com.solvonex.chimes.renderer.GlassBERenderer;
import com.solvonex.chimes.renderer.IronBERenderer;
import com.solvonex.chimes.sound.ChimesSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;

class ChimesForgeTest {
    @BeforeAll
    static void start() throws Exception {
        ForgeBoot.start(true);
    }

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("chimes", path);
    }

    @Test
    void registersUnderChimesAndFillsTheCommonHolders() throws Exception {
        assertSame(ChimesBlocks.AMETHYSTCHIMES, BuiltInRegistries.BLOCK.getValue(id("amethyst_chimes")));
        assertSame(ChimesBlocks.GLASSBELLSITEM, BuiltInRegistries.ITEM.getValue(id("glass_bells")));
        // The bamboo item is cast to BlockItem, so it must be one, and its block must be the
        // bamboo chime holder.
        assertSame(ChimesBlocks.BAMBOOCHIMES, ((BlockItem) BuiltInRegistries.ITEM.getValue(id("bamboo_chimes"))).getBlock());
        assertSame(ChimesBlocks.IRON_WIND_CHIME_BLOCK_ENTITY, BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(id("iron_wind_chime_block_entity")));
        assertSame(ChimesBlocks.AMETHYST_WIND_CHIME_BLOCK_ENTITY, BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(id("crystal_wind_chime_block_entity")));
        assertSame(ChimesBlocks.GLASS_WIND_BELL_CUSTOM, BuiltInRegistries.RECIPE_SERIALIZER.getValue(id("crafting_wind_bell_custom")));
        assertSame(ChimesComponents.GLASS_BELL_TAG_COLOR, BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(id("glass_wind_bell_tag_color")));
        assertSame(ChimesParticles.LEAF, BuiltInRegistries.PARTICLE_TYPE.getValue(id("leaf")));
        // Each public ChimesSounds field must be a static SoundEvent registered under the chimes
        // namespace; the field name serves as the failure message.
        for (Field f : ChimesSounds.class.getFields()) {
            SoundEvent sound = (SoundEvent) f.get(null);
            assertEquals("chimes", BuiltInRegistries.SOUND_EVENT.getKey(sound).getNamespace(), f.getName());
        }
        // This counts registry keys, not fields: exactly 13 sounds must be registered under
        // chimes, so adding or removing one means updating this number.
        assertEquals(13, BuiltInRegistries.SOUND_EVENT.keySet().stream().filter(k -> k.getNamespace().equals("chimes")).count());
    }

    @Test
    void anAxeRightClickCarvesBothHalvesOfABambooChimeOnly() {
        Level level = Example.world(false);
        // upper is at y 9 and lower directly beneath at y 8; the iron chime sits apart at x 2.
        BlockPos upper = new BlockPos(0, 9, 0), lower = upper.below(), iron = new BlockPos(2, 9, 0);
        // The placement click is built by Example.under from the position above upper; the asserts
        // below find the bamboo chime at both upper and lower.
        ForgeBoot.use(Example.player(level, new ItemStack(ChimesBlocks.BAMBOOCHIMES.asItem())), Example.under(upper.above()));
        ForgeBoot.use(Example.player(level, new ItemStack(ChimesBlocks.METALCHIMES.asItem())), Example.under(iron.above()));
        // Silences the upper half with flag 3, which notifies neighbours and sends the change to
        // clients, so the carve can be shown to reset SILENCED to false.
        level.setBlock(upper, level.getBlockState(upper).setValue(ChimesStates.SILENCED, true), 3);
        BlockState placed = level.getBlockState(upper);

        // Two no-op clicks: a stick on the bamboo chime and an axe on the iron chime must leave
        // both blocks unchanged.
        ForgeBoot.use(Example.player(level, new ItemStack(Items.STICK)), Example.at(lower));
        ForgeBoot.use(Example.player(level, new ItemStack(Items.IRON_AXE)), Example.at(iron));
        assertTrue(level.getBlockState(lower).is(ChimesBlocks.BAMBOOCHIMES));
        assertTrue(level.getBlockState(iron).is(ChimesBlocks.METALCHIMES));
        // Cleared so that only the particles from the real carve below are counted.
        level.particles.clear();

        var carver = Example.player(level, new ItemStack(Items.IRON_AXE));
        // Clicking the lower half is enough: both halves turn into the carved block, keep the
        // placed facing and end up unsilenced.
        ForgeBoot.use(carver, Example.at(lower));
        for (BlockPos pos : List.of(upper, lower)) {
            BlockState state = level.getBlockState(pos);
            assertTrue(state.is(ChimesBlocks.STRIPPEDBAMBOOCHIMES), pos.toString());
            assertEquals(placed.getValue(BlockStateProperties.HORIZONTAL_FACING), state.getValue(BlockStateProperties.HORIZONTAL_FACING));
            assertFalse(state.getValue(ChimesStates.SILENCED));
        }
        assertEquals(DoubleBlockHalf.UPPER, level.getBlockState(upper).getValue(BlockStateProperties.DOUBLE_BLOCK_HALF));
        // The axe takes one point of damage for the whole chime, not one per half.
        assertEquals(1, carver.getMainHandItem().getDamageValue());
        assertEquals(6, level.particles.stream().filter(p -> p.options() == ChimesParticles.LEAF).count());
    }

    @Test
    void theFunctionalBlocksTabGetsTheSixItemsInOrder() {
        // Here the tab lists only the mod's six items, with no vanilla entry first, and the
        // building blocks tab must get none.
        List<ItemStack> tab = ForgeBoot.TABS.get(CreativeModeTabs.FUNCTIONAL_BLOCKS);
        assertEquals(List.of(ChimesBlocks.BAMBOOCHIMES.asItem(), ChimesBlocks.METALCHIMES.asItem(), ChimesBlocks.STRIPPEDBAMBOOCHIMES.asItem(),
                ChimesBlocks.COPPERCHIMES.asItem(), ChimesBlocks.AMETHYSTCHIMES.asItem(), ChimesBlocks.GLASSBELLSITEM), tab.stream().map(ItemStack::getItem).toList());
        assertTrue(ForgeBoot.TABS.get(CreativeModeTabs.BUILDING_BLOCKS).isEmpty());
    }

    @Test
    void theClientGetsTheRenderersTheirLayersAndTheLeafProvider() {
        Minecraft mc = Minecraft.getInstance();
        // A fresh ClientLevel is installed before the particle engine and renderer dispatcher are
        // queried.
        mc.setLevel(new ClientLevel());
        assertInstanceOf(LeafParticle.class, mc.particleEngine.createParticle(ChimesParticles.LEAF, 0.5D, 9.0D, 0.5D, 0.0D, 0.0D, 0.0D));
        // Map.of has no fixed order, which does not matter because each block and renderer pair is
        // checked on its own. Every block is cast to EntityBlock so it can create its block entity
        // from its default state.
        Map<Block, Class<?>> renderers = Map.of(ChimesBlocks.BAMBOOCHIMES, BambooBERenderer.class, ChimesBlocks.METALCHIMES, IronBERenderer.class,
                ChimesBlocks.COPPERCHIMES, CopperBERenderer.class, ChimesBlocks.AMETHYSTCHIMES, AmethystBERenderer.class, ChimesBlocks.WINDBELL, GlassBERenderer.class);
        renderers.forEach((block, renderer) -> assertInstanceOf(renderer,
                mc.getBlockEntityRenderDispatcher().getRenderer(((EntityBlock) block).newBlockEntity(BlockPos.ZERO, block.defaultBlockState()))));
    }

    @Test
    void bothConfigSpecsAreRegisteredAndLoadedWithTheirDefaults() {
        List<ModConfig> configs = ConfigTracker.INSTANCE.configs();
        // ConfigTracker order matters: CLIENT must come before COMMON, because the two specs below
        // are read by index 0 and 1.
        assertEquals(List.of(ModConfig.Type.CLIENT, ModConfig.Type.COMMON), configs.stream().map(ModConfig::getType).toList());
        assertSame(ChimesClientConfig.SPEC, configs.get(0).getSpec());
        assertSame(ChimesCommonConfig.SPEC, configs.get(1).getSpec());
        assertTrue(ChimesClientConfig.ANIMATIONS.get() && ChimesClientConfig.BAMBOOLEAN.get() && !ChimesClientConfig.BAMBOOTEXTURES.get());
        assertEquals(25, ChimesCommonConfig.PHANTOM_REPELL_RADIUS_HORIZONTAL.get());
        assertEquals(25, ChimesCommonConfig.PHANTOM_REPELL_RADIUS_VERTICAL.get());
    }
}
