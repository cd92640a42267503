/*
 * Defines a two-block-tall hanging block: the placed block becomes the UPPER half, and a LOWER
 * half is written directly below it, each with HALF, FACING and WATERLOGGED. Support is checked on
 * the block above. m_7417_ keeps the pair consistent by copying FACING from the partner and
 * turning a half into air when its partner is gone. On the side where f_46443_ is false, m_5707_
 * removes the upper half for players with m_7500_ and hands drops to m_49881_ for everyone else.
 * Use and projectile hits call chime on one or both halves, and chime acts only on a WindChimeBE
 * at that position.
 */
package com.solvonex.chimes.blocks;

import com.solvonex.chimes.blocks.entity.WindChimeBE;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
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
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;

public class WindChimeBlock extends BaseEntityBlock implements SimpleWaterloggedBlock {

    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    /**
     * UPPER marks the block at the placed position and LOWER the one under it, and every partner
     * lookup in this class picks above or below from this value.
     */
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.f_61401_;
    /**
     * Set from m_8125_ of the placement context and copied between halves by m_7417_.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;


    public WindChimeBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // HALF is left out of the default here, because m_5573_ and m_6402_ set it explicitly.
        m_49959_(f_49792_.m_61090_()
                .m_61124_(WATERLOGGED, false)
                .m_61124_(FACING, Direction.NORTH));
    }
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(HALF, WATERLOGGED, FACING);
    }

    /**
     * Acts only on a LOWER state. If the block above is this same block in its UPPER half, it
     * replaces that half with water when waterlogged or air otherwise, then fires level event 2001
     * with the removed state's id.
     */
    protected static void removeBottomHalf(Level world, BlockPos pos, BlockState state, Player player) {
        DoubleBlockHalf half = state.m_61143_(HALF);
        if (half == DoubleBlockHalf.LOWER) {
            BlockPos blockpos = pos.m_7494_();
            BlockState blockstate = world.m_8055_(blockpos);
            if (blockstate.m_60734_() == state.m_60734_() && blockstate.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
                if(!blockstate.m_61143_(WATERLOGGED)) {
                    world.m_7731_(blockpos, Blocks.f_50016_.m_49966_(), 35);
                }
                if(blockstate.m_61143_(WATERLOGGED)) {
                    world.m_7731_(blockpos, Blocks.f_49990_.m_49966_(), 35);
                }
                world.m_5898_(player, 2001, blockpos, Block.m_49956_(blockstate));
            }
        }
    }


    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public void m_5707_(Level worldIn, BlockPos pos, BlockState state, Player playerEntity) {
        // Players with m_7500_ get no drops and lose the upper partner, while the others get drops
        // for the held item with no block entity passed; super runs on both sides afterwards.
        if (!worldIn.f_46443_) {
            if (playerEntity.m_7500_()) {
                removeBottomHalf(worldIn, pos, state, playerEntity);
            } else {
                m_49881_(state, worldIn, pos, null, playerEntity, playerEntity.m_21205_());
            }
        }
        super.m_5707_(worldIn, pos, state, playerEntity);
    }

    // Drops were already handled in m_5707_, so the harvest is done with air
    @Override
    public void m_6240_(Level worldIn, Player player, BlockPos pos, BlockState state, @Nullable BlockEntity te, ItemStack stack) {
        super.m_6240_(worldIn, player, pos, Blocks.f_50016_.m_49966_(), te, stack);
    }

    @Override
    public boolean m_7357_(BlockState state, BlockGetter blockGetter, BlockPos pos, PathComputationType type) {
        return super.m_7357_(state, blockGetter, pos, type);
    }

    /**
     * Called by ItemBlocks after a block is set in the world, to allow post-place logic
     */
    @Override
    public void m_6402_(Level worldIn, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // Reads the fluid one block below before writing there. For example, placing at y 64 over
        // water puts the UPPER half at 64 and a waterlogged LOWER half at 63.
        boolean watercheck = worldIn.m_6425_(pos.m_7495_()).m_76152_() == Fluids.f_76193_;
        // Rewrites the placed block as UPPER and keeps the WATERLOGGED value that m_5573_ chose;
        // both writes use flag 10.
        worldIn.m_7731_(pos, state.m_61124_(HALF, DoubleBlockHalf.UPPER), 10);
        worldIn.m_7731_(pos.m_7495_(), state.m_61124_(HALF, DoubleBlockHalf.LOWER).m_61124_(WATERLOGGED, watercheck), 10);
    }

    @Override
    public BlockState m_7417_(BlockState stateIn, Direction facing, BlockState facingState, LevelAccessor worldIn, BlockPos currentPos, BlockPos facingPos) {
        DoubleBlockHalf half = stateIn.m_61143_(HALF);
        // This reads as (half is UPPER) equals (facing is DOWN), which matches only the side where
        // the partner sits. The half survives, taking the partner's FACING, only if the partner is
        // this block with the opposite half; otherwise it becomes air.
        if (facing.m_122434_() == Direction.Axis.Y && half == DoubleBlockHalf.UPPER == (facing == Direction.DOWN)) {
            return facingState.m_60734_() == this && facingState.m_61143_(HALF) != half ?  stateIn.m_61124_(FACING, facingState.m_61143_(FACING)) : Blocks.f_50016_.m_49966_();
        } else
            return half == DoubleBlockHalf.UPPER && facing == Direction.UP && !stateIn.m_60710_(worldIn, currentPos) ? Blocks.f_50016_.m_49966_() : super.m_7417_(stateIn, facing, facingState, worldIn, currentPos, facingPos);
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos blockpos = context.m_8083_();
        FluidState ifluidstate = context.m_43725_().m_6425_(context.m_8083_());
        boolean iswater = ifluidstate.m_76152_() == Fluids.f_76193_;
        // Requires y to be strictly above m_141937_ and the block below to pass m_60629_, because
        // m_6402_ writes the lower half there.
        if (blockpos.m_123342_() > context.m_43725_().m_141937_() && context.m_43725_().m_8055_(blockpos.m_7495_()).m_60629_(context)) {
            // WATERLOGGED requires the fluid type at the position to equal water exactly.
            return this.m_49966_().m_61124_(FACING, context.m_8125_())
                    .m_61124_(HALF, DoubleBlockHalf.UPPER)
                    .m_61124_(WATERLOGGED, iswater);
        } else {
            return null;
        }
    }

        /**
         * Returns true only when f_46443_ is false and the block entity at pos is a WindChimeBE,
         * after running its chime.
         */
        protected boolean chime(Level world, BlockPos pos) {
            BlockEntity be = world.m_7702_(pos);
            if (!world.f_46443_ && be instanceof WindChimeBE) {
                ((WindChimeBE) be).chime();
                // Chime is on the server and chiming
                return true;
            }
            // Client side, or no wind chime here
            return false;
        }
            public void playChimeSound(Level world, BlockPos pos) {
                // Each chime block plays its own sounds.
            }
            public void playTieSound(Level world, BlockPos pos) {
    }


    protected boolean isValidGround(BlockState state, BlockGetter worldIn, BlockPos pos) {
        // The state above must have a non-empty DOWN face or pass m_60783_ for DOWN.
        return !state.m_60812_(worldIn, pos).m_83263_(Direction.DOWN).m_83281_() || state.m_60783_(worldIn, pos, Direction.DOWN);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader worldIn, BlockPos pos) {
        // Support is read from the block above pos, for both halves alike.
        BlockPos blockPos = pos.m_7494_();
        return isValidGround(worldIn.m_8055_(blockPos), worldIn, blockPos);
    }

    @Override
    public PushReaction m_5537_(BlockState state) {
        // Returns DESTROY for every state, so a push moves neither half.
        return PushReaction.DESTROY;
    }

    // IF Waterlogged, it will have the water appearance.
    @Override
    public FluidState m_5888_(BlockState state) {
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    @Override
    public boolean m_8133_(BlockState state, Level worldIn, BlockPos pos, int id, int param) {
        // Here super runs before the block entity lookup, and with no block entity the event
        // reports false.
        super.m_8133_(state, worldIn, pos, id, param);
        BlockEntity blockentity = worldIn.m_7702_(pos);
        return blockentity == null ? false : blockentity.m_7531_(id, param);
    }

    @Override
    public void m_6256_ (BlockState state, Level level, BlockPos pos, Player player) {
        // Skips the sound when the held item is Items.f_42398_, and otherwise calls
        // playChimeSound, which is empty in this class.
        if (!player.m_21205_().m_150930_(Items.f_42398_)){
            playChimeSound(level, pos);
        }
    }
    @Override
    public InteractionResult m_6227_(BlockState state, Level worldIn, BlockPos pos, Player player, InteractionHand hand, BlockHitResult result) {
        // An axe in hand makes the use FAIL with no chime. Otherwise this half chimes, and the
        // partner chimes only if it is the AMETHYSTCHIMES block; for example, a LOWER half whose
        // upper neighbour is AMETHYSTCHIMES chimes both positions.
        if (!(player.m_21205_().m_41720_() instanceof AxeItem)) {
                playChimeSound(worldIn, pos);
                chime(worldIn, pos);
                if    (worldIn.m_8055_(pos).m_61143_(HALF) == DoubleBlockHalf.UPPER && worldIn.m_8055_(pos.m_7495_()).m_60734_() == ChimesBlocks.AMETHYSTCHIMES.get()) {
                        chime(worldIn, pos.m_7495_());
                } else if
                    (worldIn.m_8055_(pos).m_61143_(HALF) == DoubleBlockHalf.LOWER && worldIn.m_8055_(pos.m_7494_()).m_60734_() == ChimesBlocks.AMETHYSTCHIMES.get()) {
                        chime(worldIn, pos.m_7494_());
                    }
                return InteractionResult.SUCCESS;
            }
        return InteractionResult.FAIL;
    }
    @Override
    public void m_5581_(Level worldIn, BlockState state, BlockHitResult hit, Projectile projectile) {
        BlockPos blockPos = hit.m_82425_();
            chime(worldIn, blockPos);
            playChimeSound(worldIn, blockPos);
            // The partner's block type is not checked here: it is below for an UPPER state and
            // above for every other state.
            if(state.m_61143_(HALF).equals(DoubleBlockHalf.UPPER)) {
                chime(worldIn, blockPos.m_7495_());
            } else chime(worldIn, blockPos.m_7494_());
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(@NotNull Level level, @NotNull BlockState state, @NotNull BlockEntityType<T> type) {
        // The same ticker is returned for every level and type, and it casts each ticked block
        // entity to WindChimeBE.
        return (lvl, pos, blockState, blockEntity) ->((WindChimeBE)blockEntity).tick();
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Returns null for every state, so this class creates no block entity.
        return null;
    }
}
