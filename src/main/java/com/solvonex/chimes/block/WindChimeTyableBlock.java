/*
 * Turns the wind chime into a two-block hanging chime that can be tied silent through the SILENCED
 * state. Placement puts the upper half at the clicked spot, and updateShape keeps the two halves
 * alive together while copying SILENCED from each half to its partner, so a toggle on either half
 * spreads to the other. Use, attack and projectile hits read SILENCED to choose between ringing
 * and the tie sound, and use also ties or unties the chime depending on sneaking.
 */
package com.solvonex.chimes.block;

import com.solvonex.chimes.ChimesStates;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;

public class WindChimeTyableBlock extends WindChimeBlock {

    public WindChimeTyableBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // This replaces the parent's state definition, so every property that this class sets with
        // setValue must be listed here.
        builder.add(BlockStateProperties.HORIZONTAL_FACING, HALF, ChimesStates.SILENCED, WATERLOGGED);
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTickAccess, BlockPos pos, Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        if (state.getValue(WATERLOGGED)) scheduledTickAccess.scheduleTick(pos, Fluids.WATER, Fluids.WATER.getTickDelay(level));
        BlockState stateAbove = level.getBlockState(pos.above());
        BlockState stateBelow = level.getBlockState(pos.below());
        // Each half survives only while its partner is the same block, and a surviving half takes
        // its partner's SILENCED value, so untying one half unties the other on its next shape
        // update.
        if (state.getValue(HALF).equals(DoubleBlockHalf.UPPER)) {
            // The upper half also needs canSurvive to hold.
            if (stateBelow.getBlock() != this || !this.canSurvive(state, level, pos)) return Blocks.AIR.defaultBlockState();
            if (stateBelow.getBlock() == this)  return level.getBlockState(pos).setValue(ChimesStates.SILENCED, stateBelow.getValue(ChimesStates.SILENCED));
        } else {
            if (stateAbove.getBlock() != this) return Blocks.AIR.defaultBlockState();
            if (stateAbove.getBlock() == this) return level.getBlockState(pos).setValue(ChimesStates.SILENCED, stateAbove.getValue(ChimesStates.SILENCED));
        }
        return super.updateShape(state, level, scheduledTickAccess, pos, direction, neighborPos, neighborState, random);
    }

    @org.jetbrains.annotations.Nullable
    public BlockState getStateForPlacement(BlockPlaceContext p_154135_)
    {
        BlockPos blockpos = p_154135_.getClickedPos();
        // Placement needs a height above the world minimum and a replaceable block below, which is
        // the space the other half needs; otherwise null cancels it.
        if (blockpos.getY() > p_154135_.getLevel().getMinY() && p_154135_.getLevel().getBlockState(blockpos.below()).canBeReplaced(p_154135_))
        {
            // The clicked block becomes the upper half, faces the player's horizontal look
            // direction, starts untied, and is waterlogged if water fills the clicked spot.
            return this.defaultBlockState()
                    .setValue(FACING, p_154135_.getHorizontalDirection())
                            .setValue(HALF, DoubleBlockHalf.UPPER)
                            .setValue(ChimesStates.SILENCED, false)
                    .setValue(WATERLOGGED, p_154135_.getLevel().getFluidState(blockpos).is(Fluids.WATER));
        }
        else
        {
            return null;
        }
    }

    public BlockState changeState(BlockState state, Level world, BlockPos pos) {
        // cycle flips the boolean, and flag 3 both notifies neighbours and sends the change to
        // clients; that neighbour update is what makes the other half copy the new value.
        state = state.cycle(ChimesStates.SILENCED);
        world.setBlock(pos, state, 3);
        return state;
    }

    @Override
    public void onProjectileHit(Level worldIn, BlockState state, BlockHitResult hit, Projectile projectile) {
        // A silenced chime plays the tie sound instead of starting to ring.
        if(!state.getValue(ChimesStates.SILENCED)) {
            setChiming(state, worldIn, hit.getBlockPos());
        } else {
            playTieSound(worldIn, hit.getBlockPos());
        }
    }

    @Override
    public void attack(BlockState blockState, Level world, BlockPos pos, Player player) {
        if(!blockState.getValue(ChimesStates.SILENCED)) {
            playChimeSound(world, pos);
        } else {
            playTieSound(world, pos);
        }
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState blockState, Level worldIn, BlockPos pos, Player player, BlockHitResult blockHitResult) {
        // Holding an axe in the main hand fails the use, so the chime is neither rung nor toggled.
        if (player.getMainHandItem().getItem() instanceof AxeItem) {
            return InteractionResult.FAIL;
        }
        // All three checks read the original blockState rather than the state changeState returns,
        // so one use toggles at most once. For example, when a sneaking player uses a silenced
        // chime, the second branch unties it, and the third branch still sees true and is skipped.
        if (!player.isSecondaryUseActive() && (!blockState.getValue(ChimesStates.SILENCED))) {
            setChiming(blockState, worldIn, pos);
        }

        if (blockState.getValue(ChimesStates.SILENCED)) {
            playTieSound(worldIn, pos);
            changeState(blockState, worldIn, pos);
            worldIn.playSound(null, pos, SoundEvents.LEASH_KNOT_BREAK, SoundSource.BLOCKS, 0.7F, 0.85F);
        }

        // Sneaking on an untied chime ties it, with the leash-knot place sound mirroring the untie
        // sound above.
        if (player.isSecondaryUseActive() && (!blockState.getValue(ChimesStates.SILENCED))) {
            playTieSound(worldIn, pos);
            changeState(blockState, worldIn, pos);
            worldIn.playSound(null, pos, SoundEvents.LEASH_KNOT_PLACE, SoundSource.BLOCKS, 0.7F, 0.85F);
        }
        return InteractionResult.SUCCESS;
    }
}
