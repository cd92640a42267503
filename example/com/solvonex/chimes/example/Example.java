package com.solvonex.chimes.example;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * The host's part: starts the mod on one loader the way that loader does, then acts in a stand-in world and prints what
 * happened. Usage: Example fabric|forge|neoforge
 */
public class Example {
    public static void main(String[] args) throws Exception {
        String loader = args.length == 0 ? "fabric" : args[0];
        switch (loader) {
            case "fabric" -> FabricBoot.run();
            case "forge" -> ForgeBoot.run();
            case "neoforge" -> NeoForgeBoot.run();
            default -> throw new IllegalArgumentException("Unknown loader " + loader + ": use fabric, forge or neoforge");
        }
    }

    /** A level with a stone ceiling at y 10 from x 0 to 15, z 0, for chimes and bells to hang from. */
    public static Level world(boolean clientSide) {
        Level level = new Level(clientSide);
        for (int x = 0; x < 16; x++) level.setBlock(new BlockPos(x, 10, 0), Blocks.STONE.defaultBlockState(), 3);
        return level;
    }

    /** A player standing south of the ceiling, looking north, holding the stack. */
    public static Player player(Level level, ItemStack held) {
        Player player = new Player(level);
        player.setPos(0.5D, 8.0D, 3.5D);
        player.setYRot(180.0F);
        player.setItemInHand(net.minecraft.world.InteractionHand.MAIN_HAND, held);
        return player;
    }

    /** A click on the underside of the block at pos, where a chime or bell is hung. */
    public static BlockHitResult under(BlockPos pos) {
        return new BlockHitResult(new Vec3(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D), Direction.DOWN, pos, false);
    }

    /** A click on the south face of the block at pos. */
    public static BlockHitResult at(BlockPos pos) {
        return new BlockHitResult(new Vec3(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 1.0D), Direction.SOUTH, pos, false);
    }

    public static void tick(Level level, int ticks) {
        for (int i = 0; i < ticks; i++) level.tickBlockEntities();
    }

    /** Prints what the level recorded since the last report, and forgets it. */
    public static void report(String action, Level level) {
        System.out.println("== " + action);
        level.sounds.forEach(sound -> System.out.println("   sound: " + sound));
        if (!level.particles.isEmpty()) System.out.println("   particles: " + level.particles.size() + " x " + BuiltInRegistries.PARTICLE_TYPE.getKey(level.particles.get(0).options().getType()));
        level.sounds.clear();
        level.particles.clear();
    }

    public static void show(Level level, BlockPos... positions) {
        for (BlockPos pos : positions) System.out.println("   " + pos + " " + level.getBlockState(pos));
    }
}
