/*
 * Draws the amethyst wind chime block entity on the client. createBodyLayer builds a mesh with two
 * roots, the constructor pulls named parts out of the baked layer, and the render method sets
 * their angles every frame before drawing one root. The crystals and their strings sway slowly
 * with world time, offset by block position. While the block entity reports swinging, two of the
 * sway terms are replaced by a damped ring driven by its ringing tick count. Both roots hold
 * matching pieces that are posed the same way, and the block's half property picks which root a
 * block entity draws, so both blocks of the tall chime move in step.
 */
package com.solvonex.chimes.client.tile;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.solvonex.chimes.common.blockentity.AmethystChimesTile;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.Material;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * One instance holds the model parts, so every angle written in the render method stays set until
 * a later call overwrites it.
 */
@OnlyIn(Dist.CLIENT)
public class AmethystChimesRenderer implements BlockEntityRenderer<AmethystChimesTile> {

    /**
     * Key of the layer that createBodyLayer defines and the constructor reads, so both must be
     * paired under this same key.
     */
    public static ModelLayerLocation AMETHYST_CHIMES_RENDERER = new ModelLayerLocation(new ResourceLocation("chimes", "block/amethyst_chimes"),"Chimes" );
    /**
     * These handles mirror the tree in createBodyLayer. Each half has a bone holding four string
     * pivots, and each pivot holds one crystal piece. The upper half also puts the Topper slab
     * between its root and its bone.
     */
    private final ModelPart AmethystUpper;
    private final ModelPart Topper;
    private final ModelPart UpperTopperBone;
    private final ModelPart SmallStringA;
    private final ModelPart UpperSmall;
    private final ModelPart MedStringA;
    private final ModelPart UpperMed;
    private final ModelPart BigStringA;
    private final ModelPart UpperBig;
    private final ModelPart LarStringA;
    private final ModelPart UpperLarge;
    private final ModelPart AmethystLower;
    private final ModelPart LowerTopperBone;
    private final ModelPart SmallStringB;
    private final ModelPart LowerSmall;
    private final ModelPart MedStringB;
    private final ModelPart LowerMedium;
    private final ModelPart BigStringB;
    private final ModelPart LowerBig;
    private final ModelPart LarStringB;
    private final ModelPart LowerLarge;
    /**
     * Texture used for every part, stored under the same resource location as the layer key.
     */
    public static final Material AMETHYST = new Material(TextureAtlas.f_118259_, new ResourceLocation("chimes", "block/amethyst_chimes"));


    public AmethystChimesRenderer(BlockEntityRendererProvider.Context context) {
        // Children are looked up by name, so each string here must match a name given in
        // createBodyLayer, and a parent has to be fetched before its children.
        ModelPart root = context.m_173582_(AMETHYST_CHIMES_RENDERER);
        context.m_173581_();
        this.AmethystUpper = root.m_171324_("AmethystUpper");
        this.Topper = AmethystUpper.m_171324_("Topper");
        this.UpperTopperBone = Topper.m_171324_("UpperTopperBone");
        this.SmallStringA = UpperTopperBone.m_171324_("SmallStringA");
        this.UpperSmall = SmallStringA.m_171324_("UpperSmall");
        this.MedStringA = UpperTopperBone.m_171324_("MedStringA");
        this.UpperMed = MedStringA.m_171324_("UpperMed");
        this.BigStringA = UpperTopperBone.m_171324_("BigStringA");
        this.UpperBig = BigStringA.m_171324_("UpperBig");
        this.LarStringA = UpperTopperBone.m_171324_("LarStringA");
        this.UpperLarge = LarStringA.m_171324_("UpperLarge");
        this.AmethystLower = root.m_171324_("AmethystLower");
        this.LowerTopperBone = AmethystLower.m_171324_("LowerTopperBone");
        this.SmallStringB = LowerTopperBone.m_171324_("SmallStringB");
        this.LowerSmall = SmallStringB.m_171324_("LowerSmall");
        this.MedStringB = LowerTopperBone.m_171324_("MedStringB");
        this.LowerMedium = MedStringB.m_171324_("LowerMedium");
        this.BigStringB = LowerTopperBone.m_171324_("BigStringB");
        this.LowerBig = BigStringB.m_171324_("LowerBig");
        this.LarStringB = LowerTopperBone.m_171324_("LarStringB");
        this.LowerLarge = LarStringB.m_171324_("LowerLarge");

    }


    /**
     * Both roots sit at a height of 8. Only the upper root has geometry of its own: two crossed
     * planes and the 10 by 2 by 10 Topper. The lower root holds only bones and crystal pieces,
     * whose boxes start further along their strings.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        PartDefinition AmethystUpper = partdefinition.m_171599_("AmethystUpper", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 8.0F, 0.0F));

        // 0.7854 is π/4, so the two planes are turned 45 degrees. This one also gets half turns on
        // the other two angles.
        AmethystUpper.m_171599_("String2_r1", CubeListBuilder.m_171558_().m_171514_(0, -9).m_171488_(0.0F, -4.5F, -4.5F, 0.0F, 7.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 4.5F, 0.0F, -3.1416F, 0.7854F, -3.1416F));

        AmethystUpper.m_171599_("String1_r1", CubeListBuilder.m_171558_().m_171514_(0, -9).m_171488_(0.0F, -3.5F, -4.5F, 0.0F, 7.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 3.5F, 0.0F, 0.0F, 0.7854F, 0.0F));

        PartDefinition Topper = AmethystUpper.m_171599_("Topper", CubeListBuilder.m_171558_().m_171514_(0, 7).m_171488_(-5.0F, 0.0F, -5.0F, 10.0F, 2.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 7.0F, 0.0F));

        PartDefinition UpperTopperBone = Topper.m_171599_("UpperTopperBone", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // The four string pivots form a plus shape 3 units from the centre: (0,2,-3), (3,2,0),
        // (-3,2,0) and (0,2,3).
        PartDefinition SmallStringA = UpperTopperBone.m_171599_("SmallStringA", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 2.0F, -3.0F));

        // Thin 1 by 4 string plane, turned -45 degrees. The texture offset differs for each
        // string.
        SmallStringA.m_171599_("SmallString_r1", CubeListBuilder.m_171558_().m_171514_(0, 12).m_171488_(-0.5F, -2.0F, 0.0F, 1.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 2.0F, 0.0F, 0.0F, -0.7854F, 0.0F));

        // Each crystal piece is a flat 4-wide plane plus a 2-wide box. The box height and the pose
        // offset change from string to string.
        SmallStringA.m_171599_("UpperSmall", CubeListBuilder.m_171558_().m_171514_(26, 19).m_171488_(-2.0F, 0.0F, 0.0F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(2, 45).m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 1.0F, 0.0F));

        PartDefinition MedStringA = UpperTopperBone.m_171599_("MedStringA", CubeListBuilder.m_171558_(), PartPose.m_171419_(3.0F, 2.0F, 0.0F));

        MedStringA.m_171599_("MedString_r1", CubeListBuilder.m_171558_().m_171514_(0, 10).m_171488_(-0.5F, -2.0F, 0.0F, 1.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 2.0F, 0.0F, 0.0F, -0.7854F, 0.0F));

        MedStringA.m_171599_("UpperMed", CubeListBuilder.m_171558_().m_171514_(12, 26).m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)).m_171514_(25, 15).m_171488_(0.0F, 0.0F, -2.0F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 2.0F, 0.0F));

        PartDefinition BigStringA = UpperTopperBone.m_171599_("BigStringA", CubeListBuilder.m_171558_(), PartPose.m_171419_(-3.0F, 2.0F, 0.0F));

        BigStringA.m_171599_("BigString_r1", CubeListBuilder.m_171558_().m_171514_(3, 8).m_171488_(-0.5F, -2.0F, 0.0F, 1.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 2.0F, 0.0F, 0.0F, -0.7854F, 0.0F));

        BigStringA.m_171599_("UpperBig", CubeListBuilder.m_171558_().m_171514_(16, 26).m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)).m_171514_(16, 28).m_171488_(0.0F, 0.0F, -2.0F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 4.0F, 0.0F));

        PartDefinition LarStringA = UpperTopperBone.m_171599_("LarStringA", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 2.0F, 3.0F));

        LarStringA.m_171599_("LarString_r1", CubeListBuilder.m_171558_().m_171514_(3, 13).m_171488_(-0.5F, -2.0F, 0.0F, 1.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 2.0F, 0.0F, 0.0F, -0.7854F, 0.0F));

        LarStringA.m_171599_("UpperLarge", CubeListBuilder.m_171558_().m_171514_(25, 19).m_171488_(-2.0F, 0.0F, 0.0F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(13, 24).m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 3.0F, 0.0F));

        PartDefinition AmethystLower = partdefinition.m_171599_("AmethystLower", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 8.0F, 0.0F));

        PartDefinition LowerTopperBone = AmethystLower.m_171599_("LowerTopperBone", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 7.0F, 0.0F));

        // The lower pivots repeat the upper positions, so each lower crystal lines up with the
        // matching upper one.
        PartDefinition SmallStringB = LowerTopperBone.m_171599_("SmallStringB", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 2.0F, -3.0F));

        SmallStringB.m_171599_("LowerSmall", CubeListBuilder.m_171558_().m_171514_(26, 29).m_171488_(0.0F, 6.0F, -2.0F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)).m_171514_(2, 51).m_171488_(-1.0F, 6.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 1.0F, 0.0F));

        PartDefinition MedStringB = LowerTopperBone.m_171599_("MedStringB", CubeListBuilder.m_171558_(), PartPose.m_171419_(3.0F, 2.0F, 0.0F));

        MedStringB.m_171599_("LowerMedium", CubeListBuilder.m_171558_().m_171514_(12, 32).m_171488_(-1.0F, 5.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)).m_171514_(25, 33).m_171488_(-2.0F, 6.0F, 0.0F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 2.0F, 0.0F));

        PartDefinition BigStringB = LowerTopperBone.m_171599_("BigStringB", CubeListBuilder.m_171558_(), PartPose.m_171419_(-3.0F, 2.0F, 0.0F));

        BigStringB.m_171599_("LowerBig", CubeListBuilder.m_171558_().m_171514_(16, 29).m_171488_(-1.0F, 3.0F, -1.0F, 2.0F, 7.0F, 2.0F, new CubeDeformation(0.0F)).m_171514_(27, 33).m_171488_(-2.0F, 8.0F, 0.0F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 4.0F, 0.0F));

        PartDefinition LarStringB = LowerTopperBone.m_171599_("LarStringB", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 2.0F, 3.0F));

        LarStringB.m_171599_("LowerLarge", CubeListBuilder.m_171558_().m_171514_(13, 28).m_171488_(-1.0F, 4.0F, -1.0F, 2.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)).m_171514_(28, 29).m_171488_(0.0F, 9.0F, -2.0F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 3.0F, 0.0F));

        // The texture offsets above index into a 64 by 64 texture.
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    /**
     * partialTicks is added to both tick counts below, so motion stays smooth between game ticks.
     */
    @Override
    public void m_6922_(AmethystChimesTile entity, float partialTicks, PoseStack stack, MultiBufferSource source, int packedLight, int packedOverlay) {
        // Every part is drawn into this single consumer.
        VertexConsumer vertexconsumer = AMETHYST.m_119194_(source, RenderType::m_110452_);
        // The position is used only to shift the sway phase.
        BlockPos pos = entity.m_58899_();

        // At ringTime 0 both damped terms are sin(0) = 0, so a new swing starts from rest.
        float ringTime = entity.ringingTicks + partialTicks;
        // position offset keeps neighbouring chimes out of phase
        float ticksSum = entity.m_58904_().m_46467_() + partialTicks + pos.m_123341_() * 7 + pos.m_123343_() * 13;
        // A damped sine: the peak is 1/(5 + ringTime/2.9), so 0.2 at ringTime 0 and about 0.067 at ringTime
        // 29. zAlgo's period is about 15.8 ticks, xZAlgo's about 19.7 (2π²).
        float zAlgo = (float) (Math.sin((ringTime * 1.25F) / 3.1415927F) / (5F + (ringTime / 2.9F)));
        // Same damping as zAlgo at a slower rate, so the two terms drift in and out of phase.
        float xZAlgo = (float) (Math.sin((ringTime) / 3.1415927F) / (5F + (ringTime / 2.9F)));

        // Amplitudes in radians for the slow crystal spin. amethystA reaches ±0.5 over about 262
        // ticks (2π/0.024), and amethystB reaches ±0.54 over about 314 ticks (2π/0.02).
        float STRMod = 0.5F;
        float BIGMod = 0.54F;
        float AMethA = 0.024F;
        float AMethB = 0.02F;

        float amethystA = (float)Math.sin(ticksSum*AMethA) * STRMod;
        float amethystB = (float)Math.sin(ticksSum*AMethB) * BIGMod;
        // Idle string sway. A is ±0.04 over about 45 ticks, B is ±0.035 over about 126 ticks, and
        // C is ±0.032 at amethystB's frequency, so it stays in phase with that spin.
        float STRA = 0.04F;
        float STRB = 0.035F;
        float STRC = 0.032F;
        float stringModuloA = (float)Math.sin(ticksSum*0.14F) * STRA;
        float stringModuloB = (float)Math.sin(ticksSum*0.05F) * STRB;
        float stringModuloC = (float)Math.sin(ticksSum*AMethB) * STRC;

        // Swinging replaces only A and B, while C keeps its idle value. zAlgo can start near 0.2,
        // five times A's idle amplitude.
        if(entity.isSwinging) {
            stringModuloA = zAlgo;
            stringModuloB = xZAlgo;
        }

        // Signs alternate around the ring, with small and large positive and medium and big
        // negative, so neighbouring crystals lean opposite ways. The factors from 1.05 to 1.25
        // give each piece its own reach. With stringModuloA at 0.2, UpperSmall gets 0.23, UpperMed
        // -0.21, UpperLarge 0.22 and UpperBig -0.25.
        this.UpperSmall.f_104203_ = stringModuloA * 1.15F;
        this.UpperMed.f_104203_ = -stringModuloA * 1.05F;
        this.UpperLarge.f_104203_ = stringModuloA * 1.1F;
        this.UpperBig.f_104203_ = -stringModuloA * 1.25F;
        // The lower pieces copy the upper values, so both halves stay aligned across the block
        // boundary.
        this.LowerSmall.f_104203_ = stringModuloA * 1.15F;
        this.LowerMedium.f_104203_ = -stringModuloA * 1.05F;
        this.LowerLarge.f_104203_ = stringModuloA * 1.1F;
        this.LowerBig.f_104203_ = -stringModuloA * 1.25F;

        // Each crystal gets the same value on this second angle as on the first.
        this.UpperSmall.f_104205_ = this.LowerSmall.f_104205_ = stringModuloA * 1.15F;
        this.UpperMed.f_104205_ = this.LowerMedium.f_104205_ = -stringModuloA * 1.05F;
        this.UpperLarge.f_104205_ = this.LowerLarge.f_104205_ = stringModuloA * 1.1F;
        this.UpperBig.f_104205_ = this.LowerBig.f_104205_ = -stringModuloA * 1.25F;

        // The strings use stringModuloB with the sign pattern reversed from the crystals hanging
        // on them.
        this.SmallStringA.f_104203_ = this.SmallStringB.f_104203_ = -stringModuloB * 1.15F;
        this.MedStringA.f_104203_ = this.MedStringB.f_104203_ = stringModuloB * 1.05F;
        this.LarStringA.f_104203_ = this.LarStringB.f_104203_ = -stringModuloB * 1.1F;
        this.BigStringA.f_104203_ = this.BigStringB.f_104203_ = stringModuloB * 1.25F;

        // C is applied without scaling and still alternates in sign.
        this.SmallStringA.f_104205_ = this.SmallStringB.f_104205_ = -stringModuloC;
        this.MedStringA.f_104205_ = this.MedStringB.f_104205_ = stringModuloC;
        this.LarStringA.f_104205_ = this.LarStringB.f_104205_ = -stringModuloC;
        this.BigStringA.f_104205_ = this.BigStringB.f_104205_ = stringModuloC;

        // Small and big pieces share amethystA, medium and large share amethystB, and each upper
        // piece matches its lower one.
        this.UpperSmall.f_104204_ = amethystA;
        this.UpperMed.f_104204_ = amethystB;
        this.UpperLarge.f_104204_ = amethystB;
        this.UpperBig.f_104204_ = amethystA;
        this.LowerSmall.f_104204_ = amethystA;
        this.LowerMedium.f_104204_ = amethystB;
        this.LowerLarge.f_104204_ = amethystB;
        this.LowerBig.f_104204_ = amethystA;

        // Each facing is a quarter turn from the last: NORTH π, EAST 3π/2, SOUTH 2π (the same as
        // 0) and WEST 5π/2 (the same as π/2). Any other facing leaves the bones at the angle from
        // the previous call.
        if (entity.m_58900_().m_61143_(BlockStateProperties.f_61374_) == Direction.NORTH) {
            LowerTopperBone.f_104204_ = UpperTopperBone.f_104204_ = 3.1415927F;
        }
        if (entity.m_58900_().m_61143_(BlockStateProperties.f_61374_) == Direction.EAST) {
            LowerTopperBone.f_104204_ = UpperTopperBone.f_104204_ = 4.712389F;
        }
        if (entity.m_58900_().m_61143_(BlockStateProperties.f_61374_) == Direction.SOUTH) {
            LowerTopperBone.f_104204_ = UpperTopperBone.f_104204_ = 6.2831855F;
        }
        if (entity.m_58900_().m_61143_(BlockStateProperties.f_61374_) == Direction.WEST) {
            LowerTopperBone.f_104204_ = UpperTopperBone.f_104204_ = 7.853982F;
        }

        // Moves the origin to the block's centre before drawing.
        stack.m_85837_(0.5D, 0.5D, 0.5D);
        // A half turn on both roots flips the model. Their offsets, 8 and 24, differ by 16 model
        // units, one block height, matching the one-block gap between the two halves.
        AmethystUpper.f_104205_ = AmethystLower.f_104205_ = 3.1415927F;
        AmethystUpper.f_104201_ = 8;
        AmethystLower.f_104201_ = 24;

        // Each block entity draws only the root for its own half, and any value other than UPPER
        // draws the lower root.
        if (entity.m_58900_().m_61143_(BlockStateProperties.f_61401_) == DoubleBlockHalf.UPPER) {
            AmethystUpper.m_104301_(stack, vertexconsumer, packedLight, packedOverlay);
        } else {
            AmethystLower.m_104301_(stack, vertexconsumer, packedLight, packedOverlay);
        }
    }
    /**
     * Fixed value of 100, the same for every chime block entity.
     */
    @Override
    public int m_142163_() {
        return 100;
    }
}
