/*
 * Draws a copper wind chime block entity from a two-tree model and animates it every frame.
 * createBodyLayer defines an upper tree (topper, crossed planes, four strings with small copper
 * caps) and a lower tree (four long copper bars), and both trees share the same pivot positions.
 * The constructor looks those parts up by name and keeps them in fields. Each render call derives
 * angles from a counter, the block position and the tile's interactTicks, velocityTicks and
 * isSwinging, writes them into the parts, then draws only the tree that matches the block's HALF.
 * The parts are renderer fields, so each call overwrites the pose left by the previous call before
 * drawing.
 */
package com.solvonex.chimes.client.tile;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.solvonex.chimes.client.ChimesSettings;
import com.solvonex.chimes.common.blockentity.CopperChimesTile;
import com.solvonex.chimes.util.lists.ChimesStates;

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
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CopperChimesRenderer implements BlockEntityRenderer<CopperChimesTile> {

    /**
     * The constructor passes this key to context.m_173582_ to get the root part of this model.
     */
    public static ModelLayerLocation COPPER_CHIMES_LAYER = new ModelLayerLocation(new ResourceLocation("chimes", "block/copper_chimes"), "Chimes");
    /**
     * Every cube samples this texture in atlas TextureAtlas.f_118259_; the UV offsets in
     * createBodyLayer assume a 64 by 64 image.
     */
    public static final Material COPPER = new Material(TextureAtlas.f_118259_,
            new ResourceLocation("chimes", "block/copper_chimes"));

    /**
     * Upper-tree parts, kept so render can set their angles before drawing. Each string part is
     * the parent of its copper part, so turning a string also carries its copper with it.
     */
    private final ModelPart CopperChimeBoneUp;
    private final ModelPart TopperBoneUp;
    private final ModelPart String1BoneUp;
    private final ModelPart String2BoneUp;
    private final ModelPart String3BoneUp;
    private final ModelPart String4BoneUp;
    private final ModelPart Copper1BoneUp;
    private final ModelPart Copper2BoneUp;
    private final ModelPart Copper3BoneUp;
    private final ModelPart Copper4BoneUp;

    /**
     * Lower-tree counterparts at the same pivots. Only their copper parts carry cubes; the chime,
     * topper and string parts here act purely as pivots.
     */
    private final ModelPart CopperChimeBoneLo;
    private final ModelPart TopperBoneLo;
    private final ModelPart String1BoneLo;
    private final ModelPart String2BoneLo;
    private final ModelPart String3BoneLo;
    private final ModelPart String4BoneLo;
    private final ModelPart Copper1BoneLo;
    private final ModelPart Copper2BoneLo;
    private final ModelPart Copper3BoneLo;
    private final ModelPart Copper4BoneLo;
    /**
     * Block state properties read in render through m_61143_; they are assigned in the static
     * block at the end of the class.
     */
    public static final EnumProperty<DoubleBlockHalf> HALF;
    public static final BooleanProperty SILENCED;
    public static final DirectionProperty FACING;

    public CopperChimesRenderer(BlockEntityRendererProvider.Context context) {

        ModelPart root = context.m_173582_(COPPER_CHIMES_LAYER);

        // Each lookup uses the exact name given in createBodyLayer and follows the same parent
        // chain: root, chime, topper, string, copper. Renaming or re-parenting a part there needs
        // the same change here.
        this.CopperChimeBoneUp = root.m_171324_("CopperChimeBoneUp");
        this.TopperBoneUp = CopperChimeBoneUp.m_171324_("TopperBoneUp");
        this.String1BoneUp = TopperBoneUp.m_171324_("String1BoneUp");
        this.Copper1BoneUp = String1BoneUp.m_171324_("Copper1BoneUp");
        this.String2BoneUp = TopperBoneUp.m_171324_("String2BoneUp");
        this.Copper2BoneUp = String2BoneUp.m_171324_("Copper2BoneUp");
        this.String3BoneUp = TopperBoneUp.m_171324_("String3BoneUp");
        this.Copper3BoneUp = String3BoneUp.m_171324_("Copper3BoneUp");
        this.String4BoneUp = TopperBoneUp.m_171324_("String4BoneUp");
        this.Copper4BoneUp = String4BoneUp.m_171324_("Copper4BoneUp");

        this.CopperChimeBoneLo = root.m_171324_("CopperChimeBoneLo");
        this.TopperBoneLo = CopperChimeBoneLo.m_171324_("TopperBoneLo");
        this.String1BoneLo = TopperBoneLo.m_171324_("String1BoneLo");
        this.Copper1BoneLo = String1BoneLo.m_171324_("Copper1BoneLo");
        this.String2BoneLo = TopperBoneLo.m_171324_("String2BoneLo");
        this.Copper2BoneLo = String2BoneLo.m_171324_("Copper2BoneLo");
        this.String3BoneLo = TopperBoneLo.m_171324_("String3BoneLo");
        this.Copper3BoneLo = String3BoneLo.m_171324_("Copper3BoneLo");
        this.String4BoneLo = TopperBoneLo.m_171324_("String4BoneLo");
        this.Copper4BoneLo = String4BoneLo.m_171324_("Copper4BoneLo");
    }

    /**
     * Builds both trees under one mesh root. The upper tree holds all visible detail except the
     * bars, and the lower tree repeats its pivots with only the bars as cubes.
     */
    public static LayerDefinition createBodyLayer() {

        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // The upper root sits at y 8. Its only direct cubes are the two 11-wide flat planes below,
        // turned by 0.7854 and -0.7854 (a quarter of pi) so that they cross.
        PartDefinition CopperChimeBoneUp = partdefinition.m_171599_("CopperChimeBoneUp", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 8.0F, 0.0F));

        PartDefinition String1_r1 = CopperChimeBoneUp.m_171599_("String1_r1", CubeListBuilder.m_171558_().m_171514_(34, 12).m_171488_(-6.0F, -2.0F, 0.35F, 11.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, 2.0F, 0.0F, 0.0F, -0.7854F, 0.0F));

        PartDefinition String2_r1 = CopperChimeBoneUp.m_171599_("String2_r1", CubeListBuilder.m_171558_().m_171514_(34, 12).m_171488_(-5.5F, -2.0F, 0.0F, 11.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.101F, 2.0F, -0.1061F, 0.0F, 0.7854F, 0.0F));

        // A 10 by 2 by 10 slab placed 4 below the chime root; it is the parent of all four
        // strings.
        PartDefinition TopperBoneUp = CopperChimeBoneUp.m_171599_("TopperBoneUp", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-5.0F, 0.0F, -5.0F, 10.0F, 2.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 4.0F, 0.0F));

        // String 1's bone is empty. Its 5 by 4 plane String1_r2 is a child turned by 1.5708 (half
        // of pi), so it faces at right angles to the planes of strings 2 and 4, which sit directly
        // on their bones. In the bone's space the plane spans y 0 to 4: offset 3 plus the cube's
        // range of -3 to 1.
        PartDefinition String1BoneUp = TopperBoneUp.m_171599_("String1BoneUp", CubeListBuilder.m_171558_(), PartPose.m_171419_(-3.5F, 2.0F, 0.5F));

        PartDefinition String1_r2 = String1BoneUp.m_171599_("String1_r2", CubeListBuilder.m_171558_().m_171514_(24, 18).m_171488_(-2.5F, -3.0F, 0.0F, 5.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 3.0F, 0.0F, 0.0F, 1.5708F, 0.0F));

        // Each copper cap sits just short of its string's end. String 1 reaches 4 and its cap is
        // at 3.5, and the others follow as 6 and 5.5, 8 and 7.5, and 10 and 9.5.
        PartDefinition Copper1BoneUp = String1BoneUp.m_171599_("Copper1BoneUp", CubeListBuilder.m_171558_().m_171514_(12, 12).m_171488_(-1.5F, -1.5F, -1.5F, 3.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 3.5F, 0.0F));

        PartDefinition String2BoneUp = TopperBoneUp.m_171599_("String2BoneUp", CubeListBuilder.m_171558_().m_171514_(24, 16).m_171488_(-2.5F, 0.0F, 0.0F, 5.0F, 6.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.5F, 2.0F, 3.5F));

        PartDefinition Copper2BoneUp = String2BoneUp.m_171599_("Copper2BoneUp", CubeListBuilder.m_171558_().m_171514_(12, 12).m_171488_(-1.5F, -1.5F, -1.5F, 3.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 5.5F, 0.0F));

        // String 3 is built like string 1: an empty bone with a plane child turned by half of pi.
        // Here the plane spans 0 to 8 (3 plus -3 to 5).
        PartDefinition String3BoneUp = TopperBoneUp.m_171599_("String3BoneUp", CubeListBuilder.m_171558_(), PartPose.m_171419_(3.5F, 2.0F, -0.5F));

        PartDefinition String3_r1 = String3BoneUp.m_171599_("String3_r1", CubeListBuilder.m_171558_().m_171514_(24, 14).m_171488_(-2.5F, -3.0F, 0.0F, 5.0F, 8.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 3.0F, 0.0F, 0.0F, 1.5708F, 0.0F));

        PartDefinition Copper3BoneUp = String3BoneUp.m_171599_("Copper3BoneUp", CubeListBuilder.m_171558_().m_171514_(12, 12).m_171488_(-1.5F, -1.5F, -1.5F, 3.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 7.5F, 0.0F));

        PartDefinition String4BoneUp = TopperBoneUp.m_171599_("String4BoneUp", CubeListBuilder.m_171558_().m_171514_(24, 12).m_171488_(-2.5F, 0.0F, 0.0F, 5.0F, 10.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-0.5F, 2.0F, -3.5F));

        PartDefinition Copper4BoneUp = String4BoneUp.m_171599_("Copper4BoneUp", CubeListBuilder.m_171558_().m_171514_(12, 12).m_171488_(-1.5F, -1.5F, -1.5F, 3.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 9.5F, 0.0F));

        // The lower tree copies every pivot of the upper tree, so the same angles move both trees
        // identically. Its chime, topper and string parts carry no cubes.
        PartDefinition CopperChimeBoneLo = partdefinition.m_171599_("CopperChimeBoneLo", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 8.0F, 0.0F));

        PartDefinition TopperBoneLo = CopperChimeBoneLo.m_171599_("TopperBoneLo", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 4.0F, 0.0F));

        PartDefinition String1BoneLo = TopperBoneLo.m_171599_("String1BoneLo", CubeListBuilder.m_171558_(), PartPose.m_171419_(-3.5F, 2.0F, 0.5F));

        // Each lower bar is 18 tall and starts 0.5 past its pivot. With pivots at 3.5, 5.5, 7.5
        // and 9.5, the four bars end at different depths, matching the staggered caps above.
        PartDefinition Copper1BoneLo = String1BoneLo.m_171599_("Copper1BoneLo", CubeListBuilder.m_171558_().m_171514_(24, 22).m_171488_(-1.5F, 0.5F, -1.5F, 3.0F, 18.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 3.5F, 0.0F));

        PartDefinition String2BoneLo = TopperBoneLo.m_171599_("String2BoneLo", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.5F, 2.0F, 3.5F));

        PartDefinition Copper2BoneLo = String2BoneLo.m_171599_("Copper2BoneLo", CubeListBuilder.m_171558_().m_171514_(24, 22).m_171488_(-1.5F, 0.5F, -1.5F, 3.0F, 18.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 5.5F, 0.0F));

        PartDefinition String3BoneLo = TopperBoneLo.m_171599_("String3BoneLo", CubeListBuilder.m_171558_(), PartPose.m_171419_(3.5F, 2.0F, -0.5F));

        PartDefinition Copper3BoneLo = String3BoneLo.m_171599_("Copper3BoneLo", CubeListBuilder.m_171558_().m_171514_(24, 22).m_171488_(-1.5F, 0.5F, -1.5F, 3.0F, 18.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 7.5F, 0.0F));

        PartDefinition String4BoneLo = TopperBoneLo.m_171599_("String4BoneLo", CubeListBuilder.m_171558_(), PartPose.m_171419_(-0.5F, 2.0F, -3.5F));

        PartDefinition Copper4BoneLo = String4BoneLo.m_171599_("Copper4BoneLo", CubeListBuilder.m_171558_().m_171514_(24, 22).m_171488_(-1.5F, 0.5F, -1.5F, 3.0F, 18.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 9.5F, 0.0F));

        // The 64 by 64 size must match COPPER's image for the UV offsets used above to land
        // correctly.
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    /**
     * Runs once per frame for one tile. It computes every angle first, writes them into the part
     * fields, and only then draws, so all parts of the drawn tree share one consistent pose.
     */
    @Override
    public void m_6922_(CopperChimesTile tileEntityIn, float partialTicks, PoseStack matrixStackIn, MultiBufferSource buffer, int combinedLightIn, int combinedOverlayIn) {

        // One consumer is taken from COPPER per call, and whichever tree is drawn uses it.
        VertexConsumer ivertexbuilder = COPPER.m_119194_(buffer, RenderType::m_110452_);
        BlockState state = tileEntityIn.m_58900_();
        BlockPos pos = tileEntityIn.m_58899_();
        // The facing decides which rotation field carries the string sway and how far the roots
        // are turned.
        Direction direction = state.m_61143_(FACING);
        ChimesSettings.getInstance();

        // strengthMod is fixed at 1, so every factor it scales keeps its written value; for
        // example, 0.59 * strengthMod is 0.59.
        float strengthMod = 1F;
        // The sway strength grows with interactTicks. Adding partialTicks smooths it between
        // ticks.
        float strength = tileEntityIn.interactTicks + partialTicks;

        // The position terms offset each chime's phase so neighbours do not move in step. For
        // example, x 10 and z 2 add 70 + 26 = 96 to the shared counter.
        float phase = (float) (Minecraft.m_91087_().f_91074_.f_19797_ + partialTicks + (pos.m_123341_() * 7) + (pos.m_123343_() * 13));

        float veloGo = 1;

        // Outside the 0 to 2 window, veloGo is a quarter of velocityTicks: 4 gives 1.0 and 8 gives
        // 2.0.
        if (tileEntityIn.velocityTicks <= 0 || tileEntityIn.velocityTicks >= 2) {
            veloGo = tileEntityIn.velocityTicks * 0.25f * veloGo;
        }

        // Inside the window, veloGo is interpolated with partialTicks. It rises when the block is
        // not SILENCED and falls when it is. For example, velocityTicks 1 at partialTicks 0.5
        // gives 0.375 unsilenced or 0.125 silenced.
        if (tileEntityIn.velocityTicks >= 0 && tileEntityIn.velocityTicks <= 2) {
            if (!state.m_61143_(SILENCED)) {
                veloGo = (float) (tileEntityIn.velocityTicks + partialTicks) * 0.25f * veloGo;
            }
            if (state.m_61143_(SILENCED)) {
                veloGo = (float) (tileEntityIn.velocityTicks - partialTicks) * 0.25f * veloGo;
            }
        }

        float silencedTimes = 1;

        if (tileEntityIn.silenceTicks <= 0 || tileEntityIn.silenceTicks >= 200) {
            silencedTimes = 0;
        }
        if (tileEntityIn.silenceTicks >= 0 && tileEntityIn.silenceTicks <= 200) {
            if (state.m_61143_(SILENCED))
                silencedTimes = (float) (tileEntityIn.silenceTicks) + partialTicks;
        }

        // Body
        float bodyRotYFront = Mth.m_14031_(((float) phase * (2.151f * strengthMod)) / 3.1415927f) * (0.048f * strengthMod);
        // The divisor grows with strength, which damps the swing as interactTicks rises. At
        // strength 0 it is 5, and at strength 29 it is 5 + 10 = 15.
        float bodyRotZFront = Mth.m_14031_(((float) (strength) * (0.59f * strengthMod)) / 3.1415927f) / (5.0f + (strength) / (2.9f));
        // Same curve as the front with a larger base divisor, 10 at strength 0 and 20 at strength
        // 29, so the back swing stays smaller.
        float bodyRotZBack = Mth.m_14031_(((float) (strength) * (0.59f * strengthMod)) / 3.1415927f) / (10.0f + (strength) / (2.9f));
        float bodyRotXFront = (float) Math.sin(((float) phase * (0.1f * strengthMod))) * (0.025f * strengthMod);

        // Copper
        float copperBarRotYUp = Mth.m_14031_(((float) phase * (0.8f * strengthMod)) / 3.1415927f) * (1f / (1f / strengthMod));

        // String ones 1 and 2
        float stringRotXFront = (float) Math.sin(((float) phase * (0.052f * strengthMod)) + 0f) * (0.25f * strengthMod);
        // Its frequency, 0.050, is slightly lower than the front's 0.052, so strings 2 and 4 drift
        // in and out of step with strings 1 and 3 over time.
        float stringRotXBack = (float) Math.sin(((float) phase * (0.050f * strengthMod)) + 0f) * (0.25f * strengthMod);

        // Tilt of the copper bars
        float stringRotZMidFront = (float) (Math.sin(((float) phase * (0.020f * strengthMod)) + 0f) * (0.01f * strengthMod)) * veloGo;
        float stringRotZMidBack = (float) Math.sin(((float) phase * (0.000f * strengthMod)) + 0f) * (0.25f * strengthMod);

        // Per-string sway, scaled by veloGo, so it is zero when velocityTicks is 0. The
        // frequencies 0.080, 0.095, 0.090 and 0.080 make strings 1 and 4 move together while
        // strings 2 and 3 drift apart from them.
        float stringRotXMid1 = (float) Math.sin(((float) phase * (0.080f * strengthMod)) + 0f) * (0.055f * strengthMod) * veloGo;
        float stringRotXMid2 = (float) Math.sin(((float) phase * (0.095f * strengthMod)) + 0f) * (0.055f * strengthMod) * veloGo;
        float stringRotXMid3 = (float) Math.sin(((float) phase * (0.090f * strengthMod)) + 0f) * (0.055f * strengthMod) * veloGo;
        float stringRotXMid4 = (float) Math.sin(((float) phase * (0.080f * strengthMod)) + 0f) * (0.055f * strengthMod) * veloGo;

        // While swinging, the phase-driven sway is replaced by the strength-driven body curves
        // scaled by 0.45. All four strings then follow one damped swing.
        if (tileEntityIn.isSwinging) {
            stringRotZMidFront = (bodyRotZFront) * 0.45f;

            stringRotXMid1 = (bodyRotZBack) * 0.45f;
            stringRotXMid2 = (bodyRotZBack) * 0.45f;
            stringRotXMid3 = (bodyRotZBack) * 0.45f;
            stringRotXMid4 = (bodyRotZBack) * 0.45f;
        }

        // EAST and WEST put each string's sway into f_104205_ and zero f_104203_, and the other
        // facings swap the two fields. Each branch clears the field it does not use, so no value
        // written for a tile with the other facing carries over.
        if (direction == Direction.EAST || direction == Direction.WEST) {
            // In both branches, coppers 2 and 4 of each tree take the tilt in f_104203_, while
            // coppers 1 and 3 take it in f_104205_.
            this.Copper2BoneUp.f_104203_ = stringRotZMidFront;
            this.String1BoneUp.f_104205_ = stringRotXMid1;
            this.String1BoneUp.f_104203_ = 0F;

            this.Copper2BoneLo.f_104203_ = stringRotZMidFront;
            this.String2BoneUp.f_104205_ = stringRotXMid2;
            this.String2BoneUp.f_104203_ = 0F;

            this.Copper4BoneUp.f_104203_ = stringRotZMidFront;
            this.String3BoneUp.f_104205_ = stringRotXMid3;
            this.String3BoneUp.f_104203_ = 0F;

            this.Copper4BoneLo.f_104203_ = stringRotZMidFront;
            this.String4BoneUp.f_104205_ = stringRotXMid4;
            this.String4BoneUp.f_104203_ = 0F;

            this.Copper1BoneUp.f_104205_ = stringRotZMidFront;
            this.String1BoneLo.f_104205_ = stringRotXMid1;
            this.String1BoneLo.f_104203_ = 0F;

            this.Copper3BoneUp.f_104205_ = stringRotZMidFront;
            this.String3BoneLo.f_104205_ = stringRotXMid3;
            this.String3BoneLo.f_104203_ = 0F;

            this.Copper1BoneLo.f_104205_ = stringRotZMidFront;
            this.String2BoneLo.f_104205_ = stringRotXMid2;
            this.String2BoneLo.f_104203_ = 0F;

            this.Copper3BoneLo.f_104205_ = stringRotZMidFront;
            this.String4BoneLo.f_104205_ = stringRotXMid4;
            this.String4BoneLo.f_104203_ = 0F;
        } else {
            // This branch makes the same assignments as the EAST/WEST one, with the string fields
            // swapped.
            this.Copper2BoneUp.f_104203_ = stringRotZMidFront;
            this.String1BoneUp.f_104203_ = stringRotXMid1;
            this.String1BoneUp.f_104205_ = 0F;

            this.Copper2BoneLo.f_104203_ = stringRotZMidFront;
            this.String2BoneUp.f_104203_ = stringRotXMid2;
            this.String2BoneUp.f_104205_ = 0F;

            this.Copper4BoneUp.f_104203_ = stringRotZMidFront;
            this.String3BoneUp.f_104203_ = stringRotXMid3;
            this.String3BoneUp.f_104205_ = 0F;

            this.Copper4BoneLo.f_104203_ = stringRotZMidFront;
            this.String4BoneUp.f_104203_ = stringRotXMid4;
            this.String4BoneUp.f_104205_ = 0F;

            this.Copper1BoneUp.f_104205_ = stringRotZMidFront;
            this.String1BoneLo.f_104203_ = stringRotXMid1;
            this.String1BoneLo.f_104205_ = 0F;

            this.Copper1BoneLo.f_104205_ = stringRotZMidFront;
            this.String2BoneLo.f_104203_ = stringRotXMid2;
            this.String2BoneLo.f_104205_ = 0F;

            this.Copper3BoneUp.f_104205_ = stringRotZMidFront;
            this.String3BoneLo.f_104203_ = stringRotXMid3;
            this.String3BoneLo.f_104205_ = 0F;

            this.Copper3BoneLo.f_104205_ = stringRotZMidFront;
            this.String4BoneLo.f_104203_ = stringRotXMid4;
            this.String4BoneLo.f_104205_ = 0F;
        }

        // Strings 1 and 3 get the front value with opposite signs, so they turn against each
        // other; strings 2 and 4 share the back value. The upper and lower copies get identical
        // values, so whichever tree is drawn shows the same pose.
        this.String1BoneLo.f_104204_ = -stringRotXFront;
        this.String1BoneUp.f_104204_ = -stringRotXFront;

        this.String2BoneLo.f_104204_ = stringRotXBack;
        this.String2BoneUp.f_104204_ = stringRotXBack;

        this.String3BoneLo.f_104204_ = stringRotXFront;
        this.String3BoneUp.f_104204_ = stringRotXFront;

        this.String4BoneLo.f_104204_ = stringRotXBack;
        this.String4BoneUp.f_104204_ = stringRotXBack;

        // Both roots get pi in f_104205_ on every call, together with the fixed offsets below.
        this.CopperChimeBoneLo.f_104205_ = 3.1415927f;
        this.CopperChimeBoneUp.f_104205_ = 3.1415927f;

        // The lower root is placed 16 units further along y than the upper root; x and z stay at 8
        // for both.
        this.CopperChimeBoneUp.m_104227_(8f, 16f, 8f);
        this.CopperChimeBoneLo.m_104227_(8f, 32f, 8f);

        // The roots are turned in quarter-turn steps of about 1.5708: NORTH pi, EAST 1.5 pi, SOUTH
        // 2 pi and WEST 2.5 pi. Only these four facings assign f_104204_; for any other value the
        // roots keep the angle from the previous call.
        if (direction == Direction.NORTH) {
            this.CopperChimeBoneLo.f_104204_ = 3.1415927f;
            this.CopperChimeBoneUp.f_104204_ = 3.1415927f;
        }
        if (direction == Direction.EAST) {
            this.CopperChimeBoneLo.f_104204_ = 4.712389f;
            this.CopperChimeBoneUp.f_104204_ = 4.712389f;
        }
        if (direction == Direction.SOUTH) {
            this.CopperChimeBoneLo.f_104204_ = 6.2831855f;
            this.CopperChimeBoneUp.f_104204_ = 6.2831855f;
        }
        if (direction == Direction.WEST) {
            this.CopperChimeBoneLo.f_104204_ = 7.853982f;
            this.CopperChimeBoneUp.f_104204_ = 7.853982f;
        }

        // Only one tree is drawn per tile. The UPPER half draws the topper, strings and caps, and
        // any other half draws the bars.
        if (tileEntityIn.m_58900_().m_61143_(HALF) == DoubleBlockHalf.UPPER) {
            this.CopperChimeBoneUp.m_104301_(matrixStackIn, ivertexbuilder, combinedLightIn, combinedOverlayIn);
        } else {
            this.CopperChimeBoneLo.m_104301_(matrixStackIn, ivertexbuilder, combinedLightIn, combinedOverlayIn);
        }
    }
    /**
     * Returns a constant 100 that does not depend on any tile.
     */
    @Override
    public int m_142163_() {
        return 100;
    }

    static {
        // The static initializer runs before any instance exists, so render always sees these
        // properties already assigned.
        HALF = BlockStateProperties.f_61401_;
        SILENCED = ChimesStates.SILENCED;
        FACING = BlockStateProperties.f_61374_;
    }
}
