/*
 * Draws the amethyst wind chime block entity on the client as a two-block-tall hanging model.
 * createBodyLayer defines the geometry as two root groups, upper and lower, whose crystal columns
 * meet across the block boundary. The constructor bakes that layer and caches the parts that get
 * posed. Each render call recomputes every rotation from the block entity's tick count, the world
 * time and the block position, turns the string cluster to the block's facing, then draws only the
 * group matching the block's half. The cached parts are shared by every chime this renderer draws,
 * so each call must rewrite every pose field it relies on.
 */
package com.solvonex.chimes.renderer;

import com.solvonex.chimes.block.entity.WindChimeBE;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.resources.ResourceLocation;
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

@Environment(EnvType.CLIENT)
public class AmethystBERenderer implements BlockEntityRenderer<WindChimeBE.AmethystBE> {
    /**
     * Key of the baked layer the constructor reads; its geometry is the one createBodyLayer
     * returns.
     */
    public static ModelLayerLocation AMETHYST_CHIMES_LAYER = new ModelLayerLocation(ResourceLocation.tryBuild("chimes", "block/amethyst_chimes"), "Chimes");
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
     * Sprite on the block atlas; buffer wraps the vertex consumer so the model's 64x64 UVs map
     * into this sprite's region of the atlas.
     */
    public static final Material AMETHYST = new Material(TextureAtlas.LOCATION_BLOCKS, ResourceLocation.tryBuild("chimes", "block/amethyst_chimes"));
    public AmethystBERenderer(BlockEntityRendererProvider.Context context) {
        // Every name looked up below must match a child name in createBodyLayer exactly, since
        // getChild throws on a missing name. The rotated string planes (the _r1 children) are not
        // cached because they are never posed directly and only move with their parent string
        // part.
        ModelPart root = context.bakeLayer(AMETHYST_CHIMES_LAYER);
        this.AmethystUpper = root.getChild("AmethystUpper");
        this.Topper = this.AmethystUpper.getChild("Topper");
        this.UpperTopperBone = this.Topper.getChild("UpperTopperBone");
        this.SmallStringA = this.UpperTopperBone.getChild("SmallStringA");
        this.UpperSmall = this.SmallStringA.getChild("UpperSmall");
        this.MedStringA = this.UpperTopperBone.getChild("MedStringA");
        this.UpperMed = this.MedStringA.getChild("UpperMed");
        this.BigStringA = this.UpperTopperBone.getChild("BigStringA");
        this.UpperBig = this.BigStringA.getChild("UpperBig");
        this.LarStringA = this.UpperTopperBone.getChild("LarStringA");
        this.UpperLarge = this.LarStringA.getChild("UpperLarge");
        this.AmethystLower = root.getChild("AmethystLower");
        this.LowerTopperBone = AmethystLower.getChild("LowerTopperBone");
        this.SmallStringB = this.LowerTopperBone.getChild("SmallStringB");
        this.LowerSmall = this.SmallStringB.getChild("LowerSmall");
        this.MedStringB = this.LowerTopperBone.getChild("MedStringB");
        this.LowerMedium = this.MedStringB.getChild("LowerMedium");
        this.BigStringB = this.LowerTopperBone.getChild("BigStringB");
        this.LowerBig = this.BigStringB.getChild("LowerBig");
        this.LarStringB = this.LowerTopperBone.getChild("LarStringB");
        this.LowerLarge = this.LarStringB.getChild("LowerLarge");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // Both roots are given y offset 8 here, but render overwrites y on both before drawing, so
        // these values never reach the screen.
        PartDefinition AmethystUpper = partdefinition.addOrReplaceChild("AmethystUpper", CubeListBuilder.create(), PartPose.offset(0.0F, 8.0F, 0.0F));

        // Two zero-thickness 7x9 planes with yaws a quarter-turn apart form a cross above the
        // Topper. On this one, pitch and roll of -π together add a half-turn of yaw, giving 3π/4
        // against π/4 for the other.
        AmethystUpper.addOrReplaceChild("String2_r1", CubeListBuilder.create().texOffs(0, -9).addBox(0.0F, -4.5F, -4.5F, 0.0F, 7.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 4.5F, 0.0F, -3.1416F, 0.7854F, -3.1416F));

        AmethystUpper.addOrReplaceChild("String1_r1", CubeListBuilder.create().texOffs(0, -9).addBox(0.0F, -3.5F, -4.5F, 0.0F, 7.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 3.5F, 0.0F, 0.0F, 0.7854F, 0.0F));

        PartDefinition Topper = AmethystUpper.addOrReplaceChild("Topper", CubeListBuilder.create().texOffs(0, 7).addBox(-5.0F, 0.0F, -5.0F, 10.0F, 2.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 7.0F, 0.0F));

        // The bone has no cubes and zero offset; it exists so render can turn all four strings to
        // the block's facing without turning the Topper.
        PartDefinition UpperTopperBone = Topper.addOrReplaceChild("UpperTopperBone", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

        // The four string pivots sit 3 pixels from the centre on each axis: small at -z, medium at
        // +x, big at -x, large at +z.
        PartDefinition SmallStringA = UpperTopperBone.addOrReplaceChild("SmallStringA", CubeListBuilder.create(), PartPose.offset(0.0F, 2.0F, -3.0F));

        SmallStringA.addOrReplaceChild("SmallString_r1", CubeListBuilder.create().texOffs(0, 12).addBox(-0.5F, -2.0F, 0.0F, 1.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 2.0F, 0.0F, 0.0F, -0.7854F, 0.0F));

        // Each crystal column's upper piece spans local y 0 up to some height, here 6. Its lower
        // counterpart starts at that same y, so the two pieces join when both halves are drawn.
        SmallStringA.addOrReplaceChild("UpperSmall", CubeListBuilder.create().texOffs(26, 19).addBox(-2.0F, 0.0F, 0.0F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F))
                .texOffs(2, 45).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 1.0F, 0.0F));

        PartDefinition MedStringA = UpperTopperBone.addOrReplaceChild("MedStringA", CubeListBuilder.create(), PartPose.offset(3.0F, 2.0F, 0.0F));

        MedStringA.addOrReplaceChild("MedString_r1", CubeListBuilder.create().texOffs(0, 10).addBox(-0.5F, -2.0F, 0.0F, 1.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 2.0F, 0.0F, 0.0F, -0.7854F, 0.0F));

        MedStringA.addOrReplaceChild("UpperMed", CubeListBuilder.create().texOffs(12, 26).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F))
                .texOffs(25, 15).addBox(0.0F, 0.0F, -2.0F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 2.0F, 0.0F));

        PartDefinition BigStringA = UpperTopperBone.addOrReplaceChild("BigStringA", CubeListBuilder.create(), PartPose.offset(-3.0F, 2.0F, 0.0F));

        BigStringA.addOrReplaceChild("BigString_r1", CubeListBuilder.create().texOffs(3, 8).addBox(-0.5F, -2.0F, 0.0F, 1.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 2.0F, 0.0F, 0.0F, -0.7854F, 0.0F));

        BigStringA.addOrReplaceChild("UpperBig", CubeListBuilder.create().texOffs(16, 26).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F))
                .texOffs(16, 28).addBox(0.0F, 0.0F, -2.0F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 4.0F, 0.0F));

        PartDefinition LarStringA = UpperTopperBone.addOrReplaceChild("LarStringA", CubeListBuilder.create(), PartPose.offset(0.0F, 2.0F, 3.0F));

        LarStringA.addOrReplaceChild("LarString_r1", CubeListBuilder.create().texOffs(3, 13).addBox(-0.5F, -2.0F, 0.0F, 1.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 2.0F, 0.0F, 0.0F, -0.7854F, 0.0F));

        LarStringA.addOrReplaceChild("UpperLarge", CubeListBuilder.create().texOffs(25, 19).addBox(-2.0F, 0.0F, 0.0F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F))
                .texOffs(13, 24).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 3.0F, 0.0F));

        // The lower group repeats the upper's skeleton without the Topper or the cross. Its bone
        // sits at y 7, matching Topper 7 plus UpperTopperBone 0, so both string sets hang from the
        // same point.
        PartDefinition AmethystLower = partdefinition.addOrReplaceChild("AmethystLower", CubeListBuilder.create(), PartPose.offset(0.0F, 8.0F, 0.0F));

        PartDefinition LowerTopperBone = AmethystLower.addOrReplaceChild("LowerTopperBone", CubeListBuilder.create(), PartPose.offset(0.0F, 7.0F, 0.0F));

        PartDefinition SmallStringB = LowerTopperBone.addOrReplaceChild("SmallStringB", CubeListBuilder.create(), PartPose.offset(0.0F, 2.0F, -3.0F));

        // Starts at local y 6 where UpperSmall's 2x6 box ends. Likewise medium starts at 5, big at
        // 3 and large at 4, matching the heights of their upper pieces.
        SmallStringB.addOrReplaceChild("LowerSmall", CubeListBuilder.create().texOffs(26, 29).addBox(0.0F, 6.0F, -2.0F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
                .texOffs(2, 51).addBox(-1.0F, 6.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 1.0F, 0.0F));

        PartDefinition MedStringB = LowerTopperBone.addOrReplaceChild("MedStringB", CubeListBuilder.create(), PartPose.offset(3.0F, 2.0F, 0.0F));

        MedStringB.addOrReplaceChild("LowerMedium", CubeListBuilder.create().texOffs(12, 32).addBox(-1.0F, 5.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F))
                .texOffs(25, 33).addBox(-2.0F, 6.0F, 0.0F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 2.0F, 0.0F));

        PartDefinition BigStringB = LowerTopperBone.addOrReplaceChild("BigStringB", CubeListBuilder.create(), PartPose.offset(-3.0F, 2.0F, 0.0F));

        BigStringB.addOrReplaceChild("LowerBig", CubeListBuilder.create().texOffs(16, 29).addBox(-1.0F, 3.0F, -1.0F, 2.0F, 7.0F, 2.0F, new CubeDeformation(0.0F))
                .texOffs(27, 33).addBox(-2.0F, 8.0F, 0.0F, 4.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 4.0F, 0.0F));

        PartDefinition LarStringB = LowerTopperBone.addOrReplaceChild("LarStringB", CubeListBuilder.create(), PartPose.offset(0.0F, 2.0F, 3.0F));

        LarStringB.addOrReplaceChild("LowerLarge", CubeListBuilder.create().texOffs(13, 28).addBox(-1.0F, 4.0F, -1.0F, 2.0F, 8.0F, 2.0F, new CubeDeformation(0.0F))
                .texOffs(28, 29).addBox(0.0F, 9.0F, -2.0F, 0.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 3.0F, 0.0F));

        // Texture size must match the sprite's pixel layout that all texOffs above assume.
        return LayerDefinition.create(meshdefinition, 64, 64);
    }

    @Override
    public void render(WindChimeBE.AmethystBE blockEntity, float f, PoseStack poseStack, MultiBufferSource multiBufferSource, int i, int i1) {
        // Cutout render type draws the zero-thickness planes with transparent texels discarded.
        VertexConsumer vertexConsumer = AMETHYST.buffer(multiBufferSource, RenderType::entityCutout);
        BlockPos pos = blockEntity.getBlockPos();
        // Partial tick f is added so motion interpolates smoothly between game ticks.
        float a = (float) blockEntity.interactTicks + f;
        // Adding x*7 + z*13 shifts each chime's idle phase, so neighbouring chimes do not sway in
        // step.
        float age = (float) blockEntity.getLevel().getGameTime() + f + (pos.getX() * 7 + pos.getZ() * 13);
        // Swing angle decays as a grows because the sine is divided by 5 + a/2.9. At a=0 the bound
        // is 1/5 = 0.2 rad; at a=29 it is 1/(5+10) ≈ 0.067 rad. y2 uses the same envelope with a
        // frequency 1.25 times lower than y1.
        float y1 =  (float) (Math.sin(a * 1.25F / (float) Math.PI) / (5.0F + (a / 2.9F)));
        float y2 =  (float) (Math.sin(a / (float) Math.PI) / (5.0F + (a / 2.9F)));
        // x1 and z1 give a slow idle twist of up to about 0.5 rad. x2, y3 and z2 give a small idle
        // sway of a few hundredths of a radian.
        float x1 = (float) Math.sin(age * 0.024F) * 0.5F;
        float z1 = (float) Math.sin(age * 0.02F) * 0.54F;
        float x2 = (float) Math.sin(age * 0.14F) * 0.04F;
        float y3 = (float) Math.sin(age * 0.05F) * 0.035F;
        float z2 = (float) Math.sin(age * 0.02F) * 0.032F;
        // While swinging, only the pitch/roll sway values switch to the decaying swing. Yaw twist
        // and string roll keep their idle values.
        if (blockEntity.isSwinging) {
            x2 = y1;
            y3 = y2;
        }
        // Neighbouring chimes get opposite signs and slightly different multipliers (1.15, 1.05,
        // 1.1, 1.25), so they swing against each other rather than as one block.
        this.UpperSmall.xRot = x2 * 1.15F;
        this.UpperMed.xRot = -x2 * 1.05F;
        this.UpperLarge.xRot = x2 * 1.1F;
        this.UpperBig.xRot = -x2 * 1.25F;
        this.LowerSmall.xRot = x2 * 1.15F;
        this.LowerMedium.xRot = -x2 * 1.05F;
        this.LowerLarge.xRot = x2 * 1.1F;
        this.LowerBig.xRot = -x2 * 1.25F;
        // Upper and lower pieces of each column receive identical angles so the two halves stay
        // joined across the block boundary.
        this.UpperSmall.zRot =  this.LowerSmall.zRot = x2 * 1.15F;
        this.UpperMed.zRot = this.LowerMedium.zRot = -x2 * 1.05F;
        this.UpperLarge.zRot = this.LowerLarge.zRot = x2 * 1.1F;
        this.UpperBig.zRot = this.LowerBig.zRot =  -x2 * 1.25F;
        this.SmallStringA.xRot = this.SmallStringB.xRot = -y3 * 1.15F;
        this.MedStringA.xRot = this.MedStringB.xRot = y3 * 1.05F;
        this.LarStringA.xRot = this.LarStringB.xRot = -y3 * 1.1F;
        this.BigStringA.xRot = this.BigStringB.xRot = y3 * 1.25F;
        this.SmallStringA.zRot = this.SmallStringB.zRot =  -z2;
        this.MedStringA.zRot = this.MedStringB.zRot = z2;
        this.LarStringA.zRot = this.LarStringB.zRot =  -z2;
        this.BigStringA.zRot = this.BigStringB.zRot = z2;
        this.UpperSmall.yRot = x1;
        this.UpperMed.yRot = z1;
        this.UpperBig.yRot = x1;
        this.UpperLarge.yRot = z1;
        this.LowerSmall.yRot = x1;
        this.LowerMedium.yRot = z1;
        this.LowerBig.yRot = x1;
        this.LowerLarge.yRot = z1;
        // HORIZONTAL_FACING has only these four values, so exactly one branch runs and the shared
        // bones never keep the previous chime's yaw. Angles step by a quarter turn: π, 3π/2, 2π,
        // 5π/2, so south equals zero and west equals π/2.
        if (blockEntity.getBlockState().getValue(BlockStateProperties.HORIZONTAL_FACING) == Direction.NORTH) {
            this.LowerTopperBone.yRot = (float) Math.PI;
            this.UpperTopperBone.yRot = (float) Math.PI;
        }
        if (blockEntity.getBlockState().getValue(BlockStateProperties.HORIZONTAL_FACING) == Direction.EAST) {
            this.LowerTopperBone.yRot = 4.712389F;
            this.UpperTopperBone.yRot = 4.712389F;
        }
        if (blockEntity.getBlockState().getValue(BlockStateProperties.HORIZONTAL_FACING) == Direction.SOUTH) {
            this.LowerTopperBone.yRot = 6.2831855F;
            this.UpperTopperBone.yRot = 6.2831855F;
        }
        if (blockEntity.getBlockState().getValue(BlockStateProperties.HORIZONTAL_FACING) == Direction.WEST) {
            this.LowerTopperBone.yRot = 7.853982F;
            this.UpperTopperBone.yRot = 7.853982F;
        }

        // Moves to the block centre before the model's own part offsets are applied.
        poseStack.translate(0.5, 0.5, 0.5);
        // A half-turn about z flips the model upside down, so its downward-growing y axis hangs
        // from above, and the group's y offset then moves away from the centre.
        this.AmethystUpper.zRot = (float) Math.PI;
        this.AmethystLower.zRot = (float) Math.PI;
        // Values are in model pixels. The lower group's extra 16 pixels equal one block, so when
        // drawn from the lower block it shares the upper block's origin and its pieces continue
        // the upper ones.
        this.AmethystUpper.y = 8;
        this.AmethystLower.y = 8 + 16;
        // Each block of the pair draws only its own group, so the full chime appears once across
        // the two blocks.
        if (blockEntity.getBlockState().getValue(BlockStateProperties.DOUBLE_BLOCK_HALF) == DoubleBlockHalf.UPPER) {
            this.AmethystUpper.render(poseStack, vertexConsumer, i, i1);
        }
        else this.AmethystLower.render(poseStack, vertexConsumer, i, i1);
    }

    @Override
    public int getViewDistance() {
        // Renders the chime from up to 100 blocks away.
        return 100;
    }
}
