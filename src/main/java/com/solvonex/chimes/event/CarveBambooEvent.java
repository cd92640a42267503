/*
 * Handles a right-click with an AxeItem on a bamboo wind chime. It spawns leaf particles and
 * replaces the clicked block, and its matching other half when one is found, with the stripped
 * chime. It then plays two sounds and swings the hand, and finally passes 1, the player and a
 * callback to the held stack. The other half is found from the HALF value together with the block
 * on the opposite side.
 */
package com.solvonex.chimes.event;

import com.solvonex.chimes.block.ChimesBlocks;
import com.solvonex.chimes.particle.ChimesParticles;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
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
public class CarveBambooEvent
{
	public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
	public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.f_61401_;
	@SubscribeEvent
	public static void rightClick(PlayerInteractEvent.RightClickBlock event)
	{
		Player player = event.getEntity();
		if(!event.getLevel().f_46443_){}
		if(event.getEntity() instanceof Player)
		{
			Level world = event.getLevel();
			BlockPos pos = event.getPos();
			BlockState state = world.m_8055_(pos);
			BlockState stateabove = world.m_8055_(pos.m_7494_());
			BlockState statebelow = world.m_8055_(pos.m_7495_());
			if(player.m_21120_(event.getHand()).m_41720_() instanceof AxeItem)
			{
				if (state.m_60713_(ChimesBlocks.BAMBOOCHIMES.get()))
				{
					// A half counts as paired only when its neighbour is also an unstripped bamboo
					// chime: an UPPER half with BAMBOOCHIMES below sets carvedupper, while a lone
					// half sets neither flag, so only pos changes.
					boolean carvedupper = state.m_61143_(HALF) == DoubleBlockHalf.UPPER && statebelow.m_60713_(ChimesBlocks.BAMBOOCHIMES.get());
					boolean carvedlower = state.m_61143_(HALF) == DoubleBlockHalf.LOWER && stateabove.m_60713_(ChimesBlocks.BAMBOOCHIMES.get());
					// Runs six times (i from 5 to 10), placing each particle at the hit
					// coordinates plus Math.random() in [0,1) on every axis, with a velocity of
					// 0.005 downward.
					for (int i = 5; i <= 10; i++) {
						world.m_7106_(ChimesParticles.LEAF.get(), event.getHitVec().m_82425_().m_123341_() + Math.random(), event.getHitVec().m_82425_().m_123342_() + Math.random(), event.getHitVec().m_82425_().m_123343_() + Math.random(), 0.0D, -0.005D, 0.0D);
					}
					// carve the other half of the chime as well
					if(carvedupper)
						world.m_7731_(pos.m_7495_(), ChimesBlocks.STRIPPEDBAMBOOCHIMES.get().m_152465_(statebelow), 35);
					else if(carvedlower)
						world.m_7731_(pos.m_7494_(), ChimesBlocks.STRIPPEDBAMBOOCHIMES.get().m_152465_(stateabove), 35);
					// The clicked block is replaced after its partner, each new state built by
					// passing the old state to m_152465_, using the same flag value 35.
					world.m_7731_(pos, ChimesBlocks.STRIPPEDBAMBOOCHIMES.get().m_152465_(state), 35);
					// Both sounds play at pos with volume 1.0, pitch 0.9 and a null player
					// argument.
					world.m_5594_(null,  pos,  SoundEvents.f_12296_, SoundSource.BLOCKS, 1.0F, 0.9F);
					world.m_5594_(null,  pos,  SoundEvents.f_11688_, SoundSource.BLOCKS, 1.0F, 0.9F);
					player.m_21011_(event.getHand(), false);
					player.m_21120_(event.getHand()).m_41622_(1, player, (playerEntity) -> {
						playerEntity.m_21190_(event.getHand());
					});
				}
			}
		}
	}
}
