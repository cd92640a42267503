/*
 * Exercises the glass wind bell through Fabric's entry point: placement, ringing, swinging, its
 * effect on phantoms, dyeing by recipe, washing in water or a cauldron, and its tooltip. The entry
 * point boots once and the recipe manager is loaded after it, and both are shared by every test.
 * Each test instance gets its own world from Example.world(false), and the bell always hangs at
 * BELL, under CEILING. Helpers build bells with colour components, hang them with sounds cleared,
 * read the bell's block entity, and run a 3x3 crafting grid through the loaded recipes.
 */
package com.solvonex.chimes.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.solvonex.chimes.block.ChimesBlocks;
import com.solvonex.chimes.block.WindBellBlock;
import com.solvonex.chimes.block.entity.WindBellBE;
import com.solvonex.chimes.component.ChimesComponents;
import com.solvonex.chimes.example.Example;
import com.solvonex.chimes.example.FabricBoot;
import com.solvonex.chimes.item.recipe.WindBellCustomRecipe;
import com.solvonex.chimes.sound.ChimesSounds;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/** The glass wind bell as Fabric's entry point joins it: hanging, ringing, dyeing, washing and its tooltip. */
class FabricBellTest {
    private static final BlockPos CEILING = new BlockPos(0, 10, 0);
    private static final BlockPos BELL = CEILING.below();
    /**
     * Static so the load in start serves every test; it is read by craft and by the check that the
     * custom recipe is present.
     */
    private static RecipeManager recipes;
    /**
     * JUnit's default per-method lifecycle creates a new instance for each test, so each test
     * starts with its own world.
     */
    private final Level level = Example.world(false);

    @BeforeAll
    static void start() throws Exception {
        FabricBoot.start(false);
        // Loaded after the boot, so the recipes are read once the entry point has run.
        recipes = RecipeManager.load();
    }

    private static ItemStack bell(String base, String tag) {
        ItemStack stack = new ItemStack(ChimesBlocks.GLASSBELLSITEM);
        // Passing null for either colour is how callers ask for a bell without that colour, as the
        // tests that check has return false show.
        stack.set(ChimesComponents.GLASS_BELL_BASE_COLOR, base);
        stack.set(ChimesComponents.GLASS_BELL_TAG_COLOR, tag);
        return stack;
    }

    private Player hang(ItemStack stack) {
        Player player = Example.player(level, stack);
        FabricBoot.use(player, Example.under(CEILING));
        // Drops the placement sounds so later assertions see only what the test itself triggers.
        level.sounds.clear();
        return player;
    }

    private WindBellBE bellEntity() {
        // The cast assumes a bell is hanging at BELL; any other block entity there throws.
        return (WindBellBE) level.getBlockEntity(BELL);
    }

    /** The crafting table's grid, row by row, 3 wide: what the recipe is handed and what it makes, or null. */
    private ItemStack craft(Item... grid) {
        List<ItemStack> stacks = new ArrayList<>();
        // Null slots become empty, and a bell slot becomes bell(null, null) rather than a bare
        // stack; the list is then padded with empties to 9, so a short grid fills rows from the
        // top left, for example craft(red, null, null, bell) puts red at top left with the bell
        // right under it.
        for (Item item : grid) stacks.add(item == null ? ItemStack.EMPTY : item == ChimesBlocks.GLASSBELLSITEM ? bell(null, null) : new ItemStack(item));
        while (stacks.size() < 9) stacks.add(ItemStack.EMPTY);
        CraftingInput input = CraftingInput.ofPositioned(3, 3, stacks).input();
        // Returns the assembled result of the first matching crafting recipe, or null when none
        // matches.
        return recipes.getRecipeFor(RecipeType.CRAFTING, input, level).map(recipe -> recipe.assemble(input, RegistryAccess.EMPTY)).orElse(null);
    }

    @Test
    void hangsUnderABlockKeepsWaterAndFallsWhenItsSupportGoes() {
        // Water is put at BELL before hanging, so the bell is placed into water.
        level.setBlock(BELL, Blocks.WATER.defaultBlockState(), 3);
        hang(new ItemStack(ChimesBlocks.GLASSBELLSITEM));
        assertSame(ChimesBlocks.WINDBELL, level.getBlockState(BELL).getBlock());
        assertTrue(level.getBlockState(BELL).getValue(WindBellBlock.WATERLOGGED));
        level.setBlock(CEILING, Blocks.AIR.defaultBlockState(), 3);
        // Removing the ceiling takes the bell down but leaves the water it held.
        assertSame(Blocks.WATER, level.getBlockState(BELL).getBlock());
        // Nothing above the spot: the bell is not placed.
        level.setBlock(new BlockPos(5, 0, 0), Blocks.STONE.defaultBlockState(), 3);
        Player player = Example.player(level, new ItemStack(ChimesBlocks.GLASSBELLSITEM));
        // Clicks the top face of stone at (5,0,0); the target spot (5,1,0) has no block above it,
        // so no bell is placed there.
        FabricBoot.use(player, new net.minecraft.world.phys.BlockHitResult(new net.minecraft.world.phys.Vec3(5.5, 1, 0.5), net.minecraft.core.Direction.UP, new BlockPos(5, 0, 0), false));
        assertTrue(level.getBlockState(new BlockPos(5, 1, 0)).isAir());
    }

    @Test
    void keepsItsColoursFromTheItemInItsUpdateTagThroughSaveAndOnPickBlock() {
        hang(bell("red", "light_blue"));
        CompoundTag tag = bellEntity().getUpdateTag(RegistryAccess.EMPTY);
        // The update tag stores the two colours under the keys Base and Tag, copied from the hung
        // item.
        assertEquals("red", tag.getString("Base"));
        assertEquals("light_blue", tag.getString("Tag"));
        WindBellBE loaded = new WindBellBE(BELL, level.getBlockState(BELL));
        // A save followed by a load into a fresh entity must restore the item and its tag colour.
        loaded.loadWithComponents(bellEntity().saveWithoutMetadata(RegistryAccess.EMPTY), RegistryAccess.EMPTY);
        assertEquals("light_blue", loaded.getItem().get(ChimesComponents.GLASS_BELL_TAG_COLOR));
        // Pick-block yields the bell item with both colours intact.
        ItemStack picked = ChimesBlocks.WINDBELL.getCloneItemStack(level, BELL, level.getBlockState(BELL), true, null);
        assertSame(ChimesBlocks.GLASSBELLSITEM, picked.getItem());
        assertEquals("red", picked.get(ChimesComponents.GLASS_BELL_BASE_COLOR));
        assertEquals("light_blue", picked.get(ChimesComponents.GLASS_BELL_TAG_COLOR));
        // A plain bell carries no colour keys.
        Level plain = Example.world(false);
        FabricBoot.use(Example.player(plain, new ItemStack(ChimesBlocks.GLASSBELLSITEM)), Example.under(CEILING));
        // Without colour components the update tag has no Base key at all.
        assertFalse(plain.getBlockEntity(BELL).getUpdateTag(RegistryAccess.EMPTY).contains("Base"));
    }

    @Test
    void ringsOnUseAttackAndProjectilesAndArrowsAndTridentsBreakIt() {
        Player player = hang(new ItemStack(ChimesBlocks.GLASSBELLSITEM));
        // With an empty hand, using the bell rings it instead of placing another one.
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        FabricBoot.use(player, Example.at(BELL));
        assertTrue(bellEntity().isSwinging);
        level.getBlockState(BELL).attack(level, BELL, player);
        level.getBlockState(BELL).onProjectileHit(level, level.getBlockState(BELL), Example.at(BELL), new Projectile(level) {});
        // Three glass chimes in order: use at 0.5, attack at 0.5 and the plain projectile at 1.2;
        // the anonymous projectile does not break the bell.
        assertEquals(List.of(0.5F, 0.5F, 1.2F), level.sounds.stream().filter(s -> s.sound() == ChimesSounds.GLASSCHIME).map(Level.PlayedSound::volume).toList());
        for (Projectile breaking : List.of(new Arrow(level), new ThrownTrident(level))) {
            // Each breaking projectile needs a freshly hung bell, since the previous one has
            // already broken.
            hang(new ItemStack(ChimesBlocks.GLASSBELLSITEM));
            level.getBlockState(BELL).onProjectileHit(level, level.getBlockState(BELL), Example.at(BELL), breaking);
            assertTrue(level.getBlockState(BELL).isAir());
        }
        // One drop per bell broken by the arrow and the trident.
        assertEquals(2, level.drops.size());
    }

    @Test
    void theSwingEndsAfter200TicksAndPhantomsWithin7LoseTheirTarget() {
        Player player = hang(new ItemStack(ChimesBlocks.GLASSBELLSITEM));
        Phantom near = new Phantom(level);
        near.setPos(7.5D, 16.5D, 0.5D);
        near.setTarget(player);
        Phantom far = new Phantom(level);
        far.setPos(8.5D, 9.5D, 0.5D);
        far.setTarget(player);
        level.addFreshEntity(near);
        level.addFreshEntity(far);
        // Starts the swing directly on the block entity, without a player.
        bellEntity().chime();
        Example.tick(level, 199);
        assertTrue(bellEntity().isSwinging);
        Example.tick(level, 1);
        // The swing is still on after 199 ticks and over on the 200th.
        assertFalse(bellEntity().isSwinging);
        assertNull(near.getTarget());
        assertSame(player, far.getTarget());
    }

    @Test
    void theCustomRecipeDyesOneBellInAOneWideColumn() {
        Item red = DyeItem.byColor(DyeColor.RED);
        Item blue = DyeItem.byColor(DyeColor.BLUE);
        Item bell = ChimesBlocks.GLASSBELLSITEM;
        assertTrue(recipes.getRecipes().values().stream().anyMatch(recipe -> recipe instanceof WindBellCustomRecipe));
        // The middle column holds red above the bell above blue: the top dye sets the base, the
        // bottom dye sets the tag, and one bell comes out.
        ItemStack both = craft(null, red, null, null, bell, null, null, blue, null);
        assertEquals("red", both.get(ChimesComponents.GLASS_BELL_BASE_COLOR));
        assertEquals("blue", both.get(ChimesComponents.GLASS_BELL_TAG_COLOR));
        assertEquals(1, both.getCount());
        // Red at top left with the bell right under it sets only the base.
        ItemStack base = craft(red, null, null, bell);
        assertEquals("red", base.get(ChimesComponents.GLASS_BELL_BASE_COLOR));
        assertFalse(base.has(ChimesComponents.GLASS_BELL_TAG_COLOR));
        // The bell at the top right with blue under it sets only the tag.
        ItemStack tag = craft(null, null, bell, null, null, blue);
        assertEquals("blue", tag.get(ChimesComponents.GLASS_BELL_TAG_COLOR));
        assertFalse(tag.has(ChimesComponents.GLASS_BELL_BASE_COLOR));
        // Refused grids: a stick under the bell, a second bell, a dye beside the bell, two dyes
        // stacked above the bell, and a bell alone.
        for (Item[] grid : Arrays.<Item[]>asList(
                new Item[] {red, null, null, bell, null, null, Items.STICK},
                new Item[] {red, null, null, bell, null, null, bell},
                new Item[] {red, blue, null, bell},
                new Item[] {red, null, null, blue, null, null, bell},
                new Item[] {bell})) {
            assertNull(craft(grid), Arrays.toString(grid));
        }
    }

    private Player washer(Level world, ItemStack held) {
        Player player = Example.player(world, held);
        // Standing at y 6 and looking straight down at pitch 90, the player's view reaches down to
        // the water or cauldron at y 4.
        player.setPos(0.5D, 6.0D, 0.5D);
        player.setXRot(90.0F);
        return player;
    }

    @Test
    void washingInWaterTakesOneDyedBellAndGivesAPlainOne() {
        level.setBlock(new BlockPos(0, 4, 0), Blocks.WATER.defaultBlockState(), 3);
        ItemStack dyed = bell("red", null);
        dyed.setCount(2);
        Player player = washer(level, dyed);
        // Goes through item use, not block use, which is what triggers the wash.
        new ServerPlayerGameMode(player).useItem(level, player.getMainHandItem(), InteractionHand.MAIN_HAND);
        // From a stack of two, one stays dyed in the hand and a plain bell goes into the
        // inventory.
        assertEquals(1, player.getMainHandItem().getCount());
        assertTrue(player.getInventory().items.stream().anyMatch(stack -> stack.is(ChimesBlocks.GLASSBELLSITEM) && !stack.has(ChimesComponents.GLASS_BELL_BASE_COLOR)));
        assertEquals(List.of(SoundEvents.GENERIC_SPLASH), level.sounds.stream().map(Level.PlayedSound::sound).toList());
        // A wash gives one splash sound and ten splash particles.
        assertEquals(10, level.particles.stream().filter(p -> p.options() == ParticleTypes.SPLASH).count());
        // The last dyed bell turns into a plain one in the hand.
        new ServerPlayerGameMode(player).useItem(level, player.getMainHandItem(), InteractionHand.MAIN_HAND);
        // With only one dyed bell left, the hand's own stack becomes plain instead of a new one
        // being added.
        assertSame(ChimesBlocks.GLASSBELLSITEM, player.getMainHandItem().getItem());
        assertFalse(player.getMainHandItem().has(ChimesComponents.GLASS_BELL_BASE_COLOR));
        // A plain bell is not washed.
        level.sounds.clear();
        new ServerPlayerGameMode(player).useItem(level, player.getMainHandItem(), InteractionHand.MAIN_HAND);
        // A plain bell makes no sound and its count stays at 1.
        assertTrue(level.sounds.isEmpty());
        assertEquals(1, player.getMainHandItem().getCount());
    }

    @Test
    void aWaterCauldronLosesOneLevelPerWashUnlessCreative() {
        BlockPos cauldron = new BlockPos(0, 4, 0);
        level.setBlock(cauldron, Blocks.WATER_CAULDRON.defaultBlockState().setValue(BlockStateProperties.LEVEL_CAULDRON, 2), 3);
        ItemStack dyed = bell(null, "blue");
        dyed.setCount(3);
        Player player = washer(level, dyed);
        new ServerPlayerGameMode(player).useItem(level, player.getMainHandItem(), InteractionHand.MAIN_HAND);
        // Level 2 drops to 1 after one wash; a second wash empties it into a plain cauldron,
        // leaving 1 of the 3 bells dyed.
        assertEquals(1, level.getBlockState(cauldron).getValue(BlockStateProperties.LEVEL_CAULDRON));
        new ServerPlayerGameMode(player).useItem(level, player.getMainHandItem(), InteractionHand.MAIN_HAND);
        assertSame(Blocks.CAULDRON, level.getBlockState(cauldron).getBlock());
        assertEquals(1, player.getMainHandItem().getCount());
        level.setBlock(cauldron, Blocks.WATER_CAULDRON.defaultBlockState().setValue(BlockStateProperties.LEVEL_CAULDRON, 1), 3);
        // In creative the level-1 cauldron keeps its water, but the bell is still washed.
        player.getAbilities().instabuild = true;
        new ServerPlayerGameMode(player).useItem(level, player.getMainHandItem(), InteractionHand.MAIN_HAND);
        assertSame(Blocks.WATER_CAULDRON, level.getBlockState(cauldron).getBlock());
        assertFalse(player.getMainHandItem().has(ChimesComponents.GLASS_BELL_TAG_COLOR));
    }

    @Test
    void clickingAWaterCauldronWithADyedBellWashesItAndPlacesNoBell() {
        BlockPos cauldron = new BlockPos(0, 4, 0);
        level.setBlock(cauldron, Blocks.WATER_CAULDRON.defaultBlockState().setValue(BlockStateProperties.LEVEL_CAULDRON, 2), 3);
        // Clicking the cauldron's north face aims at (0,4,-1), which has this stone above it, so a
        // bell could hang there; the wash must take priority over placement.
        level.setBlock(new BlockPos(0, 5, -1), Blocks.STONE.defaultBlockState(), 3);
        ItemStack dyed = bell("red", null);
        dyed.setCount(2);
        Player player = washer(level, dyed);
        FabricBoot.use(player, new net.minecraft.world.phys.BlockHitResult(new net.minecraft.world.phys.Vec3(0.5, 4.5, 0), net.minecraft.core.Direction.NORTH, cauldron, false));
        assertEquals(1, level.getBlockState(cauldron).getValue(BlockStateProperties.LEVEL_CAULDRON));
        assertEquals(1, player.getMainHandItem().getCount());
        // The cauldron lost one level, one bell was washed, and nothing was placed at the clicked
        // face.
        assertTrue(level.getBlockState(new BlockPos(0, 4, -1)).isAir());
    }

    @Test
    void theTooltipShowsTheColoursOrCustomizable() {
        List<Component> lines = new ArrayList<>();
        ChimesBlocks.GLASSBELLSITEM.appendHoverText(bell("white", "black"), Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        // Each colour present adds one line, base before tag.
        assertEquals(List.of("block.glass_wind_bell.white.base", "block.glass_wind_bell.black.tag"), lines.stream().map(Component::getString).toList());
        lines.clear();
        ChimesBlocks.GLASSBELLSITEM.appendHoverText(bell(null, "black"), Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        assertEquals(List.of("block.glass_wind_bell.black.tag"), lines.stream().map(Component::getString).toList());
        lines.clear();
        ChimesBlocks.GLASSBELLSITEM.appendHoverText(new ItemStack(ChimesBlocks.GLASSBELLSITEM), Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        // With no colours set, the tooltip shows just Customizable.
        assertEquals(List.of("Customizable"), lines.stream().map(Component::getString).toList());
    }
}
