/*
 * Defines a two-block wind chime on top of WindChimeBlock whose halves stay paired through HALF.
 * Placement produces the UPPER half. Neighbour updates copy FACING and SILENCED from the partner,
 * and if the partner is missing a half becomes the default state of Blocks.f_50016_. Non-axe
 * right-clicks either toggle SILENCED through changeState or chime both halves, and projectiles
 * chime both halves unless the chime is silenced.
 */
package com.solvonex.chimes.blocks;

import com.solvonex.chimes.ChimesStates;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;

public class WindChimeBlockTyable extends WindChimeBlock {

	public WindChimeBlockTyable(BlockBehaviour.Properties properties) {
		super(properties);
	}

	public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
	public static final BooleanProperty CHIMING = ChimesStates.SILENCED;
	public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.f_61401_;

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		// SILENCED and WATERLOGGED are not declared here, so they resolve to inherited fields.
		builder.m_61104_(BlockStateProperties.f_61374_, HALF, SILENCED, WATERLOGGED);
	}

	@Override
	public BlockState m_7417_(BlockState stateIn, Direction facing, BlockState facingState, LevelAccessor worldIn, BlockPos currentPos, BlockPos facingPos) {
		DoubleBlockHalf doubleblockhalf = stateIn.m_61143_(HALF);
		if (stateIn.m_61143_(WATERLOGGED)) {
			worldIn.m_183324_().m_183582_(currentPos, Fluids.f_76193_);
		}
		// the neighbour in the direction of the other half must still be this block, otherwise this half breaks
		if (facing.m_122434_() == Direction.Axis.Y && (doubleblockhalf == DoubleBlockHalf.UPPER) == (facing == Direction.DOWN)) {
			// The partner must be this block with the opposite HALF, or this half is replaced. In
			// the else branch, an UPPER half failing m_60710_ on an UP update is replaced too, and
			// all other cases go to the superclass.
			return facingState.m_60734_() == this && facingState.m_61143_(HALF) != doubleblockhalf ?  stateIn.m_61124_(FACING, facingState.m_61143_(FACING)).m_61124_(SILENCED, facingState.m_61143_(SILENCED)) : Blocks.f_50016_.m_49966_();
		} else return doubleblockhalf == DoubleBlockHalf.UPPER && facing == Direction.UP && !stateIn.m_60710_(worldIn, currentPos) ? Blocks.f_50016_.m_49966_() : super.m_7417_(stateIn, facing, facingState, worldIn, currentPos, facingPos);
	}

	@Nullable
	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		BlockPos blockpos = context.m_8083_();
		FluidState fluidstate = context.m_43725_().m_6425_(context.m_8083_());
		boolean flag = fluidstate.m_192917_(Fluids.f_76193_);
		// Placement always yields the UPPER half, above the level's bottom, and needs the block
		// beneath to accept replacement; null cancels placement.
		return blockpos.m_123342_() > context.m_43725_().m_141937_() && context.m_43725_().m_8055_(blockpos.m_7495_()).m_60629_(context) ? this.m_49966_().m_61124_(FACING, context.m_8125_()).m_61124_(HALF, DoubleBlockHalf.UPPER).m_61124_(SILENCED, false).m_61124_(WATERLOGGED, flag) : null;
	}

	@Override
	public void m_5581_(Level worldIn, BlockState state, BlockHitResult hit, Projectile projectile) {
		// Only the hit position gets the sound call; the partner is chimed silently.
		if (!state.m_61143_(SILENCED)) {
			BlockPos blockpos = hit.m_82425_();
			chime(worldIn, blockpos);
			playchimesound(worldIn, blockpos);
			if(state.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
				chime(worldIn, blockpos.m_7495_());
			}
			if(state.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
				chime(worldIn, blockpos.m_7494_());
			}
		}
	}

	/**
	 * Flips SILENCED, writes the result with flag 3 and returns it, though the callers in m_6227_
	 * ignore the return value.
	 */
	public BlockState changeState(BlockState state, Level world, BlockPos pos){
		state = state.m_61122_(SILENCED);
		world.m_7731_(pos, state, 3);
		return state;
	}

	@Override
	public InteractionResult m_6227_(BlockState state, Level worldIn, BlockPos pos, Player player, InteractionHand handIn, BlockHitResult hit) {
		BlockPos blockpos = hit.m_82425_();
		// An AxeItem from m_21205_ yields FAIL with no sound or state change.
		if(!(player.m_21205_().m_41720_() instanceof AxeItem)){
			playchimesound(worldIn, pos);
			// The local state is never reassigned, so all three checks read SILENCED as it was
			// before the click. Clicking a silenced chime therefore only unsilences it, and the
			// two branches below, which need SILENCED false, are skipped.
			if ((!player.m_6047_() || player.m_6047_()) && state.m_61143_(SILENCED)){
				changeState(state, worldIn, pos);
				worldIn.m_5594_(null, pos, SoundEvents.f_12033_, SoundSource.BLOCKS, 1, 1);

			}
			if (player.m_6047_() && !state.m_61143_(SILENCED)){
				changeState(state, worldIn, pos);
				worldIn.m_5594_(null, pos, SoundEvents.f_12087_, SoundSource.BLOCKS, 1, 1);
			}
			// The HALF check reads the world, and any half other than UPPER chimes the position
			// from m_7494_.
			if (!player.m_6047_() && !state.m_61143_(SILENCED)){
				chime(worldIn, blockpos);
				if(worldIn.m_8055_(pos).m_61143_(HALF) == DoubleBlockHalf.UPPER){
					chime(worldIn, blockpos.m_7495_());
				}else{
					chime(worldIn, blockpos.m_7494_());
				}
			}
			// Every non-axe click returns SUCCESS, even when it only played the sound.
			return InteractionResult.SUCCESS;
		}else{
			return InteractionResult.FAIL;
		}
	}
}
