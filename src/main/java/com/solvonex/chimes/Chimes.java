/*
 * Sets up the mod when it loads. It registers block entities and blocks, then seven sound events
 * and one particle type, all under ids in the chimes namespace, and finally adds a block-use hook.
 * The sound and particle objects are built once as static fields at class load; onInitialize
 * registers each sound under the same id it was built with. The hook turns a bamboo wind chime
 * struck with an axe into the carved variant, along with the matching other half of the two-block
 * chime. It also plays a sound, spawns leaf particles and damages the held item by one.
 */
package com.solvonex.chimes;

import com.solvonex.chimes.block.ChimesBlocks;
import com.solvonex.chimes.block.entity.ChimesBlockEntities;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_1269;
import net.minecraft.class_1743;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2754;
import net.minecraft.class_2756;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Chimes implements ModInitializer {

    public static final Logger LOGGER = LoggerFactory.getLogger("chimes");
    public static final String modid = "chimes";
    /**
     * Each sound event is built from an id string that onInitialize repeats when registering it,
     * so the two strings must be kept in step.
     */
    public static class_3414 BAMBOO_CHIME = new class_3414(new class_2960("chimes:block.bamboo.chime"));
    public static class_3414 BAMBOO_CHIMING = new class_3414(new class_2960("chimes:block.bamboo.chiming"));
    public static class_3414 IRON_CHIME = new class_3414(new class_2960("chimes:block.iron.chime"));
    public static class_3414 IRON_CHIMING = new class_3414(new class_2960("chimes:block.iron.chiming"));
    public static class_3414 COPPER_CHIME = new class_3414(new class_2960("chimes:block.copper.chime"));
    public static class_3414 COPPER_CHIMING = new class_3414(new class_2960("chimes:block.copper.chiming"));
    /**
     * Named CRYSTAL, but built on the amethyst twinkle id, which is also the id it is registered
     * under.
     */
    public static class_3414 CRYSTAL_CHIME = new class_3414(new class_2960("chimes:block.amethyst.twinkle"));

    /**
     * Registered below as chimes:bamboo_leaf and spawned five times per carve by the use hook.
     */
    public static final class_2400 LEAF = FabricParticleTypes.simple();

    @Override
    public void onInitialize() {
        ChimesBlockEntities.registerChimesBlockEntities();
        ChimesBlocks.registerChimesBlocks();

        class_2378.method_10230(class_2378.field_11156, new class_2960("chimes:block.bamboo.chime"), BAMBOO_CHIME);
        class_2378.method_10230(class_2378.field_11156, new class_2960("chimes:block.bamboo.chiming"), BAMBOO_CHIMING);

        class_2378.method_10230(class_2378.field_11156, new class_2960("chimes:block.iron.chime"), IRON_CHIME);
        class_2378.method_10230(class_2378.field_11156, new class_2960("chimes:block.iron.chiming"), IRON_CHIMING);

        class_2378.method_10230(class_2378.field_11156, new class_2960("chimes:block.copper.chime"), COPPER_CHIME);
        class_2378.method_10230(class_2378.field_11156, new class_2960("chimes:block.copper.chiming"), COPPER_CHIMING);

        class_2378.method_10230(class_2378.field_11156, new class_2960("chimes:block.amethyst.twinkle"), CRYSTAL_CHIME);

        // Uses the two-argument namespace and path id form, unlike the single-string ids used for
        // the sounds above.
        class_2378.method_10230(class_2378.field_11141, new class_2960("chimes","bamboo_leaf"), LEAF);

        // Using an axe on a bamboo wind chime carves it (both halves), dropping leaf particles
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            final class_2754<class_2756> HALF = class_2741.field_12533;
            final class_2753 FACING = class_2741.field_12481;
            final class_2746 SILENCED = ChimesStates.SILENCED;
            final class_2746 WATERLOGGED = class_2741.field_12508;
            // Captured before any block is replaced, so the half, facing and waterlogged values
            // copied later come from the original chime rather than the carved block placed over
            // it.
            class_2680 state = world.method_8320(hitResult.method_17777());
            // Only the stack in the hand used for this interaction is checked.
            if (player.method_5998(hand).method_7909() instanceof class_1743) {
                if (world.method_8320(hitResult.method_17777()).method_27852(ChimesBlocks.BAMBOO_WIND_CHIME)) {
                    player.method_23667(hand,false);
                    // Played at the clicked position with volume 1.0 and pitch 0.9.
                    world.method_8396(null, hitResult.method_17777(), class_3417.field_14619, class_3419.field_15245, 1.0F, 0.9F);
                    // Each particle starts at a random point inside the clicked block cell,
                    // because Math.random() lies in [0,1); for a block at x = 10 the x coordinate
                    // falls between 10 and just under 11. The velocity is (0, -0.025, 0), so
                    // particles drift straight down.
                    world.method_8406(LEAF.method_29140(), hitResult.method_17777().method_10263() + Math.random(), hitResult.method_17777().method_10264() + Math.random(), hitResult.method_17777().method_10260() + Math.random(),0.0,-0.025,0.0);
                    world.method_8406(LEAF.method_29140(), hitResult.method_17777().method_10263() + Math.random(), hitResult.method_17777().method_10264() + Math.random(), hitResult.method_17777().method_10260() + Math.random(),0.0,-0.025,0.0);
                    world.method_8406(LEAF.method_29140(), hitResult.method_17777().method_10263() + Math.random(), hitResult.method_17777().method_10264() + Math.random(), hitResult.method_17777().method_10260() + Math.random(),0.0,-0.025,0.0);
                    world.method_8406(LEAF.method_29140(), hitResult.method_17777().method_10263() + Math.random(), hitResult.method_17777().method_10264() + Math.random(), hitResult.method_17777().method_10260() + Math.random(),0.0,-0.025,0.0);
                    world.method_8406(LEAF.method_29140(), hitResult.method_17777().method_10263() + Math.random(), hitResult.method_17777().method_10264() + Math.random(), hitResult.method_17777().method_10260() + Math.random(),0.0,-0.025,0.0);
                    // The carved chime keeps the clicked block's half, facing and waterlogged
                    // values, and is always placed with SILENCED false, which serializes as
                    // "tied".
                    world.method_8652(hitResult.method_17777(), ChimesBlocks.CARVED_BAMBOO_WIND_CHIME.method_9564().method_11657(HALF, state.method_11654(HALF)).method_11657(FACING, state.method_11654(FACING)).method_11657(WATERLOGGED, state.method_11654(WATERLOGGED)).method_11657(SILENCED, false), 35);
                    // For this half value, the partner sits at the method_10074 neighbour. It is
                    // converted only if it is still a bamboo chime, taking the opposite half, the
                    // clicked block's facing and its own waterlogged value.
                    if (state.method_11654(HALF) == class_2756.field_12609 && world.method_8320(hitResult.method_17777().method_10074()).method_27852(ChimesBlocks.BAMBOO_WIND_CHIME)) {
                        world.method_8652(
                                hitResult.method_17777().method_10074(),
                                ChimesBlocks.CARVED_BAMBOO_WIND_CHIME.method_9564()
                                        .method_11657(HALF, class_2756.field_12607)
                                        .method_11657(FACING, state.method_11654(FACING))
                                        .method_11657(
                                                WATERLOGGED,
                                                world.method_8320(hitResult.method_17777().method_10074()).method_11654(WATERLOGGED)
                                        )
                                        .method_11657(SILENCED, false), 35);
                    }
                    // Mirror of the case above for the other half value, with the partner at the
                    // method_10084 neighbour.
                    if (state.method_11654(HALF) == class_2756.field_12607 && world.method_8320(hitResult.method_17777().method_10084()).method_27852(ChimesBlocks.BAMBOO_WIND_CHIME)) {
                        world.method_8652(
                                hitResult.method_17777().method_10084(),
                                ChimesBlocks.CARVED_BAMBOO_WIND_CHIME.method_9564()
                                        .method_11657(HALF, class_2756.field_12609)
                                        .method_11657(FACING, state.method_11654(FACING))
                                        .method_11657(
                                                WATERLOGGED,
                                                world.method_8320(hitResult.method_17777().method_10084()).method_11654(WATERLOGGED)
                                        )
                                        .method_11657(SILENCED, false),35);
                    }
                    // Damages the stack in the used hand by one and passes that hand on to the
                    // callback.
                    player.method_5998(hand).method_7956(1, player, user -> user.method_20236(hand));
                }
            }
            // Returned in every case, whether or not a chime was carved.
            return class_1269.field_5811;
        });
    }
}
