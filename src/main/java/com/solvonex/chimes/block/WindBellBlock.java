/*
 * Defines a small bell block that hangs from the underside of the block above it, can be
 * waterlogged, and owns a WindBellBE block entity. It rings in several ways: the client plays
 * ambient sounds from animateTick, attack plays a sound, and use and non-breaking projectile hits
 * both play a sound and call chime, which passes the ring to the block entity on the server.
 * updateShape rechecks the support above after every neighbour change and turns the bell into air
 * once that support is gone. Item data moves into the block entity through fromItem at placement,
 * and back out through collectComponents for the pick-block stack.
 */
package com.solvonex.chimes.block;

import com.mojang.serialization.MapCodec;
import com.solvonex.chimes.block.entity.WindBellBE;
import com.solvonex.chimes.sound.ChimesSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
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
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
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

public class WindBellBlock extends BaseEntityBlock implements SimpleWaterloggedBlock {
    public WindBellBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Every new bell starts dry, and getStateForPlacement overrides this when it is placed in
        // water.
        this.registerDefaultState(this.stateDefinition.any().setValue(WATERLOGGED, false));
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return null;
    }

    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(WATERLOGGED);
    }

    /**
     * Box units are sixteenths of a block: the glass body spans 5 to 11 on x and z and 5 to 10 in
     * height, and the narrower rim sits just below it from 4 to 5.
     */
    private static final VoxelShape glass = Block.box(5, 5, 5, 11, 10, 11);
    private static final VoxelShape rim = Block.box(6, 4, 6, 10, 5, 10);

    /**
     * The union of both boxes serves as the outline for every state, since getShape ignores its
     * arguments.
     */
    private static final VoxelShape glasschime = Shapes.or(glass, rim);

    public VoxelShape getShape(BlockState p_55022_, BlockGetter p_55023_, BlockPos p_55024_, CollisionContext p_55025_) {
        return glasschime;
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        if (level.isClientSide) {
            // Data carried by the placed item stack is copied into the bell's block entity, and
            // only when running on the client side.
            level.getBlockEntity(pos, ChimesBlocks.WIND_BELL_BLOCK_ENTITY).ifPresent(bell -> bell.fromItem(stack));
        }
    }

    @Override
    @javax.annotation.Nullable
    public BlockState getStateForPlacement(BlockPlaceContext p_56658_) {
        BlockPos blockpos = p_56658_.getClickedPos();
        // Placement succeeds only when the clicked position can be replaced, and returning null
        // cancels it; water at that spot makes the new state waterlogged.
        if (p_56658_.getLevel().getBlockState(blockpos).canBeReplaced(p_56658_)) {
            return this.defaultBlockState().setValue(WATERLOGGED, p_56658_.getLevel().getFluidState(blockpos).is(Fluids.WATER));
        } else {
            return null;
        }
    }

    @Override
    public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData, Player player) {
        ItemStack itemStack = new ItemStack(ChimesBlocks.GLASSBELLSITEM);
        // The block entity's data components are copied onto the pick-block stack, so a cloned
        // bell carries the same data.
        itemStack.applyComponents(level.getBlockEntity(pos).collectComponents());
        return itemStack;
    }

    @Override
    protected boolean isPathfindable(BlockState p_56611_, PathComputationType p_56614_) {
        // Mobs never treat the bell as a block they can path through.
        return false;
    }

    @Override
    public FluidState getFluidState(BlockState p_56680_) {
        // A waterlogged bell reports a still (non-falling) water source, so its water acts like a
        // source block.
        return p_56680_.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(p_56680_);
    }

    @Override
    public RenderShape getRenderShape(BlockState blockState) {
        return super.getRenderShape(blockState);
    }

    @Override
    protected BlockState updateShape(BlockState p_180657_, LevelReader p_180658_, ScheduledTickAccess p_60547_, BlockPos p_180660_, Direction p_180661_, BlockPos p_180662_, BlockState p_180663_, RandomSource p_180664_) {
        if (p_180657_.getValue(WATERLOGGED)) {
            // Scheduling a water tick lets the contained water spread again after a neighbour
            // changes.
            p_60547_.scheduleTick(p_180660_, Fluids.WATER, Fluids.WATER.getTickDelay(p_180658_));
        }
        // When the support above is gone, the bell becomes air instead of floating.
        if (!this.canSurvive(p_180657_, p_180658_, p_180660_)) {
            return Blocks.AIR.defaultBlockState();
        } else {
            return super.updateShape(p_180657_, p_180658_, p_60547_, p_180660_, p_180661_, p_180662_, p_180663_, p_180664_);
        }
    }

    protected boolean isValidGround(BlockState state, BlockGetter worldIn, BlockPos pos) {
        // The block above counts as support if its collision shape reaches its bottom face at all,
        // or if that face is sturdy, so a block that touches its bottom only partly can still hold
        // the bell.
        return !state.getCollisionShape(worldIn, pos).getFaceShape(Direction.DOWN).isEmpty() || state.isFaceSturdy(worldIn, pos, Direction.DOWN);
    }

    @Override
    public boolean canSurvive(BlockState p_60525_, LevelReader p_60526_, BlockPos p_60527_) {
        // The bell hangs, so only the block directly above, tested at its own position, decides
        // whether it survives.
        return isValidGround(p_60526_.getBlockState(p_60527_.above()), p_60526_, p_60527_.above());
    }

    @Override
    public boolean triggerEvent(BlockState state, Level worldIn, BlockPos pos, int id, int param) {
        // The entity is looked up before delegating so the event can be forwarded to it; with no
        // entity at the position the result is false.
        BlockEntity tileentity = worldIn.getBlockEntity(pos);
        super.triggerEvent(state, worldIn, pos, id, param);
        return tileentity == null ? false : tileentity.triggerEvent(id, param);
    }

    @Override
    public void animateTick(BlockState stateIn, Level level, BlockPos pos, RandomSource randomSource) {
        if (level.isClientSide) {
            // The client calls animateTick at random, and only about one call in four plays the
            // higher-pitched (1.45) ambient chime, which is heard by this client alone.
            if (randomSource.nextDouble() < 0.25)
                level.playLocalSound(pos.getX() + 0.5F, pos.getY() + 0.5F, pos.getZ() + 0.5F, ChimesSounds.GLASSCHIME, SoundSource.AMBIENT, 1.0F, 1.45F, false);
        }
    }

    public boolean chime(Level level, BlockPos pos) {
        BlockEntity blockEntity = level.getBlockEntity(pos);
        // Only the server side forwards the ring to the block entity, and the return value tells
        // callers whether it did.
        if (!level.isClientSide && blockEntity instanceof WindBellBE) {
            ((WindBellBE) blockEntity).chime();
            return true;
        } else return false;
    }

    @Override
    public void attack(BlockState p_60499_, Level level, BlockPos p_60501_, Player p_60502_) {
        // Passing a null player sends the sound to every nearby player, including the one
        // attacking.
        level.playSound(null, p_60501_.getX() + 0.5F, p_60501_.getY(), p_60501_.getZ() + 0.5F, ChimesSounds.GLASSCHIME, SoundSource.BLOCKS, 0.5F, 1.0F);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState blockState, Level level, BlockPos pos, Player p_60508_, BlockHitResult p_60511_) {
        // The interaction reports success whether or not chime reached a block entity.
        chime(level, pos);
        level.playSound(null, pos.getX() + 0.5F, pos.getY(), pos.getZ() + 0.5F, ChimesSounds.GLASSCHIME, SoundSource.BLOCKS, 0.5F, 1.0F);
        return InteractionResult.SUCCESS;
    }

    @Override
    public void onProjectileHit(Level worldIn, BlockState state, BlockHitResult hit, Projectile projectile) {
        BlockPos blockpos = hit.getBlockPos();
        //tridents and arrows break the bell, other projectiles ring it
        if (projectile instanceof ThrownTrident || projectile instanceof Arrow) {
            // Passing true drops the bell's loot as the block breaks.
            worldIn.destroyBlock(hit.getBlockPos(), true);
        } else {
            // Other projectiles ring the bell louder (volume 1.2) than an attack or a use (0.5).
            worldIn.playSound(null, blockpos.getX() + 0.5F, blockpos.getY(), blockpos.getZ() + 0.5F, ChimesSounds.GLASSCHIME, SoundSource.BLOCKS, 1.2F, 1.0F);
            chime(worldIn, blockpos);
        }
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // The same ticker is returned on both sides and for any type; each tick casts the entity
        // to WindBellBE and calls its tick.
        return (lvl, p, s, entity) -> ((WindBellBE) entity).tick();
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new WindBellBE(pos, state);
    }
}
