/*
 * Defines a two-block-tall wind chime, built on WindChimeBlock, whose halves share a facing and a
 * SILENCED flag stored as "tied". m_5573_ yields only UPPER-half states, and m_7417_ keeps each
 * half matched to its partner or replaces it with the default state of Blocks.f_50016_. Using the
 * block through m_6227_ chimes both halves via setChiming or flips SILENCED through changeState.
 * While SILENCED is set, projectile hits and m_6256_ only play the tie sound.
 */
package com.solvonex.chimes.blocks;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Items;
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
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;

public class WindChimeTyableBlock extends WindChimeBlock {

    /**
     * When true, hits and clicks play the tie sound instead of chiming.
     */
    public static final BooleanProperty SILENCED = BooleanProperty.m_61465_("tied");

    public WindChimeTyableBlock(BlockBehaviour.Properties builder) {
        super(builder);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(BlockStateProperties.f_61374_, HALF, SILENCED, WATERLOGGED);
    }

    @Nonnull
    @Override
    public BlockState m_7417_(@Nonnull BlockState stateIn, @Nonnull Direction facing, @Nonnull BlockState facingState, @Nonnull LevelAccessor worldIn, @Nonnull BlockPos currentPos, @Nonnull BlockPos facingPos) {
        DoubleBlockHalf doubleblockhalf = stateIn.m_61143_(HALF);
        if (stateIn.m_61143_(WATERLOGGED)) {
            worldIn.m_183324_().m_183582_(currentPos, Fluids.f_76193_);
        }
        // True only for an update from the partner's side: UPPER with DOWN gives true == true and
        // LOWER with UP gives false == false. UPPER with UP gives true == false and reaches the
        // else branch, where a failing m_60710_ check also yields f_50016_'s default state and
        // every other case goes to super.
        boolean flag = facing.m_122434_() == Direction.Axis.Y && (doubleblockhalf == DoubleBlockHalf.UPPER) == (facing == Direction.DOWN);
        if (flag) {
            // Copying FACING and SILENCED from the partner lets a SILENCED change on one half
            // reach the other whenever this update runs. A missing partner, or a neighbor that is
            // the same half, yields f_50016_'s default state.
            return facingState.m_60734_() == this && facingState.m_61143_(HALF) != doubleblockhalf ? stateIn.m_61124_(FACING, facingState.m_61143_(FACING)).m_61124_(WindChimeTyableBlock.SILENCED, facingState.m_61143_(WindChimeTyableBlock.SILENCED)) : Blocks.f_50016_.m_49966_();
        } else return doubleblockhalf == DoubleBlockHalf.UPPER && facing == Direction.UP && !stateIn.m_60710_(worldIn, currentPos) ? Blocks.f_50016_.m_49966_() : super.m_7417_(stateIn, facing, facingState, worldIn, currentPos, facingPos);
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos blockpos = context.m_8083_();
        FluidState fluidstate = context.m_43725_().m_6425_(context.m_8083_());
        // The block is placed as the UPPER half, so the position below must pass m_60629_ for this
        // context and must sit above the m_141937_ height. Otherwise placement is refused with
        // null.
        if (blockpos.m_123342_() > context.m_43725_().m_141937_() && context.m_43725_().m_8055_(blockpos.m_7495_()).m_60629_(context)) {
            // Starts untied, faces context.m_8125_(), and is WATERLOGGED exactly when the fluid
            // already there matches Fluids.f_76193_.
            return this.m_49966_().m_61124_(FACING, context.m_8125_()).m_61124_(HALF, DoubleBlockHalf.UPPER).m_61124_(WindChimeTyableBlock.SILENCED, false).m_61124_(WATERLOGGED, fluidstate.m_192917_(Fluids.f_76193_));
        } else {
            return null;
        }
    }

    /**
     * Returns the state it stored, while the caller's own state variable keeps the old value;
     * m_6227_ relies on that.
     */
    public BlockState changeState(BlockState state, Level world, BlockPos pos) {
        state = state.m_61122_(WindChimeTyableBlock.SILENCED);
        world.m_7731_(pos, state, 3);
        return state;
    }

    /**
     * The sound plays once at pos, but chime runs on both halves, reaching the partner below or
     * above according to HALF.
     */
    public void setChiming(BlockState state, Level level, BlockPos pos) {
        this.chime(level, pos);
        this.playChimeSound(level, pos);
        if (state.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
            this.chime(level, pos.m_7495_());
        } else {
            this.chime(level, pos.m_7494_());
        }
    }

    @Override
    public void m_7892_(@Nonnull BlockState state, Level level, @Nonnull BlockPos pos, @Nonnull Entity entity) {
        if (entity.m_20184_().m_82553_() > 0.0D) {

        }
        super.m_7892_(state, level, pos, entity);
    }

    /**
     * Uses the hit position, so either half can be struck, and setChiming finds the partner from
     * that half's HALF.
     */
    @Override
    public void m_5581_(@Nonnull Level worldIn, @Nonnull BlockState state, @Nonnull BlockHitResult hit, @Nonnull Projectile projectile) {
        if (state.m_61143_(WindChimeTyableBlock.SILENCED)) {
            this.playTieSound(worldIn, hit.m_82425_());
        } else {
            this.setChiming(state, worldIn, hit.m_82425_());
        }
    }

    /**
     * Unless player.m_21205_() matches Items.f_42398_, this path only plays a sound and never
     * changes SILENCED.
     */
    @Override
    public void m_6256_(@Nonnull BlockState state, Level level, @Nonnull BlockPos pos, @Nonnull Player player) {
        if (!player.m_21205_().m_150930_(Items.f_42398_)) {
            if (state.m_61143_(WindChimeTyableBlock.SILENCED)) {
                this.playTieSound(level, pos);
            } else {
                this.playChimeSound(level, pos);
            }
        }
    }

    /**
     * Each branch tests the state passed in, not the one changeState stored, so one use flips
     * SILENCED at most once. Untied with m_6047_ false chimes and hands an EntityType.f_20523_
     * entity to the level, untied with m_6047_ true ties, and tied unties whatever m_6047_
     * returns. An AxeItem from player.m_21205_() returns FAIL before any of this.
     */
    @Nonnull
    @Override
    public InteractionResult m_6227_(@Nonnull BlockState state, @Nonnull Level worldIn, @Nonnull BlockPos pos, @Nonnull Player player, @Nonnull InteractionHand handIn, @Nonnull BlockHitResult hit) {
        if (player.m_21205_().m_41720_() instanceof AxeItem) {
            return InteractionResult.FAIL;
        }
        if (!player.m_6047_() && !state.m_61143_(WindChimeTyableBlock.SILENCED)) {
            this.setChiming(state, worldIn, pos);
            worldIn.m_7967_(EntityType.f_20523_.m_20615_(worldIn));
        }
        if (state.m_61143_(WindChimeTyableBlock.SILENCED)) {
            this.playTieSound(worldIn, pos);
            this.changeState(state, worldIn, pos);
            worldIn.m_5594_(null, pos, SoundEvents.f_12033_, SoundSource.BLOCKS, 1.0F, 0.75F);
        }
        if (player.m_6047_() && !state.m_61143_(WindChimeTyableBlock.SILENCED)) {
            this.playTieSound(worldIn, pos);
            this.changeState(state, worldIn, pos);
            worldIn.m_5594_(null, pos, SoundEvents.f_12087_, SoundSource.BLOCKS, 1.0F, 0.75F);
        }
        return InteractionResult.SUCCESS;
    }
}
