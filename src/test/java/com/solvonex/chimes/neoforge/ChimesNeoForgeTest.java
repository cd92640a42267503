/*
 * Boots the mod once through NeoForgeBoot and keeps the returned ModContainer, from which the
 * config test reads the registered specs. Interactions go through NeoForgeBoot.rightClick, using
 * players and hit results built by Example. The two interaction tests each build their own world:
 * one silences a placed two-block bamboo chime by a sneaking empty-hand click and then carves it,
 * the other shows that other tool and block pairs are left alone. The remaining tests read the
 * shared registries, tab lists, client dispatchers and config values that the boot filled.
 */
package com.solvonex.chimes.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import com.solvonex.chimes.ChimesStates;
import com.solvonex.chimes.block.ChimesBlocks;
import com.solvonex.chimes.component.ChimesComponents;
import com.solvonex.chimes.example.Example;
import com.solvonex.chimes.example.NeoForgeBoot;
import com.solvonex.chimes.particle.ChimesParticles;
import com.solvonex.chimes.particle.LeafParticle;
import com.solvonex.chimes.renderer.AmethystBERenderer;
import com.solvonex.chimes.renderer.BambooBERenderer;
import com.solvonex.chimes.renderer.CopperBERenderer;
import com.solvonex.chimes.renderer.GlassBERenderer;
import com.solvonex.chimes.renderer.IronBERenderer;
import com.solvonex.chimes.sound.ChimesSounds;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;

/** The mod started as NeoForge starts it, on the client: registration, carving, the creative tab, client setup and config. */
class ChimesNeoForgeTest {
    /**
     * Filled by start and read only by the config test.
     */
    private static ModContainer mod;

    @BeforeAll
    static void start() {
        mod = NeoForgeBoot.start(true);
    }

    /**
     * Returns the chimes:path entry and fails with that id when it is absent, so the result can go
     * straight into assertSame.
     */
    private static <T> T get(Registry<T> registry, String path) {
        T value = registry.getValue(ResourceLocation.fromNamespaceAndPath("chimes", path));
        assertNotNull(value, "chimes:" + path);
        return value;
    }

    @Test
    void registersEverythingUnderChimesAndFillsTheHoldersAtCommonSetup() throws Exception {
        // blocks and names are index-aligned: entry i of one must match entry i of the other, so
        // edit both together. The paths differ from the field names; for example, METALCHIMES is
        // iron_chimes.
        List<Block> blocks = List.of(ChimesBlocks.BAMBOOCHIMES, ChimesBlocks.STRIPPEDBAMBOOCHIMES, ChimesBlocks.METALCHIMES, ChimesBlocks.COPPERCHIMES, ChimesBlocks.AMETHYSTCHIMES);
        List<String> names = List.of("bamboo_chimes", "carved_bamboo_chimes", "iron_chimes", "copper_chimes", "amethyst_chimes");
        for (int i = 0; i < blocks.size(); i++) {
            assertSame(blocks.get(i), get(BuiltInRegistries.BLOCK, names.get(i)));
            // Each block's asItem must be the item registered under its own path.
            assertSame(get(BuiltInRegistries.ITEM, names.get(i)), blocks.get(i).asItem());
        }
        assertSame(ChimesBlocks.WINDBELL, get(BuiltInRegistries.BLOCK, "glass_bells"));
        assertSame(ChimesBlocks.GLASSBELLSITEM, get(BuiltInRegistries.ITEM, "glass_bells"));
        // Glass bells has its own item holder, which must match both the registry entry and the
        // block's asItem.
        assertSame(ChimesBlocks.GLASSBELLSITEM, ChimesBlocks.WINDBELL.asItem());
        assertSame(ChimesBlocks.BAMBOO_WIND_CHIME_BLOCK_ENTITY, get(BuiltInRegistries.BLOCK_ENTITY_TYPE, "bamboo_wind_chime_block_entity"));
        assertSame(ChimesBlocks.IRON_WIND_CHIME_BLOCK_ENTITY, get(BuiltInRegistries.BLOCK_ENTITY_TYPE, "iron_wind_chime_block_entity"));
        assertSame(ChimesBlocks.COPPER_WIND_CHIME_BLOCK_ENTITY, get(BuiltInRegistries.BLOCK_ENTITY_TYPE, "copper_wind_chime_block_entity"));
        // The amethyst block entity is registered as crystal_wind_chime_block_entity.
        assertSame(ChimesBlocks.AMETHYST_WIND_CHIME_BLOCK_ENTITY, get(BuiltInRegistries.BLOCK_ENTITY_TYPE, "crystal_wind_chime_block_entity"));
        assertSame(ChimesBlocks.WIND_BELL_BLOCK_ENTITY, get(BuiltInRegistries.BLOCK_ENTITY_TYPE, "glass_wind_bell_block_entity"));
        assertSame(ChimesBlocks.GLASS_WIND_BELL_CUSTOM, get(BuiltInRegistries.RECIPE_SERIALIZER, "crafting_wind_bell_custom"));
        assertSame(ChimesComponents.GLASS_BELL_BASE_COLOR, get(BuiltInRegistries.DATA_COMPONENT_TYPE, "glass_wind_bell_base_color"));
        assertSame(ChimesComponents.GLASS_BELL_TAG_COLOR, get(BuiltInRegistries.DATA_COMPONENT_TYPE, "glass_wind_bell_tag_color"));
        assertSame(ChimesParticles.LEAF, get(BuiltInRegistries.PARTICLE_TYPE, "leaf"));
        // This only checks that each sound has a registry key; the cast means every public field
        // of ChimesSounds must be a static SoundEvent.
        for (Field field : ChimesSounds.class.getFields()) {
            assertNotNull(BuiltInRegistries.SOUND_EVENT.getKey((SoundEvent) field.get(null)), field.getName());
        }
    }

    @Test
    void anAxeCarvesBothHalvesOfATiedBambooChime() {
        Level level = Example.world(false);
        // The chime is placed from the position above upper; the asserts below read its two halves
        // at upper and upper.below().
        BlockPos upper = new BlockPos(0, 9, 0);
        NeoForgeBoot.rightClick(Example.player(level, new ItemStack(ChimesBlocks.BAMBOOCHIMES)), InteractionHand.MAIN_HAND, Example.under(upper.above()));
        // A sneaking player with an empty hand clicks the upper half; afterwards the lower half
        // reads SILENCED, so the toggle reaches both halves.
        Player hand = Example.player(level, ItemStack.EMPTY);
        hand.setShiftKeyDown(true);
        NeoForgeBoot.rightClick(hand, InteractionHand.MAIN_HAND, Example.at(upper));
        assertTrue(level.getBlockState(upper.below()).getValue(ChimesStates.SILENCED));
        // Sounds from placing and silencing are dropped so that only the carve's sounds are
        // compared.
        level.sounds.clear();
        List<BlockState> before = List.of(level.getBlockState(upper), level.getBlockState(upper.below()));
        Player carver = Example.player(level, new ItemStack(Items.IRON_AXE));
        // Clicking the upper half carves both halves in one action.
        NeoForgeBoot.rightClick(carver, InteractionHand.MAIN_HAND, Example.at(upper));
        List<BlockState> after = List.of(level.getBlockState(upper), level.getBlockState(upper.below()));
        // Each half keeps its facing and its half value but becomes the carved block with SILENCED
        // cleared, so the carve resets the silenced state.
        for (int i = 0; i < 2; i++) {
            assertTrue(after.get(i).is(ChimesBlocks.STRIPPEDBAMBOOCHIMES));
            assertFalse(after.get(i).getValue(ChimesStates.SILENCED));
            assertEquals(before.get(i).getValue(BlockStateProperties.HORIZONTAL_FACING), after.get(i).getValue(BlockStateProperties.HORIZONTAL_FACING));
            assertEquals(before.get(i).getValue(BlockStateProperties.DOUBLE_BLOCK_HALF), after.get(i).getValue(BlockStateProperties.DOUBLE_BLOCK_HALF));
        }
        // Exactly two sounds, in this order: PUMPKIN_CARVE first, then AXE_STRIP.
        assertEquals(List.of(SoundEvents.PUMPKIN_CARVE, SoundEvents.AXE_STRIP), level.sounds.stream().map(Level.PlayedSound::sound).toList());
        // Particles were never cleared, so the six LEAF particles counted here are the total since
        // the world was made.
        assertEquals(6, level.particles.stream().filter(p -> p.options() == ChimesParticles.LEAF).count());
        // The axe takes one point of damage for the whole two-block chime.
        assertEquals(1, carver.getMainHandItem().getDamageValue());
    }

    @Test
    void onlyAnAxeOnABambooChimeCarves() {
        Level level = Example.world(false);
        BlockPos bamboo = new BlockPos(0, 9, 0);
        BlockPos iron = new BlockPos(2, 9, 0);
        NeoForgeBoot.rightClick(Example.player(level, new ItemStack(ChimesBlocks.BAMBOOCHIMES)), InteractionHand.MAIN_HAND, Example.under(bamboo.above()));
        NeoForgeBoot.rightClick(Example.player(level, new ItemStack(ChimesBlocks.METALCHIMES)), InteractionHand.MAIN_HAND, Example.under(iron.above()));
        // A stick on bamboo and an axe on iron are both no-ops.
        NeoForgeBoot.rightClick(Example.player(level, new ItemStack(Items.STICK)), InteractionHand.MAIN_HAND, Example.at(bamboo));
        Player carver = Example.player(level, new ItemStack(Items.IRON_AXE));
        NeoForgeBoot.rightClick(carver, InteractionHand.MAIN_HAND, Example.at(iron));
        assertTrue(level.getBlockState(bamboo).is(ChimesBlocks.BAMBOOCHIMES));
        assertTrue(level.getBlockState(iron).is(ChimesBlocks.METALCHIMES));
        // No durability is used and there are no particles at all; since the particle list is
        // never cleared, the placements above must emit none either.
        assertEquals(0, carver.getMainHandItem().getDamageValue());
        assertTrue(level.particles.isEmpty());
    }

    @Test
    void functionalBlocksTabGetsTheSixItemsInOrder() {
        // The Functional Blocks tab starts with the vanilla cauldron, then the six mod items, with
        // iron before carved bamboo.
        assertEquals(List.of(Items.CAULDRON, ChimesBlocks.BAMBOOCHIMES.asItem(), ChimesBlocks.METALCHIMES.asItem(), ChimesBlocks.STRIPPEDBAMBOOCHIMES.asItem(),
                ChimesBlocks.COPPERCHIMES.asItem(), ChimesBlocks.AMETHYSTCHIMES.asItem(), ChimesBlocks.GLASSBELLSITEM),
                NeoForgeBoot.TABS.get(CreativeModeTabs.FUNCTIONAL_BLOCKS).stream().map(ItemStack::getItem).toList());
        // Building Blocks keeps only its vanilla stone, so the mod adds nothing there.
        assertEquals(List.of(Items.STONE), NeoForgeBoot.TABS.get(CreativeModeTabs.BUILDING_BLOCKS).stream().map(ItemStack::getItem).toList());
    }

    @Test
    void clientGetsTheLeafProviderRenderersAndModelLayers() {
        Minecraft mc = Minecraft.getInstance();
        // A fresh ClientLevel is set before the particle engine is queried.
        mc.setLevel(new ClientLevel());
        assertInstanceOf(LeafParticle.class, mc.particleEngine.createParticle(ChimesParticles.LEAF, 0, 0, 0, 0, 0, 0));
        BlockPos pos = BlockPos.ZERO;
        // The bamboo block entity type is created here with the carved block's state and must
        // still map to BambooBERenderer.
        assertInstanceOf(BambooBERenderer.class, mc.getBlockEntityRenderDispatcher().getRenderer(ChimesBlocks.BAMBOO_WIND_CHIME_BLOCK_ENTITY.create(pos, ChimesBlocks.STRIPPEDBAMBOOCHIMES.defaultBlockState())));
        assertInstanceOf(IronBERenderer.class, mc.getBlockEntityRenderDispatcher().getRenderer(ChimesBlocks.IRON_WIND_CHIME_BLOCK_ENTITY.create(pos, ChimesBlocks.METALCHIMES.defaultBlockState())));
        assertInstanceOf(CopperBERenderer.class, mc.getBlockEntityRenderDispatcher().getRenderer(ChimesBlocks.COPPER_WIND_CHIME_BLOCK_ENTITY.create(pos, ChimesBlocks.COPPERCHIMES.defaultBlockState())));
        assertInstanceOf(AmethystBERenderer.class, mc.getBlockEntityRenderDispatcher().getRenderer(ChimesBlocks.AMETHYST_WIND_CHIME_BLOCK_ENTITY.create(pos, ChimesBlocks.AMETHYSTCHIMES.defaultBlockState())));
        assertInstanceOf(GlassBERenderer.class, mc.getBlockEntityRenderDispatcher().getRenderer(ChimesBlocks.WIND_BELL_BLOCK_ENTITY.create(pos, ChimesBlocks.WINDBELL.defaultBlockState())));
        // Exactly these five model layers, in this order; List.copyOf turns the collection that
        // registeredLayers returns into a list for the ordered comparison.
        assertEquals(List.of(BambooBERenderer.BAMBOO_CHIMES_LAYER, IronBERenderer.IRON_CHIMES_LAYER, CopperBERenderer.COPPER_CHIMES_LAYER, AmethystBERenderer.AMETHYST_CHIMES_LAYER,
                GlassBERenderer.GLASS_CHIMES_LAYER), List.copyOf(EntityModelSet.registeredLayers()));
    }

    @Test
    void registersTheClientAndCommonConfigSpecsWithTheirDefaults() {
        // Specs are looked up in the container's configs by type, not by registration order.
        assertSame(ChimesClientConfig.SPEC, mod.getConfigs().get(ModConfig.Type.CLIENT).getSpec());
        assertSame(ChimesCommonConfig.SPEC, mod.getConfigs().get(ModConfig.Type.COMMON).getSpec());
        assertEquals(List.of(true, true, false), List.of(ChimesClientConfig.ANIMATIONS.get(), ChimesClientConfig.BAMBOOLEAN.get(), ChimesClientConfig.BAMBOOTEXTURES.get()));
        assertEquals(List.of(25, 25), List.of(ChimesCommonConfig.PHANTOM_REPELL_RADIUS_VERTICAL.get(), ChimesCommonConfig.PHANTOM_REPELL_RADIUS_HORIZONTAL.get()));
    }
}
