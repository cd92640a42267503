package com.solvonex.chimes.renderer;

import com.solvonex.chimes.ChimesStates;
import com.solvonex.chimes.block.ChimesBlocks;
import com.solvonex.chimes.block.entity.IronWindChimeBE;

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
public class IronBERenderer implements class_827<IronWindChimeBE> {
    public static final class_2754<class_2756> HALF = class_2741.field_12533;
    public static final class_2746 SILENCED = ChimesStates.SILENCED;
    public static final class_2753 FACING = class_2741.field_12481;
    /**
     * The layer and the IRON sprite use the same chimes:block/metal_chimes location.
     */
    public static class_5601 IRON_CHIMES_LAYER = new class_5601(new class_2960("chimes", "block/metal_chimes"), "Chimes");
    public static final class_4730 IRON = new class_4730(
            class_1059.field_5275, new class_2960("chimes", "block/metal_chimes"));

    private final class_630 MetalTopper;
    private final class_630 Topper;
    private final class_630 TopperBoneA;
    private final class_630 BigStrA;
    private final class_630 BigA;
    private final class_630 SmaStrA;
    private final class_630 SmaA;
    private final class_630 MedStrA;
    private final class_630 MedA;
    private final class_630 LarStrA;
    private final class_630 LarA;
    private final class_630 MetalLower;
    private final class_630 TopperBoneB;
    private final class_630 LarStrB;
    private final class_630 LarB;
    private final class_630 BigStrB;
    private final class_630 BigB;
    private final class_630 MedStrB;
    private final class_630 MedB;
    private final class_630 SmaStrB;
    private final class_630 SmaB;
    private final class_630 TopperBone;

    public IronBERenderer(class_5614.class_5615 context){
        class_630 root = context.method_32140(IRON_CHIMES_LAYER);
        context.method_32139();

        // Each child name must match a name added in createBodyLayer exactly, and each lookup
        // walks the same parent chain built there.
        this.MetalTopper = root.method_32086("MetalTopper");
        this.Topper = MetalTopper.method_32086("Topper");
        this.TopperBoneA = Topper.method_32086("TopperBoneA");
        this.BigStrA = TopperBoneA.method_32086("BigStrA");
        this.BigA = BigStrA.method_32086("BigA");
        this.SmaStrA = TopperBoneA.method_32086("SmaStrA");
        this.SmaA = SmaStrA.method_32086("SmaA");
        this.MedStrA = TopperBoneA.method_32086("MedStrA");
        this.MedA = MedStrA.method_32086("MedA");
        this.LarStrA = TopperBoneA.method_32086("LarStrA");
        this.LarA = LarStrA.method_32086("LarA");
        this.MetalLower = root.method_32086("MetalLower");
        this.TopperBoneB = MetalLower.method_32086("TopperBoneB");
        this.LarStrB = TopperBoneB.method_32086("LarStrB");
        this.LarB = LarStrB.method_32086("LarB");
        this.BigStrB = TopperBoneB.method_32086("BigStrB");
        this.BigB = BigStrB.method_32086("BigB");
        this.MedStrB = TopperBoneB.method_32086("MedStrB");
        this.MedB = MedStrB.method_32086("MedB");
        this.SmaStrB = TopperBoneB.method_32086("SmaStrB");
        this.SmaB = SmaStrB.method_32086("SmaB");
        this.TopperBone = root.method_32086("TopperBone");
    }

    /**
     * Three roots share the pivot (0, 8, 0): MetalTopper and TopperBone belong to the upper half,
     * and MetalLower to the lower half. UV offsets assume a 64 by 64 texture.
     */
    public static class_5607 createBodyLayer() {
        class_5609 meshdefinition = new class_5609();
        class_5610 partdefinition = meshdefinition.method_32111();

        class_5610 MetalTopper = partdefinition.method_32117("MetalTopper", class_5606.method_32108(), class_5603.method_32090(0.0F, 8.0F, 0.0F));

        class_5610 Topper = MetalTopper.method_32117("Topper", class_5606.method_32108(), class_5603.method_32090(0.0F, 4.0F, 0.0F));

        class_5610 TopperBoneA = Topper.method_32117("TopperBoneA", class_5606.method_32108(), class_5603.method_32090(0.0F, 0.0F, 0.0F));

        // Each string is set 3 units from the centre on one side (Big at -Z, Med at +Z, Lar at -X,
        // Sma at +X). The B strings in MetalLower repeat these offsets so both halves line up.
        class_5610 BigStrA = TopperBoneA.method_32117("BigStrA", class_5606.method_32108(), class_5603.method_32090(0.0F, 2.0F, -3.0F));

        BigStrA.method_32117("BigA", class_5606.method_32108().method_32101(8, 12).method_32098(-1.0F, 0.0F, -1.0F, 2.0F, 9.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 2.0F, 0.0F));

        class_5610 SmaStrA = TopperBoneA.method_32117("SmaStrA", class_5606.method_32108(), class_5603.method_32090(3.0F, 2.0F, 0.0F));

        SmaStrA.method_32117("SmaA", class_5606.method_32108().method_32101(24, 12).method_32098(-1.0F, 0.0F, -1.0F, 2.0F, 9.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 1.0F, 0.0F));

        class_5610 MedStrA = TopperBoneA.method_32117("MedStrA", class_5606.method_32108(), class_5603.method_32090(0.0F, 2.0F, 3.0F));

        MedStrA.method_32117("MedA", class_5606.method_32108().method_32101(16, 12).method_32098(-1.0F, 0.0F, -1.0F, 2.0F, 9.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 2.0F, 0.0F));

        class_5610 LarStrA = TopperBoneA.method_32117("LarStrA", class_5606.method_32108(), class_5603.method_32090(-3.0F, 2.0F, 0.0F));

        LarStrA.method_32117("LarA", class_5606.method_32108().method_32101(0, 12).method_32098(-1.0F, 0.0F, -1.0F, 2.0F, 9.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 1.0F, 0.0F));

        class_5610 MetalLower = partdefinition.method_32117("MetalLower", class_5606.method_32108(), class_5603.method_32090(0.0F, 8.0F, 0.0F));

        class_5610 TopperBoneB = MetalLower.method_32117("TopperBoneB", class_5606.method_32108(), class_5603.method_32090(0.0F, 4.0F, 0.0F));

        class_5610 LarStrB = TopperBoneB.method_32117("LarStrB", class_5606.method_32108(), class_5603.method_32090(-3.0F, 2.0F, 0.0F));

        // The B pieces start 9 units down, where the 9-unit A pieces end, and run 13, 11, 9 and 7
        // units for Lar, Big, Med and Sma.
        LarStrB.method_32117("LarB", class_5606.method_32108().method_32101(0, 23).method_32098(-1.0F, 9.0F, -1.0F, 2.0F, 13.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 1.0F, 0.0F));

        class_5610 BigStrB = TopperBoneB.method_32117("BigStrB", class_5606.method_32108(), class_5603.method_32090(0.0F, 2.0F, -3.0F));

        BigStrB.method_32117("BigB", class_5606.method_32108().method_32101(8, 23).method_32098(-1.0F, 9.0F, -1.0F, 2.0F, 11.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 2.0F, 0.0F));

        class_5610 MedStrB = TopperBoneB.method_32117("MedStrB", class_5606.method_32108(), class_5603.method_32090(0.0F, 2.0F, 3.0F));

        MedStrB.method_32117("MedB", class_5606.method_32108().method_32101(16, 23).method_32098(-1.0F, 9.0F, -1.0F, 2.0F, 9.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 2.0F, 0.0F));

        class_5610 SmaStrB = TopperBoneB.method_32117("SmaStrB", class_5606.method_32108(), class_5603.method_32090(3.0F, 2.0F, 0.0F));

        SmaStrB.method_32117("SmaB", class_5606.method_32108().method_32101(24, 23).method_32098(-1.0F, 9.0F, -1.0F, 2.0F, 7.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 1.0F, 0.0F));

        class_5610 TopperBone = partdefinition.method_32117("TopperBone", class_5606.method_32108(), class_5603.method_32090(0.0F, 8.0F, 0.0F));

        // 0.7854 is π/4. The chain planes are turned by ±π/4 and the four string planes by π/4.
        TopperBone.method_32117("Chain1_r1", class_5606.method_32108().method_32101(32, 3).method_32098(-1.5F, 0.0F, 0.0F, 3.0F, 1.0F, 0.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, 3.0F, 0.0F, 0.0F, -0.7854F, 0.0F));

        TopperBone.method_32117("Chain_r1", class_5606.method_32108().method_32101(32, 0).method_32098(-1.5F, -4.0F, 0.0F, 3.0F, 4.0F, 0.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, 4.0F, 0.0F, 0.0F, 0.7854F, 0.0F));

        class_5610 TopperBoneBase = TopperBone.method_32117("TopperBoneBase", class_5606.method_32108().method_32101(0, 0).method_32098(-5.0F, 0.0F, -5.0F, 10.0F, 2.0F, 10.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 4.0F, 0.0F));

        class_5610 TopperStringLar = TopperBoneBase.method_32117("TopperStringLar", class_5606.method_32108(), class_5603.method_32090(-3.0F, 2.0F, 0.0F));

        TopperStringLar.method_32117("LarString_r1", class_5606.method_32108().method_32101(38, 0).method_32098(-0.5F, -1.0F, 0.0F, 1.0F, 2.0F, 0.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, 1.0F, 0.0F, 0.0F, 0.7854F, 0.0F));

        class_5610 TopperStringBig = TopperBoneBase.method_32117("TopperStringBig", class_5606.method_32108(), class_5603.method_32090(0.0F, 2.0F, -3.0F));

        TopperStringBig.method_32117("BigString_r1", class_5606.method_32108().method_32101(38, 0).method_32098(-0.5F, -1.0F, 0.0F, 1.0F, 2.0F, 0.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, 1.0F, 0.0F, 0.0F, 0.7854F, 0.0F));

        class_5610 TopperBoneSma = TopperBoneBase.method_32117("TopperBoneSma", class_5606.method_32108(), class_5603.method_32090(3.0F, 2.0F, 0.0F));

        TopperBoneSma.method_32117("SmaString_r1", class_5606.method_32108().method_32101(38, 0).method_32098(-0.5F, -1.0F, 0.0F, 1.0F, 2.0F, 0.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, 1.0F, 0.0F, 0.0F, 0.7854F, 0.0F));

        class_5610 TopperBoneMed = TopperBoneBase.method_32117("TopperBoneMed", class_5606.method_32108(), class_5603.method_32090(0.0F, 2.0F, 3.0F));

        TopperBoneMed.method_32117("MedString_r1", class_5606.method_32108().method_32101(38, 0).method_32098(-0.5F, -1.0F, 0.0F, 1.0F, 2.0F, 0.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, 1.0F, 0.0F, 0.0F, 0.7854F, 0.0F));
        return class_5607.method_32110(meshdefinition, 64, 64);
    }

    @Override
    public void method_3569(IronWindChimeBE chime, float partialTicks, class_4587 matrixStackIn, class_4597 bufferIn, int combinedLightIn, int combinedOverlayIn) {
        // Vertices use the IRON sprite, so the UV offsets in createBodyLayer refer to that
        // texture.
        class_4588 ivertexbuilder = IRON.method_24145(bufferIn, class_1921::method_23576);
        class_2680 state = chime.method_11010();
        class_2350 facing = state.method_11654(FACING);
        class_2338 pos = chime.method_11016();

        // In effect, when velocityTicks is between 0 and 2 the later block wins and blends in
        // partialTicks. Outside that range the strength is velocityTicks * 0.25, with no blending.
        float velocityStrength = 1F;
        if (chime.velocityTicks <= 0 || chime.velocityTicks >= 2) {
            velocityStrength = chime.velocityTicks * 0.25F;
        }
        if (chime.velocityTicks >= 0 && chime.velocityTicks <= 2) {
            if (state.method_11654(SILENCED) == false) {
                // When not silenced, the strength rises through the tick: velocityTicks 1 with
                // partialTicks 0.5 gives 1.5 * 0.25 = 0.375.
                velocityStrength = (chime.velocityTicks + partialTicks) * 0.25F;
            }
            if (state.method_11654(SILENCED) == true) {
                // When silenced, it falls instead: the same inputs give 0.5 * 0.25 = 0.125.
                velocityStrength = (chime.velocityTicks - partialTicks) * 0.25F;
            }
        }

        float SilenceStrength = 1F;
        if (chime.silenceTicks <= 0 || chime.silenceTicks >= 200) {
            SilenceStrength = 0;
        }
        if (chime.silenceTicks >= 0 && chime.silenceTicks <= 200 && state.method_11654(SILENCED) == true) {
            SilenceStrength = (chime.silenceTicks + partialTicks);
        }

        float time = chime.interactTicks + partialTicks;
        // The idle sway phase comes from the client player's age. The x*7 + z*13 term shifts it
        // per block, so a chime one block east is 7 ahead of its neighbour and adjacent chimes do
        // not sway in step.
        float index = class_310.method_1551().field_1724.field_6012 + partialTicks + pos.method_10263() * 7 + pos.method_10260() * 13;

        // Each swing is a sine that fades as time grows: the Lar divisor starts at 9 and reaches
        // 19 at time 29. sin(time / π) repeats every 2π², about 19.7 ticks.
        float LarSwingX = class_3532.method_15374(time / 3.1415927F) / (9F + (time / 2.9F));
        float SmaSwingX = class_3532.method_15374(time * 1.5F / 3.1415927F) / (5F + (time / 2.9F));
        float BigSwingX = class_3532.method_15374(time * 1.15F / 3.1415927F) / (9F + (time / 1.9F));
        float MedSwingX = class_3532.method_15374(time * 1.25F / 3.1415927F) / (10F + (time / 5.9F));

        // These idle sway amplitudes are angles before scaling; at strength 1 the Lar piece tilts
        // at most 0.045.
        float LarVelX = (float) (Math.sin(index * 0.1) * 0.045F) * velocityStrength;
        float BigVelX = (float) (Math.sin(index * 0.082) * 0.058F) * velocityStrength;
        float MedVelX = (float) (Math.sin(index * 0.071) * 0.052F) * velocityStrength;
        float SmaVelX = (float) (Math.sin(index * 0.15) * 0.035F) * velocityStrength;

        float LarClampX = (float) (Math.sin(index * 0.055) * 0.5);
        float LarClampY = (float) (Math.sin(index * 0.010)) * 0.2F;
        float BigClampY = (float) (Math.sin(index * 0.011)) * 0.18F;

        float LarVelZ = (float) Math.sin(index * 0.14) * 0.009F * velocityStrength;
        float BigVelZ = (float) Math.sin(index * 0.14) * 0.014F * velocityStrength;
        float MedVelZ = (float) Math.sin(index * 0.19) * 0.020F * velocityStrength;
        float SmaVelZ = (float) Math.sin(index * 0.25) * 0.025F * velocityStrength;

        float xLarRot = LarVelX;
        float yLarRot = LarClampY * 0.9F;
        float zLarRot = LarVelZ;

        float xBigRot = BigVelX;
        float yBigRot = BigClampY * 1.15F;
        float zBigRot = BigVelZ;

        float xMedRot = MedVelX;
        // Med and Sma reuse the Lar and Big Y terms with other factors, Sma with its sign flipped,
        // so those pairs twist together.
        float yMedRot = LarClampY * 1.751F;
        float zMedRot = MedVelZ;

        float xSmaRot = SmaVelX;
        float ySmaRot = -BigClampY * 1.25F;
        float zSmaRot = SmaVelZ;

        // Each root gets π, a half turn, in this angle on every call; the lower half's pivot
        // differs from the upper half's by 16 units, one block, on Y.
        MetalTopper.field_3654 = (float) Math.PI;
        MetalLower.field_3654 = (float) Math.PI;
        TopperBone.field_3654 = (float) Math.PI;
        MetalTopper.method_2851(8.0F, 16.0F, 8.0F);
        MetalLower.method_2851(8.0F, 32.0F, 8.0F);
        TopperBone.method_2851(8.0F, 16.0F, 8.0F);

        if (facing == class_2350.field_11043) {
            TopperBoneB.field_3675 = 0.0F;
            TopperBoneA.field_3675 = 0.0F;
        }
        if (facing == class_2350.field_11034) {
            // 7.853982 is 5π/2, which points the same way as π/2 after a full turn. South uses π
            // and west uses 3π/2.
            TopperBoneB.field_3675 = 7.853982F;
            TopperBoneA.field_3675 = 7.853982F;
        }
        if (facing == class_2350.field_11035) {
            TopperBoneB.field_3675 = 3.1415927F;
            TopperBoneA.field_3675 = 3.1415927F;
        }
        if (facing == class_2350.field_11039) {
            TopperBoneB.field_3675 = 4.712389F;
            TopperBoneA.field_3675 = 4.712389F;
        }

        // East/west facing swaps the X and Z sway axes
        if (facing == class_2350.field_11034 || facing == class_2350.field_11039) {
            xLarRot = LarVelZ;
            zLarRot = LarVelX;
            xBigRot = BigVelZ;
            zBigRot = BigVelX;
            xMedRot = MedVelZ;
            zMedRot = MedVelX;
            xSmaRot = SmaVelZ;
            zSmaRot = SmaVelX;
        }

        // A swing only happens when not silenced. It replaces one angle per piece after the
        // east/west swap, so these assignments land on the same axes for every facing; each value
        // is divided by 1.5.
        if (chime.isSwinging && state.method_11654(SILENCED) == false) {
            zSmaRot = SmaSwingX / 1.5F;
            zLarRot = -LarSwingX / 1.5F;
            xMedRot = -MedSwingX / 1.5F;
            xBigRot = BigSwingX / 1.5F;
        }

        // The parts are fields of this one renderer, so every angle is reassigned on each call;
        // any angle left unset would carry over from whichever chime was drawn before.
        LarA.field_3654 = LarB.field_3654 = xLarRot;
        LarA.field_3675 = LarB.field_3675 = yLarRot;
        LarA.field_3674 = LarB.field_3674 = zLarRot;
        SmaA.field_3654 = SmaB.field_3654 = xSmaRot;
        SmaA.field_3675 = SmaB.field_3675 = ySmaRot;
        SmaA.field_3674 = SmaB.field_3674 = zSmaRot;
        MedA.field_3654 = MedB.field_3654 = xMedRot;
        MedA.field_3675 = MedB.field_3675 = yMedRot;
        MedA.field_3674 = MedB.field_3674 = zMedRot;
        BigA.field_3654 = BigB.field_3654 = xBigRot;
        BigA.field_3675 = BigB.field_3675 = yBigRot;
        BigA.field_3674 = BigB.field_3674 = zBigRot;

        // This resets the pivot heights to the values in createBodyLayer (1 for Lar and Sma, 2 for
        // Med and Big).
        LarA.field_3656 = LarB.field_3656 = 1F;
        SmaA.field_3656 = SmaB.field_3656 = 1F;
        MedA.field_3656 = MedB.field_3656 = 2F;
        BigA.field_3656 = BigB.field_3656 = 2F;

        // Nothing is drawn if the state is another block. The upper half draws MetalTopper and
        // TopperBone; the lower half draws MetalLower, whose pieces are longer.
        if (state.method_27852(ChimesBlocks.IRON_WIND_CHIME)) {
            if (state.method_11654(HALF) == class_2756.field_12609) {
                MetalTopper.method_22698(matrixStackIn, ivertexbuilder, combinedLightIn, combinedOverlayIn);
                TopperBone.method_22698(matrixStackIn, ivertexbuilder, combinedLightIn, combinedOverlayIn);
            } else {
                MetalLower.method_22698(matrixStackIn, ivertexbuilder, combinedLightIn, combinedOverlayIn);
            }
        }

    }

    @Override
    public int method_33893() {
        return 100;
    }
}
