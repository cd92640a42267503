/*
 * Draws the animated hanging chime model for an iron chime block entity on the client.
 * createBodyLayer builds a mesh with three root parts: an upper set of four 9-unit rods, a lower
 * set of four longer rod extensions, and a mount made of a base plate, chain planes and short
 * strings. The constructor bakes that layer and keeps handles to the parts it moves. Each frame,
 * render derives sway angles from the entity's velocityTicks, interactTicks and isSwinging, the
 * player's tick count and the block position. It gives matching upper and lower rods the same
 * angles, then draws the upper pieces or the lower piece according to HALF.
 */
package com.solvonex.chimes.renderer;

import com.solvonex.chimes.ChimesStates;
import com.solvonex.chimes.block.ChimesBlocks;
import com.solvonex.chimes.block.entity.WindChimeBE;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.Material;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;

/**
 * Client-only renderer. The part fields below are single instances that every IronBE drawn through
 * this renderer reuses, so render must set every pose value it depends on before drawing.
 */
@Environment(EnvType.CLIENT)
public class IronBERenderer implements BlockEntityRenderer<WindChimeBE.IronBE> {
    /**
     * Aliases for the block state properties that render reads. FACING must be present on every
     * rendered state, because render reads it unconditionally.
     */
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.DOUBLE_BLOCK_HALF;
    public static final BooleanProperty SILENCED = ChimesStates.SILENCED;
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    /**
     * Layer key that createBodyLayer's definition must be registered under. The constructor bakes
     * from it, so that registration has to exist before a renderer is created.
     */
    public static ModelLayerLocation IRON_CHIMES_LAYER = new ModelLayerLocation(ResourceLocation.tryBuild("chimes", "block/metal_chimes"), "Chimes");
    /**
     * Texture in the block atlas. render draws every part through it with the entityCutout render
     * type.
     */
    public static final Material IRON = new Material(
            TextureAtlas.LOCATION_BLOCKS, ResourceLocation.tryBuild("chimes", "block/metal_chimes"));

    /**
     * Handles into the baked tree. Only parts that render poses or draws directly are kept; the
     * mount's string children are drawn through TopperBone.
     */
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
     * Looks up each part by the exact child names used in createBodyLayer, walking parent to
     * child. Renaming a part in only one of the two places makes getChild fail when the renderer
     * is constructed.
     */
    public IronBERenderer(BlockEntityRendererProvider.Context context){
        ModelPart root = context.bakeLayer(IRON_CHIMES_LAYER);

        this.MetalTopper = root.getChild("MetalTopper");
        this.Topper = MetalTopper.getChild("Topper");
        this.TopperBoneA = Topper.getChild("TopperBoneA");
        this.BigStrA = TopperBoneA.getChild("BigStrA");
        this.BigA = BigStrA.getChild("BigA");
        this.SmaStrA = TopperBoneA.getChild("SmaStrA");
        this.SmaA = SmaStrA.getChild("SmaA");
        this.MedStrA = TopperBoneA.getChild("MedStrA");
        this.MedA = MedStrA.getChild("MedA");
        this.LarStrA = TopperBoneA.getChild("LarStrA");
        this.LarA = LarStrA.getChild("LarA");
        this.MetalLower = root.getChild("MetalLower");
        this.TopperBoneB = MetalLower.getChild("TopperBoneB");
        this.LarStrB = TopperBoneB.getChild("LarStrB");
        this.LarB = LarStrB.getChild("LarB");
        this.BigStrB = TopperBoneB.getChild("BigStrB");
        this.BigB = BigStrB.getChild("BigB");
        this.MedStrB = TopperBoneB.getChild("MedStrB");
        this.MedB = MedStrB.getChild("MedB");
        this.SmaStrB = TopperBoneB.getChild("SmaStrB");
        this.SmaB = SmaStrB.getChild("SmaB");
        this.TopperBone = root.getChild("TopperBone");
    }

    /**
     * Texture offsets assume a 64 by 64 texture. Every rod box is 2 wide and 2 deep, offset by -1
     * so it is centred on its pivot, and extends in +y from that pivot.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // These root offsets do not last: render overwrites the positions of all three roots with
        // setPos on every frame.
        PartDefinition MetalTopper = partdefinition.addOrReplaceChild("MetalTopper", CubeListBuilder.create(), PartPose.offset(0.0F, 8.0F, 0.0F));

        PartDefinition Topper = MetalTopper.addOrReplaceChild("Topper", CubeListBuilder.create(), PartPose.offset(0.0F, 4.0F, 0.0F));

        PartDefinition TopperBoneA = Topper.addOrReplaceChild("TopperBoneA", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

        // Four string pivots sit 3 units from the centre, one per side: Big at -Z, Med at +Z, Lar
        // at -X and Sma at +X, each 2 units down.
        PartDefinition BigStrA = TopperBoneA.addOrReplaceChild("BigStrA", CubeListBuilder.create(), PartPose.offset(0.0F, 2.0F, -3.0F));

        // The rod pivot heights set here (1 for Lar and Sma, 2 for Med and Big) are the same
        // values render reassigns on every frame.
        BigStrA.addOrReplaceChild("BigA", CubeListBuilder.create().texOffs(8, 12).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 9.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 2.0F, 0.0F));

        PartDefinition SmaStrA = TopperBoneA.addOrReplaceChild("SmaStrA", CubeListBuilder.create(), PartPose.offset(3.0F, 2.0F, 0.0F));

        SmaStrA.addOrReplaceChild("SmaA", CubeListBuilder.create().texOffs(24, 12).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 9.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 1.0F, 0.0F));

        PartDefinition MedStrA = TopperBoneA.addOrReplaceChild("MedStrA", CubeListBuilder.create(), PartPose.offset(0.0F, 2.0F, 3.0F));

        MedStrA.addOrReplaceChild("MedA", CubeListBuilder.create().texOffs(16, 12).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 9.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 2.0F, 0.0F));

        PartDefinition LarStrA = TopperBoneA.addOrReplaceChild("LarStrA", CubeListBuilder.create(), PartPose.offset(-3.0F, 2.0F, 0.0F));

        LarStrA.addOrReplaceChild("LarA", CubeListBuilder.create().texOffs(0, 12).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 9.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 1.0F, 0.0F));

        PartDefinition MetalLower = partdefinition.addOrReplaceChild("MetalLower", CubeListBuilder.create(), PartPose.offset(0.0F, 8.0F, 0.0F));

        PartDefinition TopperBoneB = MetalLower.addOrReplaceChild("TopperBoneB", CubeListBuilder.create(), PartPose.offset(0.0F, 4.0F, 0.0F));

        PartDefinition LarStrB = TopperBoneB.addOrReplaceChild("LarStrB", CubeListBuilder.create(), PartPose.offset(-3.0F, 2.0F, 0.0F));

        // Lower boxes start at y 9, exactly where the 9-tall upper boxes end, so each extension
        // continues its rod. The total lengths are Lar 9+13=22, Big 9+11=20, Med 9+9=18 and Sma
        // 9+7=16.
        LarStrB.addOrReplaceChild("LarB", CubeListBuilder.create().texOffs(0, 23).addBox(-1.0F, 9.0F, -1.0F, 2.0F, 13.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 1.0F, 0.0F));

        PartDefinition BigStrB = TopperBoneB.addOrReplaceChild("BigStrB", CubeListBuilder.create(), PartPose.offset(0.0F, 2.0F, -3.0F));

        BigStrB.addOrReplaceChild("BigB", CubeListBuilder.create().texOffs(8, 23).addBox(-1.0F, 9.0F, -1.0F, 2.0F, 11.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 2.0F, 0.0F));

        PartDefinition MedStrB = TopperBoneB.addOrReplaceChild("MedStrB", CubeListBuilder.create(), PartPose.offset(0.0F, 2.0F, 3.0F));

        MedStrB.addOrReplaceChild("MedB", CubeListBuilder.create().texOffs(16, 23).addBox(-1.0F, 9.0F, -1.0F, 2.0F, 9.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 2.0F, 0.0F));

        PartDefinition SmaStrB = TopperBoneB.addOrReplaceChild("SmaStrB", CubeListBuilder.create(), PartPose.offset(3.0F, 2.0F, 0.0F));

        SmaStrB.addOrReplaceChild("SmaB", CubeListBuilder.create().texOffs(24, 23).addBox(-1.0F, 9.0F, -1.0F, 2.0F, 7.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 1.0F, 0.0F));

        PartDefinition TopperBone = partdefinition.addOrReplaceChild("TopperBone", CubeListBuilder.create(), PartPose.offset(0.0F, 8.0F, 0.0F));

        // The chain pieces and strings are zero-depth planes. They are turned 0.7854 rad (a
        // quarter of pi, 45 degrees) about Y; the two chain planes are turned in opposite
        // directions.
        TopperBone.addOrReplaceChild("Chain1_r1", CubeListBuilder.create().texOffs(32, 3).addBox(-1.5F, 0.0F, 0.0F, 3.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 3.0F, 0.0F, 0.0F, -0.7854F, 0.0F));

        TopperBone.addOrReplaceChild("Chain_r1", CubeListBuilder.create().texOffs(32, 0).addBox(-1.5F, -4.0F, 0.0F, 3.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 4.0F, 0.0F, 0.0F, 0.7854F, 0.0F));

        // A 10 by 2 by 10 plate centred under the chain. The four short strings hang from it at
        // the same side offsets as the rod pivots.
        PartDefinition TopperBoneBase = TopperBone.addOrReplaceChild("TopperBoneBase", CubeListBuilder.create().texOffs(0, 0).addBox(-5.0F, 0.0F, -5.0F, 10.0F, 2.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 4.0F, 0.0F));

        PartDefinition TopperStringLar = TopperBoneBase.addOrReplaceChild("TopperStringLar", CubeListBuilder.create(), PartPose.offset(-3.0F, 2.0F, 0.0F));

        TopperStringLar.addOrReplaceChild("LarString_r1", CubeListBuilder.create().texOffs(38, 0).addBox(-0.5F, -1.0F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 1.0F, 0.0F, 0.0F, 0.7854F, 0.0F));

        PartDefinition TopperStringBig = TopperBoneBase.addOrReplaceChild("TopperStringBig", CubeListBuilder.create(), PartPose.offset(0.0F, 2.0F, -3.0F));

        TopperStringBig.addOrReplaceChild("BigString_r1", CubeListBuilder.create().texOffs(38, 0).addBox(-0.5F, -1.0F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 1.0F, 0.0F, 0.0F, 0.7854F, 0.0F));

        PartDefinition TopperBoneSma = TopperBoneBase.addOrReplaceChild("TopperBoneSma", CubeListBuilder.create(), PartPose.offset(3.0F, 2.0F, 0.0F));

        TopperBoneSma.addOrReplaceChild("SmaString_r1", CubeListBuilder.create().texOffs(38, 0).addBox(-0.5F, -1.0F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 1.0F, 0.0F, 0.0F, 0.7854F, 0.0F));

        PartDefinition TopperBoneMed = TopperBoneBase.addOrReplaceChild("TopperBoneMed", CubeListBuilder.create(), PartPose.offset(0.0F, 2.0F, 3.0F));

        TopperBoneMed.addOrReplaceChild("MedString_r1", CubeListBuilder.create().texOffs(38, 0).addBox(-0.5F, -1.0F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 1.0F, 0.0F, 0.0F, 0.7854F, 0.0F));
        return LayerDefinition.create(meshdefinition, 64, 64);
    }

    @Override
    public void render(WindChimeBE.IronBE chime, float partialTicks, PoseStack matrixStackIn, MultiBufferSource bufferIn, int combinedLightIn, int combinedOverlayIn) {
        // All parts share one vertex consumer, so the whole model is drawn with a single texture
        // and render type.
        VertexConsumer ivertexbuilder = IRON.buffer(bufferIn, RenderType::entityCutout);
        BlockState state = chime.getBlockState();
        Direction facing = state.getValue(FACING);
        BlockPos pos = chime.getBlockPos();

        // Without the special cases, velocityStrength is velocityTicks / 4, so 4 ticks gives full
        // strength 1. From 0 to 2 inclusive the value is interpolated with partialTicks: upward
        // when not silenced, downward when silenced. For example, 1 tick at partialTicks 0.5 and
        // not silenced gives (1 + 0.5) * 0.25 = 0.375. At exactly 0 or 2 the second block
        // overrides the first.
        float velocityStrength = 1F;
        if (chime.velocityTicks <= 0 || chime.velocityTicks >= 2) {
            velocityStrength = chime.velocityTicks * 0.25F;
        }
        if (chime.velocityTicks >= 0 && chime.velocityTicks <= 2) {
            if (state.getValue(SILENCED) == false) {
                velocityStrength = (chime.velocityTicks + partialTicks) * 0.25F;
            }
            if (state.getValue(SILENCED) == true) {
                velocityStrength = (chime.velocityTicks - partialTicks) * 0.25F;
            }
        }

        float SilenceStrength = 1F;
        if (chime.silenceTicks <= 0 || chime.silenceTicks >= 200) {
            SilenceStrength = 0;
        }
        if (chime.silenceTicks >= 0 && chime.silenceTicks <= 200 && state.getValue(SILENCED) == true) {
            SilenceStrength = (chime.silenceTicks + partialTicks);
        }

        // time drives the decaying swing after an interaction. index drives the idle sway; adding
        // x*7 + z*13 puts chimes at different positions out of phase, so a chime at x=2, z=1 is
        // shifted by 27 ticks.
        float time = chime.interactTicks + partialTicks;
        float index = Minecraft.getInstance().player.tickCount + partialTicks + pos.getX() * 7 + pos.getZ() * 13;

        // The sine argument is time / pi, so the Lar swing repeats about every 2*pi*pi ≈ 19.7
        // ticks, and Sma at 1.5 times the speed about every 13.2 ticks. The growing denominator
        // damps the swing: Lar's bound falls from 1/9 ≈ 0.11 rad at time 0 to 1/19 ≈ 0.053 rad at
        // time 29.
        float LarSwingX = Mth.sin(time / (float) Math.PI) / (9F + (time / 2.9F));
        float SmaSwingX = Mth.sin(time * 1.5F / (float) Math.PI) / (5F + (time / 2.9F));
        float BigSwingX = Mth.sin(time * 1.15F / (float) Math.PI) / (9F + (time / 1.9F));
        float MedSwingX = Mth.sin(time * 1.25F / (float) Math.PI) / (10F + (time / 5.9F));

        // Idle sway uses a different frequency and amplitude for each rod, scaled by
        // velocityStrength. At strength 1, Lar tilts at most 0.045 rad and Big at most 0.058 rad.
        float LarVelX = (float) (Math.sin(index * 0.1) * 0.045F) * velocityStrength;
        float BigVelX = (float) (Math.sin(index * 0.082) * 0.058F) * velocityStrength;
        float MedVelX = (float) (Math.sin(index * 0.071) * 0.052F) * velocityStrength;
        float SmaVelX = (float) (Math.sin(index * 0.15) * 0.035F) * velocityStrength;

        float LarClampX = (float) (Math.sin(index * 0.055) * 0.5);
        // The slow twist about Y does not depend on velocityStrength, so rods keep turning
        // slightly even when the sway strength is zero. Lar and Med share LarClampY, and Big and
        // Sma share BigClampY; Med peaks near 0.2 * 1.751 ≈ 0.35 rad.
        float LarClampY = (float) (Math.sin(index * 0.010)) * 0.2F;
        float BigClampY = (float) (Math.sin(index * 0.011)) * 0.18F;

        // Z tilts are much smaller than X tilts, with amplitudes ranging from 0.009 for Lar to
        // 0.025 for Sma.
        float LarVelZ = (float) Math.sin(index * 0.14) * 0.009F * velocityStrength;
        float BigVelZ = (float) Math.sin(index * 0.14) * 0.014F * velocityStrength;
        float MedVelZ = (float) Math.sin(index * 0.19) * 0.020F * velocityStrength;
        float SmaVelZ = (float) Math.sin(index * 0.25) * 0.025F * velocityStrength;

        // Default mapping: the X velocity term tilts about X and the Z term about Z. The east/west
        // branch below may swap these.
        float xLarRot = LarVelX;
        float yLarRot = LarClampY * 0.9F;
        float zLarRot = LarVelZ;

        float xBigRot = BigVelX;
        float yBigRot = BigClampY * 1.15F;
        float zBigRot = BigVelZ;

        float xMedRot = MedVelX;
        float yMedRot = LarClampY * 1.751F;
        float zMedRot = MedVelZ;

        float xSmaRot = SmaVelX;
        float ySmaRot = -BigClampY * 1.25F;
        float zSmaRot = SmaVelZ;

        // setPos is in sixteenths of a block, so (8, 16, 8) is the centre of the block's top face.
        // With xRot at pi, positive mesh y points down, so the rods hang from that point.
        // MetalLower's y of 32 in the lower block equals 16 in the block above, so both halves
        // share one pivot and the extensions meet their rods.
        MetalTopper.xRot = (float) Math.PI;
        MetalLower.xRot = (float) Math.PI;
        TopperBone.xRot = (float) Math.PI;
        MetalTopper.setPos(8.0F, 16.0F, 8.0F);
        MetalLower.setPos(8.0F, 32.0F, 8.0F);
        TopperBone.setPos(8.0F, 16.0F, 8.0F);

        // FACING is horizontal, so exactly one of these four branches runs. East uses 5*pi/2,
        // which equals a quarter turn (pi/2) modulo 2*pi; west uses 3*pi/2. Only the two rod
        // groups turn; the mount keeps one orientation.
        if (facing == Direction.NORTH) {
            TopperBoneB.yRot = 0.0F;
            TopperBoneA.yRot = 0.0F;
        }
        if (facing == Direction.EAST) {
            TopperBoneB.yRot = 7.853982F;
            TopperBoneA.yRot = 7.853982F;
        }
        if (facing == Direction.SOUTH) {
            TopperBoneB.yRot = (float) Math.PI;
            TopperBoneA.yRot = (float) Math.PI;
        }
        if (facing == Direction.WEST) {
            TopperBoneB.yRot = 4.712389F;
            TopperBoneA.yRot = 4.712389F;
        }

        // East/west facing swaps the X and Z sway axes
        if (facing == Direction.EAST || facing == Direction.WEST) {
            xLarRot = LarVelZ;
            zLarRot = LarVelX;
            xBigRot = BigVelZ;
            zBigRot = BigVelX;
            xMedRot = MedVelZ;
            zMedRot = MedVelX;
            xSmaRot = SmaVelZ;
            zSmaRot = SmaVelX;
        }

        // These assignments run after the axis swap and replace one axis per rod with the damped
        // swing divided by 1.5. Sma and Lar swing about Z, while Med and Big swing about X. Lar
        // and Med are negated, so neighbouring rods move in opposite directions.
        if (chime.isSwinging && state.getValue(SILENCED) == false) {
            zSmaRot = SmaSwingX / 1.5F;
            zLarRot = -LarSwingX / 1.5F;
            xMedRot = -MedSwingX / 1.5F;
            xBigRot = BigSwingX / 1.5F;
        }

        // Each upper and lower rod pair gets identical rotations about coinciding pivots, so the
        // extension drawn in the lower block stays in line with its rod above.
        LarA.xRot = LarB.xRot = xLarRot;
        LarA.yRot = LarB.yRot = yLarRot;
        LarA.zRot = LarB.zRot = zLarRot;
        SmaA.xRot = SmaB.xRot = xSmaRot;
        SmaA.yRot = SmaB.yRot = ySmaRot;
        SmaA.zRot = SmaB.zRot = zSmaRot;
        MedA.xRot = MedB.xRot = xMedRot;
        MedA.yRot = MedB.yRot = yMedRot;
        MedA.zRot = MedB.zRot = zMedRot;
        BigA.xRot = BigB.xRot = xBigRot;
        BigA.yRot = BigB.yRot = yBigRot;
        BigA.zRot = BigB.zRot = zBigRot;

        // Restores pivot heights on every frame because the part instances are shared between all
        // chimes.
        LarA.y = LarB.y = 1F;
        SmaA.y = SmaB.y = 1F;
        MedA.y = MedB.y = 2F;
        BigA.y = BigB.y = 2F;

        // Any other block state draws nothing. The upper half draws the four rods plus the mount,
        // and the lower half draws only the extensions.
        if (state.is(ChimesBlocks.METALCHIMES)) {
            if (state.getValue(HALF) == DoubleBlockHalf.UPPER) {
                MetalTopper.render(matrixStackIn, ivertexbuilder, combinedLightIn, combinedOverlayIn);
                TopperBone.render(matrixStackIn, ivertexbuilder, combinedLightIn, combinedOverlayIn);
            } else {
                MetalLower.render(matrixStackIn, ivertexbuilder, combinedLightIn, combinedOverlayIn);
            }
        }

    }

    /**
     * Distance, in blocks, within which this block entity is still rendered.
     */
    @Override
    public int getViewDistance() {
        return 100;
    }
}
