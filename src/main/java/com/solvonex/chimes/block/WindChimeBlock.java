package com.solvonex.chimes.block;

import com.mojang.serialization.MapCodec;
import com.solvonex.chimes.ChimesStates;
import com.solvonex.chimes.block.entity.WindChimeBE;

import javax.annotation.Nullable;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Block;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Two-block chime: the half placed at the clicked position has HALF UPPER, and its partner
 * at below has LOWER. Both halves share block type and FACING, and each keeps its own
 * WATERLOGGED.
 */
public class WindChimeBlock extends BaseEntityBlock implements SimpleWaterloggedBlock {
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.DOUBLE_BLOCK_HALF;
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    /**
     * Declared here but added to states only by subclasses that register it in createBlockStateDefinition, so
     * states of this class itself never carry SILENCED.
     */
    public static final BooleanProperty SILENCED = ChimesStates.SILENCED;

    public WindChimeBlock(BlockBehaviour.Properties properties) {

        super(properties);
        registerDefaultState(
                this.stateDefinition.any().setValue(WATERLOGGED, false).setValue(FACING, Direction.NORTH));
    }


    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // SILENCED is left out, so reading it from a plain WindChimeBlock state is not possible;
        // WindChimeTyableBlock registers it.
        builder.add(HALF, WATERLOGGED, FACING);
    }

    /**
     * Does nothing unless called on the LOWER half. The block at above is replaced
     * only if it is this same block with HALF UPPER, so an unrelated neighbour is never
     * touched.
     */
    protected static void removeBottomHalf(Level world, BlockPos pos, BlockState state, Player player) {
        DoubleBlockHalf doubleblockhalf = state.getValue(HALF);
        if (doubleblockhalf == DoubleBlockHalf.LOWER) {
            BlockPos blockpos = pos.above();
            BlockState blockstate = world.getBlockState(blockpos);
            if (blockstate.getBlock() == state.getBlock() && blockstate.getValue(HALF) == DoubleBlockHalf.UPPER) {
                // The two tests are exclusive on the same value, so exactly one replacement
                // happens, and a waterlogged partner becomes WATER rather than AIR.
                if(!blockstate.getValue(WATERLOGGED)) {
                    world.setBlock(blockpos, Blocks.AIR.defaultBlockState(), 35);
                }
                if (blockstate.getValue(WATERLOGGED)) {
                    world.setBlock(blockpos, Blocks.WATER.defaultBlockState(), 35);
                }
                world.levelEvent(player, 2001, blockpos, Block.getId(blockstate));
            }
        }

    }

    public RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    public BlockState playerWillDestroy(Level worldIn, BlockPos pos, BlockState state, Player player) {
        // Only runs where isClientSide is false; the super call below runs either way.
        if (!worldIn.isClientSide) {
            if (player.isCreative()) {
                removeBottomHalf(worldIn, pos, state, player);
            } else {
                // Passes a null block entity, matching newBlockEntity, which never creates one.
                dropResources(state, worldIn, pos, null, player, player.getMainHandItem());
            }
        }

        return super.playerWillDestroy(worldIn, pos, state, player);
    }

    public void playerDestroy(Level worldIn, Player player, BlockPos pos, BlockState state, @Nullable BlockEntity te, ItemStack stack) {
        // Super receives AIR's default state instead of the real one, so anything it
        // derives from the state sees that state.
        super.playerDestroy(worldIn, player, pos, Blocks.AIR.defaultBlockState(), te, stack);
    }

    public void setPlacedBy(Level worldIn, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // Water is checked at below, where the second half is written, so each half gets
        // its own WATERLOGGED value.
        boolean watercheck = worldIn.getFluidState(pos.below()).getType() == Fluids.WATER;
        worldIn.setBlock(pos, state.setValue(HALF, DoubleBlockHalf.UPPER), 10);
        worldIn.setBlock(pos.below(), state.setValue(HALF, DoubleBlockHalf.LOWER).setValue(WATERLOGGED, watercheck), 10);
    }

    protected BlockState updateShape(BlockState stateIn, LevelReader worldIn, ScheduledTickAccess scheduledTickAccess, BlockPos currentPos, Direction facing, BlockPos facingPos, BlockState facingState, RandomSource random) {
        DoubleBlockHalf doubleblockhalf = stateIn.getValue(HALF);
        if (stateIn.getValue(WATERLOGGED)) {
            scheduledTickAccess.scheduleTick(currentPos, Fluids.WATER, Fluids.WATER.getTickDelay(worldIn));
        }
        // Reacts only to the vertical neighbour on the partner's side: the UPPER half
        // watches DOWN and the LOWER half watches the other vertical direction. If
        // that neighbour is not this block with the opposite HALF, this half becomes AIR,
        // so losing one half removes the other. Otherwise FACING is copied from the partner to
        // keep both halves in step.
        if (facing.getAxis() == Direction.Axis.Y && (doubleblockhalf == DoubleBlockHalf.UPPER ? 1 : 0) == (facing == Direction.DOWN ? 1 : 0)) {
            return facingState.getBlock() == this && facingState.getValue(HALF) != doubleblockhalf ? stateIn.setValue(FACING, facingState.getValue(FACING)) : Blocks.AIR.defaultBlockState();
        } else {
            // The UPPER half also turns to AIR when its UP neighbour
            // changes and canSurvive fails, meaning the support checked in canSurvive is gone.
            return doubleblockhalf == DoubleBlockHalf.UPPER && facing == Direction.UP && !stateIn.canSurvive(worldIn, currentPos) ? Blocks.AIR.defaultBlockState() : super.updateShape(stateIn, worldIn, scheduledTickAccess, currentPos, facing, facingPos, facingState, random);
        }
    }

    @Nullable
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockPos blockpos = context.getClickedPos();
        FluidState fluidstate = context.getLevel().getFluidState(context.getClickedPos());
        boolean flag = fluidstate.getType() == Fluids.WATER;
        // Requires y above the world's lowest layer and that the block at below passes canBeReplaced for this
        // context, because setPlacedBy writes the second half there. Returns null otherwise.
        if (blockpos.getY() > context.getLevel().getMinY() && context.getLevel().getBlockState(blockpos.below()).canBeReplaced(context)){
                return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection()).setValue(HALF, DoubleBlockHalf.UPPER)
                        .setValue(WATERLOGGED, flag);
            }
            else{
                return null;
            }

        }
    protected boolean chime(Level world, BlockPos pos){
        BlockEntity be = world.getBlockEntity(pos);
        // Only the server swings the chime, and only where a WindChimeBE stands.
        if (!world.isClientSide && be instanceof WindChimeBE) {
            ((WindChimeBE) be).chime();
            return true;
        }
        return false;
    }

    /**
     * Chimes this half and the other half together, but plays the sound only once.
     */
    public void setChiming(BlockState state, Level level, BlockPos pos) {
        this.chime(level, pos);
        this.playChimeSound(level, pos);
        this.chime(level, state.getValue(HALF) == DoubleBlockHalf.UPPER ? pos.below() : pos.above());
    }

    // Each chime block plays its own sounds.
    public void playChimeSound(Level world, BlockPos pos){
    }

    public void playTieSound(Level world, BlockPos pos){
    }
    protected boolean isValidGround(BlockState state, BlockGetter worldIn, BlockPos pos) {
        // The support passes if its DOWN face shape is not empty, or if isFaceSturdy holds
        // for DOWN.
        return !state.getCollisionShape(worldIn, pos).getFaceShape(Direction.DOWN).isEmpty() || state.isFaceSturdy(worldIn, pos, Direction.DOWN);
    }
    /**
     * Validity depends on the block at above, which the UPPER half hangs from, not on
     * the state passed in.
     */
    public boolean canSurvive(BlockState state, LevelReader worldIn, BlockPos pos) {
        BlockPos blockpos = pos.above();
        return this.isValidGround(worldIn.getBlockState(blockpos), worldIn, blockpos);
    }
    public PushReaction pushReaction(BlockState state) {
        return PushReaction.DESTROY;
    }

    public FluidState getFluidState(BlockState state) {
        return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(state);
    }

    public boolean triggerEvent(BlockState state, Level worldIn, BlockPos pos, int id, int param) {
        super.triggerEvent(state, worldIn, pos, id, param);
        BlockEntity tileentity = worldIn.getBlockEntity(pos);
        // Hands the event to the chime's block entity; with none here this returns false.
        return tileentity == null ? false : tileentity.triggerEvent(id, param);
    }

    @Nullable
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return null;
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return null;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // The cast is unchecked, so this ticker must only be handed a WindChimeBE.
        return (lvl, pos, blockState, blockEntity) -> ((WindChimeBE) blockEntity).tick();
    }
    public void attack(BlockState state, Level level, BlockPos pos, Player player) {
        if (!player.getMainHandItem().is(Items.STICK)) {
            playChimeSound(level, pos);
        }
    }

    /**
     * A AxeItem in the main hand gets FAIL with no sound. Any other item chimes this
     * half, and also the partner when the partner is AMETHYSTCHIMES, so both halves react to
     * one click.
     */
    protected InteractionResult useWithoutItem(BlockState state, Level worldIn, BlockPos pos, Player player, BlockHitResult result) {
        if (!(player.getMainHandItem().getItem() instanceof AxeItem)){
            playChimeSound(worldIn,pos);
            chime( worldIn,  pos);
            if(worldIn.getBlockState(pos).getValue(HALF) == DoubleBlockHalf.UPPER && worldIn.getBlockState(pos.below()).getBlock() == ChimesBlocks.AMETHYSTCHIMES){
                chime( worldIn,  pos.below());
            }
            else if(worldIn.getBlockState(pos).getValue(HALF) == DoubleBlockHalf.LOWER && worldIn.getBlockState(pos.above()).getBlock() == ChimesBlocks.AMETHYSTCHIMES){
                chime( worldIn,  pos.above());
            }

            return InteractionResult.SUCCESS;
        }
        return InteractionResult.FAIL;

    }
    public void onProjectileHit(Level worldIn, BlockState state, BlockHitResult hit, Projectile projectile) {
                BlockPos blockpos = hit.getBlockPos();
                chime(worldIn,  blockpos);
                playChimeSound(worldIn,  blockpos);
                // Unlike useWithoutItem, the amethyst test reads this block's own state, not the
                // partner's block.
                if(state.getValue(HALF) == DoubleBlockHalf.UPPER && state.getBlock() == ChimesBlocks.AMETHYSTCHIMES){
                    chime( worldIn,  blockpos.below());
                }
                else if(state.getValue(HALF) == DoubleBlockHalf.LOWER && state.getBlock() == ChimesBlocks.AMETHYSTCHIMES){
                    chime(worldIn,  blockpos.above());
                }

            }

}
