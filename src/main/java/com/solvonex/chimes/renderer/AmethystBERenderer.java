package com.solvonex.chimes.renderer;

import com.solvonex.chimes.block.entity.AmethystWindChimeBE;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1059;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2741;
import net.minecraft.class_2756;
import net.minecraft.class_2960;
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
public class AmethystBERenderer implements class_827<AmethystWindChimeBE> {
    public static class_5601 AMETHYST_CHIMES_RENDERER = new class_5601(new class_2960("chimes", "block/amethyst_chimes"), "Chimes");
    private final class_630 AmethystUpper;
    private final class_630 Topper;
    private final class_630 UpperTopperBone;
    private final class_630 SmallStringA;
    private final class_630 UpperSmall;
    private final class_630 MedStringA;
    private final class_630 UpperMed;
    private final class_630 BigStringA;
    private final class_630 UpperBig;
    private final class_630 LarStringA;
    private final class_630 UpperLarge;
    private final class_630 AmethystLower;
    private final class_630 LowerTopperBone;
    private final class_630 SmallStringB;
    private final class_630 LowerSmall;
    private final class_630 MedStringB;
    private final class_630 LowerMedium;
    private final class_630 BigStringB;
    private final class_630 LowerBig;
    private final class_630 LarStringB;
    private final class_630 LowerLarge;

    public static final class_4730 AMETHYST = new class_4730(class_1059.field_5275, new class_2960("chimes", "block/amethyst_chimes"));
    public AmethystBERenderer(class_5614.class_5615 context) {
        class_630 root = context.method_32140(AMETHYST_CHIMES_RENDERER);
        context.method_32139();
        // Child names must match the names in createBodyLayer exactly. Each lookup walks the same
        // parent chain used there.
        this.AmethystUpper = root.method_32086("AmethystUpper");
        this.Topper = this.AmethystUpper.method_32086("Topper");
        this.UpperTopperBone = this.Topper.method_32086("UpperTopperBone");
        this.SmallStringA = this.UpperTopperBone.method_32086("SmallStringA");
        this.UpperSmall = this.SmallStringA.method_32086("UpperSmall");
        this.MedStringA = this.UpperTopperBone.method_32086("MedStringA");
        this.UpperMed = this.MedStringA.method_32086("UpperMed");
        this.BigStringA = this.UpperTopperBone.method_32086("BigStringA");
        this.UpperBig = this.BigStringA.method_32086("UpperBig");
        this.LarStringA = this.UpperTopperBone.method_32086("LarStringA");
        this.UpperLarge = this.LarStringA.method_32086("UpperLarge");
        this.AmethystLower = root.method_32086("AmethystLower");
        this.LowerTopperBone = AmethystLower.method_32086("LowerTopperBone");
        this.SmallStringB = this.LowerTopperBone.method_32086("SmallStringB");
        this.LowerSmall = this.SmallStringB.method_32086("LowerSmall");
        this.MedStringB = this.LowerTopperBone.method_32086("MedStringB");
        this.LowerMedium = this.MedStringB.method_32086("LowerMedium");
        this.BigStringB = this.LowerTopperBone.method_32086("BigStringB");
        this.LowerBig = this.BigStringB.method_32086("LowerBig");
        this.LarStringB = this.LowerTopperBone.method_32086("LarStringB");
        this.LowerLarge = this.LarStringB.method_32086("LowerLarge");
    }

    public static class_5607 createBodyLayer() {
        class_5609 meshdefinition = new class_5609();
        class_5610 partdefinition = meshdefinition.method_32111();

        // Both roots pivot at y=8. The lower root has no topper cuboid, only the bone and strings,
        // so its strings hang without a second cap.
        class_5610 AmethystUpper = partdefinition.method_32117("AmethystUpper", class_5606.method_32108(), class_5603.method_32090(0.0F, 8.0F, 0.0F));

        // Two zero-width planes crossed at 45° (0.7854 ≈ π/4). The first one also gets half-turns
        // on the other axes.
        AmethystUpper.method_32117("String2_r1", class_5606.method_32108().method_32101(0, -9).method_32098(0.0F, -4.5F, -4.5F, 0.0F, 7.0F, 9.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, 4.5F, 0.0F, -3.1416F, 0.7854F, -3.1416F));

        AmethystUpper.method_32117("String1_r1", class_5606.method_32108().method_32101(0, -9).method_32098(0.0F, -3.5F, -4.5F, 0.0F, 7.0F, 9.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, 3.5F, 0.0F, 0.0F, 0.7854F, 0.0F));

        class_5610 Topper = AmethystUpper.method_32117("Topper", class_5606.method_32108().method_32101(0, 7).method_32098(-5.0F, 0.0F, -5.0F, 10.0F, 2.0F, 10.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 7.0F, 0.0F));

        class_5610 UpperTopperBone = Topper.method_32117("UpperTopperBone", class_5606.method_32108(), class_5603.method_32090(0.0F, 0.0F, 0.0F));

        class_5610 SmallStringA = UpperTopperBone.method_32117("SmallStringA", class_5606.method_32108(), class_5603.method_32090(0.0F, 2.0F, -3.0F));

        // Each string is a zero-width plane turned -45° about its pivot, so it shows from more
        // than one side.
        SmallStringA.method_32117("SmallString_r1", class_5606.method_32108().method_32101(0, 12).method_32098(-0.5F, -2.0F, 0.0F, 1.0F, 4.0F, 0.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, 2.0F, 0.0F, 0.0F, -0.7854F, 0.0F));

        SmallStringA.method_32117("UpperSmall", class_5606.method_32108().method_32101(26, 19).method_32098(-2.0F, 0.0F, 0.0F, 4.0F, 4.0F, 0.0F, new class_5605(0.0F))
                .method_32101(2, 45).method_32098(-1.0F, 0.0F, -1.0F, 2.0F, 6.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 1.0F, 0.0F));

        class_5610 MedStringA = UpperTopperBone.method_32117("MedStringA", class_5606.method_32108(), class_5603.method_32090(3.0F, 2.0F, 0.0F));

        MedStringA.method_32117("MedString_r1", class_5606.method_32108().method_32101(0, 10).method_32098(-0.5F, -2.0F, 0.0F, 1.0F, 4.0F, 0.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, 2.0F, 0.0F, 0.0F, -0.7854F, 0.0F));

        MedStringA.method_32117("UpperMed", class_5606.method_32108().method_32101(12, 26).method_32098(-1.0F, 0.0F, -1.0F, 2.0F, 5.0F, 2.0F, new class_5605(0.0F))
                .method_32101(25, 15).method_32098(0.0F, 0.0F, -2.0F, 0.0F, 4.0F, 4.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 2.0F, 0.0F));

        class_5610 BigStringA = UpperTopperBone.method_32117("BigStringA", class_5606.method_32108(), class_5603.method_32090(-3.0F, 2.0F, 0.0F));

        BigStringA.method_32117("BigString_r1", class_5606.method_32108().method_32101(3, 8).method_32098(-0.5F, -2.0F, 0.0F, 1.0F, 4.0F, 0.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, 2.0F, 0.0F, 0.0F, -0.7854F, 0.0F));

        BigStringA.method_32117("UpperBig", class_5606.method_32108().method_32101(16, 26).method_32098(-1.0F, 0.0F, -1.0F, 2.0F, 3.0F, 2.0F, new class_5605(0.0F))
                .method_32101(16, 28).method_32098(0.0F, 0.0F, -2.0F, 0.0F, 4.0F, 4.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 4.0F, 0.0F));

        class_5610 LarStringA = UpperTopperBone.method_32117("LarStringA", class_5606.method_32108(), class_5603.method_32090(0.0F, 2.0F, 3.0F));

        LarStringA.method_32117("LarString_r1", class_5606.method_32108().method_32101(3, 13).method_32098(-0.5F, -2.0F, 0.0F, 1.0F, 4.0F, 0.0F, new class_5605(0.0F)), class_5603.method_32091(0.0F, 2.0F, 0.0F, 0.0F, -0.7854F, 0.0F));

        LarStringA.method_32117("UpperLarge", class_5606.method_32108().method_32101(25, 19).method_32098(-2.0F, 0.0F, 0.0F, 4.0F, 4.0F, 0.0F, new class_5605(0.0F))
                .method_32101(13, 24).method_32098(-1.0F, 0.0F, -1.0F, 2.0F, 4.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 3.0F, 0.0F));

        class_5610 AmethystLower = partdefinition.method_32117("AmethystLower", class_5606.method_32108(), class_5603.method_32090(0.0F, 8.0F, 0.0F));

        class_5610 LowerTopperBone = AmethystLower.method_32117("LowerTopperBone", class_5606.method_32108(), class_5603.method_32090(0.0F, 7.0F, 0.0F));

        class_5610 SmallStringB = LowerTopperBone.method_32117("SmallStringB", class_5606.method_32108(), class_5603.method_32090(0.0F, 2.0F, -3.0F));

        SmallStringB.method_32117("LowerSmall", class_5606.method_32108().method_32101(26, 29).method_32098(0.0F, 6.0F, -2.0F, 0.0F, 4.0F, 4.0F, new class_5605(0.0F))
                .method_32101(2, 51).method_32098(-1.0F, 6.0F, -1.0F, 2.0F, 2.0F, 2.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 1.0F, 0.0F));

        class_5610 MedStringB = LowerTopperBone.method_32117("MedStringB", class_5606.method_32108(), class_5603.method_32090(3.0F, 2.0F, 0.0F));

        MedStringB.method_32117("LowerMedium", class_5606.method_32108().method_32101(12, 32).method_32098(-1.0F, 5.0F, -1.0F, 2.0F, 4.0F, 2.0F, new class_5605(0.0F))
                .method_32101(25, 33).method_32098(-2.0F, 6.0F, 0.0F, 4.0F, 4.0F, 0.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 2.0F, 0.0F));

        class_5610 BigStringB = LowerTopperBone.method_32117("BigStringB", class_5606.method_32108(), class_5603.method_32090(-3.0F, 2.0F, 0.0F));

        BigStringB.method_32117("LowerBig", class_5606.method_32108().method_32101(16, 29).method_32098(-1.0F, 3.0F, -1.0F, 2.0F, 7.0F, 2.0F, new class_5605(0.0F))
                .method_32101(27, 33).method_32098(-2.0F, 8.0F, 0.0F, 4.0F, 4.0F, 0.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 4.0F, 0.0F));

        class_5610 LarStringB = LowerTopperBone.method_32117("LarStringB", class_5606.method_32108(), class_5603.method_32090(0.0F, 2.0F, 3.0F));

        LarStringB.method_32117("LowerLarge", class_5606.method_32108().method_32101(13, 28).method_32098(-1.0F, 4.0F, -1.0F, 2.0F, 8.0F, 2.0F, new class_5605(0.0F))
                .method_32101(28, 29).method_32098(0.0F, 9.0F, -2.0F, 0.0F, 4.0F, 4.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, 3.0F, 0.0F));

        // Texture is 64×64. Every texture offset above must keep its box inside that area.
        return class_5607.method_32110(meshdefinition, 64, 64);
    }

    @Override
    public void method_3569(AmethystWindChimeBE blockEntity, float f, class_4587 poseStack, class_4597 multiBufferSource, int i, int i1) {
        class_4588 vertexConsumer = AMETHYST.method_24145(multiBufferSource, class_1921::method_23576);
        class_2338 pos = blockEntity.method_11016();
        // Ring phase in ticks, with the partial tick added so the motion stays smooth between game
        // ticks.
        float a = (float) blockEntity.ringingTicks + f;
        // Idle sway phase. Adding x*7 + z*13 shifts each block's phase, so nearby chimes don't
        // sway in lockstep. For example, a block at x=2, z=1 runs 27 ticks ahead of one at the
        // origin.
        float age = (float) blockEntity.method_10997().method_8510() + f + (pos.method_10263() * 7 + pos.method_10260() * 13);
        // Damped ring motion. The amplitude is 1/(5 + a/2.9): 0.2 at a=0 and about 0.067 at a=29,
        // so the swing fades the longer it rings.
        float y1 =  (float) (Math.sin(a * 1.25F / 3.1415927F) / (5.0F + (a / 2.9F)));
        float y2 =  (float) (Math.sin(a / 3.1415927F) / (5.0F + (a / 2.9F)));
        float x1 = (float) Math.sin(age * 0.024F) * 0.5F;
        float z1 = (float) Math.sin(age * 0.02F) * 0.54F;
        float x2 = (float) Math.sin(age * 0.14F) * 0.04F;
        float y3 = (float) Math.sin(age * 0.05F) * 0.035F;
        float z2 = (float) Math.sin(age * 0.02F) * 0.032F;
        // While swinging, the ring motion replaces only x2 and y3. The other idle terms (x1, z1,
        // z2) keep running underneath.
        if (blockEntity.isSwinging) {
            x2 = y1;
            y3 = y2;
        }
        // Each crystal gets its own multiplier and alternating sign, so neighbouring crystals move
        // apart instead of together.
        this.UpperSmall.field_3654 = x2 * 1.15F;
        this.UpperMed.field_3654 = -x2 * 1.05F;
        this.UpperLarge.field_3654 = x2 * 1.1F;
        this.UpperBig.field_3654 = -x2 * 1.25F;
        this.LowerSmall.field_3654 = x2 * 1.15F;
        this.LowerMedium.field_3654 = -x2 * 1.05F;
        this.LowerLarge.field_3654 = x2 * 1.1F;
        this.LowerBig.field_3654 = -x2 * 1.25F;
        // Upper and lower parts always get identical angles, so the animation looks the same
        // whichever half is drawn.
        this.UpperSmall.field_3674 =  this.LowerSmall.field_3674 = x2 * 1.15F;
        this.UpperMed.field_3674 = this.LowerMedium.field_3674 = -x2 * 1.05F;
        this.UpperLarge.field_3674 = this.LowerLarge.field_3674 = x2 * 1.1F;
        this.UpperBig.field_3674 = this.LowerBig.field_3674 =  -x2 * 1.25F;
        // Strings swing opposite to the crystals they carry. A crystal is a child of its string,
        // so it inherits the string's rotation as well as its own.
        this.SmallStringA.field_3654 = this.SmallStringB.field_3654 = -y3 * 1.15F;
        this.MedStringA.field_3654 = this.MedStringB.field_3654 = y3 * 1.05F;
        this.LarStringA.field_3654 = this.LarStringB.field_3654 = -y3 * 1.1F;
        this.BigStringA.field_3654 = this.BigStringB.field_3654 = y3 * 1.25F;
        this.SmallStringA.field_3674 = this.SmallStringB.field_3674 =  -z2;
        this.MedStringA.field_3674 = this.MedStringB.field_3674 = z2;
        this.LarStringA.field_3674 = this.LarStringB.field_3674 =  -z2;
        this.BigStringA.field_3674 = this.BigStringB.field_3674 = z2;
        // The model parts belong to the renderer and are shared by every chime it draws. Every
        // animated angle is overwritten on each call so one block's pose never leaks into the
        // next.
        this.UpperSmall.field_3675 = x1;
        this.UpperMed.field_3675 = z1;
        this.UpperBig.field_3675 = x1;
        this.UpperLarge.field_3675 = z1;
        this.LowerSmall.field_3675 = x1;
        this.LowerMedium.field_3675 = z1;
        this.LowerBig.field_3675 = x1;
        this.LowerLarge.field_3675 = z1;
        // Facing turns the whole string cluster about its vertical pivot. The values are π, 3π/2,
        // 2π and 5π/2, so the third branch equals no turn and the fourth equals π/2. If no branch
        // matches, the angle keeps whatever the previously drawn chime set.
        if (blockEntity.method_11010().method_11654(class_2741.field_12481) == class_2350.field_11043) {
            this.LowerTopperBone.field_3675 = 3.1415927F;
            this.UpperTopperBone.field_3675 = 3.1415927F;
        }
        if (blockEntity.method_11010().method_11654(class_2741.field_12481) == class_2350.field_11034) {
            this.LowerTopperBone.field_3675 = 4.712389F;
            this.UpperTopperBone.field_3675 = 4.712389F;
        }
        if (blockEntity.method_11010().method_11654(class_2741.field_12481) == class_2350.field_11035) {
            this.LowerTopperBone.field_3675 = 6.2831855F;
            this.UpperTopperBone.field_3675 = 6.2831855F;
        }
        if (blockEntity.method_11010().method_11654(class_2741.field_12481) == class_2350.field_11039) {
            this.LowerTopperBone.field_3675 = 7.853982F;
            this.UpperTopperBone.field_3675 = 7.853982F;
        }

        // Moves the origin to the block centre before the parts' own pivots apply.
        poseStack.method_22904(0.5, 0.5, 0.5);
        this.AmethystUpper.field_3674 = 3.1415927F;
        this.AmethystLower.field_3674 = 3.1415927F;
        // Model units are 1/16 of a block. The lower part sits 16 units, one full block, further
        // along than the upper part, so it lines up from the other block of the pair.
        this.AmethystUpper.field_3656 = 8;
        this.AmethystLower.field_3656 = 8 + 16;
        // Only one part is drawn per block, chosen by this block's half property, so each block of
        // the pair shows its own piece.
        if (blockEntity.method_11010().method_11654(class_2741.field_12533) == class_2756.field_12609) {
            this.AmethystUpper.method_22698(poseStack, vertexConsumer, i, i1);
        }
        else this.AmethystLower.method_22698(poseStack, vertexConsumer, i, i1);
    }

    @Override
    public int method_33893() {
        return 100;
    }
}
