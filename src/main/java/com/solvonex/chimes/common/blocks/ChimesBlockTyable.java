/*
 * Implements a chime block made of two vertically stacked cells, UPPER and LOWER, which share
 * FACING and SILENCED. Placement puts the UPPER half at the clicked cell. m_7417_ keeps each half
 * in step with its partner, or swaps it for the default state of Blocks.f_50016_ when the partner
 * is gone. Projectile hits and non-axe uses ring through chime and playchimesound, which
 * subclasses override, and SILENCED is changed through changeState.
 */
package com.solvonex.chimes.common.blocks;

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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;

public class ChimesBlockTyable extends  ChimesBlock  {
    public ChimesBlockTyable(BlockBehaviour.Properties properties) {
        super(properties);
    }


    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    @Override
    protected void m_7926_(final StateDefinition.Builder<Block, BlockState> builder) {
        // Every state of this block carries these four properties, the ones the other methods read
        // and set.
        builder.m_61104_(BlockStateProperties.f_61374_, HALF, SILENCED, WATERLOGGED);
    }

    @Override
    public BlockState m_7417_(BlockState stateIn, Direction facing, BlockState facingState, LevelAccessor worldIn, BlockPos currentPos, BlockPos facingPos) {
        DoubleBlockHalf doubleblockhalf = stateIn.m_61143_(HALF);
        if (stateIn.m_61143_(WATERLOGGED)) {
            // This runs before any shape decision, so the position is still passed with
            // Fluids.f_76193_ even when the half is then replaced.
            worldIn.m_183324_().m_183582_(currentPos, Fluids.f_76193_);
        }
        // True only for a vertical neighbor on the partner's side: UPPER reacts to DOWN, LOWER to
        // UP. For an UPPER half updated from UP, UPPER==UPPER is true but UP==DOWN is false, so
        // the else branch runs.
        if (facing.m_122434_() == Direction.Axis.Y && (doubleblockhalf == DoubleBlockHalf.UPPER) == (facing == Direction.DOWN)) {
            // A partner of this block with the opposite HALF hands over its FACING and SILENCED,
            // so a change to either half reaches the other; anything else there replaces this
            // half.
            return facingState.m_60734_() == this && facingState.m_61143_(HALF) != doubleblockhalf ? stateIn.m_61124_(FACING, facingState.m_61143_((FACING))).m_61124_(SILENCED,  facingState.m_61143_(SILENCED)): Blocks.f_50016_.m_49966_();
        } else {
            // Only an UPPER half updated from above is checked with m_60710_; every other case
            // defers to the parent's m_7417_.
            return doubleblockhalf == DoubleBlockHalf.UPPER && facing == Direction.UP && !stateIn.m_60710_(worldIn, currentPos) ? Blocks.f_50016_.m_49966_() : super.m_7417_(stateIn, facing, facingState, worldIn, currentPos, facingPos);
        }
    }


    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos blockpos = context.m_8083_();
        FluidState fluidstate = context.m_43725_().m_6425_(context.m_8083_());
        // flag becomes WATERLOGGED of the placed state.
        boolean flag = fluidstate.m_192917_(Fluids.f_76193_);


        // The clicked cell becomes the upper half, so the cell below must pass m_60629_ for this
        // context and y must stay above the level's bottom. Either check failing returns null.
        return blockpos.m_123342_() > context.m_43725_().m_141937_() && context.m_43725_().m_8055_(blockpos.m_7495_()).m_60629_(context) ? this.m_49966_().m_61124_(FACING, context.m_8125_()).m_61124_(HALF, DoubleBlockHalf.UPPER).m_61124_(SILENCED, false).m_61124_(WATERLOGGED, flag) : null;
    }

    /**
     * Unless SILENCED, chime runs at the hit position and at the partner cell (below for UPPER,
     * above for LOWER); playchimesound runs once.
     */
    @Override
    public void m_5581_(Level worldIn, BlockState state, BlockHitResult hit, Projectile projectile) {
        if (!state.m_61143_(SILENCED)) {
            BlockPos blockpos = hit.m_82425_();
            chime(worldIn, blockpos);
            playchimesound(worldIn, blockpos);
            if (state.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
                chime(worldIn, blockpos.m_7495_());
            }
            if (state.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
                chime(worldIn, blockpos.m_7494_());
            }
        }
    }

    /**
     * Only pos is written. The callers in m_6227_ discard the returned state, so their later
     * checks still see the state passed in.
     */
    public BlockState changeState(BlockState state, Level world, BlockPos pos) {
        state = state.m_61122_(SILENCED);
        world.m_7731_(pos, state, 3);
        return state;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level worldIn, BlockPos pos, Player player, InteractionHand handIn, BlockHitResult hit) {
        Item item = player.m_21120_(handIn).m_41720_();
        BlockPos blockpos = hit.m_82425_();

        // The axe test reads the stack from m_21205_, not the one for handIn; an AxeItem there
        // returns FAIL with no sound and no change.
        if (!(player.m_21205_().m_41720_() instanceof AxeItem)) {

            playchimesound(worldIn, pos);
            if ((!player.m_6047_() || player.m_6047_()) && state.m_61143_(SILENCED)) {
                changeState(state, worldIn, pos);
                worldIn.m_5594_(null, pos, SoundEvents.f_12033_, SoundSource.BLOCKS, 1f, 1f);
            }
            // Since state is unchanged from the argument, exactly one of these three branches runs
            // per use.
            if (player.m_6047_() && !state.m_61143_(SILENCED)) {
                changeState(state, worldIn, pos);
                worldIn.m_5594_(null, pos, SoundEvents.f_12087_, SoundSource.BLOCKS, 1f, 1f);
            }
            // The partner cell is chosen by re-reading HALF at pos, while the chimes themselves
            // use the hit position.
            if (!player.m_6047_() && !state.m_61143_(SILENCED)) {
                chime(worldIn, blockpos);
                if (worldIn.m_8055_(pos).m_61143_(HALF) == DoubleBlockHalf.UPPER) {
                    chime(worldIn, blockpos.m_7495_());
                } else {
                    chime(worldIn, blockpos.m_7494_());
                }
            }

            return InteractionResult.SUCCESS;
        } else {
            return InteractionResult.FAIL;
        }
    }
}
