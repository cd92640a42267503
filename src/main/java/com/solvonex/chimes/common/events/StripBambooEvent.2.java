/*
 * Handles Forge right-click-on-block events. When the item in the event's hand is an AxeItem and
 * the clicked state passes func_203425_a for ChimesBlocks.BAMBOOCHIMES, it plays two sounds,
 * spawns five LEAF particles and calls func_226292_a_ for each hand that holds an axe. It then
 * writes STRIPPEDBAMBOOCHIMES states at the clicked position and at the other half above or below
 * it. Those states copy HALF, FACING, PLACEMENT and WATERLOGGED from the old blocks and force
 * CHIMING true. The event is then cancelled with a SUCCESS result.
 */
package com.solvonex.chimes.common.events;

import com.solvonex.chimes.common.blocks.Placement;
import com.solvonex.chimes.util.lists.ChimesBlocks;
import com.solvonex.chimes.util.lists.ChimesParticles;
import com.solvonex.chimes.util.lists.ChimesStates;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.AxeItem;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.IWorld;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "chimes", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class StripBambooEvent {

    /**
     * The copy chain below reads HALF, FACING, PLACEMENT and WATERLOGGED from the old states with
     * these same keys and writes them to the new ones.
     */
    public static final BooleanProperty CHIMING = ChimesStates.CHIMING;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
    public static final DirectionProperty FACING = BlockStateProperties.field_208157_J;
    public static final EnumProperty < DoubleBlockHalf > HALF = BlockStateProperties.field_208163_P;
    public static final EnumProperty< Placement> PLACEMENT = ChimesStates.PLACEMENT;

    /**
     * This is passed to setCancellationResult just before the event is cancelled.
     */
    private static final ActionResultType cancellationResult = ActionResultType.SUCCESS;

    @SubscribeEvent
    public static void rightClick(PlayerInteractEvent.RightClickBlock event) {
        // The player is read before the type check, and it is the player whose hands are tested
        // and acted on below.
        PlayerEntity player = event.getPlayer();
                if (event.getEntityLiving().getEntity() instanceof PlayerEntity) {

                    IWorld world = event.getWorld();
                    BlockPos pos = event.getPos();
                    // The clicked state and its two neighbour states are read before anything is
                    // written. stateup and statedown supply WATERLOGGED for the second half, so
                    // each half keeps its own value.
                    BlockState state = world.func_180495_p(pos);
                    BlockState stateup = world.func_180495_p(pos.func_177984_a());
                    BlockState statedown = world.func_180495_p(pos.func_177977_b());
                    // This runs for every right click by a player, before the axe and block test,
                    // so it happens even when nothing is stripped.
                    event.getPlayer().func_184199_a(player, Vector3d.field_186680_a, Hand.MAIN_HAND);
                    // The block test reads the state again at event.getPos() rather than using
                    // state. The axe is checked in the event's hand only.
                    if (player.func_184586_b(event.getHand()).func_77973_b() instanceof AxeItem && world.func_180495_p(event.getPos()).func_203425_a(ChimesBlocks.BAMBOOCHIMES)){
                        // Two sounds are played at the clicked position, with null as the first
                        // argument and pitches 0.7 and 1.0.
                        world.func_184133_a(null, event.getPos(), SoundEvents.field_199059_fV, SoundCategory.BLOCKS, 1.0F, 0.7F);
                        world.func_184133_a(null, event.getPos(), SoundEvents.field_203255_y, SoundCategory.BLOCKS, 1.0F, 1.0F);

                        // Each call adds Math.random() in [0, 1) to every coordinate, so the
                        // particle starts inside the block cell. For example, pos (10, 64, -3)
                        // gives x in [10, 11) and z in [-3, -2). The last three arguments are
                        // random values in [0, 0.01), with 0.0 in the middle.
                        world.func_195594_a(ChimesParticles.LEAF.get(), pos.func_177958_n() + Math.random(), pos.func_177956_o() + Math.random(), pos.func_177952_p() + Math.random(), Math.random() * 0.01, 0.0, Math.random() * 0.01);
                        world.func_195594_a(ChimesParticles.LEAF.get(), pos.func_177958_n() + Math.random(), pos.func_177956_o() + Math.random(), pos.func_177952_p() + Math.random(), Math.random() * 0.01, 0.0, Math.random() * 0.01);
                        world.func_195594_a(ChimesParticles.LEAF.get(), pos.func_177958_n() + Math.random(), pos.func_177956_o() + Math.random(), pos.func_177952_p() + Math.random(), Math.random() * 0.01, 0.0, Math.random() * 0.01);
                        world.func_195594_a(ChimesParticles.LEAF.get(), pos.func_177958_n() + Math.random(), pos.func_177956_o() + Math.random(), pos.func_177952_p() + Math.random(), Math.random() * 0.01, 0.0, Math.random() * 0.01);
                        world.func_195594_a(ChimesParticles.LEAF.get(), pos.func_177958_n() + Math.random(), pos.func_177956_o() + Math.random(), pos.func_177952_p() + Math.random(), Math.random() * 0.01, 0.0, Math.random() * 0.01);

                        // Both hands are checked on their own, apart from the event-hand test
                        // above. If both hold axes, func_226292_a_ is called for MAIN_HAND and
                        // then for OFF_HAND.
                        if (player.func_184614_ca().func_77973_b() instanceof AxeItem) {
                         player.func_226292_a_(Hand.MAIN_HAND, false);
                        }
                        if (player.func_184592_cb().func_77973_b() instanceof AxeItem) {
                            player.func_226292_a_(Hand.OFF_HAND, false);
                        }

                            // The new state starts from the default state of STRIPPEDBAMBOOCHIMES,
                            // so any property not copied here takes its default value.
                            BlockState blockstate = ChimesBlocks.STRIPPEDBAMBOOCHIMES.func_176223_P().func_206870_a(HALF, state.func_177229_b(HALF)).func_206870_a(FACING, state.func_177229_b(FACING)).func_206870_a(PLACEMENT, state.func_177229_b(PLACEMENT)).func_206870_a(WATERLOGGED, state.func_177229_b(WATERLOGGED)).func_206870_a(CHIMING, true);
                            world.func_180501_a(event.getPos(), blockstate.func_206870_a(CHIMING,true), 35);

                        // An UPPER click writes a LOWER half one block below, and a LOWER click
                        // writes an UPPER half one block above. FACING and PLACEMENT come from the
                        // clicked state, and WATERLOGGED comes from the neighbour's own state.
                        if (state.func_177229_b(HALF) == DoubleBlockHalf.UPPER)
                        {
                            BlockState blockstatedown = ChimesBlocks.STRIPPEDBAMBOOCHIMES.func_176223_P().func_206870_a(HALF, DoubleBlockHalf.LOWER).func_206870_a(FACING, state.func_177229_b(FACING)).func_206870_a(PLACEMENT, state.func_177229_b(PLACEMENT)).func_206870_a(WATERLOGGED, statedown.func_177229_b(WATERLOGGED)).func_206870_a(CHIMING, true);
                            world.func_180501_a(event.getPos().func_177977_b(), blockstatedown.func_206870_a(CHIMING,true), 35);
                        }
                        if (state.func_177229_b(HALF) == DoubleBlockHalf.LOWER) {
                            BlockState blockstateup = ChimesBlocks.STRIPPEDBAMBOOCHIMES.func_176223_P().func_206870_a(HALF, DoubleBlockHalf.UPPER).func_206870_a(FACING, state.func_177229_b(FACING)).func_206870_a(PLACEMENT, state.func_177229_b(PLACEMENT)).func_206870_a(WATERLOGGED, stateup.func_177229_b(WATERLOGGED)).func_206870_a(CHIMING, true);
                            world.func_180501_a(event.getPos().func_177984_a(), blockstateup.func_206870_a(CHIMING,true), 35);
                        }
                        // This runs only inside the axe and block branch, so other right clicks
                        // are left uncancelled.
                        event.setCancellationResult(cancellationResult);
                        event.setCanceled(true);
                }
        }
    }
}
