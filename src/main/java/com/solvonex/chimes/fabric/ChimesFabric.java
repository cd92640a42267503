package com.solvonex.chimes.fabric;

import com.solvonex.chimes.ChimesStates;
import com.solvonex.chimes.block.ChimesBlocks;
import com.solvonex.chimes.particle.ChimesParticles;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_2246;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_2756;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public class ChimesFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        // Blocks go first, because the item group entries and the use callback below read the
        // ChimesBlocks fields this call fills.
        ChimesBlocksFabric.registerChimesBlocks();
        ChimesComponentsFabric.registerChimesComponents();
        ChimesSoundsFabric.registerChimesSounds();

        // The particle type is created and registered here, and the client later attaches its
        // factory to this same instance.
        ChimesParticles.LEAF = FabricParticleTypes.simple();
        class_2378.method_10230(class_7923.field_41180, class_2960.method_43902("chimes","leaf"), ChimesParticles.LEAF);

        // The six items are inserted right after a vanilla block's item, in the order listed.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).register(itemGroup -> itemGroup.addAfter(class_2246.field_10593.method_8389(), ChimesBlocks.BAMBOOCHIMES.method_8389().method_7854(), ChimesBlocks.METALCHIMES.method_8389().method_7854(), ChimesBlocks.STRIPPEDBAMBOOCHIMES.method_8389().method_7854(), ChimesBlocks.COPPERCHIMES.method_8389().method_7854(), ChimesBlocks.AMETHYSTCHIMES.method_8389().method_7854(), ChimesBlocks.WINDBELL.method_8389().method_7854()));

        // Runs on both client and server for every block use. It lets bamboo chimes be stripped
        // with an axe, converting both halves.
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            class_2754<class_2756> HALF = class_2741.field_12533;
            class_2754<class_2350> FACING = class_2741.field_12481;
            class_2746 SILENCED = ChimesStates.SILENCED;
            class_2746 WATERLOGGED =  class_2741.field_12508;

            class_2680 state = world.method_8320(hitResult.method_17777());

            // Particles only appear on the client. The block changes made on the server are the
            // ones that persist.
            if (player.method_5998(hand).method_7909() instanceof class_1743) {
                if (world.method_8320(hitResult.method_17777()).method_27852(ChimesBlocks.BAMBOOCHIMES)) {
                    player.method_23667(hand, false);
                    // A null player makes the sound audible to everyone nearby, including the
                    // user.
                    world.method_8396((class_1657) null, hitResult.method_17777(), class_3417.field_14619, class_3419.field_15245, 1, 0.9f);
                    // Five leaves spawn at random points inside the block, each offset in [0, 1).
                    // For example, x 10 gives 10.0 up to 10.99. They drift down at 0.025 per tick.
                    world.method_8406(ChimesParticles.LEAF, hitResult.method_17777().method_10263() + Math.random(), hitResult.method_17777().method_10264() + Math.random(), hitResult.method_17777().method_10260() + Math.random(), 0, -0.025, 0);
                    world.method_8406(ChimesParticles.LEAF, hitResult.method_17777().method_10263() + Math.random(), hitResult.method_17777().method_10264() + Math.random(), hitResult.method_17777().method_10260() + Math.random(), 0, -0.025, 0);
                    world.method_8406(ChimesParticles.LEAF, hitResult.method_17777().method_10263() + Math.random(), hitResult.method_17777().method_10264() + Math.random(), hitResult.method_17777().method_10260() + Math.random(), 0, -0.025, 0);
                    world.method_8406(ChimesParticles.LEAF, hitResult.method_17777().method_10263() + Math.random(), hitResult.method_17777().method_10264() + Math.random(), hitResult.method_17777().method_10260() + Math.random(), 0, -0.025, 0);
                    world.method_8406(ChimesParticles.LEAF, hitResult.method_17777().method_10263() + Math.random(), hitResult.method_17777().method_10264() + Math.random(), hitResult.method_17777().method_10260() + Math.random(), 0, -0.025, 0);
                    // Flag 35 is 1 + 2 + 32: notify neighbors, send to clients, skip drops. Half,
                    // facing and waterlogging carry over, and silenced is cleared.
                    world.method_8652(hitResult.method_17777(), ChimesBlocks.STRIPPEDBAMBOOCHIMES.method_9564()
                            .method_11657(HALF, state.method_11654(HALF))
                            .method_11657(FACING, state
                                    .method_11654(FACING))
                            .method_11657(WATERLOGGED, state.method_11654(WATERLOGGED))
                            .method_11657(SILENCED, false), 35);
                    // For an upper half, the half below is converted too. It takes the clicked
                    // half's facing but keeps its own waterlogging.
                    if (state.method_11654(HALF) == class_2756.field_12609) {
                        if (world.method_8320(hitResult.method_17777().method_10074()).method_27852(ChimesBlocks.BAMBOOCHIMES)) {
                            world.method_8652(hitResult.method_17777().method_10074(), ChimesBlocks.STRIPPEDBAMBOOCHIMES.method_9564()
                                    .method_11657(HALF, class_2756.field_12607)
                                    .method_11657(FACING, state
                                            .method_11654(FACING))
                                    .method_11657(WATERLOGGED, world.method_8320(hitResult.method_17777().method_10074()).method_11654(WATERLOGGED))
                                    .method_11657(SILENCED, false), 35);
                        }
                    }
                    // Mirror case: a lower half also converts the half above.
                    if (state.method_11654(HALF) == class_2756.field_12607) {
                        if (world.method_8320(hitResult.method_17777().method_10084()).method_27852(ChimesBlocks.BAMBOOCHIMES)) {
                            world.method_8652(hitResult.method_17777().method_10084(), ChimesBlocks.STRIPPEDBAMBOOCHIMES.method_9564()
                                    .method_11657(HALF, class_2756.field_12609)
                                    .method_11657(FACING, state
                                            .method_11654(FACING))
                                    .method_11657(WATERLOGGED, world.method_8320(hitResult.method_17777().method_10084()).method_11654(WATERLOGGED))
                                    .method_11657(SILENCED, false), 35);
                        }
                    }
                    // Costs the axe one durability point per strip, charged to the hand it was
                    // held in.
                    player.method_5998(hand).method_7970(1, player, class_1309.method_56079(hand));
                }
            }

            // Always passes, even after stripping, so other handlers and the vanilla use still
            // run.
            return class_1269.field_5811;
        });
    }
}
