/*
 * Boots the mod once through FabricBoot, then checks by identity that the blocks, items, block
 * entity types, recipe serializer, data components, particle and sounds held in the mod's holder
 * classes are the same objects found under the chimes namespace in the vanilla registries. A
 * second test checks the exact item order and stack sizes that FabricBoot reports for the
 * Functional Blocks tab. Both tests rely on the single boot in the @BeforeAll step.
 */
package com.solvonex.chimes.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import com.solvonex.chimes.block.ChimesBlocks;
import com.solvonex.chimes.component.ChimesComponents;
import com.solvonex.chimes.example.FabricBoot;
import com.solvonex.chimes.particle.ChimesParticles;
import com.solvonex.chimes.sound.ChimesSounds;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** What ChimesFabric registers when Fabric runs the main entry point, and the items it adds to the Functional Blocks tab. */
class FabricStartTest {
    @BeforeAll
    static void start() throws Exception {
        FabricBoot.start(false);
    }

    /**
     * Fails with the full id and the registry's key in the message when chimes:path is absent, so
     * callers can pass the result straight to assertSame.
     */
    private static <T> T get(Registry<T> registry, String path) {
        T value = registry.getValue(ResourceLocation.fromNamespaceAndPath("chimes", path));
        assertNotNull(value, "chimes:" + path + " in " + registry.key().location());
        return value;
    }

    @Test
    void registersEverythingUnderChimesAndFillsTheHolders() throws Exception {
        // This checks identity, not equality: each holder must be the registered instance. Several
        // paths differ from the field names, such as STRIPPEDBAMBOOCHIMES as carved_bamboo_chimes
        // and METALCHIMES as iron_chimes, so renaming either side breaks the match.
        assertSame(ChimesBlocks.BAMBOOCHIMES, get(BuiltInRegistries.BLOCK, "bamboo_chimes"));
        assertSame(ChimesBlocks.STRIPPEDBAMBOOCHIMES, get(BuiltInRegistries.BLOCK, "carved_bamboo_chimes"));
        assertSame(ChimesBlocks.METALCHIMES, get(BuiltInRegistries.BLOCK, "iron_chimes"));
        assertSame(ChimesBlocks.COPPERCHIMES, get(BuiltInRegistries.BLOCK, "copper_chimes"));
        assertSame(ChimesBlocks.AMETHYSTCHIMES, get(BuiltInRegistries.BLOCK, "amethyst_chimes"));
        assertSame(ChimesBlocks.WINDBELL, get(BuiltInRegistries.BLOCK, "glass_bells"));
        assertSame(ChimesBlocks.GLASSBELLSITEM, get(BuiltInRegistries.ITEM, "glass_bells"));
        assertSame(ChimesBlocks.GLASSBELLSITEM, ChimesBlocks.WINDBELL.asItem());
        // For each of the five chimes, the item registered under a path must be the one that the
        // block with the same path returns from asItem.
        for (String chime : List.of("bamboo_chimes", "carved_bamboo_chimes", "iron_chimes", "copper_chimes", "amethyst_chimes")) {
            assertSame(get(BuiltInRegistries.ITEM, chime), get(BuiltInRegistries.BLOCK, chime).asItem());
        }
        assertSame(ChimesBlocks.BAMBOO_WIND_CHIME_BLOCK_ENTITY, get(BuiltInRegistries.BLOCK_ENTITY_TYPE, "bamboo_wind_chime_block_entity"));
        assertSame(ChimesBlocks.IRON_WIND_CHIME_BLOCK_ENTITY, get(BuiltInRegistries.BLOCK_ENTITY_TYPE, "iron_wind_chime_block_entity"));
        assertSame(ChimesBlocks.COPPER_WIND_CHIME_BLOCK_ENTITY, get(BuiltInRegistries.BLOCK_ENTITY_TYPE, "copper_wind_chime_block_entity"));
        assertSame(ChimesBlocks.AMETHYST_WIND_CHIME_BLOCK_ENTITY, get(BuiltInRegistries.BLOCK_ENTITY_TYPE, "crystal_wind_chime_block_entity"));
        assertSame(ChimesBlocks.WIND_BELL_BLOCK_ENTITY, get(BuiltInRegistries.BLOCK_ENTITY_TYPE, "glass_wind_bell_block_entity"));
        assertSame(ChimesBlocks.GLASS_WIND_BELL_CUSTOM, get(BuiltInRegistries.RECIPE_SERIALIZER, "crafting_wind_bell_custom"));
        assertSame(ChimesComponents.GLASS_BELL_BASE_COLOR, get(BuiltInRegistries.DATA_COMPONENT_TYPE, "glass_wind_bell_base_color"));
        assertSame(ChimesComponents.GLASS_BELL_TAG_COLOR, get(BuiltInRegistries.DATA_COMPONENT_TYPE, "glass_wind_bell_tag_color"));
        assertSame(ChimesParticles.LEAF, get(BuiltInRegistries.PARTICLE_TYPE, "leaf"));
        // Every sound is filled in and registered under its own id.
        for (Field field : ChimesSounds.class.getFields()) {
            // field.get(null) needs a static field and the cast needs a SoundEvent, so every
            // public field of ChimesSounds must be a static SoundEvent.
            SoundEvent sound = (SoundEvent) field.get(null);
            assertNotNull(sound, field.getName());
            assertSame(sound, BuiltInRegistries.SOUND_EVENT.getValue(sound.location()), sound.toString());
        }
    }

    @Test
    void functionalBlocksTabListsTheSixItemsAfterTheCauldron() {
        List<ItemStack> tab = FabricBoot.functionalBlocksTab();
        // Widened to Object so the list can be typed List<Object>; assertEquals compares element
        // by element, so order counts.
        List<Object> items = tab.stream().map(stack -> (Object) stack.getItem()).toList();
        // The vanilla cauldron comes first, then the six mod items, with iron before carved
        // bamboo.
        assertEquals(List.of(Items.CAULDRON, ChimesBlocks.BAMBOOCHIMES.asItem(), ChimesBlocks.METALCHIMES.asItem(), ChimesBlocks.STRIPPEDBAMBOOCHIMES.asItem(),
                ChimesBlocks.COPPERCHIMES.asItem(), ChimesBlocks.AMETHYSTCHIMES.asItem(), ChimesBlocks.GLASSBELLSITEM), items);
        // Each stack must hold exactly one item.
        assertTrue(tab.stream().allMatch(stack -> stack.getCount() == 1));
    }
}
