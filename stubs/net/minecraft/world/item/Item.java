// Stand-in for Minecraft's Item (not the real class): an item kind, its properties, its use and the player's line of sight.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final ResourceKey<Item> id;
    private final int maxStackSize;
    private final int maxDamage;

    public Item(Properties properties) {
        if (properties.id == null) throw new NullPointerException("Item id not set");
        this.id = properties.id;
        this.maxDamage = properties.maxDamage;
        this.maxStackSize = properties.maxDamage > 0 ? 1 : properties.maxStackSize;
    }

    @Override
    public Item asItem() {
        return this;
    }

    public ItemStack getDefaultInstance() {
        return new ItemStack(this);
    }

    public int getDefaultMaxStackSize() {
        return maxStackSize;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
    }

    /**
     * Follows the player's line of sight for 5 blocks and stops at the first block whose outline it enters, or at a fluid the
     * mode picks; a miss ends at the far end.
     */
    protected static BlockHitResult getPlayerPOVHitResult(Level level, Player player, ClipContext.Fluid fluidMode) {
        // Samples the ray every 0.01 blocks for a fixed 5 blocks, while Minecraft traces exactly
        // up to the player's block interaction range, so a thin shape or a corner can be missed
        // here.
        Vec3 eye = player.getEyePosition();
        Vec3 view = player.getViewVector(1.0F);
        BlockPos previous = BlockPos.containing(eye.x(), eye.y(), eye.z());
        for (double d = 0; d <= 5.0D; d += 0.01D) {
            Vec3 at = eye.add(view.x() * d, view.y() * d, view.z() * d);
            BlockPos pos = BlockPos.containing(at.x(), at.y(), at.z());
            BlockState state = level.getBlockState(pos);
            boolean inShape = state.getShape(level, pos).contains(at.x() - pos.getX(), at.y() - pos.getY(), at.z() - pos.getZ());
            if (inShape || fluidMode.canPick(level.getFluidState(pos))) return new BlockHitResult(at, face(previous, pos), pos, false);
            previous = pos;
        }
        Vec3 end = eye.add(view.x() * 5.0D, view.y() * 5.0D, view.z() * 5.0D);
        return BlockHitResult.miss(end, Direction.UP, BlockPos.containing(end.x(), end.y(), end.z()));
    }

    /**
     * Picks the face from the last change of cell, checking Y, then X, then Z; Minecraft takes the
     * face the ray actually crosses.
     */
    private static Direction face(BlockPos from, BlockPos to) {
        if (from.getY() != to.getY()) return from.getY() > to.getY() ? Direction.UP : Direction.DOWN;
        if (from.getX() != to.getX()) return from.getX() > to.getX() ? Direction.EAST : Direction.WEST;
        return from.getZ() > to.getZ() ? Direction.SOUTH : Direction.NORTH;
    }

    @Override
    public String toString() {
        return id.location().toString();
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {
        };
    }

    public static class Properties {
        ResourceKey<Item> id;
        int maxStackSize = 64;
        int maxDamage;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public Properties useBlockDescriptionPrefix() {
            // Does nothing here; Minecraft makes the item use its block's description id.
            return this;
        }

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties durability(int maxDamage) {
            this.maxDamage = maxDamage;
            return this;
        }
    }
}
