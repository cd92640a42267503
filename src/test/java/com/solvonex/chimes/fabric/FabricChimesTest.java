/*
 * Places and drives the two-block chimes through Fabric's entry point, checking the use, break,
 * tick, projectile and animate-tick paths on both halves. A chime hangs from CEILING with its
 * upper half at UPPER and its lower half at LOWER. The place helper asserts success, clears the
 * placement sounds and empties the hand, so that later uses ring the chime instead of placing
 * another. The sounds helper drains the level's recorded sounds, and swinging reads the flag on
 * the block entity at a position. Tests that loop over chimes or switch worlds reassign the level
 * field before calling place, because every helper reads that field.
 */
package com.solvonex.chimes.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.solvonex.chimes.ChimesStates;
import com.solvonex.chimes.Placement;
import com.solvonex.chimes.block.ChimesBlocks;
import com.solvonex.chimes.block.WindChimeBlock;
import com.solvonex.chimes.block.entity.WindChimeBE;
import com.solvonex.chimes.example.Example;
import com.solvonex.chimes.example.FabricBoot;
import com.solvonex.chimes.particle.ChimesParticles;
import com.solvonex.chimes.sound.ChimesSounds;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

/** The chimes as Fabric's entry point joins them, driven through the game's use, break, tick and projectile paths. */
class FabricChimesTest {
    private static final BlockPos CEILING = new BlockPos(0, 10, 0);
    private static final BlockPos UPPER = CEILING.below();
    private static final BlockPos LOWER = UPPER.below();
    /**
     * Not final because loops replace it; place, sounds, swinging and phantom all act on whatever
     * world is current.
     */
    private Level level = Example.world(false);

    @BeforeAll
    static void start() throws Exception {
        FabricBoot.start(false);
    }

    private Player place(Block chime) {
        Player player = Example.player(level, new ItemStack(chime));
        // Failing here keeps a refused placement from showing up later as a confusing assertion.
        assertEquals(InteractionResult.SUCCESS, FabricBoot.use(player, Example.under(CEILING)));
        level.sounds.clear();
        // Empties the hand so later uses act on the placed chime.
        player.setItemInHand(net.minecraft.world.InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        return player;
    }

    private List<SoundEvent> sounds() {
        List<SoundEvent> sounds = level.sounds.stream().map(Level.PlayedSound::sound).toList();
        // Drains as it reads, so each call returns only the sounds made since the previous call.
        level.sounds.clear();
        return sounds;
    }

    private boolean swinging(BlockPos pos) {
        return ((WindChimeBE) level.getBlockEntity(pos)).isSwinging;
    }

    @Test
    void placesBothHalvesWithFacingAndWaterPerHalf() {
        // Water at LOWER only, so waterlogging is decided separately for each half.
        level.setBlock(LOWER, Blocks.WATER.defaultBlockState(), 3);
        place(ChimesBlocks.METALCHIMES);
        BlockState upper = level.getBlockState(UPPER);
        BlockState lower = level.getBlockState(LOWER);
        assertSame(ChimesBlocks.METALCHIMES, upper.getBlock());
        assertSame(ChimesBlocks.METALCHIMES, lower.getBlock());
        assertEquals(DoubleBlockHalf.UPPER, upper.getValue(WindChimeBlock.HALF));
        assertEquals(DoubleBlockHalf.LOWER, lower.getValue(WindChimeBlock.HALF));
        assertEquals(Direction.NORTH, upper.getValue(WindChimeBlock.FACING));
        assertEquals(Direction.NORTH, lower.getValue(WindChimeBlock.FACING));
        assertFalse(upper.getValue(WindChimeBlock.WATERLOGGED));
        assertTrue(lower.getValue(WindChimeBlock.WATERLOGGED));
        // Metal chimes get the iron block entity in the upper half.
        assertTrue(level.getBlockEntity(UPPER) instanceof WindChimeBE.IronBE);
    }

    @Test
    void everyChimePlacesAndAmethystHasNoTie() {
        for (Block chime : List.of(ChimesBlocks.BAMBOOCHIMES, ChimesBlocks.STRIPPEDBAMBOOCHIMES, ChimesBlocks.COPPERCHIMES, ChimesBlocks.AMETHYSTCHIMES)) {
            level = Example.world(false);
            place(chime);
            assertSame(chime, level.getBlockState(UPPER).getBlock());
            assertSame(chime, level.getBlockState(LOWER).getBlock());
            // Every chime here except amethyst carries the SILENCED property, so only amethyst
            // cannot be tied.
            assertEquals(chime != ChimesBlocks.AMETHYSTCHIMES, level.getBlockState(LOWER).hasProperty(ChimesStates.SILENCED));
        }
    }

    @Test
    void placementIsRefusedWhenTheBlockBelowCannotBeReplaced() {
        // A stone at LOWER blocks the second half, so nothing is placed and the held stack keeps
        // its single item.
        level.setBlock(LOWER, Blocks.STONE.defaultBlockState(), 3);
        Player player = Example.player(level, new ItemStack(ChimesBlocks.COPPERCHIMES));
        assertEquals(InteractionResult.FAIL, FabricBoot.use(player, Example.under(CEILING)));
        assertTrue(level.getBlockState(UPPER).isAir());
        assertEquals(1, player.getMainHandItem().getCount());
    }

    @Test
    void crouchingPlacesBambooDirectional() {
        Player player = Example.player(level, new ItemStack(ChimesBlocks.BAMBOOCHIMES));
        // Sneaking while placing sets DIRECTIONAL on both halves.
        player.setShiftKeyDown(true);
        FabricBoot.use(player, Example.under(CEILING));
        assertEquals(Placement.DIRECTIONAL, level.getBlockState(UPPER).getValue(ChimesStates.PLACEMENT));
        assertEquals(Placement.DIRECTIONAL, level.getBlockState(LOWER).getValue(ChimesStates.PLACEMENT));
    }

    @Test
    void breakingOneHalfTakesTheOther() {
        Player player = place(ChimesBlocks.COPPERCHIMES);
        // Breaking the upper half removes the lower one too, and both halves drop.
        new ServerPlayerGameMode(player).destroyBlock(UPPER);
        assertTrue(level.getBlockState(UPPER).isAir());
        assertTrue(level.getBlockState(LOWER).isAir());
        assertEquals(2, level.drops.size());
    }

    @Test
    void creativeBreakingOfTheLowerHalfLeavesWaterAndDropsNothing() {
        Player player = place(ChimesBlocks.METALCHIMES);
        // Marks the upper half waterlogged so that breaking the lower half shows what happens to
        // it.
        level.setBlock(UPPER, level.getBlockState(UPPER).setValue(WindChimeBlock.WATERLOGGED, true), 3);
        player.getAbilities().instabuild = true;
        new ServerPlayerGameMode(player).destroyBlock(LOWER);
        // In creative, breaking the lower half turns the waterlogged upper half into plain water
        // and drops nothing.
        assertSame(Blocks.WATER, level.getBlockState(UPPER).getBlock());
        assertTrue(level.getBlockState(LOWER).isAir());
        assertTrue(level.drops.isEmpty());
    }

    @Test
    void usingRingsAndSwingsBothHalves() {
        Player player = place(ChimesBlocks.COPPERCHIMES);
        // Using the lower half gives one copper chiming sound and sets both halves swinging.
        assertEquals(InteractionResult.SUCCESS, FabricBoot.use(player, Example.at(LOWER)));
        assertEquals(List.of(ChimesSounds.COPPERCHIMING), sounds());
        assertTrue(swinging(UPPER));
        assertTrue(swinging(LOWER));
    }

    @Test
    void anAxeRefusesTheUseOfATyableAndOfTheAmethystChime() {
        for (Block chime : List.of(ChimesBlocks.METALCHIMES, ChimesBlocks.AMETHYSTCHIMES)) {
            level = Example.world(false);
            Player player = place(chime);
            player.setItemInHand(net.minecraft.world.InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_AXE));
            // Through the entry point an axe on these chimes passes, and calling the block's own
            // use directly fails; either way there is no sound and no swing.
            assertEquals(InteractionResult.PASS, FabricBoot.use(player, Example.at(UPPER)));
            assertEquals(InteractionResult.FAIL, level.getBlockState(UPPER).useWithoutItem(level, player, Example.at(UPPER)));
            assertTrue(sounds().isEmpty());
            assertFalse(swinging(UPPER));
        }
    }

    @Test
    void usingTheAmethystChimeSwingsItsPartnerToo() {
        Player player = place(ChimesBlocks.AMETHYSTCHIMES);
        FabricBoot.use(player, Example.at(UPPER));
        // Using the upper amethyst half makes one twinkle and swings the lower half as well.
        assertEquals(List.of(ChimesSounds.AMETHYSTTWINKLE), sounds());
        assertTrue(swinging(UPPER));
        assertTrue(swinging(LOWER));
    }

    @Test
    void attackAndProjectilesRing() {
        Player player = place(ChimesBlocks.BAMBOOCHIMES);
        level.getBlockState(LOWER).attack(level, LOWER, player);
        assertEquals(List.of(ChimesSounds.BAMBOOCHIME), sounds());
        // An attack rings the chime without starting a swing, while a projectile does both, and on
        // both halves.
        assertFalse(swinging(LOWER));
        level.getBlockState(LOWER).onProjectileHit(level, level.getBlockState(LOWER), Example.at(LOWER), new Arrow(level));
        assertEquals(List.of(ChimesSounds.BAMBOOCHIME), sounds());
        assertTrue(swinging(UPPER));
        assertTrue(swinging(LOWER));
        // The amethyst chime rings its partner from a projectile as well; a stick in hand keeps an attack silent.
        level = Example.world(false);
        player = place(ChimesBlocks.AMETHYSTCHIMES);
        level.getBlockState(LOWER).onProjectileHit(level, level.getBlockState(LOWER), Example.at(LOWER), new Arrow(level));
        assertTrue(swinging(UPPER));
        // Drains the sounds from the projectile so the attack after it is checked on its own.
        sounds();
        player.setItemInHand(net.minecraft.world.InteractionHand.MAIN_HAND, new ItemStack(Items.STICK));
        level.getBlockState(LOWER).attack(level, LOWER, player);
        // An attack made with a stick in hand makes no sound.
        assertTrue(sounds().isEmpty());
    }

    @Test
    void sneakUseTiesBothHalvesAndUseUntiesThem() {
        Player player = place(ChimesBlocks.METALCHIMES);
        player.setShiftKeyDown(true);
        FabricBoot.use(player, Example.at(UPPER));
        assertTrue(level.getBlockState(UPPER).getValue(ChimesStates.SILENCED));
        assertTrue(level.getBlockState(LOWER).getValue(ChimesStates.SILENCED));
        // Tying plays the iron tie sound followed by leash-knot placing; untying plays the tie
        // sound followed by leash-knot breaking, and neither starts a swing.
        assertEquals(List.of(ChimesSounds.IRONTIE, SoundEvents.LEASH_KNOT_PLACE), sounds());
        assertFalse(swinging(UPPER));
        player.setShiftKeyDown(false);
        FabricBoot.use(player, Example.at(LOWER));
        assertFalse(level.getBlockState(UPPER).getValue(ChimesStates.SILENCED));
        assertFalse(level.getBlockState(LOWER).getValue(ChimesStates.SILENCED));
        assertEquals(List.of(ChimesSounds.IRONTIE, SoundEvents.LEASH_KNOT_BREAK), sounds());
        assertFalse(swinging(UPPER));
    }

    @Test
    void aTiedChimeGivesItsTieSoundInsteadOfRinging() {
        Player player = place(ChimesBlocks.BAMBOOCHIMES);
        player.setShiftKeyDown(true);
        FabricBoot.use(player, Example.at(UPPER));
        sounds();
        level.getBlockState(UPPER).attack(level, UPPER, player);
        level.getBlockState(UPPER).onProjectileHit(level, level.getBlockState(UPPER), Example.at(UPPER), new Arrow(level));
        // While tied, an attack and a projectile each give one bamboo tie sound and no swing.
        assertEquals(List.of(ChimesSounds.BAMBOOTIE, ChimesSounds.BAMBOOTIE), sounds());
        assertFalse(swinging(UPPER));
        assertFalse(swinging(LOWER));
    }

    @Test
    void theSwingEndsAfter200TicksAndTyingStopsIt() {
        Player player = place(ChimesBlocks.COPPERCHIMES);
        FabricBoot.use(player, Example.at(UPPER));
        Example.tick(level, 199);
        assertTrue(swinging(UPPER));
        Example.tick(level, 1);
        // The swing lasts exactly 200 ticks: still on after 199, off after 200.
        assertFalse(swinging(UPPER));
        FabricBoot.use(player, Example.at(UPPER));
        player.setShiftKeyDown(true);
        // Rings again, then ties; a single tick later the swing has already stopped.
        FabricBoot.use(player, Example.at(UPPER));
        Example.tick(level, 1);
        assertFalse(swinging(UPPER));
    }

    private Phantom phantom(double x, double y, double z) {
        Phantom phantom = new Phantom(level);
        phantom.setPos(x, y, z);
        // Each phantom targets its own new player, so the check is whether that target gets
        // cleared.
        phantom.setTarget(new Player(level));
        level.addFreshEntity(phantom);
        return phantom;
    }

    @Test
    void phantomsInRangeLoseTheirTargetUnlessTheChimeIsTied() {
        Player player = place(ChimesBlocks.METALCHIMES);
        // With the chime at x 0, this phantom is 20 off on x and more than 20 above; the far one,
        // 22 off on x at the chime's height, keeps its target.
        Phantom near = phantom(20.5D, 30.5D, 0.5D);
        Phantom far = phantom(22.5D, 9.5D, 0.5D);
        // One level tick is enough to clear the target and play a phantom hurt sound.
        Example.tick(level, 1);
        assertNull(near.getTarget());
        assertTrue(far.getTarget() != null);
        assertTrue(sounds().contains(SoundEvents.PHANTOM_HURT));
        player.setShiftKeyDown(true);
        FabricBoot.use(player, Example.at(UPPER));
        // A phantom only 5 blocks off keeps its target once the chime is tied.
        Phantom tied = phantom(5.5D, 9.5D, 0.5D);
        Example.tick(level, 1);
        assertTrue(tied.getTarget() != null);
    }

    @Test
    void ambientSoundsAndLeavesFallFromAnUntiedDryLowerBambooHalf() {
        // A world built with true, on which animateTick makes sounds and particles, unlike the
        // server world used everywhere else here.
        Level client = Example.world(true);
        BlockState upper = ChimesBlocks.BAMBOOCHIMES.defaultBlockState().setValue(WindChimeBlock.FACING, Direction.EAST).setValue(WindChimeBlock.HALF, DoubleBlockHalf.UPPER);
        BlockState lower = upper.setValue(WindChimeBlock.HALF, DoubleBlockHalf.LOWER).setValue(ChimesStates.PLACEMENT, Placement.DIRECTIONAL);
        client.setBlock(UPPER, upper, 16);
        client.setBlock(LOWER, lower, 16);
        // The fixed seed makes the 400 random animate ticks give the same sounds and particles on
        // every run.
        RandomSource random = RandomSource.create(7L);
        for (int i = 0; i < 400; i++) lower.getBlock().animateTick(lower, client, LOWER, random);
        // At least one ambient bamboo chiming sound plays at pitch 1.2.
        assertTrue(client.sounds.stream().anyMatch(sound -> sound.sound() == ChimesSounds.BAMBOOCHIMING && sound.pitch() == 1.2F));
        assertTrue(client.particles.size() > 50);
        // Placed DIRECTIONAL facing east, every leaf drifts east at 0.02.
        assertTrue(client.particles.stream().allMatch(leaf -> leaf.options() == ChimesParticles.LEAF && leaf.xd() == 0.02F && leaf.yd() == -0.02D));
        client.particles.clear();
        client.sounds.clear();
        // Checks three quiet cases: the upper half, a tied lower half and a waterlogged lower
        // half, each driven for 200 ticks.
        for (BlockState quiet : List.of(upper, lower.setValue(ChimesStates.SILENCED, true), lower.setValue(WindChimeBlock.WATERLOGGED, true))) {
            for (int i = 0; i < 200; i++) quiet.getBlock().animateTick(quiet, client, LOWER, random);
        }
        assertTrue(client.particles.isEmpty());
        // This passes whether or not any sound played, so it only rules out sounds other than
        // bamboo chiming.
        assertTrue(client.sounds.stream().allMatch(sound -> sound.sound() == ChimesSounds.BAMBOOCHIMING));
        // The server plays no ambient sounds.
        for (int i = 0; i < 200; i++) ChimesBlocks.METALCHIMES.animateTick(ChimesBlocks.METALCHIMES.defaultBlockState().setValue(ChimesStates.SILENCED, false), level, UPPER, random);
        // The metal chime is driven on the server level, which records nothing.
        assertTrue(level.sounds.isEmpty());
    }

    @Test
    void carvingTurnsBothHalvesCarvedKeepingFacingHalfAndWater() {
        Player player = place(ChimesBlocks.BAMBOOCHIMES);
        // Waterlogs the lower half, then ties both halves before carving.
        level.setBlock(LOWER, level.getBlockState(LOWER).setValue(WindChimeBlock.WATERLOGGED, true), 3);
        player.setShiftKeyDown(true);
        FabricBoot.use(player, Example.at(LOWER));
        player.setShiftKeyDown(false);
        player.setItemInHand(net.minecraft.world.InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_AXE));
        // An axe on the upper half carves the whole chime.
        FabricBoot.use(player, Example.at(UPPER));
        BlockState upper = level.getBlockState(UPPER);
        BlockState lower = level.getBlockState(LOWER);
        assertSame(ChimesBlocks.STRIPPEDBAMBOOCHIMES, upper.getBlock());
        assertSame(ChimesBlocks.STRIPPEDBAMBOOCHIMES, lower.getBlock());
        assertEquals(DoubleBlockHalf.UPPER, upper.getValue(WindChimeBlock.HALF));
        assertEquals(Direction.NORTH, lower.getValue(WindChimeBlock.FACING));
        assertFalse(upper.getValue(WindChimeBlock.WATERLOGGED));
        // Carving keeps each half's half, facing and water, so only the lower half stays
        // waterlogged.
        assertTrue(lower.getValue(WindChimeBlock.WATERLOGGED));
        assertFalse(upper.getValue(ChimesStates.SILENCED));
        // The tie set before carving is gone on both halves.
        assertFalse(lower.getValue(ChimesStates.SILENCED));
        // The carved chime still uses the bamboo block entity.
        assertTrue(level.getBlockEntity(LOWER) instanceof WindChimeBE.BambooBE);
        assertTrue(sounds().contains(SoundEvents.PUMPKIN_CARVE));
        // One carve sound, five leaf particles and one point of axe damage, and the player's arm
        // swings.
        assertEquals(5, level.particles.stream().filter(leaf -> leaf.options() == ChimesParticles.LEAF).count());
        assertEquals(1, player.getMainHandItem().getDamageValue());
        assertTrue(player.swinging);
    }

    @Test
    void carvingALoneHalfLeavesItsCarvedPartnerAndOnlyAnAxeOnBambooCarves() {
        Player player = place(ChimesBlocks.BAMBOOCHIMES);
        // Turns only the lower half into the carved block while keeping its properties, leaving a
        // mixed pair.
        level.setBlock(LOWER, ChimesBlocks.STRIPPEDBAMBOOCHIMES.withPropertiesOf(level.getBlockState(LOWER)), 3);
        player.setItemInHand(net.minecraft.world.InteractionHand.MAIN_HAND, new ItemStack(Items.STICK));
        FabricBoot.use(player, Example.at(UPPER));
        // A stick does not carve.
        assertSame(ChimesBlocks.BAMBOOCHIMES, level.getBlockState(UPPER).getBlock());
        player.setItemInHand(net.minecraft.world.InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_AXE));
        FabricBoot.use(player, Example.at(UPPER));
        assertSame(ChimesBlocks.STRIPPEDBAMBOOCHIMES, level.getBlockState(UPPER).getBlock());
        // The axe carves the upper half and the already carved lower half stays carved.
        assertSame(ChimesBlocks.STRIPPEDBAMBOOCHIMES, level.getBlockState(LOWER).getBlock());
        level = Example.world(false);
        player = place(ChimesBlocks.METALCHIMES);
        player.setItemInHand(net.minecraft.world.InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_AXE));
        FabricBoot.use(player, Example.at(UPPER));
        assertSame(ChimesBlocks.METALCHIMES, level.getBlockState(UPPER).getBlock());
        // An axe on metal chimes changes nothing and takes no durability.
        assertEquals(0, player.getMainHandItem().getDamageValue());
    }
}
