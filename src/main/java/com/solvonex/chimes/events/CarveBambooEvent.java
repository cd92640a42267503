/*
 * Listens for right-clicks on blocks on the Forge bus. When the item in the clicking hand is an
 * AxeItem and the clicked block is BAMBOOCHIMES, it swaps that block for STRIPPEDBAMBOOCHIMES,
 * along with its other half when that half is present. Each replacement passes the old state to
 * m_152465_. The handler also spawns LEAF particles, plays two sounds and applies a damage of 1 to
 * the held item.
 */
package com.solvonex.chimes.events;

import com.solvonex.chimes.blocks.ChimesBlocks;
import com.solvonex.chimes.particle.ChimesParticles;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "chimes", bus = Mod.EventBusSubscriber.Bus.FORGE) 
public class CarveBambooEvent {
	
	public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
	/**
	 * HALF is read to tell which vertical neighbour holds the other half of the double block.
	 */
	public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.f_61401_;
	
	@SubscribeEvent
	public static void rightClick(final PlayerInteractEvent.RightClickBlock event) {

		Player player = event.getEntity();	
		if(event.getEntity() instanceof Player){
			Level world = event.getLevel();
			BlockPos pos = event.getPos();
			// All three states are read before any block is replaced, so each replacement below
			// copies from the original states.
			BlockState state = world.m_8055_(pos);
			ItemStack axeItem = player.m_21120_(event.getHand());
			BlockState stateAbove = world.m_8055_(pos.m_7494_());
			BlockState stateBelow = world.m_8055_(pos.m_7495_());

			// With any other item or block nothing happens, and HALF is only read after this check
			// passes.
			if(axeItem.m_41720_() instanceof AxeItem && state.m_60713_(ChimesBlocks.BAMBOOCHIMES.get())) {
				// At most one flag can be true, because HALF has a single value. If the matching
				// neighbour is not BAMBOOCHIMES, for example a lone half, both flags are false and
				// only the clicked block changes.
				boolean carvedUpper = state.m_61143_(HALF) == DoubleBlockHalf.UPPER && stateBelow.m_60713_(ChimesBlocks.BAMBOOCHIMES.get());
				boolean carvedLower = state.m_61143_(HALF) == DoubleBlockHalf.LOWER && stateAbove.m_60713_(ChimesBlocks.BAMBOOCHIMES.get());
				// i runs from 5 to 10, giving six particles. Each is offset by Math.random() in
				// [0,1) on every axis from the hit coordinates, with a vertical speed of -0.005.
				for(int i = 5; i <= 10; i++) {
					world.m_7106_(ChimesParticles.LEAF.get(),
					event.getHitVec().m_82425_().m_123341_() + Math.random(),
					event.getHitVec().m_82425_().m_123342_() + Math.random(), 
					event.getHitVec().m_82425_().m_123343_() + Math.random(), 
					0, -0.005, 0);
				}
				// The other half is replaced before the clicked block, using its own state so its
				// properties carry over. Update flag 35 is used.
				if (carvedUpper) {
					world.m_7731_(pos.m_7495_(), ChimesBlocks.STRIPPEDBAMBOOCHIMES.get().m_152465_(stateBelow), 35);
				}
				else if (carvedLower) {
					world.m_7731_(pos.m_7494_(), ChimesBlocks.STRIPPEDBAMBOOCHIMES.get().m_152465_(stateAbove), 35);
				}
				// The clicked block is replaced whether or not a matching half was found.
				world.m_7731_(pos, ChimesBlocks.STRIPPEDBAMBOOCHIMES.get().m_152465_(state), 35);
				world.m_5594_(null, pos, SoundEvents.f_12296_, SoundSource.BLOCKS, 1.0F, 0.9F);
				world.m_5594_(null, pos, SoundEvents.f_11688_, SoundSource.BLOCKS, 1.0F, 0.9F);
				// The clicking hand is passed to m_21011_, and the same hand is given to the
				// callback that m_41622_ receives along with the amount 1.
				player.m_21011_(event.getHand(), false);
				player.m_21120_(event.getHand()).m_41622_(1, player, (p_220045_1_) -> {
		             p_220045_1_.m_21190_(event.getHand());
				});
			}
		}
	}
	
}
