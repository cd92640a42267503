/*
 * Turns a bamboo chimes block into its stripped form when a player right-clicks it with an axe.
 * The Forge event bus calls the single static handler for every block right-click. It reads the
 * clicked state and the states directly above and below, then checks the held item and the block.
 * On a match it plays two sounds and spawns leaf particles. It then swings each hand holding an
 * axe, rewrites both halves of the two-block chime as the stripped block with their properties
 * carried over, and cancels the event with a success result.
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

/**
 * Registration on the Forge bus for mod id chimes lets the static handler below receive events
 * without any instance of this class.
 */
@Mod.EventBusSubscriber(modid = "chimes", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class StripBambooEvent {

	/**
	 * These property handles are read from the old state and written to the new one; a get on a
	 * state that lacks the property throws, so they must match what the chime blocks declare.
	 */
	public static final BooleanProperty CHIMING = ChimesStates.CHIMING;

	public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;

	public static final DirectionProperty FACING = BlockStateProperties.field_208157_J;

	public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.field_208163_P;

	public static final EnumProperty<Placement> PLACEMENT = ChimesStates.PLACEMENT;

	/**
	 * Reported as the interaction result once the event is cancelled.
	 */
	private static final ActionResultType cancellationResult = ActionResultType.SUCCESS;


	@SubscribeEvent
	public static void rightClick(PlayerInteractEvent.RightClickBlock event) {
		PlayerEntity player = event.getPlayer();
		// The rest only runs for player entities, and the clicked, above and below states are all
		// read before anything is changed.
		if (event.getEntityLiving() instanceof PlayerEntity) {
			IWorld world = event.getWorld();
			BlockPos pos = event.getPos();
			BlockState state = world.func_180495_p(pos);
			BlockState stateUp = world.func_180495_p(pos.func_177984_a());
			BlockState stateDown = world.func_180495_p(pos.func_177977_b());
			event.getPlayer().func_184199_a(player, Vector3d.field_186680_a, Hand.MAIN_HAND);
			// Proceeds only if the item in the hand that fired this event is an axe and the block
			// at the clicked position is the bamboo chimes block; otherwise the click passes
			// through untouched.
			if (player.func_184586_b(event.getHand()).func_77973_b() instanceof AxeItem && world.func_180495_p(event.getPos()).func_203425_a(ChimesBlocks.BAMBOOCHIMES)) {
				// Two block sounds at the clicked position with no excluded player, the first at
				// pitch 0.7 and the second at normal pitch.
				world.func_184133_a(null, event.getPos(), SoundEvents.field_199059_fV, SoundCategory.BLOCKS, 1.0F, 0.7F);
				world.func_184133_a(null, event.getPos(), SoundEvents.field_203255_y, SoundCategory.BLOCKS, 1.0F, 1.0F);
				// Each of these five calls puts a leaf particle at a random point inside the
				// clicked block's cube, for example x + 0.42, with a horizontal drift between 0
				// and 0.01 and no vertical speed.
				world.func_195594_a(ChimesParticles.LEAF.get(), pos.func_177958_n() + Math.random(), pos.func_177956_o() + Math.random(), pos.func_177952_p() + Math.random(), 0.01D * Math.random(), 0.0D, 0.01D * Math.random());
				world.func_195594_a(ChimesParticles.LEAF.get(), pos.func_177958_n() + Math.random(), pos.func_177956_o() + Math.random(), pos.func_177952_p() + Math.random(), 0.01D * Math.random(), 0.0D, 0.01D * Math.random());
				world.func_195594_a(ChimesParticles.LEAF.get(), pos.func_177958_n() + Math.random(), pos.func_177956_o() + Math.random(), pos.func_177952_p() + Math.random(), 0.01D * Math.random(), 0.0D, 0.01D * Math.random());
				world.func_195594_a(ChimesParticles.LEAF.get(), pos.func_177958_n() + Math.random(), pos.func_177956_o() + Math.random(), pos.func_177952_p() + Math.random(), 0.01D * Math.random(), 0.0D, 0.01D * Math.random());
				world.func_195594_a(ChimesParticles.LEAF.get(), pos.func_177958_n() + Math.random(), pos.func_177956_o() + Math.random(), pos.func_177952_p() + Math.random(), 0.01D * Math.random(), 0.0D, 0.01D * Math.random());
				// Each hand that holds an axe is swung, so a player with axes in both hands swings
				// both, whichever hand triggered the event.
				if (player.func_184614_ca().func_77973_b() instanceof AxeItem) {
					player.func_226292_a_(Hand.MAIN_HAND, false);
				}
				if (player.func_184592_cb().func_77973_b() instanceof AxeItem) {
					player.func_226292_a_(Hand.OFF_HAND, false);
				}
				// Replaces the clicked block with the stripped chimes, keeping its half, facing,
				// placement and waterlogged values and forcing chiming on; flags 1 and 2 notify
				// neighbours and send the change to clients.
				world.func_180501_a(event.getPos(), ChimesBlocks.STRIPPEDBAMBOOCHIMES.func_176223_P().func_206870_a(HALF, state.func_177229_b(HALF)).func_206870_a(FACING, state.func_177229_b(FACING)).func_206870_a(PLACEMENT, state.func_177229_b(PLACEMENT)).func_206870_a(WATERLOGGED, state.func_177229_b(WATERLOGGED)).func_206870_a(CHIMING, true), 1 | 2 | 32);
				// An upper half's partner is one block below; it gets the lower half and the
				// clicked block's facing and placement, but keeps the waterlogged value already
				// stored below, so water in one half is not copied into the other.
				if (state.func_177229_b(HALF) == DoubleBlockHalf.UPPER) {
					world.func_180501_a(event.getPos().func_177977_b(), ChimesBlocks.STRIPPEDBAMBOOCHIMES.func_176223_P().func_206870_a(HALF, DoubleBlockHalf.LOWER).func_206870_a(FACING, state.func_177229_b(FACING)).func_206870_a(PLACEMENT, state.func_177229_b(PLACEMENT)).func_206870_a(WATERLOGGED, stateDown.func_177229_b(WATERLOGGED)).func_206870_a(CHIMING, true), 1 | 2 | 32);
				}
				// Mirror of the case above: a lower half's partner one block up becomes the upper
				// half and keeps its own waterlogged value.
				if (state.func_177229_b(HALF) == DoubleBlockHalf.LOWER) {
					world.func_180501_a(event.getPos().func_177984_a(), ChimesBlocks.STRIPPEDBAMBOOCHIMES.func_176223_P().func_206870_a(HALF, DoubleBlockHalf.UPPER).func_206870_a(FACING, state.func_177229_b(FACING)).func_206870_a(PLACEMENT, state.func_177229_b(PLACEMENT)).func_206870_a(WATERLOGGED, stateUp.func_177229_b(WATERLOGGED)).func_206870_a(CHIMING, true), 1 | 2 | 32);
				}
				// Cancelling with a success result marks the click as handled, so it does not go
				// on to the block's or the item's normal use.
				event.setCancellationResult(cancellationResult);
				event.setCanceled(true);
			}
		}
	}
}
