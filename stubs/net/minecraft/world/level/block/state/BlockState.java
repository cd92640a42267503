// Stand-in for Minecraft's BlockState (not the real class): one block with its property values; asks its block for behaviour.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block owner;
    private final StateDefinition<Block, BlockState> definition;
    private final Map<Property<?>, Comparable<?>> values;

    @SuppressWarnings("unchecked")
    BlockState(Block owner, StateDefinition<?, ?> definition, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.definition = (StateDefinition<Block, BlockState>) definition;
        this.values = values;
    }

    public Block getBlock() {
        return owner;
    }

    public boolean is(Block block) {
        return owner == block;
    }

    public boolean isAir() {
        // Only Blocks.AIR counts in this stub, while the game reads an air flag set in the block's
        // properties, so its cave air and void air count too.
        return owner == Blocks.AIR;
    }

    public boolean hasProperty(Property<?> property) {
        return values.containsKey(property);
    }

    public Map<Property<?>, Comparable<?>> getValues() {
        return values;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        return (T) value;
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        if (!property.getPossibleValues().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner + ", it is not an allowed value");
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return definition.state(changed);
    }

    /** The next allowed value, wrapping round. */
    public <T extends Comparable<T>> BlockState cycle(Property<T> property) {
        java.util.List<T> possible = property.getPossibleValues();
        return setValue(property, possible.get((possible.indexOf(getValue(property)) + 1) % possible.size()));
    }

    public boolean canBeReplaced(BlockPlaceContext context) {
        return owner.canBeReplaced(this, context);
    }

    public boolean canBeReplaced() {
        return owner.properties().replaceable;
    }

    public boolean canSurvive(LevelReader level, BlockPos pos) {
        return owner.canSurvive(this, level, pos);
    }

    public VoxelShape getShape(BlockGetter level, BlockPos pos) {
        return owner.getShape(this, level, pos, CollisionContext.empty());
    }

    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
        return owner.getCollisionShape(this, level, pos, CollisionContext.empty());
    }

    public boolean isFaceSturdy(BlockGetter level, BlockPos pos, Direction direction) {
        return getCollisionShape(level, pos).coversFace(direction);
    }

    public FluidState getFluidState() {
        return owner.getFluidState(this);
    }

    public RenderShape getRenderShape() {
        return owner.getRenderShape(this);
    }

    public BlockState updateShape(LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        return owner.updateShape(this, level, ticks, pos, direction, neighborPos, neighborState, random);
    }

    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hitResult) {
        return owner.useWithoutItem(this, level, hitResult.getBlockPos(), player, hitResult);
    }

    public void attack(Level level, BlockPos pos, Player player) {
        owner.attack(this, level, pos, player);
    }

    public void onProjectileHit(Level level, BlockState state, BlockHitResult hit, Projectile projectile) {
        owner.onProjectileHit(level, state, hit, projectile);
    }

    public boolean triggerEvent(Level level, BlockPos pos, int id, int param) {
        return owner.triggerEvent(this, level, pos, id, param);
    }

    public boolean hasBlockEntity() {
        return owner instanceof EntityBlock;
    }

    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockEntityType<T> type) {
        return owner instanceof EntityBlock entityBlock ? entityBlock.getTicker(level, this, type) : null;
    }

    @Override
    public String toString() {
        // Values print as a map, for example {level=1}, while the game prints them in brackets, as
        // [level=1].
        return owner + (values.isEmpty() ? "" : values.toString());
    }
}
