/*
 * Makes a dyed wind bell washable and lists its colors in the tooltip. Both use paths, in the air
 * and on a block, try washOffDye first and only fall back to normal block-item behavior when it
 * declines. A wash consumes one dyed bell, hands back a plain one, and may drain a water cauldron
 * by one level. The tooltip reads the same two color components that the crafting recipe writes.
 */
package com.solvonex.chimes.item;

import com.solvonex.chimes.block.ChimesBlocks;
import com.solvonex.chimes.block.WindBellBlock;
import com.solvonex.chimes.component.ChimesComponents;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.WaterFluid;
import net.minecraft.world.phys.BlockHitResult;

public class WindBellItem extends BlockItem {
	public WindBellItem(WindBellBlock block, Item.Properties settings) {
		super(block, settings);
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		// A successful wash returns here, so the default item behavior is skipped.
		if (this.washOffDye(level, player, hand)) return InteractionResult.SUCCESS;
		return super.use(level, player, hand);
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		// Checked before placement, so clicking a water cauldron with a dyed bell washes it
		// instead of placing the bell.
		if (this.washOffDye(context.getLevel(), context.getPlayer(), context.getHand())) return InteractionResult.SUCCESS;
		return super.useOn(context);
	}

	// Dipping a dyed bell into water or a water cauldron turns it back into a plain bell
	public boolean washOffDye(Level level, Player player, InteractionHand hand) {
		// The ray stops at water as well as at solid blocks, so the hit can be a water block or a
		// cauldron.
		BlockHitResult hitResult = getPlayerPOVHitResult(level, player, ClipContext.Fluid.WATER);
		BlockPos blockPos = hitResult.getBlockPos();
		ItemStack stack = player.getItemInHand(hand);

		BlockState blockState = level.getBlockState(blockPos);
		FluidState fluidState = level.getFluidState(blockPos);

		// All three must hold: at least one dye component, a hit on water or a water cauldron, and
		// air above it, which rules out water below the surface.
		if ((stack.has(ChimesComponents.GLASS_BELL_BASE_COLOR) || stack.has(ChimesComponents.GLASS_BELL_TAG_COLOR))
						&& (fluidState.getType() instanceof WaterFluid || blockState.is(Blocks.WATER_CAULDRON))
						&& level.getBlockState(blockPos.above()).isAir()) {
			player.swing(hand, false);
			stack.shrink(1);

			// The sound uses a new ray that stops only at source fluids, so its position can
			// differ from blockPos.
			player.getCommandSenderWorld().playSound(null, getPlayerPOVHitResult(level, player, ClipContext.Fluid.SOURCE_ONLY).getBlockPos(), SoundEvents.GENERIC_SPLASH, SoundSource.BLOCKS, 0.5f, 2);

			// With one bell in hand, the emptied slot gets the plain bell. With three, two dyed
			// bells stay in hand and the plain bell goes to the inventory, or is dropped if the
			// inventory is full.
			if (player.getItemInHand(hand).getCount() == 0)
				player.setItemInHand(hand, new ItemStack(ChimesBlocks.GLASSBELLSITEM, 1));
			else if (!player.getInventory().add(new ItemStack(ChimesBlocks.GLASSBELLSITEM, 1)))
				player.drop(new ItemStack(ChimesBlocks.GLASSBELLSITEM, 1), false);

			if (level.getBlockState(blockPos.above()).isAir() && !player.isUnderWater()) {
				// Ten splashes are jittered up to 0.25 blocks in X and Z. They start one block
				// above a cauldron's base, or else at the hit point on the water surface.
				for(int i = 0; i < 10; ++i) {
					level.addParticle(ParticleTypes.SPLASH, hitResult.getLocation().get(Direction.Axis.X) + Math.random() * 0.5 - 0.25,
									level.getBlockState(blockPos).is(Blocks.WATER_CAULDRON) ? getPlayerPOVHitResult(level, player, ClipContext.Fluid.WATER).getBlockPos().getY() + 1 : getPlayerPOVHitResult(level, player, ClipContext.Fluid.WATER).getLocation().get(Direction.Axis.Y),
									getPlayerPOVHitResult(level, player, ClipContext.Fluid.WATER).getLocation().get(Direction.Axis.Z) + Math.random() * 0.5 - 0.25,
									0.0D, 0.1D, 0.0D);
				}
			}

			// Creative players wash for free. Otherwise each wash drains one level: level 3
			// becomes 2, and level 1 becomes an empty cauldron.
			if (level.getBlockState(blockPos).is(Blocks.WATER_CAULDRON) && !player.isCreative()) {
				if (level.getBlockState(blockPos).getValue(BlockStateProperties.LEVEL_CAULDRON) > 1) {
					level.setBlock(blockPos, level.getBlockState(blockPos).setValue(BlockStateProperties.LEVEL_CAULDRON, level.getBlockState(blockPos).getValue(BlockStateProperties.LEVEL_CAULDRON) - 1), 3);
				} else level.setBlock(blockPos, Blocks.CAULDRON.defaultBlockState(), 35);
			}
			return true;
		}
		return false;
	}

	@Override
	public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag options) {
		super.appendHoverText(stack, context, tooltip, options);

		// Each present color adds one gray line whose key embeds the stored color string, so a red
		// base gives block.glass_wind_bell.red.base. A bell with neither color gets the
		// Customizable line.
		if(stack.getComponents().has(ChimesComponents.GLASS_BELL_BASE_COLOR) || stack.getComponents().has(ChimesComponents.GLASS_BELL_TAG_COLOR)) {
			if (stack.getComponents().has(ChimesComponents.GLASS_BELL_BASE_COLOR)) tooltip.add(Component.translatable("block.glass_wind_bell." + stack.getComponents().get(ChimesComponents.GLASS_BELL_BASE_COLOR) + ".base").withStyle(ChatFormatting.GRAY));
			if (stack.getComponents().has(ChimesComponents.GLASS_BELL_TAG_COLOR)) tooltip.add(Component.translatable("block.glass_wind_bell." + stack.getComponents().get(ChimesComponents.GLASS_BELL_TAG_COLOR) + ".tag").withStyle(ChatFormatting.GRAY));
		} else tooltip.add(Component.translatable("Customizable").withStyle(ChatFormatting.GRAY));
	}
}
