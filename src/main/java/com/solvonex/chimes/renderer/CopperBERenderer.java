package com.solvonex.chimes.renderer;

import com.solvonex.chimes.ChimesStates;
import com.solvonex.chimes.block.entity.CopperWindChimeBE;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1059;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2754;
import net.minecraft.class_2756;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4730;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_5614;
import net.minecraft.class_630;
import net.minecraft.class_827;

@Environment(EnvType.CLIENT)
public class CopperBERenderer implements class_827<CopperWindChimeBE> {
    public static class_5601 COPPER_CHIMES_LAYER = new class_5601(new class_2960("chimes", "block/copper_chimes"), "Chimes");
    public static final class_4730 COPPER = new class_4730(class_1059.field_5275, new class_2960("chimes", "block/copper_chimes"));
    private final class_630 CopperChimeBoneUp;
    private final class_630 TopperBoneUp;
    private final class_630 String1BoneUp;
    private final class_630 String2BoneUp;
    private final class_630 String3BoneUp;
    private final class_630 String4BoneUp;
    private final class_630 Copper1BoneUp;
    private final class_630 Copper2BoneUp;
    private final class_630 Copper3BoneUp;
    private final class_630 Copper4BoneUp;
    private final class_630 CopperChimeBoneLo;
    private final class_630 TopperBoneLo;
    private final class_630 String1BoneLo;
    private final class_630 String2BoneLo;
    private final class_630 String3BoneLo;
    private final class_630 String4BoneLo;
    private final class_630 Copper1BoneLo;
    private final class_630 Copper2BoneLo;
    private final class_630 Copper3BoneLo;
    private final class_630 Copper4BoneLo;

    public static final class_2754<class_2756> HALF = class_2741.field_12533;
    public static final class_2746 SILENCED = ChimesStates.SILENCED;
    public static final class_2753 FACING = class_2741.field_12481;

    /**
     * Each name must match a part added in createBodyLayer under the same parent, or the lookup
     * fails when the renderer is built.
     */
    public CopperBERenderer(class_5614.class_5615 context) {
        class_630 root = context.method_32140(COPPER_CHIMES_LAYER);
        this.CopperChimeBoneUp = root.method_32086("CopperChimeBoneUp");
        this.TopperBoneUp = CopperChimeBoneUp.method_32086("TopperBoneUp");
        this.String1BoneUp = TopperBoneUp.method_32086("String1BoneUp");
        this.Copper1BoneUp = String1BoneUp.method_32086("Copper1BoneUp");
        this.String2BoneUp = TopperBoneUp.method_32086("String2BoneUp");
        this.Copper2BoneUp = String2BoneUp.method_32086("Copper2BoneUp");
        this.String3BoneUp = TopperBoneUp.method_32086("String3BoneUp");
        this.Copper3BoneUp = String3BoneUp.method_32086("Copper3BoneUp");
        this.String4BoneUp = TopperBoneUp.method_32086("String4BoneUp");
        this.Copper4BoneUp = String4BoneUp.method_32086("Copper4BoneUp");
        this.CopperChimeBoneLo = root.method_32086("CopperChimeBoneLo");
        this.TopperBoneLo = CopperChimeBoneLo.method_32086("TopperBoneLo");
        this.String1BoneLo = TopperBoneLo.method_32086("String1BoneLo");
        this.Copper1BoneLo = String1BoneLo.method_32086("Copper1BoneLo");
        this.String2BoneLo = TopperBoneLo.method_32086("String2BoneLo");
        this.Copper2BoneLo = String2BoneLo.method_32086("Copper2BoneLo");
        this.String3BoneLo = TopperBoneLo.method_32086("String3BoneLo");
        this.Copper3BoneLo = String3BoneLo.method_32086("Copper3BoneLo");
        this.String4BoneLo = TopperBoneLo.method_32086("String4BoneLo");
        this.Copper4BoneLo = String4BoneLo.method_32086("Copper4BoneLo");
    }

    /**
     * Builds two trees with identical bone pivots, Up and Lo, so render can drive both with the
     * same angles and draw just one.
     */
    public static class_5607 createBodyLayer() {
        class_5609 meshdefinition = new class_5609();
        class_5610 partdefinition = meshdefinition.method_32111();

        class_5610 CopperChimeBoneUp = partdefinition.method_32117("CopperChimeBoneUp", class_5606.method_32108(), class_5603.method_32090(0.0F, 8.0F, 0.0F));

        // Flat planes of zero depth; the two r1 planes are crossed at plus and minus pi/4.
        CopperChimeBoneUp.method_32117("String1_r1", class_5606.method_32108().method_32101(34, 12).method_32098(-6.0F, -2.0F, 0.35F, 11.0F, 4.0F, 0.0F, new class_5605(0.0F)), class_5603.method_32091(0.5F, 2.0F, 0.0F, 0.0F, -0.7854F, 0.0F));

        CopperChimeBoneUp.method_32117("String2_r1", class_5606.method_32108().method_32101(34, 12).method_32098(-5.5F, -2.0F, 0.0F, 11.0F, 4.0F, 0.0F, new class_5605(0.0F)), class_5603.method_32091(-0.101F, 2.0F, -0.1061F, 0.0F, 0.7854F, 0.0F));

        class_5610 TopperBoneUp = CopperChimeBoneUp.method_32117("TopperBoneUp", class_5606.method_32108().method_32101(0, 0).method_32098(-5.0F, 0.0F, -5.0F, 10.0F, 2.0F, 10.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 4.0F, 0.0F));

        class_5610 String1BoneUp = TopperBoneUp.method_32117("String1BoneUp", class_5606.method_32108(), class_5603.method_32090(-3.5F, 2.0F, 0.5F));

        // String1 spans Y 0..4 below its pivot after the 3.0 offset. Strings 2, 3 and 4 are 6, 8
        // and 10 long.
        String1BoneUp.method_32117("String1_r2", class_5606.method_32108().method_32101(24, 18).method_32098(-2.5F, -3.0F, 0.0F, 5.0F, 4.0F, 0.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, 3.0F, 0.0F, 0.0F, 1.5708F, 0.0F));

        // Each copper is pivoted 0.5 above its string's end: 3.5, 5.5, 7.5 and 9.5 for strings of
        // 4, 6, 8 and 10.
        String1BoneUp.method_32117("Copper1BoneUp", class_5606.method_32108().method_32101(12, 12).method_32098(-1.5F, -1.5F, -1.5F, 3.0F, 2.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 3.5F, 0.0F));

        class_5610 String2BoneUp = TopperBoneUp.method_32117("String2BoneUp", class_5606.method_32108().method_32101(24, 16).method_32098(-2.5F, 0.0F, 0.0F, 5.0F, 6.0F, 0.0F, new class_5605(0.0F)), class_5603.method_32090(0.5F, 2.0F, 3.5F));

        String2BoneUp.method_32117("Copper2BoneUp", class_5606.method_32108().method_32101(12, 12).method_32098(-1.5F, -1.5F, -1.5F, 3.0F, 2.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 5.5F, 0.0F));

        class_5610 String3BoneUp = TopperBoneUp.method_32117("String3BoneUp", class_5606.method_32108(), class_5603.method_32090(3.5F, 2.0F, -0.5F));

        String3BoneUp.method_32117("String3_r1", class_5606.method_32108().method_32101(24, 14).method_32098(-2.5F, -3.0F, 0.0F, 5.0F, 8.0F, 0.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, 3.0F, 0.0F, 0.0F, 1.5708F, 0.0F));

        String3BoneUp.method_32117("Copper3BoneUp", class_5606.method_32108().method_32101(12, 12).method_32098(-1.5F, -1.5F, -1.5F, 3.0F, 2.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 7.5F, 0.0F));

        class_5610 String4BoneUp = TopperBoneUp.method_32117("String4BoneUp", class_5606.method_32108().method_32101(24, 12).method_32098(-2.5F, 0.0F, 0.0F, 5.0F, 10.0F, 0.0F, new class_5605(0.0F)), class_5603.method_32090(-0.5F, 2.0F, -3.5F));

        String4BoneUp.method_32117("Copper4BoneUp", class_5606.method_32108().method_32101(12, 12).method_32098(-1.5F, -1.5F, -1.5F, 3.0F, 2.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 9.5F, 0.0F));

        class_5610 CopperChimeBoneLo = partdefinition.method_32117("CopperChimeBoneLo", class_5606.method_32108(), class_5603.method_32090(0.0F, 8.0F, 0.0F));

        // This topper has no cube; the Lo tree keeps it only so its pivots match the Up tree.
        class_5610 TopperBoneLo = CopperChimeBoneLo.method_32117("TopperBoneLo", class_5606.method_32108(), class_5603.method_32090(0.0F, 4.0F, 0.0F));

        class_5610 String1BoneLo = TopperBoneLo.method_32117("String1BoneLo", class_5606.method_32108(), class_5603.method_32090(-3.5F, 2.0F, 0.5F));

        String1BoneLo.method_32117("Copper1BoneLo", class_5606.method_32108().method_32101(24, 22).method_32098(-1.5F, 0.5F, -1.5F, 3.0F, 18.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 3.5F, 0.0F));

        class_5610 String2BoneLo = TopperBoneLo.method_32117("String2BoneLo", class_5606.method_32108(), class_5603.method_32090(0.5F, 2.0F, 3.5F));

        String2BoneLo.method_32117("Copper2BoneLo", class_5606.method_32108().method_32101(24, 22).method_32098(-1.5F, 0.5F, -1.5F, 3.0F, 18.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 5.5F, 0.0F));

        class_5610 String3BoneLo = TopperBoneLo.method_32117("String3BoneLo", class_5606.method_32108(), class_5603.method_32090(3.5F, 2.0F, -0.5F));

        String3BoneLo.method_32117("Copper3BoneLo", class_5606.method_32108().method_32101(24, 22).method_32098(-1.5F, 0.5F, -1.5F, 3.0F, 18.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 7.5F, 0.0F));

        class_5610 String4BoneLo = TopperBoneLo.method_32117("String4BoneLo", class_5606.method_32108(), class_5603.method_32090(-0.5F, 2.0F, -3.5F));

        String4BoneLo.method_32117("Copper4BoneLo", class_5606.method_32108().method_32101(24, 22).method_32098(-1.5F, 0.5F, -1.5F, 3.0F, 18.0F, 3.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 9.5F, 0.0F));

        // The UV offsets used above all fall inside this 64 by 64 texture.
        return class_5607.method_32110(meshdefinition, 64, 64);
    }

    @Override
    public void method_3569(CopperWindChimeBE tileEntityIn, float partialTicks, class_4587 matrixStackIn, class_4597 buffer, int combinedLightIn, int combinedOverlayIn) {
        class_4588 normal = COPPER.method_24145(buffer, class_1921::method_23576);
        class_2680 blockstate = tileEntityIn.method_11010();
        class_2338 pos = tileEntityIn.method_11016();
        class_2350 facing = blockstate.method_11654(FACING);

        float velocity = (float) 1.0f;
        float interact = (float) (tileEntityIn.interactTicks + partialTicks);
        // Per-block phase offset so neighbouring chimes don't sway in sync
        float time = (float) (class_310.method_1551().field_1724.field_6012 + partialTicks + pos.method_10263() * 7 + pos.method_10260() * 13);

        float multiplier = 1.0F;

        // The two ranges overlap at 0 and 2, where the second block overrides this one. Only
        // velocityTicks below 0 or above 2 keeps velocityTicks * 0.25, with no per-frame
        // interpolation.
        if (tileEntityIn.velocityTicks <= 0 || tileEntityIn.velocityTicks >= 2) {
            multiplier = tileEntityIn.velocityTicks * 0.25F;
        }
        // Inside 0..2 the partial tick is added while unsilenced and subtracted while silenced, so
        // the sway eases in or out between ticks. For example, velocityTicks 2 with partialTicks
        // 0.5 gives 0.625 unsilenced and 0.375 silenced.
        if (tileEntityIn.velocityTicks >= 0 && tileEntityIn.velocityTicks <= 2) {
            if (blockstate.method_11654(SILENCED) == false) {
                multiplier = (tileEntityIn.velocityTicks + partialTicks) * 0.25F;
            }
            if (blockstate.method_11654(SILENCED) == true) {
                multiplier = (tileEntityIn.velocityTicks - partialTicks) * 0.25F;
            }
        }

        float silence = 1.0F;
        if (tileEntityIn.silenceTicks <= 0 || tileEntityIn.silenceTicks >= 200) {
            silence = 0.0F;
        }
        if (tileEntityIn.silenceTicks >= 0 && tileEntityIn.silenceTicks <= 200) {
            if (blockstate.method_11654(SILENCED) == true) {
                silence = (float) (tileEntityIn.silenceTicks + partialTicks);
            }
        }

        float shudder = class_3532.method_15374((float) (time * 2.151F / (float) Math.PI)) * 0.048F;
        // Damped sine: the divisor grows with interact, so at interact 29 it is 5 + 10 = 15 and
        // the swing has shrunk to a third of its start. The H variant below starts from 10, so the
        // strings move about half as far as the coppers.
        float interactShudder = class_3532.method_15374((float) (interact * 0.59F / (float) Math.PI)) / (5.0F + (interact / 2.9F));
        float interactShudderH = class_3532.method_15374((float) (interact * 0.59F / (float) Math.PI)) / ((10.0F) + (interact / 2.9F));
        float jolt = (float) Math.sin(time * 0.1F) * 0.025F;
        float sheerJolt = (class_3532.method_15374((float) (time * 0.8F / (float) Math.PI)) * velocity) / velocity;
        float difference = (float) Math.sin(time * 0.052F) * 0.25F;
        float differenceA = (float) Math.sin(time * 0.05F) * 0.25F;
        // Idle sway scales with multiplier, so a multiplier of 0 holds the chime still.
        float divergeUp = ((float) (Math.sin(time * 0.02F) * 0.01F)) * multiplier;
        float divergeLo = (float) Math.sin(time * 0.00F) * 0.25F;
        float divergeUp1 = (float) Math.sin(time * 0.08F) * 0.055F * multiplier;
        float divergeUp2 = (float) Math.sin(time * 0.095F) * 0.055F * multiplier;
        float divergeUp3 = (float) Math.sin(time * 0.09F) * 0.055F * multiplier;
        float divergeUp4 = (float) Math.sin(time * 0.08F) * 0.055F * multiplier;

        // While swinging, the interaction shudder replaces the idle sway entirely, and multiplier
        // no longer scales it.
        if (tileEntityIn.isSwinging) {
            divergeUp = interactShudder * 0.45F;
            divergeUp1 = interactShudderH * 0.45F;
            divergeUp2 = interactShudderH * 0.45F;
            divergeUp3 = interactShudderH * 0.45F;
            divergeUp4 = interactShudderH * 0.45F;
        }

        // East/West chimes swing the strings around the Z axis, the others around X
        if (facing == class_2350.field_11034 || facing == class_2350.field_11039) {
            Copper2BoneUp.field_3654 = divergeUp;
            String1BoneUp.field_3674 = divergeUp1;
            String1BoneUp.field_3654 = 0.0F;
            Copper2BoneLo.field_3654 = divergeUp;
            String2BoneUp.field_3674 = divergeUp2;
            String2BoneUp.field_3654 = 0.0F;
            Copper4BoneUp.field_3654 = divergeUp;
            String3BoneUp.field_3674 = divergeUp3;
            String3BoneUp.field_3654 = 0.0F;
            Copper4BoneLo.field_3654 = divergeUp;
            String4BoneUp.field_3674 = divergeUp4;
            String4BoneUp.field_3654 = 0.0F;
            Copper1BoneUp.field_3674 = divergeUp;
            String1BoneLo.field_3674 = divergeUp1;
            String1BoneLo.field_3654 = 0.0F;
            Copper3BoneUp.field_3674 = divergeUp;
            String3BoneLo.field_3674 = divergeUp3;
            String3BoneLo.field_3654 = 0.0F;
            Copper1BoneLo.field_3674 = divergeUp;
            String2BoneLo.field_3674 = divergeUp2;
            String2BoneLo.field_3654 = 0.0F;
            Copper3BoneLo.field_3674 = divergeUp;
            String4BoneLo.field_3674 = divergeUp4;
            String4BoneLo.field_3654 = 0.0F;
        } else {
            Copper2BoneUp.field_3654 = divergeUp;
            String1BoneUp.field_3654 = divergeUp1;
            String1BoneUp.field_3674 = 0.0F;
            Copper2BoneLo.field_3654 = divergeUp;
            String2BoneUp.field_3654 = divergeUp2;
            String2BoneUp.field_3674 = 0.0F;
            Copper4BoneUp.field_3654 = divergeUp;
            String3BoneUp.field_3654 = divergeUp3;
            String3BoneUp.field_3674 = 0.0F;
            Copper4BoneLo.field_3654 = divergeUp;
            String4BoneUp.field_3654 = divergeUp4;
            String4BoneUp.field_3674 = 0.0F;
            Copper1BoneUp.field_3674 = divergeUp;
            String1BoneLo.field_3654 = divergeUp1;
            String1BoneLo.field_3674 = 0.0F;
            Copper3BoneUp.field_3674 = divergeUp;
            String3BoneLo.field_3654 = divergeUp3;
            String3BoneLo.field_3674 = 0.0F;
            Copper1BoneLo.field_3674 = divergeUp;
            String2BoneLo.field_3654 = divergeUp2;
            String2BoneLo.field_3674 = 0.0F;
            Copper3BoneLo.field_3674 = divergeUp;
            String4BoneLo.field_3654 = divergeUp4;
            String4BoneLo.field_3674 = 0.0F;
        }

        // Yaw is written for every string on every frame, so no stale value survives from a
        // previous chime.
        String1BoneUp.field_3675 = -difference;
        String1BoneLo.field_3675 = -difference;
        String2BoneUp.field_3675 = differenceA;
        String2BoneLo.field_3675 = differenceA;
        String3BoneUp.field_3675 = difference;
        String3BoneLo.field_3675 = difference;
        String4BoneUp.field_3675 = differenceA;
        String4BoneLo.field_3675 = differenceA;
        // A roll of pi turns the whole chime upside down. The pivots set next override the 8.0 Y
        // pivot from createBodyLayer on every frame.
        CopperChimeBoneUp.field_3674 = 3.1415927F;
        CopperChimeBoneLo.field_3674 = 3.1415927F;
        CopperChimeBoneUp.method_2851(8.0F, 16.0F, 8.0F);
        // The Lo copy sits 16 model units further along Y than the Up copy.
        CopperChimeBoneLo.method_2851(8.0F, 32.0F, 8.0F);

        // Yaw is pi, 3pi/2, 2pi and 5pi/2 for the four facings. 2pi turns as far as 0, and 5pi/2
        // as far as pi/2, so each facing is a quarter turn from the next.
        if (facing == class_2350.field_11043) {
            CopperChimeBoneUp.field_3675 = 3.1415927F;
            CopperChimeBoneLo.field_3675 = (float) Math.PI;
        }
        if (facing == class_2350.field_11034) {
            CopperChimeBoneUp.field_3675 = 4.712389F;
            CopperChimeBoneLo.field_3675 = 4.712389F;
        }
        if (facing == class_2350.field_11035) {
            CopperChimeBoneUp.field_3675 = (float) (2 * Math.PI);
            CopperChimeBoneLo.field_3675 = (float) (2 * Math.PI);
        }
        if (facing == class_2350.field_11039) {
            CopperChimeBoneUp.field_3675 = 7.853982F;
            CopperChimeBoneLo.field_3675 = 7.853982F;
        }

        // Only one copy is drawn per block entity: the upper half draws the Up tree, which has the
        // topper and short coppers. Every other half draws the Lo tree with the 18-unit-tall
        // coppers.
        if (tileEntityIn.method_11010().method_11654(HALF) == class_2756.field_12609) {
            this.CopperChimeBoneUp.method_22698(matrixStackIn, normal, combinedLightIn, combinedOverlayIn);
        } else {
            this.CopperChimeBoneLo.method_22698(matrixStackIn, normal, combinedLightIn, combinedOverlayIn);
        }
    }

    /**
     * Returned as this renderer's view distance: 100 blocks.
     */
    @Override
    public int method_33893() {
        return 100;
    }
}
