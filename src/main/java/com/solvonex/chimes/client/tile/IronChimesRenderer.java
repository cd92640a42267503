/*
 * Builds and animates a hanging chimes model for a two-block-tall block entity on the client.
 * createBodyLayer declares three part trees: an upper tube set, a lower tube set, and a top plate
 * with its chain and strings. The constructor pulls each named part into a field. On every frame
 * the render method turns the block entity's velocityTicks, interactTicks, position and block
 * state into angles for each tube, gives each tube's upper and lower copy the same angles, and
 * draws only the trees for the half the block state names. The part fields are changed in place on
 * each call, so values set while drawing one block entity stay until a later call overwrites them.
 */
package com.solvonex.chimes.client.tile;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.solvonex.chimes.client.ChimesSettings;
import com.solvonex.chimes.common.blockentity.MetalChimesTile;
import com.solvonex.chimes.util.lists.ChimesBlocks;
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
public class IronChimesRenderer implements BlockEntityRenderer<MetalChimesTile>
{
    /**
     * Property handles read from the block state during rendering: HALF picks which tree is drawn,
     * SILENCED steers the intensity and swing logic, and FACING sets the tube ring's yaw.
     */
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.f_61401_;
    public static final BooleanProperty SILENCED = ChimesStates.SILENCED;
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    /**
     * The same ResourceLocation serves as the layer key passed to the context in the constructor
     * and, below, as the texture path of IRON.
     */
    public static ModelLayerLocation IRON_CHIMES_LAYER = new ModelLayerLocation(new ResourceLocation("chimes", "block/metal_chimes"), "Chimes");
    public static final Material IRON = new Material(TextureAtlas.f_118259_, new ResourceLocation("chimes", "block/metal_chimes"));
    private final ModelPart MetalTopper;
    private final ModelPart Topper;
    /**
     * TopperBoneA and TopperBoneB are the parents of the four upper and four lower tubes, so a yaw
     * written to them turns the whole ring at once.
     */
    private final ModelPart TopperBoneA;
    private final ModelPart BigStrA;
    private final ModelPart BigA;
    private final ModelPart SmaStrA;
    private final ModelPart SmaA;
    private final ModelPart MedStrA;
    private final ModelPart MedA;
    private final ModelPart LarStrA;
    private final ModelPart LarA;
    private final ModelPart MetalLower;
    private final ModelPart TopperBoneB;
    private final ModelPart LarStrB;
    private final ModelPart LarB;
    private final ModelPart BigStrB;
    private final ModelPart BigB;
    private final ModelPart MedStrB;
    private final ModelPart MedB;
    private final ModelPart SmaStrB;
    private final ModelPart SmaB;
    private final ModelPart TopperBone;


    /**
     * Each string passed here must match a name declared in createBodyLayer. Parts are reached
     * through their parents in the same nesting, so a renamed or re-parented part has to change in
     * both places.
     */
    public IronChimesRenderer(BlockEntityRendererProvider.Context pContext) {

        ModelPart root = pContext.m_173582_(IRON_CHIMES_LAYER);
        pContext.m_173581_();

        this.MetalTopper = root.m_171324_("MetalTopper");
        this.Topper= MetalTopper.m_171324_("Topper");
        this.TopperBoneA= Topper.m_171324_("TopperBoneA");
        this.BigStrA = TopperBoneA.m_171324_("BigStrA");
        this.BigA= BigStrA.m_171324_("BigA");
        this.SmaStrA = TopperBoneA.m_171324_("SmaStrA");
        this.SmaA= SmaStrA.m_171324_("SmaA");
        this.MedStrA = TopperBoneA.m_171324_("MedStrA");
        this.MedA= MedStrA.m_171324_("MedA");
        this.LarStrA = TopperBoneA.m_171324_("LarStrA");
        this.LarA= LarStrA.m_171324_("LarA");
        // MetalLower is a separate root, not a child of MetalTopper, so it can be drawn alone for
        // the lower half.
        this.MetalLower = root.m_171324_("MetalLower");
        this.TopperBoneB= MetalLower.m_171324_("TopperBoneB");
        this.LarStrB = TopperBoneB.m_171324_("LarStrB");
        this.LarB = LarStrB.m_171324_("LarB");
        this.BigStrB = TopperBoneB.m_171324_("BigStrB");
        this.BigB = BigStrB.m_171324_("BigB");
        this.MedStrB = TopperBoneB.m_171324_("MedStrB");
        this.MedB = MedStrB.m_171324_("MedB");
        this.SmaStrB = TopperBoneB.m_171324_("SmaStrB");
        this.SmaB = SmaStrB.m_171324_("SmaB");
        // TopperBone is the third root and holds the plate, chain and strings. Only its root is
        // kept, because none of its children are animated.
        this.TopperBone = root.m_171324_("TopperBone");

    }

    /**
     * Declares three roots, each offset 8 on the second pose axis. Tubes sit at (-3,0) Lar, (0,-3)
     * Big, (0,3) Med and (3,0) Sma on the first and third axes. The same four offsets appear again
     * under TopperBoneBase for the strings.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition=meshdefinition.m_171576_();

        PartDefinition MetalTopper = partdefinition.m_171599_("MetalTopper", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 8.0F, 0.0F));

        PartDefinition Topper  = MetalTopper.m_171599_("Topper", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 4.0F, 0.0F));

        PartDefinition TopperBoneA = Topper.m_171599_("TopperBoneA", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // A string node only carries an offset; its child tube holds the cube, and that child is
        // what the render method rotates.
        PartDefinition BigStrA = TopperBoneA.m_171599_("BigStrA", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 2.0F, -3.0F));

        // All upper tubes are 2×9×2 boxes starting at 0. With box UVs each one unwraps to 8 texels
        // wide and 2+9=11 tall, so u offsets 0, 8, 16 and 24 sit side by side and the row starting
        // at v 12 ends at v 23.
        PartDefinition BigA = BigStrA.m_171599_("BigA", CubeListBuilder.m_171558_().m_171514_(8, 12).
                        m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 9.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 2.0F, 0.0F));

        PartDefinition SmaStrA = TopperBoneA.m_171599_("SmaStrA", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(3.0F, 2.0F, 0.0F));

        PartDefinition SmaA = SmaStrA.m_171599_("SmaA", CubeListBuilder.m_171558_().m_171514_(24, 12).
                        m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 9.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 1.0F, 0.0F));

        PartDefinition MedStrA = TopperBoneA.m_171599_("MedStrA", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 2.0F, 3.0F));

        PartDefinition MedA = MedStrA.m_171599_("MedA", CubeListBuilder.m_171558_().m_171514_(16, 12).
                        m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 9.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 2.0F, 0.0F));

        PartDefinition LarStrA = TopperBoneA.m_171599_("LarStrA", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(-3.0F, 2.0F, 0.0F));

        PartDefinition LarA = LarStrA.m_171599_("LarA", CubeListBuilder.m_171558_().m_171514_(0, 12).
                        m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 9.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 1.0F, 0.0F));

        PartDefinition MetalLower = partdefinition.m_171599_("MetalLower", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 8.0F, 0.0F));

        PartDefinition TopperBoneB = MetalLower.m_171599_("TopperBoneB", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 4.0F, 0.0F));

        PartDefinition LarStrB = TopperBoneB.m_171599_("LarStrB", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(-3.0F, 2.0F, 0.0F));

        // Lower tubes start at 9, just where the 9-long upper boxes end, and have lengths 13, 11,
        // 9 and 7 for Lar, Big, Med and Sma. Their textures use the row at v 23, right below the
        // upper row.
        PartDefinition LarB = LarStrB.m_171599_("LarB", CubeListBuilder.m_171558_().m_171514_(0, 23).
                        m_171488_(-1.0F, 9.0F, -1.0F, 2.0F, 13.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 1.0F, 0.0F));

        PartDefinition BigStrB = TopperBoneB.m_171599_("BigStrB", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 2.0F, -3.0F));

        PartDefinition BigB = BigStrB.m_171599_("BigB", CubeListBuilder.m_171558_().m_171514_(8, 23).
                        m_171488_(-1.0F, 9.0F, -1.0F, 2.0F, 11.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 2.0F, 0.0F));

        PartDefinition MedStrB = TopperBoneB.m_171599_("MedStrB", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 2.0F, 3.0F));

        PartDefinition MedB = MedStrB.m_171599_("MedB", CubeListBuilder.m_171558_().m_171514_(16, 23).
                        m_171488_(-1.0F, 9.0F, -1.0F, 2.0F, 9.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 2.0F, 0.0F));

        PartDefinition SmaStrB = TopperBoneB.m_171599_("SmaStrB", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(3.0F, 2.0F, 0.0F));

        PartDefinition SmaB = SmaStrB.m_171599_("SmaB", CubeListBuilder.m_171558_().m_171514_(24, 23).
                        m_171488_(-1.0F, 9.0F, -1.0F, 2.0F, 7.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 1.0F, 0.0F));

        // Besides the plate and chain, this tree has only cubeless pivot nodes and zero-depth
        // planes, and none of them is animated.
        PartDefinition TopperBone   = partdefinition.m_171599_("TopperBone", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 8.0F, 0.0F));

        // The two chain planes have zero depth and yaws of -0.7854 and +0.7854 (±π/4), so they
        // cross at right angles.
        PartDefinition Chain1_r1 = TopperBone.m_171599_("Chain1_r1", CubeListBuilder.m_171558_().m_171514_(32, 3).
                        m_171488_(-1.5F, 0.0F, 0.0F, 3.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 3.0F, 0.0F, 0.0F, -0.7854F, 0.0F));

        PartDefinition Chain_r1 = TopperBone.m_171599_("Chain_r1", CubeListBuilder.m_171558_().m_171514_(32, 0).
                        m_171488_(-1.5F, -4.0F, 0.0F, 3.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 4.0F, 0.0F, 0.0F, 0.7854F, 0.0F));

        // A 10×2×10 plate centred on the pivot, from -5 to 5, covering all four tube offsets at
        // ±3.
        PartDefinition TopperBoneBase   = TopperBone.m_171599_("TopperBoneBase", CubeListBuilder.m_171558_().m_171514_(0, 0).
                        m_171488_(-5.0F, 0.0F, -5.0F, 10.0F, 2.0F, 10.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 4.0F, 0.0F));

        // Each string node repeats a tube offset and holds a 1×2 zero-depth plane turned π/4. All
        // four use the same texture spot at u 38, v 0.
        PartDefinition TopperStringLar = TopperBoneBase.m_171599_("TopperStringLar", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(-3.0F, 2.0F, 0.0F));

        PartDefinition LarString_r1 = TopperStringLar.m_171599_("LarString_r1", CubeListBuilder.m_171558_().m_171514_(38, 0).
                        m_171488_(-0.5F, -1.0F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 1.0F, 0.0F, 0.0F, 0.7854F, 0.0F));

        PartDefinition TopperStringBig = TopperBoneBase.m_171599_("TopperStringBig", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 2.0F, -3.0F));

        PartDefinition BigString_r1 = TopperStringBig.m_171599_("BigString_r1", CubeListBuilder.m_171558_().m_171514_(38, 0).
                        m_171488_(-0.5F, -1.0F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 1.0F, 0.0F, 0.0F, 0.7854F, 0.0F));

        PartDefinition TopperBoneSma = TopperBoneBase.m_171599_("TopperBoneSma", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(3.0F, 2.0F, 0.0F));

        PartDefinition SmaString_r1 = TopperBoneSma.m_171599_("SmaString_r1", CubeListBuilder.m_171558_().m_171514_(38, 0).
                        m_171488_(-0.5F, -1.0F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 1.0F, 0.0F, 0.0F, 0.7854F, 0.0F));

        PartDefinition TopperBoneMed = TopperBoneBase.m_171599_("TopperBoneMed", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 2.0F, 3.0F));

        PartDefinition MedString_r1 = TopperBoneMed.m_171599_("MedString_r1", CubeListBuilder.m_171558_().m_171514_(38, 0).
                        m_171488_(-0.5F, -1.0F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 1.0F, 0.0F, 0.0F, 0.7854F, 0.0F));

        // Texture size 64×64 must match the image behind IRON, or the UV offsets above land in the
        // wrong place.
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    /**
     * Works out every angle from tick counters plus partialTicks, so motion stays smooth between
     * ticks. It then writes the angles into the shared part fields and draws one half.
     */
    @Override
    public void m_6922_(MetalChimesTile tileEntity, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {

        // A single vertex consumer from the IRON material serves all parts drawn below.
        final VertexConsumer vertexBuilder  = IRON.m_119194_(bufferSource, RenderType::m_110452_);
        final BlockState blockState = tileEntity.m_58900_();
        final Direction direction = blockState.m_61143_(FACING);
        final BlockPos blockpos = tileEntity.m_58899_();
        ChimesSettings.getInstance();
        float intensity = 1f;
        // For velocityTicks outside 0..2 the intensity is velocityTicks × 0.25, so 3 gives 0.75.
        // The bounds are inclusive, so 0 and 2 also enter the next block, which overrides this
        // value.
        if (tileEntity.velocityTicks <= 0f || tileEntity.velocityTicks >= 2f) {
            intensity = tileEntity.velocityTicks * 0.25f;
        }
        // Inside 0..2 partialTicks is added when not silenced and subtracted when silenced. With
        // velocityTicks 1 and partialTicks 0.5 that gives 0.375 or 0.125.
        if (tileEntity.velocityTicks >= 0f && tileEntity.velocityTicks <= 2f) {
            if (blockState.m_61143_(SILENCED) == Boolean.FALSE) {
                intensity = (tileEntity.velocityTicks + partialTicks) * 0.25f;
            }
            if (blockState.m_61143_(SILENCED) == Boolean.TRUE) {
                intensity = (tileEntity.velocityTicks - partialTicks) * 0.25f;
            }
        }
        float damping = 1f;
        if (tileEntity.silenceTicks <= 0 || tileEntity.silenceTicks >= 200) {
            damping = 0f;
        }
        if (tileEntity.silenceTicks >= 0 && tileEntity.silenceTicks <= 200 && blockState.m_61143_(SILENCED) == Boolean.TRUE) {
            damping = tileEntity.silenceTicks + partialTicks;
        }
        float bigMute1 = Mth.m_14031_((float) (damping * (float) 0.8)
                / (float) Math.PI) / (1f + (float) damping / (float) 0.25);
        float lonMute2 = Mth.m_14031_((float) (damping * (float) 0.95)
                / (float) Math.PI) / (1f + (float) damping / (float) 0.25);
        float lonMute3 = Mth.m_14031_((float) (damping * (float) 1.15)
                / (float) Math.PI) / (1f + (float) damping / (float) 0.25);
        float medMute4 = Mth.m_14031_((float) (damping * (float) 1.2)
                / (float) Math.PI) / (1f + (float) damping / (float) 0.25);
        // swing grows with interactTicks and feeds only the four swing values below, which are
        // used just while isSwinging holds and the block is not silenced.
        float swing = (tileEntity.interactTicks + partialTicks);
        // Adds 7×x + 13×z of the block position to the shared tick count. A block at x 1, z 2 is
        // shifted by 33, so nearby chimes move out of step.
        float time = Minecraft.m_91087_().f_91074_.f_19797_ + partialTicks + blockpos.m_123341_() * 7 + blockpos.m_123343_() * 13;
        // Each swing value divides a swing-based term by a divisor that grows with swing. For
        // bigLon1 the divisor is 9 + swing/2.9, which is 9 at swing 0 and 19 at swing 29, so the
        // motion shrinks as interactTicks rises.
        float bigLon1 = Mth.m_14031_((float) (swing)
                / (float) Math.PI) / (9.0f + (float) swing / (float) 2.9);
        float lonBig2 = Mth.m_14031_((float) (swing * (float) 1.5)
                / (float) Math.PI) / (5.0f + (float) swing / (float) 2.9);
        float medBig3 = Mth.m_14031_((float) (swing * (float) 1.15)
                / (float) Math.PI) / (9.0f + (float) swing / (float) 1.9);
        float bigMed4 = Mth.m_14031_((float) (swing * (float) 1.25)
                / (float) Math.PI) / (10.0f + (float) swing / (float) 5.9);
        // Four wind sines with different rates and amplitudes, all scaled by intensity. With
        // intensity 0.25, wind1 peaks at 0.045 × 0.25 ≈ 0.011, and its rate 0.1 gives a period of
        // about 62.8 time units.
        float wind1 = (float) (0.045f * Math.sin(time * 0.1)) * intensity;
        float wind2 = (float) (0.058f * Math.sin(time * 0.082)) * intensity;
        float wind3 = (float) (0.052f * Math.sin(time * 0.071)) * intensity;
        float wind4 = (float) (0.035f * Math.sin(time * 0.15)) * intensity;
        float driftCoord = (float) (0.5 * Math.sin(time * 0.055));
        // The vertical sways do not use intensity, so they keep moving even when intensity is 0.
        float vertSway1 = (float) Math.sin(time * 0.01) * 0.2f;
        float vertSway2 = (float) Math.sin(time * 0.011) * 0.18f;
        // Tremors are smaller than the wind values (0.009 to 0.025 against 0.035 to 0.058) and are
        // also scaled by intensity.
        float idleTremor1 = (float) (0.009f * (float) Math.sin(time * 0.14)) * intensity;
        float idleTremor2 = (float) (0.014f * (float) Math.sin(time * 0.14)) * intensity;
        float idleTremor3 = (float) (0.020f * (float) Math.sin(time * 0.19)) * intensity;
        float idleTremor4 = (float) (0.025f * (float) Math.sin(time * 0.25)) * intensity;
        // All three roots get a half turn of π in f_104203_, then their pivots are placed.
        // MetalLower sits at 32 rather than 16, so the lower tree is drawn 16 units further along
        // that axis than the upper ones.
        this.MetalTopper.f_104203_ = (float) Math.PI;
        this.MetalLower.f_104203_ = (float) Math.PI;
        this.TopperBone.f_104203_ = (float) Math.PI;
        this.MetalTopper.m_104227_(8.0F, 16.0F, 8.0F);
        this.MetalLower.m_104227_(8.0F, 32.0F, 8.0F);
        this.TopperBone.m_104227_(8.0F, 16.0F, 8.0F);

        // Only the four horizontal facings set a yaw. Any other FACING value leaves whatever yaw
        // an earlier call wrote.
        if (direction == Direction.NORTH) {
            this.TopperBoneA.f_104204_ = 0f;
            this.TopperBoneB.f_104204_ = 0f;
        }
        // 7.853982 is 2.5π, which is the same direction as π/2. Each facing is thus a quarter turn
        // from the last: 0, π/2, π and 3π/2 (4.712389 for WEST).
        if (direction == Direction.EAST) {
            this.TopperBoneA.f_104204_ = 7.853982f;
            this.TopperBoneB.f_104204_ = 7.853982f;
        }
        if (direction == Direction.SOUTH) {
            this.TopperBoneA.f_104204_ = (float) Math.PI;
            this.TopperBoneB.f_104204_ = (float) Math.PI;
        }
        if (direction == Direction.WEST) {
            this.TopperBoneA.f_104204_ = 4.712389f;
            this.TopperBoneB.f_104204_ = 4.712389f;
        }

        // Wind goes to the first axis and tremor to the third. The Y sway factors (0.9, 1.15,
        // 1.751, -1.25) give each tube its own motion, and Sma's is mirrored.
        float LarX = wind1;
        float LarY = vertSway1 * 0.9f;
        float LarZ = idleTremor1;
        float BigX = wind2;
        float BigY = vertSway2 * 1.15f;
        float BigZ = idleTremor2;
        float MedX = wind3;
        float MedY = vertSway1 * 1.751f;
        float MedZ = idleTremor3;
        float SmaX = wind4;
        float SmaY = -vertSway2 * 1.25f;
        float SmaZ = idleTremor4;

        // Rotated blocks swap the wind and tremor axes
        if (direction == Direction.EAST || direction == Direction.WEST) {
            // Exchanges the first and third axis values for every tube. With the ring yawed by a
            // quarter turn, the wind then acts on the same world axis as for NORTH and SOUTH.
            LarX = idleTremor1;
            LarZ = wind1;
            BigX = idleTremor2;
            BigZ = wind2;
            MedX = idleTremor3;
            MedZ = wind3;
            SmaX = idleTremor4;
            SmaZ = wind4;
        }

        // This runs after the axis swap, so the same four values are replaced whatever the facing.
        // Only one axis per tube is overridden, each divided by 1.5; the other axes keep their
        // wind, tremor and sway values.
        if (tileEntity.isSwinging && blockState.m_61143_(SILENCED) == Boolean.FALSE) {
            SmaZ = (lonBig2 / 1.5f);
            LarZ = (-bigLon1 / 1.5f);
            MedX = (-bigMed4 / 1.5f);
            BigX = (medBig3 / 1.5f);
        }

        // Chained assignment gives upper and lower copies identical angles, so a tube's two halves
        // line up across the block boundary.
        this.LarA.f_104203_ = this.LarB.f_104203_ = LarX;
        this.LarA.f_104204_ = this.LarB.f_104204_ = LarY;
        this.LarA.f_104205_ = this.LarB.f_104205_ = LarZ;
        this.BigA.f_104203_ = this.BigB.f_104203_ = BigX;
        this.BigA.f_104204_ = this.BigB.f_104204_ = BigY;
        this.BigA.f_104205_ = this.BigB.f_104205_ = BigZ;
        this.MedA.f_104203_ = this.MedB.f_104203_ = MedX;
        this.MedA.f_104204_ = this.MedB.f_104204_ = MedY;
        this.MedA.f_104205_ = this.MedB.f_104205_ = MedZ;
        this.SmaA.f_104203_ = this.SmaB.f_104203_ = SmaX;
        this.SmaA.f_104204_ = this.SmaB.f_104204_ = SmaY;
        this.SmaA.f_104205_ = this.SmaB.f_104205_ = SmaZ;

        // These values equal the second pose coordinate each tube got in createBodyLayer (LarA 1,
        // BigA 2, MedA 2, SmaA 1). Writing them again on every frame keeps the tubes at their
        // declared height, and LarB, BigB, MedB and SmaB get the same values.
        this.LarA.f_104201_ = this.LarB.f_104201_ = 1f;
        this.BigA.f_104201_ = this.BigB.f_104201_ = 2f;
        this.MedA.f_104201_ = this.MedB.f_104201_ = 2f;
        this.SmaA.f_104201_ = this.SmaB.f_104201_ = 1f;

        // Nothing is drawn unless the state belongs to ChimesBlocks.METALCHIMES, even though all
        // angles have already been written into the part fields.
        if (blockState.m_60713_(ChimesBlocks.METALCHIMES))
        {
            // The upper half gets the tube tree plus the plate-and-chain tree. Children follow
            // their parents, so the yaw on TopperBoneA carries all four upper tubes.
            if (blockState.m_61143_(HALF) == DoubleBlockHalf.UPPER)
            {
                this.MetalTopper.m_104301_(poseStack, vertexBuilder, packedLight, packedOverlay);
                this.TopperBone.m_104301_(poseStack, vertexBuilder, packedLight, packedOverlay);
            }
            else
            {
                // The lower half draws only MetalLower, which holds the lower tube copies under
                // TopperBoneB.
                this.MetalLower.m_104301_(poseStack, vertexBuilder, packedLight, packedOverlay);
            }
        }



    }

    public int m_142163_() {
        return 100;
    }
}
