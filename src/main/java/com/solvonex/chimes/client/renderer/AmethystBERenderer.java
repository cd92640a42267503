/*
 * Draws an amethyst wind-chime block entity as a model that hangs across two stacked blocks, with
 * four crystals that sway and swing when struck. createBodyLayer describes the mesh, and the
 * constructor bakes that layer through the provider context and caches the named parts it
 * animates. Each render call first rewrites the cached parts' angles from a clock offset by block
 * position and a decaying swing driven by interactTicks. It then draws only the half that matches
 * the block's DOUBLE_BLOCK_HALF value. The part objects are shared by every chime this renderer
 * draws, so render must set every animated angle on each call before drawing.
 */
package com.solvonex.chimes.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.solvonex.chimes.ChimesClientConfig;
import com.solvonex.chimes.blocks.entity.AmethystBE;

import net.minecraft.client.Minecraft;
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
 * Client-only renderer whose part fields persist between frames, so it is one model instance
 * reused for every AmethystBE on screen.
 */
@OnlyIn(Dist.CLIENT)
public class AmethystBERenderer implements BlockEntityRenderer<AmethystBE> {

    /**
     * Layer key the model is baked from in the constructor; it must match the key under which
     * createBodyLayer's definition is registered, or the bake lookup cannot find the mesh.
     */
    public static ModelLayerLocation AMETHYST_CHIMES_RENDERER = new ModelLayerLocation(new ResourceLocation("chimes", "block/amethyst_chimes"), "Chimes");

    /**
     * Cached handles into the baked tree, in parent-to-child order: the upper half is
     * AmethystUpper, Topper, UpperTopperBone, then four string pivots each holding one crystal;
     * the lower half repeats this without a Topper.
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
     * Bakes the layer and walks down the tree once, so render can set angles directly instead of
     * looking parts up every frame.
     */
    public AmethystBERenderer(BlockEntityRendererProvider.Context context) {
        ModelPart root = context.m_173582_(AMETHYST_CHIMES_RENDERER);
        context.m_173581_();

        // Each child is fetched by the exact name given in createBodyLayer and from the same
        // parent; renaming or reparenting a part there without changing it here makes construction
        // fail.
        this.AmethystUpper = root.m_171324_("AmethystUpper");
        this.Topper = this.AmethystUpper.m_171324_("Topper");
        this.UpperTopperBone = this.Topper.m_171324_("UpperTopperBone");
        this.SmallStringA = this.UpperTopperBone.m_171324_("SmallStringA");
        this.UpperSmall = this.SmallStringA.m_171324_("UpperSmall");
        this.MedStringA = this.UpperTopperBone.m_171324_("MedStringA");
        this.UpperMed = this.MedStringA.m_171324_("UpperMed");
        this.BigStringA = this.UpperTopperBone.m_171324_("BigStringA");
        this.UpperBig = this.BigStringA.m_171324_("UpperBig");
        this.LarStringA = this.UpperTopperBone.m_171324_("LarStringA");
        this.UpperLarge = this.LarStringA.m_171324_("UpperLarge");
        // Lower half skips the Topper level: its bone hangs straight off AmethystLower with the
        // same 7-unit offset the upper half reaches through Topper.
        this.AmethystLower = root.m_171324_("AmethystLower");
        this.LowerTopperBone = this.AmethystLower.m_171324_("LowerTopperBone");
        this.SmallStringB = this.LowerTopperBone.m_171324_("SmallStringB");
        this.LowerSmall = this.SmallStringB.m_171324_("LowerSmall");
        this.MedStringB = this.LowerTopperBone.m_171324_("MedStringB");
        this.LowerMedium = this.MedStringB.m_171324_("LowerMedium");
        this.BigStringB = this.LowerTopperBone.m_171324_("BigStringB");
        this.LowerBig = this.BigStringB.m_171324_("LowerBig");
        this.LarStringB = this.LowerTopperBone.m_171324_("LarStringB");
        this.LowerLarge = this.LarStringB.m_171324_("LowerLarge");
    }

    /**
     * Builds the mesh on a 64 by 64 texture in model units of one sixteenth of a block; child
     * offsets are relative to their parent, so moving a parent carries its whole subtree.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // Both halves start 8 units down from the root; render later overrides this y offset per
        // half.
        PartDefinition AmethystUpper = partdefinition.m_171599_("AmethystUpper", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 8.0F, 0.0F));

        // The two zero-width planes hang under the upper half's root, not under a string pivot, so
        // the per-string sway never moves them. Their rotation of 0.7854 radians, a quarter of pi,
        // turns them 45 degrees about Y.
        PartDefinition String2_r1 = AmethystUpper.m_171599_("String2_r1", CubeListBuilder.m_171558_().m_171514_(0, -9).m_171488_(0.0F, -4.5F, -4.5F, 0.0F, 7.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 4.5F, 0.0F, -3.1416F, 0.7854F, -3.1416F));

        PartDefinition String1_r1 = AmethystUpper.m_171599_("String1_r1", CubeListBuilder.m_171558_().m_171514_(0, -9).m_171488_(0.0F, -3.5F, -4.5F, 0.0F, 7.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 3.5F, 0.0F, 0.0F, 0.7854F, 0.0F));

        // Topper is the only solid slab, 10 by 2 by 10 units, and it exists only in the upper
        // half.
        PartDefinition Topper = AmethystUpper.m_171599_("Topper", CubeListBuilder.m_171558_().m_171514_(0, 7).m_171488_(-5.0F, 0.0F, -5.0F, 10.0F, 2.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 7.0F, 0.0F));

        PartDefinition UpperTopperBone = Topper.m_171599_("UpperTopperBone", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // The four string pivots sit 2 units below the bone, 3 units from the centre in a plus
        // shape: small at z -3, medium at x 3, big at x -3, large at z 3.
        PartDefinition SmallStringA = UpperTopperBone.m_171599_("SmallStringA", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 2.0F, -3.0F));

        // Only the parent pivot of each _r1 part is animated; the string plane rides along with
        // it, turned -45 degrees about Y.
        PartDefinition SmallString_r1 = SmallStringA.m_171599_("SmallString_r1", CubeListBuilder.m_171558_().m_171514_(0, 12).m_171488_(-0.5F, -2.0F, 0.0F, 1.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 2.0F, 0.0F, 0.0F, -0.7854F, 0.0F));

        // Each crystal combines a flat 4 by 4 plane with a thin square column, sharing one pivot
        // so both parts sway together.
        PartDefinition UpperSmall = SmallStringA.m_171599_("UpperSmall", CubeListBuilder.m_171558_().m_171514_(26, 19).m_171488_(-2.0F, 0.0F, 0.0F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(2, 45).m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 1.0F, 0.0F));

        PartDefinition MedStringA = UpperTopperBone.m_171599_("MedStringA", CubeListBuilder.m_171558_(), PartPose.m_171419_(3.0F, 2.0F, 0.0F));

        PartDefinition MedString_r1 = MedStringA.m_171599_("MedString_r1", CubeListBuilder.m_171558_().m_171514_(0, 10).m_171488_(-0.5F, -2.0F, 0.0F, 1.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 2.0F, 0.0F, 0.0F, -0.7854F, 0.0F));

        PartDefinition UpperMed = MedStringA.m_171599_("UpperMed", CubeListBuilder.m_171558_().m_171514_(12, 26).m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)).m_171514_(25, 15).m_171488_(0.0F, 0.0F, -2.0F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 2.0F, 0.0F));

        PartDefinition BigStringA = UpperTopperBone.m_171599_("BigStringA", CubeListBuilder.m_171558_(), PartPose.m_171419_(-3.0F, 2.0F, 0.0F));

        PartDefinition BigString_r1 = BigStringA.m_171599_("BigString_r1", CubeListBuilder.m_171558_().m_171514_(3, 8).m_171488_(-0.5F, -2.0F, 0.0F, 1.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 2.0F, 0.0F, 0.0F, -0.7854F, 0.0F));

        PartDefinition UpperBig = BigStringA.m_171599_("UpperBig", CubeListBuilder.m_171558_().m_171514_(16, 26).m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)).m_171514_(16, 28).m_171488_(0.0F, 0.0F, -2.0F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 4.0F, 0.0F));

        PartDefinition LarStringA = UpperTopperBone.m_171599_("LarStringA", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 2.0F, 3.0F));

        PartDefinition LarString_r1 = LarStringA.m_171599_("LarString_r1", CubeListBuilder.m_171558_().m_171514_(3, 13).m_171488_(-0.5F, -2.0F, 0.0F, 1.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 2.0F, 0.0F, 0.0F, -0.7854F, 0.0F));

        PartDefinition UpperLarge = LarStringA.m_171599_("UpperLarge", CubeListBuilder.m_171558_().m_171514_(25, 19).m_171488_(-2.0F, 0.0F, 0.0F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(13, 24).m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 3.0F, 0.0F));

        // Lower half repeats the bone and string offsets exactly, so equal angles applied in
        // render keep both halves aligned.
        PartDefinition AmethystLower = partdefinition.m_171599_("AmethystLower", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 8.0F, 0.0F));

        PartDefinition LowerTopperBone = AmethystLower.m_171599_("LowerTopperBone", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 7.0F, 0.0F));

        PartDefinition SmallStringB = LowerTopperBone.m_171599_("SmallStringB", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 2.0F, -3.0F));

        // Lower crystal boxes start lower than their upper twins, for example y 6 against y 0 for
        // the small one, so they continue the crystal downward rather than overlapping it.
        PartDefinition LowerSmall = SmallStringB.m_171599_("LowerSmall", CubeListBuilder.m_171558_().m_171514_(26, 29).m_171488_(0.0F, 6.0F, -2.0F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)).m_171514_(2, 51).m_171488_(-1.0F, 6.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 1.0F, 0.0F));

        PartDefinition MedStringB = LowerTopperBone.m_171599_("MedStringB", CubeListBuilder.m_171558_(), PartPose.m_171419_(3.0F, 2.0F, 0.0F));

        PartDefinition LowerMedium = MedStringB.m_171599_("LowerMedium", CubeListBuilder.m_171558_().m_171514_(12, 32).m_171488_(-1.0F, 5.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)).m_171514_(25, 33).m_171488_(-2.0F, 6.0F, 0.0F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 2.0F, 0.0F));

        PartDefinition BigStringB = LowerTopperBone.m_171599_("BigStringB", CubeListBuilder.m_171558_(), PartPose.m_171419_(-3.0F, 2.0F, 0.0F));

        PartDefinition LowerBig = BigStringB.m_171599_("LowerBig", CubeListBuilder.m_171558_().m_171514_(16, 29).m_171488_(-1.0F, 3.0F, -1.0F, 2.0F, 7.0F, 2.0F, new CubeDeformation(0.0F)).m_171514_(27, 33).m_171488_(-2.0F, 8.0F, 0.0F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 4.0F, 0.0F));

        PartDefinition LarStringB = LowerTopperBone.m_171599_("LarStringB", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 2.0F, 3.0F));

        PartDefinition LowerLarge = LarStringB.m_171599_("LowerLarge", CubeListBuilder.m_171558_().m_171514_(13, 28).m_171488_(-1.0F, 4.0F, -1.0F, 2.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)).m_171514_(28, 29).m_171488_(0.0F, 9.0F, -2.0F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 3.0F, 0.0F));

        // UV offsets above, such as 2,51, must fall inside this 64 by 64 texture size.
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    /**
     * Sets every animated angle from the current state, then draws one half with the given light
     * and overlay.
     */
    @Override
    public void m_6922_(AmethystBE blockEntity, float partialTick, PoseStack stack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        // Vertex consumer for the chime sprite on the block atlas, using the render type from the
        // method reference.
        VertexConsumer amethyst = AMETHYST.m_119194_(buffer, RenderType::m_110452_);

        BlockPos pos = blockEntity.m_58899_();
        float time;

        // Config switch: with animations off, anim is 0, which zeroes time and every strike term.
        float anim = ChimesClientConfig.ANIMATIONS.get() ? 1.0F : 0.0F;
        // Adding partialTick to the integer interactTicks smooths motion between ticks; a zero
        // count means the chime is at rest.
        float ticks = blockEntity.interactTicks == 0 ? 0.0F : partialTick + blockEntity.interactTicks;
        // active gates every strike term, so an idle or non-animated chime keeps no swing.
        float active = blockEntity.interactTicks == 0 ? 0.0F : anim;
        // Offset by block position so neighbouring chimes do not sway in sync
        time = ((Minecraft.m_91087_().f_91074_.f_19797_ + partialTick) + (pos.m_123341_() * 7) + (pos.m_123343_() * 13)) * anim;
        float wind1 = (float) (Math.sin(time * 0.00000000005D) * 3);
        float wind2 = (float) (Math.sin(time * 0.0000000019D) * 1.5F);
        float wind3 = (float) (Math.sin(time * 0.0000015D) * 2);
        float wind4 = (float) (Math.sin(time * 0.0015D) * 1);
        float wind = wind1 + wind2 + wind3 + wind4;
        // Decaying swing after the chime is struck
        float rot1 = (float) Math.sin((1.7D * (ticks)) / 3.1415927F) / (1.0F + (ticks) / 5.9F) * 0.34F * active;
        float rot2 = (float) Math.sin((1.5D * (ticks)) / 3.1415927F) / (1.0F + (ticks) / 5.9F) * 0.35F * active;
        float rot3 = (float) Math.sin((1.07D * (ticks)) / 3.1415927F) / (1.0F + (ticks) / 5.9F) * 0.24F * active;
        float rot4 = (float) Math.cos((1.07D * (ticks)) / 3.1415927F) / (2.0F + (ticks) / 5.9F) * 0.24F * active;
        // Slow sway terms from time; x2 and x3 have the largest amplitudes and drive crystal yaw,
        // while the small x4 to x8 add jitter to the X and Z tilts.
        float x2 = (float) Math.sin((0.027F) * time) * 0.8F;
        float x3 = (float) Math.sin((0.024F) * time) * 0.54F;
        float x4 = (float) Math.sin((0.24F) * time) * 0.05F;
        float x5 = (float) Math.sin((0.2F) * time) * 0.02F;
        float x6 = (float) Math.sin((0.275F) * time) * 0.018F;
        float x7 = (float) Math.sin((0.255F) * time) * 0.015F;
        float x8 = (float) Math.sin((0.225F) * time) * 0.015F;

        // Each crystal and its lower twin take one value, so the halves drawn in the two blocks
        // stay in step.
        this.UpperSmall.f_104203_ = this.LowerSmall.f_104203_ = (x7 + rot1);
        this.UpperMed.f_104203_ = this.LowerMedium.f_104203_ = (-x6 + rot3);
        this.UpperLarge.f_104203_ = this.LowerLarge.f_104203_ = (x5 + -rot2);
        this.UpperBig.f_104203_ = this.LowerBig.f_104203_ = (-x8 + rot3);

        this.UpperSmall.f_104205_ = this.LowerSmall.f_104205_ = (x6 + rot4);
        this.UpperMed.f_104205_ = this.LowerMedium.f_104205_ = (-x4 + rot2);
        this.UpperLarge.f_104205_ = this.LowerLarge.f_104205_ = (x8 + rot4);
        this.UpperBig.f_104205_ = this.LowerBig.f_104205_ = (-x7 + -rot1);

        // With animations off, time is 0 and cos gives 1, so the strings keep a fixed X tilt of
        // 0.025, 0.04, 0.03 or 0.02 radians rather than hanging straight.
        this.SmallStringA.f_104203_ = this.SmallStringB.f_104203_ = ((float) (Math.cos(time * 0.155F) * 0.025F) + rot4 * 0.85F);
        this.MedStringA.f_104203_ = this.MedStringB.f_104203_ = ((float) (Math.cos(time * 0.155F) * 0.04f) + -rot4);
        this.LarStringA.f_104203_ = this.LarStringB.f_104203_ = ((float) (Math.cos(time * 0.155F) * 0.03F) + rot4 * 0.45F);
        this.BigStringA.f_104203_ = this.BigStringB.f_104203_ = ((float) (Math.cos(time * 0.155F) * 0.02F) + -rot4);

        this.SmallStringA.f_104205_ = this.SmallStringB.f_104205_ = ((float) (Math.sin(time * 0.155F) * 0.025f) + rot3 * 0.85F);
        this.MedStringA.f_104205_ = this.MedStringB.f_104205_ = ((float) (Math.sin(time * 0.155F) * 0.04F) + -rot3);
        this.LarStringA.f_104205_ = this.LarStringB.f_104205_ = ((float) (Math.sin(time * 0.155F) * 0.03F) + rot3 * 0.45F);
        this.BigStringA.f_104205_ = this.BigStringB.f_104205_ = ((float) (Math.sin(time * 0.155F) * 0.02F) + -rot3);

        // String yaw is reset explicitly because these parts are shared between all chimes, so no
        // value from an earlier render can remain.
        this.SmallStringB.f_104204_ = 0;
        this.SmallStringA.f_104204_ = 0;
        this.MedStringB.f_104204_ = 0;
        this.MedStringA.f_104204_ = 0;
        this.LarStringB.f_104204_ = 0;
        this.LarStringA.f_104204_ = 0;
        this.BigStringB.f_104204_ = 0;
        this.BigStringA.f_104204_ = 0;

        // Crystal yaw mixes the two slow terms so neighbouring crystals turn by different amounts.
        this.UpperSmall.f_104204_ = this.LowerSmall.f_104204_ = x2 - x3;
        this.UpperMed.f_104204_ = this.LowerMedium.f_104204_ = x3;
        this.UpperLarge.f_104204_ = this.LowerLarge.f_104204_ = x2;
        this.UpperBig.f_104204_ = this.LowerBig.f_104204_ = -(x2 + x3);

        // Facing turns both bones about Y: NORTH pi, EAST 3 pi over 2, SOUTH 2 pi, WEST 5 pi over
        // 2. The bone keeps its previous value for any other direction.
        switch (blockEntity.m_58900_().m_61143_(BlockStateProperties.f_61374_)) {
            case EAST -> this.UpperTopperBone.f_104204_ = this.LowerTopperBone.f_104204_ = 4.712389F;
            case SOUTH -> this.UpperTopperBone.f_104204_ = this.LowerTopperBone.f_104204_ = 6.2831855F;
            case WEST -> this.UpperTopperBone.f_104204_ = this.LowerTopperBone.f_104204_ = 7.853982F;
            case NORTH -> this.UpperTopperBone.f_104204_ = this.LowerTopperBone.f_104204_ = 3.1415927F;
        }

        // Moves the origin to the block centre before the part transforms are applied.
        stack.m_85837_(0.5D, 0.5D, 0.5D);
        // A half turn about Z flips both halves so the model's Y axis matches the world's, letting
        // the chime hang from its topper.
        this.AmethystUpper.f_104205_ = 3.1415927F;
        this.AmethystLower.f_104205_ = 3.1415927F;
        // The halves' offsets differ by 16 units, one block, so each block's half lands where it
        // joins the other into a single chime.
        this.AmethystUpper.f_104201_ = 8;
        this.AmethystLower.f_104201_ = 24;

        // Only one half is drawn per block entity; the other block of the pair draws the rest.
        if (blockEntity.m_58900_().m_61143_(BlockStateProperties.f_61401_) == DoubleBlockHalf.UPPER) {
            this.AmethystUpper.m_104301_(stack, amethyst, packedLight, packedOverlay);
        } else {
            this.AmethystLower.m_104301_(stack, amethyst, packedLight, packedOverlay);
        }
    }

    /**
     * Overrides the block entity view distance with 100, so chimes keep rendering farther from the
     * camera.
     */
    @Override
    public int m_142163_() {
        return 100;
    }

    /**
     * Sprite location in the block atlas; it uses the same path as the model layer key but is a
     * separate resource.
     */
    public static final Material AMETHYST = new Material(TextureAtlas.f_118259_, new ResourceLocation("chimes", "block/amethyst_chimes"));
}
