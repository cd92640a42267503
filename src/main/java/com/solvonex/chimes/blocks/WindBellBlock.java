/*
 * Defines a single block that hangs from the block above it, can hold water, and keeps per-item
 * data in a WindBellBE block entity. Placement takes WATERLOGGED from the fluid at the target
 * position. When f_46443_ is set, m_6402_ copies the placing stack into the block entity, and
 * m_7397_ reads it back through getItem. Every neighbour update rechecks the block above through
 * m_7898_ and isValidGround, and the bell becomes the default state of Blocks.f_50016_ once that
 * support fails. Use, attack and projectile hits play GLASSCHIME, and use and non-arrow hits also
 * go through chime, which reaches WindBellBE.chime only when f_46443_ is false.
 */
package com.solvonex.chimes.blocks;

import com.solvonex.chimes.blocks.entity.WindBellBE;
import com.solvonex.chimes.client.sound.ChimesSounds;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.ItemStack;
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
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class WindBellBlock extends BaseEntityBlock implements SimpleWaterloggedBlock {

    /**
     * The constructor sets this to false by default, so a bell holds water only when m_5573_ finds
     * water at its position.
     */
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    protected WindBellBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_()
                .m_61124_(WATERLOGGED, false));
    }

    /**
     * Registers WATERLOGGED as the only state property, which both the constructor's default state
     * and m_5573_ set.
     */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(WATERLOGGED);
    }

    /**
     * The glass box spans 5 to 11 on x and z and 5 to 10 on y, while the rim spans 6 to 10 and 4
     * to 5, so the rim sits directly under the glass, inset by one unit on each side.
     */
    private static final VoxelShape glass = m_49796_(5, 5, 5, 11, 10, 11);
    private static final VoxelShape rim = m_49796_(6, 4, 6, 10, 5, 10);
    /**
     * Built once and shared, because m_5940_ returns this same combined shape for every state and
     * position.
     */
    private static final VoxelShape glasschime = Shapes.m_83110_(glass, rim);

    @Override
    public VoxelShape m_5940_(BlockState blockState, BlockGetter blockGetter, BlockPos blockPos, CollisionContext collisionContext) {
        return glasschime;
    }
    //BlockEntity Things
    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // Runs only when f_46443_ is true, and if no WindBellBE of the registered type is at pos,
        // ifPresent skips the copy, so the stack's data is not applied.
        if(level.f_46443_) {
            level.m_141902_(pos, (BlockEntityType<WindBellBE>) ChimesBlocks.WIND_BELL_BLOCK_ENTITY.get()).ifPresent(be -> be.fromItem(stack));
        }
    }

    @javax.annotation.Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        final BlockPos blockpos = context.m_8083_();
        // Returns null when the position's y is at or above the level's m_151558_ value (for
        // example, equal to it), or when the block already there fails m_60629_ for this context.
        if (blockpos.m_123342_() >= context.m_43725_().m_151558_() || !context.m_43725_().m_8055_(blockpos).m_60629_(context)) {
            return null;
        } else  {
            // WATERLOGGED follows the fluid already at the position, so placing into water gives a
            // waterlogged bell.
            return this.m_49966_().m_61124_(WATERLOGGED, context.m_43725_().m_6425_(blockpos).m_192917_(Fluids.f_76193_));
        }

    }


    //Pick Block
    @Override
    public ItemStack m_7397_(BlockGetter blockGetter, BlockPos pos, BlockState state) {
        BlockEntity blockEntity = blockGetter.m_7702_(pos);
        // Falls back to the inherited result when the block entity is missing or is not a
        // WindBellBE.
        return blockEntity instanceof WindBellBE ? ((WindBellBE) blockEntity).getItem() : super.m_7397_(blockGetter, pos, state);
    }
    // Ais things
    @Override
    public boolean m_7357_(BlockState blockState, BlockGetter blockGetter, BlockPos blockPos, PathComputationType pathComputationType) {
        // Always false, whatever the path computation type.
        return false;
    }
    // IF Waterlogged, it will have the water appearance.
    @Override
    public FluidState m_5888_(BlockState state) {
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    @Override
    public RenderShape m_7514_(BlockState blockState) {
        return super.m_7514_(blockState);
    }

    @Override
    public BlockState m_7417_(BlockState stateIn, Direction facing, BlockState facingState, LevelAccessor worldIn, BlockPos currentPos, BlockPos facingPos) {
        // Any neighbour change, from any side, rechecks the support above, because m_7898_ ignores
        // facingState and reads the world instead.
        if (!this.m_7898_(facingState,worldIn, currentPos)) {
            return Blocks.f_50016_.m_49966_();
        } else {
        return super.m_7417_(stateIn, facing, facingState, worldIn, currentPos, facingPos);
        }
    }

    protected boolean isValidGround(BlockState state, BlockGetter worldIn, BlockPos pos) {
        // Either test is enough: the state's shape must have a non-empty face toward DOWN, or
        // m_60783_ must accept its DOWN face.
        return !state.m_60812_(worldIn, pos).m_83263_(Direction.DOWN).m_83281_() || state.m_60783_(worldIn, pos, Direction.DOWN);
    }

    public boolean m_7898_(BlockState state, LevelReader worldIn, BlockPos pos) {
        // Support always comes from the position above, so the bell needs something overhead, not
        // below.
        BlockPos blockPos = pos.m_7494_();
        return isValidGround(worldIn.m_8055_(blockPos), worldIn, blockPos);
    }

    @Override
    public boolean m_8133_(BlockState state, Level worldIn, BlockPos pos, int id, int param) {
        // The block entity is fetched before super runs, and its m_7531_ decides the result; with
        // no block entity the event reports false.
        BlockEntity blockentity = worldIn.m_7702_(pos);
        super.m_8133_(state, worldIn, pos, id, param);
        return blockentity == null ? false : blockentity.m_7531_(id, param);
    }
    // Occasional ambient chime sound on the client
    @OnlyIn(Dist.CLIENT)
    @Override
    public void m_214162_(BlockState stateIn, Level level, BlockPos pos, RandomSource randomSource) {
        // About 35 percent of calls play a sound at the block's centre, with pitch 0.7 plus up to
        // 0.5, so 0.7 to 1.2; for example, Math.random() of 0.4 gives a pitch of 0.9.
        if (randomSource.m_188500_() < 0.35D) {
            level.m_7785_(pos.m_123341_() + 0.5F, pos.m_123342_() + 0.5F, pos.m_123343_() + 0.5F, ChimesSounds.GLASSCHIME.get(), SoundSource.AMBIENT, 1.0F, 0.7F + (float) Math.random() / 2.0F, false);
       }
    }
    /**
     * Returns true only when f_46443_ is false and the block entity at pos is a WindBellBE, after
     * running its chime.
     */
    public boolean chime(Level world, BlockPos pos) {
        BlockEntity be = world.m_7702_(pos);
        if (!world.f_46443_ && be instanceof WindBellBE) {
            ((WindBellBE) be).chime();
            // Chime is on the server and chiming
            return true;
        }
        // Client side, or no wind bell here
        return false;
    }
    @Override
    public void m_6256_(BlockState state, Level level, BlockPos pos, Player player) {
            // Plays at half volume from the centre of the bottom face, since y has no 0.5 offset.
            level.m_6263_(null, pos.m_123341_() + 0.5F, pos.m_123342_(), pos.m_123343_() + 0.5F, ChimesSounds.GLASSCHIME.get(), SoundSource.BLOCKS, 0.5F, 1.0F);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level worldIn, BlockPos pos, Player player, InteractionHand hand, BlockHitResult result) {
        // The sound plays whatever chime returned, and the use always reports SUCCESS, even on the
        // side where chime does nothing.
        chime(worldIn, pos);
        worldIn.m_6263_(null, pos.m_123341_() + 0.5F, pos.m_123342_(), pos.m_123343_() + 0.5F, ChimesSounds.GLASSCHIME.get(), SoundSource.BLOCKS, 0.5F, 1.0F);
        return InteractionResult.SUCCESS;
    }

    @Override
    public void m_5581_(Level worldIn, BlockState state, BlockHitResult hit, Projectile projectile) {
        BlockPos blockPos = hit.m_82425_();
        // Tridents and arrows pass the hit position to m_46961_ with true and do not ring, while
        // any other projectile plays a louder sound at volume 1.2 and chimes.
        if(projectile instanceof ThrownTrident || projectile instanceof Arrow) {
            worldIn.m_46961_(hit.m_82425_(), true);
        } else {
            worldIn.m_6263_(null, blockPos.m_123341_() + 0.5F, blockPos.m_123342_(), blockPos.m_123343_() + 0.5F, ChimesSounds.GLASSCHIME.get(), SoundSource.BLOCKS, 1.2F, 1F);
            chime(worldIn, blockPos);
        }

    }
    @javax.annotation.Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // The same ticker is returned for every level and block entity type, and it casts each
        // ticked block entity to WindBellBE.
        return (lvl, pos, blockState, blockEntity) -> ((WindBellBE) blockEntity).tick();
    }
    @javax.annotation.Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos,BlockState state) {
        // Each bell position gets its own WindBellBE, which m_6402_, m_7397_, chime and the ticker
        // all look up.
        return new WindBellBE(pos,state);
    }
}
