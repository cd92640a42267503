/*
 * Turns bamboo chimes into stripped bamboo chimes when a player right-clicks one with an axe. The
 * handler reads the clicked block and its vertical neighbours, then decides whether the clicked
 * block is one half of a two-block chime. It replaces that partner half and then the clicked block
 * with the stripped variant. It finishes with particles, sounds, an arm swing and one point of axe
 * wear. Nothing is kept between calls, and every decision comes from the world state at click
 * time.
 */
package com.solvonex.chimes.neoforge.event;

import com.solvonex.chimes.ChimesStates;
import com.solvonex.chimes.neoforge.ChimesBlocksNeoForge;
import com.solvonex.chimes.particle.ChimesParticles;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * Registered on the game bus, so it receives in-world interaction events rather than mod loading
 * events.
 */
@EventBusSubscriber(modid = "chimes", bus = EventBusSubscriber.Bus.GAME)
public class CarveBambooEvent {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    /**
     * Block state property read to tell which half of a two-block chime was clicked.
     */
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.DOUBLE_BLOCK_HALF;

    /**
     * Lowest priority makes this run after other listeners of the same event.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void rightClick(PlayerInteractEvent.RightClickBlock e) {
        Player pe = e.getEntity();

        if (e.getEntity() instanceof Player) {
            Level world = e.getLevel();
            BlockPos pos = e.getPos();
            BlockState state = world.getBlockState(pos);
            // Both neighbours are read before any block changes, so the partner checks below see
            // the original blocks.
            BlockState stateAbove = world.getBlockState(pos.above());
            BlockState stateBelow = world.getBlockState(pos.below());
            // All three must hold: an axe in the interacting hand, a bamboo chime as the target,
            // and a player allowed to build.
            if (pe.getItemInHand(e.getHand()).getItem() instanceof AxeItem && state.is(ChimesBlocksNeoForge.BAMBOOCHIMES.get()) && pe.mayBuild()) {
                // A half only counts as paired when the block on its other side is also a bamboo
                // chime; a lone upper half sets neither flag, and only that block is replaced.
                boolean carvedUpper = state.getValue(HALF) == DoubleBlockHalf.UPPER && stateBelow.is(ChimesBlocksNeoForge.BAMBOOCHIMES.get());
                boolean carvedLower = state.getValue(HALF) == DoubleBlockHalf.LOWER && stateAbove.is(ChimesBlocksNeoForge.BAMBOOCHIMES.get());
                // Runs six times, for i = 5 through 10, each time spawning a leaf at a random
                // point inside the clicked block, drifting slowly downward.
                for (int i = 5; i <= 10; i++) {
                    world.addParticle(ChimesParticles.LEAF, e.getHitVec().getBlockPos().getX() + Math.random(), e.getHitVec().getBlockPos().getY() + Math.random(), e.getHitVec().getBlockPos().getZ() + Math.random(), 0, -0.005, 0);
                }
                // The partner half is swapped before the clicked block, so both halves end up
                // stripped.
                if (carvedUpper) {
                    // withPropertiesOf carries over shared properties such as facing and half,
                    // while SILENCED is forced off whatever its old value was.
                    world.setBlock(pos.below(), ChimesBlocksNeoForge.STRIPPEDBAMBOOCHIMES.get().withPropertiesOf(stateBelow).setValue(ChimesStates.SILENCED, false), 35 );
                } else if (carvedLower) {
                    world.setBlock(pos.above(), ChimesBlocksNeoForge.STRIPPEDBAMBOOCHIMES.get().withPropertiesOf(stateAbove).setValue(ChimesStates.SILENCED, false), 35 );
                }
                world.setBlock(pos, ChimesBlocksNeoForge.STRIPPEDBAMBOOCHIMES.get().withPropertiesOf(state).setValue(ChimesStates.SILENCED, false), 35 );
                // A null player plays the sound to everyone nearby, including the clicker; the
                // carve and strip sounds are layered at the same pitch.
                world.playSound(null, pos, SoundEvents.PUMPKIN_CARVE, SoundSource.BLOCKS, 1, 0.9F);
                world.playSound(null, pos, SoundEvents.AXE_STRIP, SoundSource.BLOCKS, 1, 0.9F);
                pe.swing(e.getHand(), false);
                // Wears the held axe by one point, taking the equipment slot from the hand that
                // was used.
                pe.getItemInHand(e.getHand()).hurtAndBreak(1, pe,LivingEntity.getSlotForHand(e.getHand()));
            }     
        }
    }
}
