/*
 * Bamboo wind chime that adds waterlogging and a placement mode to the carved bamboo chime's
 * state. getStateForPlacement checks for room below and builds the upper-half state. setPlacedBy
 * then writes both halves, the upper at the clicked position and the lower beneath it, and
 * switches placement to DIRECTIONAL when the placer crouches.
 */
package com.solvonex.chimes.block;

import com.solvonex.chimes.ChimesStates;
import com.solvonex.chimes.Placement;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class BambooWindChimeBlock extends CarvedBambooWindChimeBlock {
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
	public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
	public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.DOUBLE_BLOCK_HALF;
	public static final EnumProperty<Placement> PLACEMENT = EnumProperty.create("placement", Placement.class);

	public BambooWindChimeBlock(BlockBehaviour.Properties properties) {
		super(properties);
		// Every property given a default here must also be listed in createBlockStateDefinition,
		// or setValue rejects it.
		this.registerDefaultState((this.stateDefinition.any()).setValue(ChimesStates.SILENCED, false).setValue(WATERLOGGED, false).setValue(PLACEMENT, Placement.NATURAL));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING, HALF, ChimesStates.SILENCED, WATERLOGGED, PLACEMENT);
	}

	@Override
	public void setPlacedBy(Level worldIn, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
		// Waterlogging of the lower half comes from the fluid actually in the block below, not
		// from the clicked position.
		boolean watercheck = worldIn.getFluidState(pos.below()).getType() == Fluids.WATER;
		if (placer.isCrouching()) {
			// Flag 10 is 2 plus 8, meaning update clients and rerender immediately without
			// notifying neighbours. PLACEMENT is set twice here, and the later DIRECTIONAL wins.
			worldIn.setBlock(pos, state.setValue(PLACEMENT, Placement.NATURAL).setValue(HALF, DoubleBlockHalf.UPPER).setValue(PLACEMENT, Placement.DIRECTIONAL), 10);
			worldIn.setBlock(pos.below(), state.setValue(PLACEMENT, Placement.NATURAL).setValue(HALF, DoubleBlockHalf.LOWER).setValue(WATERLOGGED, watercheck).setValue(PLACEMENT, Placement.DIRECTIONAL), 10);
		}
		else { worldIn.setBlock(pos, state.setValue(PLACEMENT, Placement.NATURAL).setValue(HALF, DoubleBlockHalf.UPPER), 10);
		worldIn.setBlock(pos.below(), state.setValue(PLACEMENT, Placement.NATURAL).setValue(HALF, DoubleBlockHalf.LOWER).setValue(WATERLOGGED, watercheck), 10);
		}


	}

	//Placement stuff
	@Nullable
	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		BlockPos blockpos = context.getClickedPos();
		FluidState fluidstate = context.getLevel().getFluidState(context.getClickedPos());
		boolean flag = fluidstate.getType() == Fluids.WATER;
		// The lower half goes one block below, so placement is cancelled with null at the bottom
		// of the world or when the block below cannot be replaced.
		if (blockpos.getY() <= context.getLevel().getMinY() || !context.getLevel().getBlockState(blockpos.below()).canBeReplaced(context)){
			return null;
		}
		else {
			// Facing follows the player's horizontal look direction, and this is the state
			// setPlacedBy receives and extends.
			return this.defaultBlockState()
					.setValue(FACING, context.getHorizontalDirection())
					.setValue(HALF, DoubleBlockHalf.UPPER)
					.setValue(ChimesStates.SILENCED, false)
					.setValue(WATERLOGGED, flag);
		}
	}
}
