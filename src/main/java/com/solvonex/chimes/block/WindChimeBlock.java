package com.solvonex.chimes.block;

import com.solvonex.chimes.ChimesStates;

import javax.annotation.Nullable;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1743;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2754;
import net.minecraft.class_2756;
import net.minecraft.class_2769;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3619;
import net.minecraft.class_3737;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;

/**
 * Two-block chime: the half placed at the clicked position has HALF field_12609, and its partner
 * at method_10074 has field_12607. Both halves share block type and FACING, and each keeps its own
 * WATERLOGGED.
 */
public class WindChimeBlock extends class_2237 implements class_3737 {
    public static final class_2746 WATERLOGGED = class_2741.field_12508;
    public static final class_2754<class_2756> HALF = class_2741.field_12533;
    public static final class_2753 FACING = class_2741.field_12481;
    /**
     * Declared here but added to states only by subclasses that register it in method_9515, so
     * states of this class itself never carry SILENCED.
     */
    public static final class_2746 SILENCED = ChimesStates.SILENCED;

    public WindChimeBlock(class_4970.class_2251 properties) {

        super(properties);
        method_9590(
                (class_2680)((class_2680)((class_2680)this.field_10647.method_11664()).method_11657(WATERLOGGED, false)).method_11657(FACING, class_2350.field_11043));
    }


    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // SILENCED is left out, so reading it from a plain WindChimeBlock state is not possible;
        // WindChimeTyableBlock registers it.
        builder.method_11667(new class_2769[] {HALF, WATERLOGGED, FACING});
    }

    /**
     * Does nothing unless called on the field_12607 half. The block at method_10084 is replaced
     * only if it is this same block with HALF field_12609, so an unrelated neighbour is never
     * touched.
     */
    protected static void removeBottomHalf(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        class_2756 doubleblockhalf = (class_2756)state.method_11654(HALF);
        if (doubleblockhalf == class_2756.field_12607) {
            class_2338 blockpos = pos.method_10084();
            class_2680 blockstate = world.method_8320(blockpos);
            if (blockstate.method_26204() == state.method_26204() && blockstate.method_11654(HALF) == class_2756.field_12609) {
                // The two tests are exclusive on the same value, so exactly one replacement
                // happens, and a waterlogged partner becomes field_10382 rather than field_10124.
                if(!blockstate.method_11654(WATERLOGGED)) {
                    world.method_8652(blockpos, class_2246.field_10124.method_9564(), 35);
                }
                if (blockstate.method_11654(WATERLOGGED)) {
                    world.method_8652(blockpos, class_2246.field_10382.method_9564(), 35);
                }
                world.method_8444(player, 2001, blockpos, class_2248.method_9507(blockstate));
            }
        }

    }

    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    public void method_9576(class_1937 worldIn, class_2338 pos, class_2680 state, class_1657 player) {
        // Only runs where field_9236 is false; the super call below runs either way.
        if (!worldIn.field_9236) {
            if (player.method_7337()) {
                removeBottomHalf(worldIn, pos, state, player);
            } else {
                // Passes a null block entity, matching method_10123, which never creates one.
                method_9511(state, worldIn, pos, (class_2586)null, player, player.method_6047());
            }
        }

        super.method_9576(worldIn, pos, state, player);
    }

    public void method_9556(class_1937 worldIn, class_1657 player, class_2338 pos, class_2680 state, @Nullable class_2586 te, class_1799 stack) {
        // Super receives field_10124's default state instead of the real one, so anything it
        // derives from the state sees that state.
        super.method_9556(worldIn, player, pos, class_2246.field_10124.method_9564(), te, stack);
    }

    public void method_9567(class_1937 worldIn, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
        // Water is checked at method_10074, where the second half is written, so each half gets
        // its own WATERLOGGED value.
        boolean watercheck = worldIn.method_8316(pos.method_10074()).method_15772() == class_3612.field_15910;
        worldIn.method_8652(pos, (class_2680)state.method_11657(HALF, class_2756.field_12609), 10);
        worldIn.method_8652(pos.method_10074(), (class_2680)((class_2680)state.method_11657(HALF, class_2756.field_12607)).method_11657(WATERLOGGED, watercheck), 10);
    }

    public class_2680 method_9559(class_2680 stateIn, class_2350 facing, class_2680 facingState, class_1936 worldIn, class_2338 currentPos, class_2338 facingPos) {
        class_2756 doubleblockhalf = (class_2756)stateIn.method_11654(HALF);
        if ((Boolean)stateIn.method_11654(WATERLOGGED)) {
        }
        // Reacts only to the vertical neighbour on the partner's side: the field_12609 half
        // watches field_11033 and the field_12607 half watches the other vertical direction. If
        // that neighbour is not this block with the opposite HALF, this half becomes field_10124,
        // so losing one half removes the other. Otherwise FACING is copied from the partner to
        // keep both halves in step.
        if (facing.method_10166() == class_2350.class_2351.field_11052 && (doubleblockhalf == class_2756.field_12609 ? 1 : 0) == (facing == class_2350.field_11033 ? 1 : 0)) {
            return facingState.method_26204() == this && facingState.method_11654(HALF) != doubleblockhalf ? (class_2680)stateIn.method_11657(FACING, (class_2350)facingState.method_11654(FACING)) : class_2246.field_10124.method_9564();
        } else {
            // The field_12609 half also turns to field_10124 when its field_11036 neighbour
            // changes and method_26184 fails, meaning the support checked in method_9558 is gone.
            return doubleblockhalf == class_2756.field_12609 && facing == class_2350.field_11036 && !stateIn.method_26184(worldIn, currentPos) ? class_2246.field_10124.method_9564() : super.method_9559(stateIn, facing, facingState, worldIn, currentPos, facingPos);
        }
    }

    @Nullable
    public class_2680 method_9605(class_1750 context) {
        class_2338 blockpos = context.method_8037();
        class_3610 fluidstate = context.method_8045().method_8316(context.method_8037());
        boolean flag = fluidstate.method_15772() == class_3612.field_15910;
        // Requires y below 255 and that the block at method_10074 passes method_26166 for this
        // context, because method_9567 writes the second half there. Returns null otherwise.
        if (blockpos.method_10264() < 255 && context.method_8045().method_8320(blockpos.method_10074()).method_26166(context)){
            class_1937 world = context.method_8045();

                return (class_2680)((class_2680)this.method_9564().method_11657(FACING, context.method_8042())).method_11657(HALF, class_2756.field_12609)
                        .method_11657(WATERLOGGED, flag);
            }
            else{
                return null;
            }

        }
    protected boolean chime(class_1937 world, class_2338 pos){
        return chime(world, pos);
    }

    protected void playchimesound(class_1937 world, class_2338 pos){
        playchimesound(world, pos);
    }
    protected boolean isValidGround(class_2680 state, class_1922 worldIn, class_2338 pos) {
        // The support passes if its field_11033 face shape is not empty, or if method_26206 holds
        // for field_11033.
        return !state.method_26220(worldIn, pos).method_20538(class_2350.field_11033).method_1110() || state.method_26206(worldIn, pos, class_2350.field_11033);
    }
    /**
     * Validity depends on the block at method_10084, which the field_12609 half hangs from, not on
     * the state passed in.
     */
    public boolean method_9558(class_2680 state, class_4538 worldIn, class_2338 pos) {
        class_2338 blockpos = pos.method_10084();
        return this.isValidGround(worldIn.method_8320(blockpos), worldIn, blockpos);
    }
    public class_3619 method_9527(class_2680 state) {
        return class_3619.field_15971;
    }

    public class_3610 method_9545(class_2680 state) {
        return (Boolean)state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    public boolean method_9592(class_2680 state, class_1937 worldIn, class_2338 pos, int id, int param) {
        super.method_9592(state, worldIn, pos, id, param);
        class_2586 tileentity = worldIn.method_8321(pos);
        // There is never a block entity here, so after super runs this returns false.
        return tileentity == null ? false : tileentity.method_11004(id, param);
    }

    @Nullable
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return null;
    }
    public void method_9606(class_2680 state, class_1937 level, class_2338 pos, class_1657 player) {
        if (!player.method_6047().method_31574(class_1802.field_8600)) {
            playchimesound(level, pos);
        }
    }

    /**
     * A class_1743 in the main hand gets field_5814 with no sound. Any other item chimes this
     * half, and also the partner when the partner is AMETHYST_WIND_CHIME, so both halves react to
     * one click.
     */
    public class_1269 method_9534(class_2680 state, class_1937 worldIn, class_2338 pos, class_1657 player, class_1268 hand, class_3965 result) {
        if (!(player.method_6047().method_7909() instanceof class_1743)){
            playchimesound(worldIn,pos);
            chime( worldIn,  pos);
            if(worldIn.method_8320(pos).method_11654(HALF) == class_2756.field_12609 && worldIn.method_8320(pos.method_10074()).method_26204() == ChimesBlocks.AMETHYST_WIND_CHIME){
                chime( worldIn,  pos.method_10074());
            }
            else if(worldIn.method_8320(pos).method_11654(HALF) == class_2756.field_12607 && worldIn.method_8320(pos.method_10084()).method_26204() == ChimesBlocks.AMETHYST_WIND_CHIME){
                chime( worldIn,  pos.method_10084());
            }

            return class_1269.field_5812;
        }
        return class_1269.field_5814;

    }
    public void method_19286(class_1937 worldIn, class_2680 state, class_3965 hit, class_1676 projectile) {
                class_2338 blockpos = hit.method_17777();
                class_1676 projectileRef = projectile;
                chime(worldIn,  blockpos);
                playchimesound(worldIn,  blockpos);
                // Unlike method_9534, the amethyst test reads this block's own state, not the
                // partner's block.
                if(state.method_11654(HALF) == class_2756.field_12609 && state.method_26204() == ChimesBlocks.AMETHYST_WIND_CHIME){
                    chime( worldIn,  blockpos.method_10074());
                }
                else if(state.method_11654(HALF) == class_2756.field_12607 && state.method_26204() == ChimesBlocks.AMETHYST_WIND_CHIME){
                    chime(worldIn,  blockpos.method_10084());
                }

            }

}
