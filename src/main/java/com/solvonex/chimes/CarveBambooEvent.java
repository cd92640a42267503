/*
 * Handles Forge right-click-block events so that using an AxeItem on a BAMBOOCHIMES block turns it
 * into STRIPPEDBAMBOOCHIMES. The handler reads the clicked block and the blocks at posup and
 * posdown, then plays a sound and spawns LEAF particles. It then rewrites the clicked half and its
 * matching partner half, and finally passes 1 to m_41622_ on the held item. The four static
 * properties serve only to copy old values onto the new block's default state.
 */
package com.solvonex.chimes;

import com.solvonex.chimes.blocks.ChimesBlocks;
import com.solvonex.chimes.particle.ChimesParticles;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "chimes", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CarveBambooEvent {

	public static final BooleanProperty SILENCED = ChimesStates.SILENCED;
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
	public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
	public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.f_61401_;
	@SubscribeEvent
	public static void rightClick(PlayerInteractEvent.RightClickBlock event) {

		final Player player = event.getEntity();
			if (event.getEntity() instanceof Player) {
				Level world = event.getLevel();
				BlockPos posup = event.getPos().m_7494_();
				BlockPos posdown = event.getPos().m_7495_();
				BlockPos pos = event.getPos();
				// All three states are read before any block is replaced, so the partner checks
				// below still test the original BAMBOOCHIMES neighbours and their original
				// WATERLOGGED values.
				BlockState state = world.m_8055_(pos);
				BlockState stateup = world.m_8055_(posup);
				BlockState statedown = world.m_8055_(posdown);
				InteractionHand hand = event.getHand();
				// For any other item or block the event passes through untouched.
				if (player.m_21120_(hand).m_41720_() instanceof AxeItem && world.m_8055_(event.getPos()).m_60713_(ChimesBlocks.BAMBOOCHIMES.get())) {
					player.m_21011_(hand, false);
					world.m_5594_(null, event.getPos(), SoundEvents.f_12296_, SoundSource.BLOCKS, 1.0F, 0.9F);
					// Each of the five identical calls adds a separate Math.random() value in
					// [0,1) to each coordinate of the hit block position, so for an x of 10 the
					// particle lands between 10 and 11; each moves with velocity 0, -0.025, 0.
					world.m_7106_(ChimesParticles.LEAF.get(), event.getHitVec().m_82425_().m_123341_() + Math.random(), event.getHitVec().m_82425_().m_123342_() +Math.random(), event.getHitVec().m_82425_().m_123343_() + Math.random(), 0, -0.025,0);
					world.m_7106_(ChimesParticles.LEAF.get(), event.getHitVec().m_82425_().m_123341_() + Math.random(), event.getHitVec().m_82425_().m_123342_() +Math.random(), event.getHitVec().m_82425_().m_123343_() + Math.random(), 0, -0.025,0);
					world.m_7106_(ChimesParticles.LEAF.get(), event.getHitVec().m_82425_().m_123341_() + Math.random(), event.getHitVec().m_82425_().m_123342_() +Math.random(), event.getHitVec().m_82425_().m_123343_() + Math.random(), 0, -0.025,0);
					world.m_7106_(ChimesParticles.LEAF.get(), event.getHitVec().m_82425_().m_123341_() + Math.random(), event.getHitVec().m_82425_().m_123342_() +Math.random(), event.getHitVec().m_82425_().m_123343_() + Math.random(), 0, -0.025,0);
					world.m_7106_(ChimesParticles.LEAF.get(), event.getHitVec().m_82425_().m_123341_() + Math.random(), event.getHitVec().m_82425_().m_123342_() +Math.random(), event.getHitVec().m_82425_().m_123343_() + Math.random(), 0, -0.025,0);
					// HALF, FACING and WATERLOGGED carry over from the clicked state, but SILENCED
					// is forced to false, so a silenced chime comes out unsilenced.
					world.m_7731_(event.getPos(), ChimesBlocks.STRIPPEDBAMBOOCHIMES.get().m_49966_().m_61124_(HALF, state.m_61143_(HALF)).m_61124_(FACING, state.m_61143_(FACING)).m_61124_(WATERLOGGED, state.m_61143_(WATERLOGGED)).m_61124_(SILENCED, false), 35);
					// strip the other half of the double-tall chime as well
					if(state.m_61143_(HALF) == DoubleBlockHalf.UPPER && (statedown.m_60713_(ChimesBlocks.BAMBOOCHIMES.get()))) {
						// The partner gets the opposite HALF and the clicked half's FACING, but
						// keeps its own old WATERLOGGED value.
						world.m_7731_(event.getPos().m_7495_(), ChimesBlocks.STRIPPEDBAMBOOCHIMES.get().m_49966_().m_61124_(HALF, DoubleBlockHalf.LOWER).m_61124_(FACING, state.m_61143_(FACING)).m_61124_(WATERLOGGED, statedown.m_61143_(WATERLOGGED)).m_61124_(SILENCED, false), 35);
					}
					// If the partner is not BAMBOOCHIMES, only the clicked half is stripped.
					if(state.m_61143_(HALF) == DoubleBlockHalf.LOWER && (stateup.m_60713_(ChimesBlocks.BAMBOOCHIMES.get()))) {
						world.m_7731_(event.getPos().m_7494_(), ChimesBlocks.STRIPPEDBAMBOOCHIMES.get().m_49966_().m_61124_(HALF, DoubleBlockHalf.UPPER).m_61124_(FACING, state.m_61143_(FACING)).m_61124_(WATERLOGGED, stateup.m_61143_(WATERLOGGED)).m_61124_(SILENCED, false), 35);
					}
					// The callback receives the entity and passes the event's hand to m_21190_.
					player.m_21120_(hand).m_41622_(1, player, (p_220045_1_) -> {
						p_220045_1_.m_21190_(event.getHand());
					});
				}
			}
		}
	}
