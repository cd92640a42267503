/*
 * Draws a two-block metal wind chime. The upper half renders a top with four short chime pieces,
 * and the lower half renders their longer continuations, all baked from the layer that
 * createBodyLayer describes. The constructor looks up every animated part once by name. Each
 * frame, the render method derives wind, wobble and swing angles from the block entity's tick
 * counters and a client tick count, writes them onto the parts, and draws only the group that
 * matches the block's HALF. The same part objects serve every chime this renderer draws, so all
 * rotations and pivots are rewritten before each draw.
 */
package com.solvonex.chimes.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.solvonex.chimes.ChimesClientConfig;
import com.solvonex.chimes.ChimesStates;
import com.solvonex.chimes.blocks.ChimesBlocks;
import com.solvonex.chimes.blocks.entity.IronBE;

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
public class IronBERenderer implements BlockEntityRenderer<IronBE> {

    /**
     * Block state properties read during rendering: HALF picks which part group is drawn, SILENCED
     * changes the easing direction and blocks the swing override, and FACING sets the yaw and axis
     * swap.
     */
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.f_61401_;
    public static final BooleanProperty SILENCED = ChimesStates.SILENCED;
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    private final ModelPart MetalTopper;
    private final ModelPart Topper;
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
   	 * The constructor bakes its parts from the layer at this location, so the part names used
   	 * there must match the ones createBodyLayer defines.
   	 */
   	public static ModelLayerLocation IRON_CHIMES_LAYER = new ModelLayerLocation(new ResourceLocation("chimes","block/metal_chimes"),"Chimes");
    public static final Material IRON = new Material(TextureAtlas.f_118259_, new ResourceLocation("chimes", "block/metal_chimes"));

    /**
     * Each lookup walks down from its parent, so the hierarchy here must mirror createBodyLayer
     * exactly; a missing or renamed child fails at construction. TopperBoneBase and its string
     * children are not stored because they only move with TopperBone.
     */
    public IronBERenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        ModelPart modelpart = rendererDispatcherIn.m_173582_(IRON_CHIMES_LAYER);
        rendererDispatcherIn.m_173581_();
        this.MetalTopper = modelpart.m_171324_("MetalTopper");
        this.Topper = this.MetalTopper.m_171324_("Topper");
        this.TopperBoneA = this.Topper.m_171324_("TopperBoneA");
        this.BigStrA = this.TopperBoneA.m_171324_("BigStrA");
        this.BigA = this.BigStrA.m_171324_("BigA");
        this.SmaStrA = this.TopperBoneA.m_171324_("SmaStrA");
        this.SmaA = this.SmaStrA.m_171324_("SmaA");
        this.MedStrA = this.TopperBoneA.m_171324_("MedStrA");
        this.MedA = this.MedStrA.m_171324_("MedA");
        this.LarStrA = this.TopperBoneA.m_171324_("LarStrA");
        this.LarA = this.LarStrA.m_171324_("LarA");
        this.MetalLower = modelpart.m_171324_("MetalLower");
        this.TopperBoneB = this.MetalLower.m_171324_("TopperBoneB");
        this.LarStrB = this.TopperBoneB.m_171324_("LarStrB");
        this.LarB = this.LarStrB.m_171324_("LarB");
        this.BigStrB = this.TopperBoneB.m_171324_("BigStrB");
        this.BigB = this.BigStrB.m_171324_("BigB");
        this.MedStrB = this.TopperBoneB.m_171324_("MedStrB");
        this.MedB = this.MedStrB.m_171324_("MedB");
        this.SmaStrB = this.TopperBoneB.m_171324_("SmaStrB");
        this.SmaB = this.SmaStrB.m_171324_("SmaB");
        this.TopperBone = modelpart.m_171324_("TopperBone");
    }

    /**
     * Builds three root groups on a 64 by 64 texture: MetalTopper and TopperBone for the upper
     * half, and MetalLower for the lower half. Each chime is a 2-wide, 2-deep cube hung under an
     * empty string pivot at x or z of plus or minus 3.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        PartDefinition MetalTopper = partdefinition.m_171599_("MetalTopper", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 8.0F, 0.0F));

        PartDefinition Topper = MetalTopper.m_171599_("Topper", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 4.0F, 0.0F));

        PartDefinition TopperBoneA = Topper.m_171599_("TopperBoneA", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        PartDefinition BigStrA = TopperBoneA.m_171599_("BigStrA", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 2.0F, -3.0F));

        // The A pieces all span y 0 to 9, and their texture offsets sit at columns 0, 8, 16 and 24
        // of row 12.
        PartDefinition BigA = BigStrA.m_171599_("BigA", CubeListBuilder.m_171558_().m_171514_(8, 12).m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 9.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 2.0F, 0.0F));

        PartDefinition SmaStrA = TopperBoneA.m_171599_("SmaStrA", CubeListBuilder.m_171558_(), PartPose.m_171419_(3.0F, 2.0F, 0.0F));

        PartDefinition SmaA = SmaStrA.m_171599_("SmaA", CubeListBuilder.m_171558_().m_171514_(24, 12).m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 9.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 1.0F, 0.0F));

        PartDefinition MedStrA = TopperBoneA.m_171599_("MedStrA", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 2.0F, 3.0F));

        PartDefinition MedA = MedStrA.m_171599_("MedA", CubeListBuilder.m_171558_().m_171514_(16, 12).m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 9.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 2.0F, 0.0F));

        PartDefinition LarStrA = TopperBoneA.m_171599_("LarStrA", CubeListBuilder.m_171558_(), PartPose.m_171419_(-3.0F, 2.0F, 0.0F));

        PartDefinition LarA = LarStrA.m_171599_("LarA", CubeListBuilder.m_171558_().m_171514_(0, 12).m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 9.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 1.0F, 0.0F));

        PartDefinition MetalLower = partdefinition.m_171599_("MetalLower", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 8.0F, 0.0F));

        PartDefinition TopperBoneB = MetalLower.m_171599_("TopperBoneB", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 4.0F, 0.0F));

        PartDefinition LarStrB = TopperBoneB.m_171599_("LarStrB", CubeListBuilder.m_171558_(), PartPose.m_171419_(-3.0F, 2.0F, 0.0F));

        // The B pieces start at y 9, where the A pieces end, so across the two halves each chime
        // reads as one rod. Their lengths are 13, 11, 9 and 7 for Lar, Big, Med and Sma.
        PartDefinition LarB = LarStrB.m_171599_("LarB", CubeListBuilder.m_171558_().m_171514_(0, 23).m_171488_(-1.0F, 9.0F, -1.0F, 2.0F, 13.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 1.0F, 0.0F));

        PartDefinition BigStrB = TopperBoneB.m_171599_("BigStrB", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 2.0F, -3.0F));

        PartDefinition BigB = BigStrB.m_171599_("BigB", CubeListBuilder.m_171558_().m_171514_(8, 23).m_171488_(-1.0F, 9.0F, -1.0F, 2.0F, 11.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 2.0F, 0.0F));

        PartDefinition MedStrB = TopperBoneB.m_171599_("MedStrB", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 2.0F, 3.0F));

        PartDefinition MedB = MedStrB.m_171599_("MedB", CubeListBuilder.m_171558_().m_171514_(16, 23).m_171488_(-1.0F, 9.0F, -1.0F, 2.0F, 9.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 2.0F, 0.0F));

        PartDefinition SmaStrB = TopperBoneB.m_171599_("SmaStrB", CubeListBuilder.m_171558_(), PartPose.m_171419_(3.0F, 2.0F, 0.0F));

        // The child name "SmaB" is what the constructor looks up; the local variable name has no
        // effect.
        PartDefinition SmaB_r1 = SmaStrB.m_171599_("SmaB", CubeListBuilder.m_171558_().m_171514_(24, 23).m_171488_(-1.0F, 9.0F, -1.0F, 2.0F, 7.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 1.0F, 0.0F));

        PartDefinition TopperBone = partdefinition.m_171599_("TopperBone", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 8.0F, 0.0F));

        // The flat chain and string quads are turned by 0.7854 radians, a quarter of pi, so they
        // sit diagonally to the block.
        PartDefinition MetalTopper_r1 = TopperBone.m_171599_("Chain1_r1", CubeListBuilder.m_171558_().m_171514_(32, 3).m_171488_(-1.5F, 0.0F, 0.0F, 3.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 3.0F, 0.0F, 0.0F, -0.7854F, 0.0F));

        PartDefinition MetalTopper_r2 = TopperBone.m_171599_("Chain_r1", CubeListBuilder.m_171558_().m_171514_(32, 0).m_171488_(-1.5F, -4.0F, 0.0F, 3.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 4.0F, 0.0F, 0.0F, 0.7854F, 0.0F));

        PartDefinition TopperBoneBase = TopperBone.m_171599_("TopperBoneBase", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-5.0F, 0.0F, -5.0F, 10.0F, 2.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 4.0F, 0.0F));

        PartDefinition TopperStringLar = TopperBoneBase.m_171599_("TopperStringLar", CubeListBuilder.m_171558_(), PartPose.m_171419_(-3.0F, 2.0F, 0.0F));

        PartDefinition LarString_r1 = TopperStringLar.m_171599_("LarString_r1", CubeListBuilder.m_171558_().m_171514_(38, 0).m_171488_(-0.5F, -1.0F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.0F, 0.0F, 0.0F, 0.7854F, 0.0F));

        PartDefinition TopperStringBig = TopperBoneBase.m_171599_("TopperStringBig", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 2.0F, -3.0F));

        PartDefinition BigString_r1 = TopperStringBig.m_171599_("BigString_r1", CubeListBuilder.m_171558_().m_171514_(38, 0).m_171488_(-0.5F, -1.0F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.0F, 0.0F, 0.0F, 0.7854F, 0.0F));

        PartDefinition TopperBoneSma = TopperBoneBase.m_171599_("TopperBoneSma", CubeListBuilder.m_171558_(), PartPose.m_171419_(3.0F, 2.0F, 0.0F));

        PartDefinition SmaString_r1 = TopperBoneSma.m_171599_("SmaString_r1", CubeListBuilder.m_171558_().m_171514_(38, 0).m_171488_(-0.5F, -1.0F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.0F, 0.0F, 0.0F, 0.7854F, 0.0F));

        PartDefinition TopperBoneMed = TopperBoneBase.m_171599_("TopperBoneMed", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 2.0F, 3.0F));

        PartDefinition MedString_r1 = TopperBoneMed.m_171599_("MedString_r1", CubeListBuilder.m_171558_().m_171514_(38, 0).m_171488_(-0.5F, -1.0F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.0F, 0.0F, 0.0F, 0.7854F, 0.0F));

        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    @Override
    public void m_6922_(IronBE tileEntityIn, float partialTicks, PoseStack matrixStackIn, MultiBufferSource bufferIn, int combinedLightIn, int combinedOverlayIn) {

		//Set Texture
    	VertexConsumer vertexBuilder = IRON.m_119194_(bufferIn, RenderType::m_110452_);

    	// FACING is read without a check, so the state must carry that property.
    	BlockState blockState = tileEntityIn.m_58900_();
        Direction facing = blockState.m_61143_(FACING);
        BlockPos pos = tileEntityIn.m_58899_();

        // Animation calculations ----------------------------- //

        float animScaler = ChimesClientConfig.ANIMATIONS.get() ? 1.0f : 0.0f;
        // Eases chime motion in and out over velocityTicks 0 to 2. Outside that range the scale is
        // velocityTicks times 0.25. Inside it, partialTicks is added when not silenced and
        // subtracted when silenced. For example, velocityTicks 1 and partialTicks 0.5 give 0.375
        // unsilenced and 0.125 silenced. At exactly 0 or 2, the later branch overrides the first.
        float velocityScale = 1.0f;

        if(tileEntityIn.velocityTicks <= 0.0f || tileEntityIn.velocityTicks >= 2.0f) {
            velocityScale = tileEntityIn.velocityTicks * 0.25f;
        }

        if(tileEntityIn.velocityTicks >= 0.0f && tileEntityIn.velocityTicks <= 2.0f && blockState.m_61143_(SILENCED) == false) {
            velocityScale = (tileEntityIn.velocityTicks + partialTicks) * 0.25f;
        }

        if(tileEntityIn.velocityTicks >= 0.0f && tileEntityIn.velocityTicks <= 2.0f && blockState.m_61143_(SILENCED) == true) {
            velocityScale = (tileEntityIn.velocityTicks - partialTicks) * 0.25f;
        }

        float silenceTicks = 1.0f;

        if(tileEntityIn.silenceTicks <= 0 || tileEntityIn.silenceTicks >= 200) {
            silenceTicks = 0.0f;
        }

        if(tileEntityIn.silenceTicks >= 0 && tileEntityIn.silenceTicks <= 200 && blockState.m_61143_(SILENCED) == true) {
            silenceTicks = tileEntityIn.silenceTicks + partialTicks;
        }

        // interactTicks drives the damped swing below. At 0, every swing term is sin(0) and so
        // zero.
        float interactTicks = tileEntityIn.interactTicks + partialTicks;
        assert Minecraft.m_91087_().f_91074_ != null;
        // Reads the client player's tick counter and offsets it by x times 7 plus z times 13, so
        // neighbouring chimes are out of phase. For example, a chime at x 1, z 2 runs 33 ticks
        // ahead of one at the origin.
        float ticks = Minecraft.m_91087_().f_91074_.f_19797_ + partialTicks + pos.m_123341_() * 7 + pos.m_123343_() * 13;

        // Each swing is a sine divided by a growing denominator, so it decays as interactTicks
        // rises. For example, swingLar at interactTicks 29 divides by 9 plus 10, which is 19.
        // Different frequency factors keep the four chimes from swinging together.
        float swingLar = Mth.m_14031_(interactTicks/3.14159265358979323846f) / (9f + (interactTicks/2.9f));
        float swingSma = Mth.m_14031_(interactTicks*1.5f/3.14159265358979323846f) / (5f + (interactTicks/2.9f));
        float swingBig = Mth.m_14031_(interactTicks*1.15f/3.14159265358979323846f) / (9f + (interactTicks/1.9f));
        float swingMed = Mth.m_14031_(interactTicks*1.25f/3.14159265358979323846f) / (10f + (interactTicks/5.9f));

        // Two slow sines around 0.9 keep wind between 0.4 and 1.4, and it scales both spin and
        // wobble.
        float wind = (float)(Math.sin(ticks*0.0002) * 0.2f + Math.sin(ticks*0.005f) * 0.3f + 0.9f);

        // Wind axis
        float LarWindX = (float)Math.sin(ticks*0.04) * (float)0.35;
        // This yaw sway is not multiplied by velocityScale, so it continues while the chime is
        // eased down.
        float SmaWindY = (float)Math.sin(ticks*0.018) * (float)0.48;
        //Spin axis
        float ChimeSpin = (float)Math.sin(ticks*0.12) * (0.05f * wind) * velocityScale;
        // The sine and cosine pair traces a small circle; only the Z side is later divided by 5.
        float ChimeSpin2 = (float)Math.cos(ticks*0.12) * (0.05f * wind) * velocityScale;

        // Wobble axis
        float LarZ1 = (float)(Math.sin(ticks*0.13) * 0.02f * wind) * velocityScale;
        // Each chime gets its own frequency and amplitude, from 0.02 for Lar up to 0.04 for Sma,
        // so the smaller pieces wobble faster and further.
        float BigZ1 = (float)(Math.sin(ticks*0.15) * 0.024f * wind) * velocityScale;
        float MedZ1 = (float)(Math.sin(ticks*0.17) * 0.028f * wind) * velocityScale;
        float SmaZ1 = (float)(Math.sin(ticks*0.22) * 0.04f * wind) * velocityScale;

        float LarX1 = (float)(Math.cos(ticks*0.13) * 0.02f * wind) * velocityScale;
        float BigX1 = (float)(Math.cos(ticks*0.15) * 0.024f * wind) * velocityScale;
        float MedX1 = (float)(Math.cos(ticks*0.17) * 0.028f * wind) * velocityScale;
        float SmaX1 = (float)(Math.cos(ticks*0.22) * 0.04f * wind) * velocityScale;

        // Model Transforms ----------------------------- //
        // Rotate and position models into place

        MetalTopper.f_104203_ = 3.14159265358979323846f;//x
        // Rotating the roots by pi about X flips the model so its positive y hangs downward from
        // the pivot.
        MetalLower.f_104203_ = 3.14159265358979323846f;
        TopperBone.f_104203_ = 3.14159265358979323846f;//x
        // Pivots are in sixteenths of a block. The upper half pivots at y 16, the top of its own
        // block. The lower half pivots at y 32, which is that same point measured from the block
        // below, so both halves rotate about one shared world point and stay aligned.
        MetalTopper.m_104227_(8.0f,16.0f,8.0f);
        MetalLower.m_104227_(8.0f, 32.0f, 8.0f);
        TopperBone.m_104227_(8.0f,16.0f,8.0f);


        //Set model Y rotation depending on facing
        if(facing == Direction.NORTH) {
            // The yaw is set for all four directions on every frame, because the shared parts keep
            // whatever a previously drawn chime left on them.
            TopperBoneB.f_104204_ = 0.0f;
            TopperBoneA.f_104204_ = 0.0f;
        }

        if(facing == Direction.EAST) {
            // 7.853982 is 2.5 pi, which points the same way as a half-pi turn.
            TopperBoneB.f_104204_ = 7.853982f;
            TopperBoneA.f_104204_ = 7.853982f;
        }

        if(facing == Direction.SOUTH) {
            TopperBoneB.f_104204_ = 3.1415927f;
            TopperBoneA.f_104204_ = 3.1415927f;
        }

        if(facing == Direction.WEST) {
            TopperBoneB.f_104204_ = 4.712389f;
            TopperBoneA.f_104204_ = 4.712389f;
        }

        // North and south use the wobble X values for pitch and the Z values for roll, with the Z
        // spin divided by 5.
        float LarX = LarX1 + ChimeSpin;
        float LarY = LarWindX;
        float LarZ = LarZ1 + ChimeSpin2/5;
        float BigX = BigX1 + ChimeSpin;
        float BigY = (float)Math.sin(ticks*0.01) * 0.45f;
        float BigZ = BigZ1 + ChimeSpin2/5;
        float MedX = MedX1 + ChimeSpin;
        float MedY = (float)Math.sin(ticks*0.028) * 0.80f;
        float MedZ = MedZ1 + ChimeSpin2/5;
        float SmaX = SmaX1 + ChimeSpin;
        float SmaY = -SmaWindY;
        float SmaZ = SmaZ1 + ChimeSpin2/5;

        // Swaps the pitch and roll inputs for east and west, so the wobble keeps its direction in
        // the world after the quarter-turn yaw.
        if(facing == Direction.EAST || facing == Direction.WEST) {

            LarX = LarZ1 + ChimeSpin2/5;
            LarZ = LarX1 + ChimeSpin;
            BigX = BigZ1 + ChimeSpin2/5;
            BigZ = BigX1 + ChimeSpin;
            MedX = MedZ1 + ChimeSpin2/5;
            MedZ = MedX1 + ChimeSpin;
            SmaX = SmaZ1 + ChimeSpin2/5;
            SmaZ = SmaX1 + ChimeSpin;

        }

        // While swinging and not silenced, one axis per chime is replaced by its decaying swing,
        // and the other axes keep their wind values. This runs after the swap, so swing axes do
        // not change with facing. Dividing by 1.5 lowers the peak.
        if(tileEntityIn.isSwinging && blockState.m_61143_(SILENCED) == false) {

            SmaZ = swingSma/1.5f;
            LarZ = -swingLar/1.5f;
            MedX = -swingMed/1.5f;
            BigX = swingBig/1.5f;


        }

        // Each A and B pair gets identical angles, so both halves of a chime move as one rod. When
        // the ANIMATIONS config is off, animScaler is 0, which zeroes every chime rotation and
        // leaves the chimes hanging straight.
        LarA.f_104203_ = LarB.f_104203_ = LarX * animScaler;
        LarA.f_104204_ = LarB.f_104204_ = LarY * animScaler;
        LarA.f_104205_ = LarB.f_104205_ = LarZ * animScaler;

        BigA.f_104203_ = BigB.f_104203_ = BigX * animScaler;
        BigA.f_104204_ = BigB.f_104204_ = BigY * animScaler;
        BigA.f_104205_ = BigB.f_104205_ = BigZ * animScaler;

        MedA.f_104203_ = MedB.f_104203_ = MedX * animScaler;
        MedA.f_104204_ = MedB.f_104204_ = MedY * animScaler;
        MedA.f_104205_ = MedB.f_104205_ = MedZ * animScaler;

        SmaA.f_104203_ = SmaB.f_104203_ = SmaX * animScaler;
        SmaA.f_104204_ = SmaB.f_104204_ = SmaY * animScaler;
        SmaA.f_104205_ = SmaB.f_104205_ = SmaZ * animScaler;

        // The pivot heights are reset each frame to the offsets used in createBodyLayer: 1 for Lar
        // and Sma, and 2 for Big and Med.
        LarA.f_104201_ = LarB.f_104201_ = 1;
        BigA.f_104201_ = BigB.f_104201_ = 2;
        MedA.f_104201_ = MedB.f_104201_ = 2;
        SmaA.f_104201_ = SmaB.f_104201_ = 1;

        // ---------------------------------------------------- //

        if(blockState.m_60713_(ChimesBlocks.METALCHIMES.get())) {

            // Only states of the METALCHIMES block draw anything. The upper half draws the top and
            // the short pieces, and any other half draws only the long lower pieces.
            if(blockState.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
                MetalTopper.m_104301_(matrixStackIn, vertexBuilder, combinedLightIn, combinedOverlayIn);
                TopperBone.m_104301_(matrixStackIn, vertexBuilder, combinedLightIn, combinedOverlayIn);
            }

            else {
                MetalLower.m_104301_(matrixStackIn, vertexBuilder, combinedLightIn, combinedOverlayIn);
            }

        }
    }
	
	@Override
    public int m_142163_() {
        // Overrides the interface value with a fixed 100 for every chime.
        return 100;
    }
}
