/*
 * Common mod entrypoint that runs block, component and sound registration, then creates and
 * registers the leaf particle type. It adds the mod's items to the functional blocks creative tab
 * right after the cauldron. It also installs a block-use handler: using an axe on bamboo chimes
 * turns the clicked half, and a matching bamboo half above or below it, into carved bamboo chimes.
 * The handler always returns PASS, so normal interaction handling continues afterwards.
 */
package com.solvonex.chimes.fabric;

import com.solvonex.chimes.ChimesStates;
import com.solvonex.chimes.block.ChimesBlocks;
import com.solvonex.chimes.particle.ChimesParticles;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.core.registries.BuiltInRegistries;

public class ChimesFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        // Blocks are registered first; the creative tab entries and the use handler below refer to
        // those blocks and their items.
        ChimesBlocksFabric.registerChimesBlocks();
        ChimesComponentsFabric.registerChimesComponents();
        ChimesSoundsFabric.registerChimesSounds();

        // LEAF is assigned before it is registered, and it is the same instance that ChimesClient
        // binds its factory to and that the axe handler spawns.
        ChimesParticles.LEAF = FabricParticleTypes.simple();
        Registry.register(BuiltInRegistries.PARTICLE_TYPE, ResourceLocation.tryBuild("chimes","leaf"), ChimesParticles.LEAF);

        // The six stacks are inserted in the listed order directly after the cauldron, so bamboo
        // comes first and the glass bells come last.
        ItemGroupEvents.modifyEntriesEvent(CreativeModeTabs.FUNCTIONAL_BLOCKS).register(itemGroup -> itemGroup.addAfter(Blocks.CAULDRON.asItem(), ChimesBlocks.BAMBOOCHIMES.asItem().getDefaultInstance(), ChimesBlocks.METALCHIMES.asItem().getDefaultInstance(), ChimesBlocks.STRIPPEDBAMBOOCHIMES.asItem().getDefaultInstance(), ChimesBlocks.COPPERCHIMES.asItem().getDefaultInstance(), ChimesBlocks.AMETHYSTCHIMES.asItem().getDefaultInstance(), ChimesBlocks.WINDBELL.asItem().getDefaultInstance()));

        // The callback is called for any block use, and only axe-on-bamboo-chimes changes
        // anything; particles added here only show where the level is the client's.
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // Local aliases for the properties copied from the old state into the new one.
            EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.DOUBLE_BLOCK_HALF;
            EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
            BooleanProperty SILENCED = ChimesStates.SILENCED;
            BooleanProperty WATERLOGGED =  BlockStateProperties.WATERLOGGED;

            // The state is read before any block is replaced, so HALF and FACING below always come
            // from the original clicked block.
            BlockState state = world.getBlockState(hitResult.getBlockPos());

            // mayBuild keeps players who may not edit blocks from carving chimes.
            if (player.getItemInHand(hand).getItem() instanceof AxeItem && player.mayBuild()) {
                if (world.getBlockState(hitResult.getBlockPos()).is(ChimesBlocks.BAMBOOCHIMES)) {
                    player.swing(hand, false);
                    world.playSound(null, hitResult.getBlockPos(), SoundEvents.PUMPKIN_CARVE, SoundSource.BLOCKS, 1, 0.9f);
                    // Five leaves spawn at random points inside the clicked block's cube and drift
                    // down at 0.025 per tick; for a block at (10, 64, -3), x falls in [10, 11), y
                    // in [64, 65) and z in [-3, -2).
                    world.addParticle(ChimesParticles.LEAF, hitResult.getBlockPos().getX() + Math.random(), hitResult.getBlockPos().getY() + Math.random(), hitResult.getBlockPos().getZ() + Math.random(), 0, -0.025, 0);
                    world.addParticle(ChimesParticles.LEAF, hitResult.getBlockPos().getX() + Math.random(), hitResult.getBlockPos().getY() + Math.random(), hitResult.getBlockPos().getZ() + Math.random(), 0, -0.025, 0);
                    world.addParticle(ChimesParticles.LEAF, hitResult.getBlockPos().getX() + Math.random(), hitResult.getBlockPos().getY() + Math.random(), hitResult.getBlockPos().getZ() + Math.random(), 0, -0.025, 0);
                    world.addParticle(ChimesParticles.LEAF, hitResult.getBlockPos().getX() + Math.random(), hitResult.getBlockPos().getY() + Math.random(), hitResult.getBlockPos().getZ() + Math.random(), 0, -0.025, 0);
                    world.addParticle(ChimesParticles.LEAF, hitResult.getBlockPos().getX() + Math.random(), hitResult.getBlockPos().getY() + Math.random(), hitResult.getBlockPos().getZ() + Math.random(), 0, -0.025, 0);
                    // The replacement keeps half, facing and waterlogging from the old state and
                    // always resets SILENCED to false.
                    world.setBlock(hitResult.getBlockPos(), ChimesBlocks.STRIPPEDBAMBOOCHIMES.defaultBlockState()
                            .setValue(HALF, state.getValue(HALF))
                            .setValue(FACING, state
                                    .getValue(FACING))
                            .setValue(WATERLOGGED, state.getValue(WATERLOGGED))
                            .setValue(SILENCED, false), 35);
                    // After an upper half is carved, the block below is converted too, but only if
                    // it is still plain bamboo chimes, so an unrelated block is never overwritten.
                    // It keeps its own waterlogging and takes the clicked half's facing.
                    if (state.getValue(HALF) == DoubleBlockHalf.UPPER) {
                        if (world.getBlockState(hitResult.getBlockPos().below()).is(ChimesBlocks.BAMBOOCHIMES)) {
                            world.setBlock(hitResult.getBlockPos().below(), ChimesBlocks.STRIPPEDBAMBOOCHIMES.defaultBlockState()
                                    .setValue(HALF, DoubleBlockHalf.LOWER)
                                    .setValue(FACING, state
                                            .getValue(FACING))
                                    .setValue(WATERLOGGED, world.getBlockState(hitResult.getBlockPos().below()).getValue(WATERLOGGED))
                                    .setValue(SILENCED, false), 35);
                        }
                    }
                    // Mirror case: after a lower half is carved, the block above becomes the
                    // carved upper half under the same checks.
                    if (state.getValue(HALF) == DoubleBlockHalf.LOWER) {
                        if (world.getBlockState(hitResult.getBlockPos().above()).is(ChimesBlocks.BAMBOOCHIMES)) {
                            world.setBlock(hitResult.getBlockPos().above(), ChimesBlocks.STRIPPEDBAMBOOCHIMES.defaultBlockState()
                                    .setValue(HALF, DoubleBlockHalf.UPPER)
                                    .setValue(FACING, state
                                            .getValue(FACING))
                                    .setValue(WATERLOGGED, world.getBlockState(hitResult.getBlockPos().above()).getValue(WATERLOGGED))
                                    .setValue(SILENCED, false), 35);
                        }
                    }
                    // Costs the axe one point of durability per carve, however many halves were
                    // converted.
                    player.getItemInHand(hand).hurtAndBreak(1, player, LivingEntity.getSlotForHand(hand));
                }
            }

            // PASS is returned even after a carve, so later handlers and the vanilla interaction
            // still run.
            return InteractionResult.PASS;
        });
    }
}
