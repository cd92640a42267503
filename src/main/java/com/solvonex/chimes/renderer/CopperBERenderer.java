/*
 * Draws the copper wind chime block entity as a two-block-tall hanging model whose strings and
 * copper tubes sway each frame. createBodyLayer builds two bone trees with the same pivot points:
 * an upper tree with the topper, strings and short copper caps, and a lower tree holding only long
 * copper tubes. The constructor bakes that layer and keeps each bone as a field. render then sets
 * rotations on both trees from the block entity's tick counters and block state, and draws just
 * the tree matching the block's half.
 */
package com.solvonex.chimes.renderer;

import com.solvonex.chimes.ChimesStates;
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

@Environment(EnvType.CLIENT)
public class CopperBERenderer implements BlockEntityRenderer<WindChimeBE.CopperBE> {
    /**
     * bakeLayer in the constructor looks up the mesh by this location, so it must point at the
     * layer built by createBodyLayer.
     */
    public static ModelLayerLocation COPPER_CHIMES_LAYER = new ModelLayerLocation(ResourceLocation.tryBuild("chimes", "block/copper_chimes"), "Chimes");
    /**
     * Texture on the block atlas; render draws every box from it with the entity cutout render
     * type.
     */
    public static final Material COPPER = new Material(TextureAtlas.LOCATION_BLOCKS, ResourceLocation.tryBuild("chimes", "block/copper_chimes"));
    /**
     * Each bone is a field of this renderer and is reused for every chime drawn, so rotations set
     * in render persist until the next call overwrites them.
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
     * Block state keys read in render: HALF picks which tree to draw, SILENCED picks whether the
     * sway ramps up or down, and FACING picks the swing axis and the overall yaw.
     */
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.DOUBLE_BLOCK_HALF;
    public static final BooleanProperty SILENCED = ChimesStates.SILENCED;
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

    /**
     * Each getChild name must match a name given in createBodyLayer, and each child is looked up
     * under its parent's ModelPart, so renaming or re-parenting a part there means changing the
     * chain here too.
     */
    public CopperBERenderer(BlockEntityRendererProvider.Context context) {
        ModelPart root = context.bakeLayer(COPPER_CHIMES_LAYER);
        this.CopperChimeBoneUp = root.getChild("CopperChimeBoneUp");
        this.TopperBoneUp = CopperChimeBoneUp.getChild("TopperBoneUp");
        this.String1BoneUp = TopperBoneUp.getChild("String1BoneUp");
        this.Copper1BoneUp = String1BoneUp.getChild("Copper1BoneUp");
        this.String2BoneUp = TopperBoneUp.getChild("String2BoneUp");
        this.Copper2BoneUp = String2BoneUp.getChild("Copper2BoneUp");
        this.String3BoneUp = TopperBoneUp.getChild("String3BoneUp");
        this.Copper3BoneUp = String3BoneUp.getChild("Copper3BoneUp");
        this.String4BoneUp = TopperBoneUp.getChild("String4BoneUp");
        this.Copper4BoneUp = String4BoneUp.getChild("Copper4BoneUp");
        this.CopperChimeBoneLo = root.getChild("CopperChimeBoneLo");
        this.TopperBoneLo = CopperChimeBoneLo.getChild("TopperBoneLo");
        this.String1BoneLo = TopperBoneLo.getChild("String1BoneLo");
        this.Copper1BoneLo = String1BoneLo.getChild("Copper1BoneLo");
        this.String2BoneLo = TopperBoneLo.getChild("String2BoneLo");
        this.Copper2BoneLo = String2BoneLo.getChild("Copper2BoneLo");
        this.String3BoneLo = TopperBoneLo.getChild("String3BoneLo");
        this.Copper3BoneLo = String3BoneLo.getChild("Copper3BoneLo");
        this.String4BoneLo = TopperBoneLo.getChild("String4BoneLo");
        this.Copper4BoneLo = String4BoneLo.getChild("Copper4BoneLo");
    }

    /**
     * All pose values are in model pixels, sixteen to a block, on a 64 by 64 texture. Both trees
     * start with the same offsets, so a lower tube hangs from the same pivot as its upper cap and
     * the two halves line up where the blocks meet.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        PartDefinition CopperChimeBoneUp = partdefinition.addOrReplaceChild("CopperChimeBoneUp", CubeListBuilder.create(), PartPose.offset(0.0F, 8.0F, 0.0F));

        // Two flat string planes crossed at plus and minus 0.7854 rad, a quarter turn of pi each,
        // so they look solid from any side.
        CopperChimeBoneUp.addOrReplaceChild("String1_r1", CubeListBuilder.create().texOffs(34, 12).addBox(-6.0F, -2.0F, 0.35F, 11.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.5F, 2.0F, 0.0F, 0.0F, -0.7854F, 0.0F));

        CopperChimeBoneUp.addOrReplaceChild("String2_r1", CubeListBuilder.create().texOffs(34, 12).addBox(-5.5F, -2.0F, 0.0F, 11.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-0.101F, 2.0F, -0.1061F, 0.0F, 0.7854F, 0.0F));

        PartDefinition TopperBoneUp = CopperChimeBoneUp.addOrReplaceChild("TopperBoneUp", CubeListBuilder.create().texOffs(0, 0).addBox(-5.0F, 0.0F, -5.0F, 10.0F, 2.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 4.0F, 0.0F));

        // The four string pivots sit around the topper's centre, each 3.5 px out on one axis and
        // 0.5 px off on the other, so the strings hang near the four edges.
        PartDefinition String1BoneUp = TopperBoneUp.addOrReplaceChild("String1BoneUp", CubeListBuilder.create(), PartPose.offset(-3.5F, 2.0F, 0.5F));

        // Strings 1 and 3 carry their planes on a child turned 1.5708 rad about Y, so they face
        // across the other two strings, which carry their boxes directly.
        String1BoneUp.addOrReplaceChild("String1_r2", CubeListBuilder.create().texOffs(24, 18).addBox(-2.5F, -3.0F, 0.0F, 5.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 3.0F, 0.0F, 0.0F, 1.5708F, 0.0F));

        // Each copper cap hangs 2 px lower than the one before: 3.5, 5.5, 7.5 and 9.5 px below its
        // string's pivot, matching the string lengths of 4, 6, 8 and 10 px.
        String1BoneUp.addOrReplaceChild("Copper1BoneUp", CubeListBuilder.create().texOffs(12, 12).addBox(-1.5F, -1.5F, -1.5F, 3.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 3.5F, 0.0F));

        PartDefinition String2BoneUp = TopperBoneUp.addOrReplaceChild("String2BoneUp", CubeListBuilder.create().texOffs(24, 16).addBox(-2.5F, 0.0F, 0.0F, 5.0F, 6.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offset(0.5F, 2.0F, 3.5F));

        String2BoneUp.addOrReplaceChild("Copper2BoneUp", CubeListBuilder.create().texOffs(12, 12).addBox(-1.5F, -1.5F, -1.5F, 3.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 5.5F, 0.0F));

        PartDefinition String3BoneUp = TopperBoneUp.addOrReplaceChild("String3BoneUp", CubeListBuilder.create(), PartPose.offset(3.5F, 2.0F, -0.5F));

        String3BoneUp.addOrReplaceChild("String3_r1", CubeListBuilder.create().texOffs(24, 14).addBox(-2.5F, -3.0F, 0.0F, 5.0F, 8.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 3.0F, 0.0F, 0.0F, 1.5708F, 0.0F));

        String3BoneUp.addOrReplaceChild("Copper3BoneUp", CubeListBuilder.create().texOffs(12, 12).addBox(-1.5F, -1.5F, -1.5F, 3.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 7.5F, 0.0F));

        PartDefinition String4BoneUp = TopperBoneUp.addOrReplaceChild("String4BoneUp", CubeListBuilder.create().texOffs(24, 12).addBox(-2.5F, 0.0F, 0.0F, 5.0F, 10.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offset(-0.5F, 2.0F, -3.5F));

        String4BoneUp.addOrReplaceChild("Copper4BoneUp", CubeListBuilder.create().texOffs(12, 12).addBox(-1.5F, -1.5F, -1.5F, 3.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 9.5F, 0.0F));

        // The lower tree repeats the upper offsets but gives the topper and strings no cubes, so
        // in the lower block only the four tubes, each 18 px long, are drawn, and they swing about
        // the same pivots as the strings above.
        PartDefinition CopperChimeBoneLo = partdefinition.addOrReplaceChild("CopperChimeBoneLo", CubeListBuilder.create(), PartPose.offset(0.0F, 8.0F, 0.0F));

        PartDefinition TopperBoneLo = CopperChimeBoneLo.addOrReplaceChild("TopperBoneLo", CubeListBuilder.create(), PartPose.offset(0.0F, 4.0F, 0.0F));

        PartDefinition String1BoneLo = TopperBoneLo.addOrReplaceChild("String1BoneLo", CubeListBuilder.create(), PartPose.offset(-3.5F, 2.0F, 0.5F));

        String1BoneLo.addOrReplaceChild("Copper1BoneLo", CubeListBuilder.create().texOffs(24, 22).addBox(-1.5F, 0.5F, -1.5F, 3.0F, 18.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 3.5F, 0.0F));

        PartDefinition String2BoneLo = TopperBoneLo.addOrReplaceChild("String2BoneLo", CubeListBuilder.create(), PartPose.offset(0.5F, 2.0F, 3.5F));

        String2BoneLo.addOrReplaceChild("Copper2BoneLo", CubeListBuilder.create().texOffs(24, 22).addBox(-1.5F, 0.5F, -1.5F, 3.0F, 18.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 5.5F, 0.0F));

        PartDefinition String3BoneLo = TopperBoneLo.addOrReplaceChild("String3BoneLo", CubeListBuilder.create(), PartPose.offset(3.5F, 2.0F, -0.5F));

        String3BoneLo.addOrReplaceChild("Copper3BoneLo", CubeListBuilder.create().texOffs(24, 22).addBox(-1.5F, 0.5F, -1.5F, 3.0F, 18.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 7.5F, 0.0F));

        PartDefinition String4BoneLo = TopperBoneLo.addOrReplaceChild("String4BoneLo", CubeListBuilder.create(), PartPose.offset(-0.5F, 2.0F, -3.5F));

        String4BoneLo.addOrReplaceChild("Copper4BoneLo", CubeListBuilder.create().texOffs(24, 22).addBox(-1.5F, 0.5F, -1.5F, 3.0F, 18.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 9.5F, 0.0F));

        return LayerDefinition.create(meshdefinition, 64, 64);
    }

    @Override
    public void render(WindChimeBE.CopperBE tileEntityIn, float partialTicks, PoseStack matrixStackIn, MultiBufferSource buffer, int combinedLightIn, int combinedOverlayIn) {
        // One vertex consumer serves the whole model, since every part shares the same texture and
        // render type.
        VertexConsumer normal = COPPER.buffer(buffer, RenderType::entityCutout);
        BlockState blockstate = tileEntityIn.getBlockState();
        BlockPos pos = tileEntityIn.getBlockPos();
        Direction facing = blockstate.getValue(FACING);

        float velocity = 1.0f;
        // interactTicks plus the partial tick gives a smooth time since the chime was struck,
        // which drives the decaying shudder below.
        float interact = tileEntityIn.interactTicks + partialTicks;
        // Per-block phase offset so neighbouring chimes don't sway in sync
        float time = Minecraft.getInstance().player.tickCount + partialTicks + pos.getX() * 7 + pos.getZ() * 13;

        float multiplier = 1.0F;

        // Gives the sway amplitude. Outside the range 0 to 2 it is velocityTicks times 0.25, so 3
        // gives 0.75. Inside the range the second block overrides it, stepping partialTicks
        // forward when not silenced and back when silenced: with velocityTicks 1 and partialTicks
        // 0.5 it is 0.375 unsilenced and 0.125 silenced.
        if (tileEntityIn.velocityTicks <= 0 || tileEntityIn.velocityTicks >= 2) {
            multiplier = tileEntityIn.velocityTicks * 0.25F;
        }
        if (tileEntityIn.velocityTicks >= 0 && tileEntityIn.velocityTicks <= 2) {
            if (blockstate.getValue(SILENCED) == false) {
                multiplier = (tileEntityIn.velocityTicks + partialTicks) * 0.25F;
            }
            if (blockstate.getValue(SILENCED) == true) {
                multiplier = (tileEntityIn.velocityTicks - partialTicks) * 0.25F;
            }
        }

        float silence = 1.0F;
        // Outside 0 to 200 ticks this is 0, and inside that range it takes silenceTicks plus
        // partialTicks only while SILENCED is set. At exactly 0 or 200 the first check zeroes it
        // and the second may overwrite it.
        if (tileEntityIn.silenceTicks <= 0 || tileEntityIn.silenceTicks >= 200) {
            silence = 0.0F;
        }
        if (tileEntityIn.silenceTicks >= 0 && tileEntityIn.silenceTicks <= 200) {
            if (blockstate.getValue(SILENCED) == true) {
                silence = tileEntityIn.silenceTicks + partialTicks;
            }
        }

        float shudder = Mth.sin(time * 2.151F / (float) Math.PI) * 0.048F;
        // The sine oscillates while its divisor grows with interact, so the swing dies down after
        // a strike. At interact 29 the divisor is 15 here and 20 for the H variant, so the strings
        // move less than the copper caps.
        float interactShudder = Mth.sin(interact * 0.59F / (float) Math.PI) / (5.0F + (interact / 2.9F));
        float interactShudderH = Mth.sin(interact * 0.59F / (float) Math.PI) / ((10.0F) + (interact / 2.9F));
        float jolt = (float) Math.sin(time * 0.1F) * 0.025F;
        float sheerJolt = (Mth.sin(time * 0.8F / (float) Math.PI) * velocity) / velocity;
        float difference = (float) Math.sin(time * 0.052F) * 0.25F;
        float differenceA = (float) Math.sin(time * 0.05F) * 0.25F;
        // The idle sway of the caps and strings scales with multiplier, so it is 0 when the
        // amplitude is 0. The four string terms use slightly different frequencies, so the strings
        // drift out of step instead of moving as one.
        float divergeUp = ((float) (Math.sin(time * 0.02F) * 0.01F)) * multiplier;
        float divergeLo = (float) Math.sin(time * 0.00F) * 0.25F;
        float divergeUp1 = (float) Math.sin(time * 0.08F) * 0.055F * multiplier;
        float divergeUp2 = (float) Math.sin(time * 0.095F) * 0.055F * multiplier;
        float divergeUp3 = (float) Math.sin(time * 0.09F) * 0.055F * multiplier;
        float divergeUp4 = (float) Math.sin(time * 0.08F) * 0.055F * multiplier;

        // While swinging, the decaying strike shudder replaces the idle sway on every cap and
        // string, scaled by 0.45.
        if (tileEntityIn.isSwinging) {
            divergeUp = interactShudder * 0.45F;
            divergeUp1 = interactShudderH * 0.45F;
            divergeUp2 = interactShudderH * 0.45F;
            divergeUp3 = interactShudderH * 0.45F;
            divergeUp4 = interactShudderH * 0.45F;
        }

        // East/West chimes swing the strings around the Z axis, the others around X
        if (facing == Direction.EAST || facing == Direction.WEST) {
            Copper2BoneUp.xRot = divergeUp;
            String1BoneUp.zRot = divergeUp1;
            String1BoneUp.xRot = 0.0F;
            Copper2BoneLo.xRot = divergeUp;
            String2BoneUp.zRot = divergeUp2;
            String2BoneUp.xRot = 0.0F;
            Copper4BoneUp.xRot = divergeUp;
            String3BoneUp.zRot = divergeUp3;
            String3BoneUp.xRot = 0.0F;
            Copper4BoneLo.xRot = divergeUp;
            String4BoneUp.zRot = divergeUp4;
            String4BoneUp.xRot = 0.0F;
            Copper1BoneUp.zRot = divergeUp;
            String1BoneLo.zRot = divergeUp1;
            String1BoneLo.xRot = 0.0F;
            Copper3BoneUp.zRot = divergeUp;
            String3BoneLo.zRot = divergeUp3;
            String3BoneLo.xRot = 0.0F;
            Copper1BoneLo.zRot = divergeUp;
            String2BoneLo.zRot = divergeUp2;
            String2BoneLo.xRot = 0.0F;
            Copper3BoneLo.zRot = divergeUp;
            String4BoneLo.zRot = divergeUp4;
            String4BoneLo.xRot = 0.0F;
        } else {
            Copper2BoneUp.xRot = divergeUp;
            String1BoneUp.xRot = divergeUp1;
            String1BoneUp.zRot = 0.0F;
            Copper2BoneLo.xRot = divergeUp;
            String2BoneUp.xRot = divergeUp2;
            String2BoneUp.zRot = 0.0F;
            Copper4BoneUp.xRot = divergeUp;
            String3BoneUp.xRot = divergeUp3;
            String3BoneUp.zRot = 0.0F;
            Copper4BoneLo.xRot = divergeUp;
            String4BoneUp.xRot = divergeUp4;
            String4BoneUp.zRot = 0.0F;
            Copper1BoneUp.zRot = divergeUp;
            String1BoneLo.xRot = divergeUp1;
            String1BoneLo.zRot = 0.0F;
            Copper3BoneUp.zRot = divergeUp;
            String3BoneLo.xRot = divergeUp3;
            String3BoneLo.zRot = 0.0F;
            Copper1BoneLo.zRot = divergeUp;
            String2BoneLo.xRot = divergeUp2;
            String2BoneLo.zRot = 0.0F;
            Copper3BoneLo.zRot = divergeUp;
            String4BoneLo.xRot = divergeUp4;
            String4BoneLo.zRot = 0.0F;
        }

        // Strings 1 and 3 twist in opposite directions about their own vertical axis, while 2 and
        // 4 share a slightly different rate, so the strings visibly turn against each other.
        String1BoneUp.yRot = -difference;
        String1BoneLo.yRot = -difference;
        String2BoneUp.yRot = differenceA;
        String2BoneLo.yRot = differenceA;
        String3BoneUp.yRot = difference;
        String3BoneLo.yRot = difference;
        String4BoneUp.yRot = differenceA;
        String4BoneLo.yRot = differenceA;
        // A half turn about Z flips both trees upside down, so the parts built to grow downward
        // from the topper in model space hang from the top of the block. setPos replaces the 8 px
        // offset from createBodyLayer each frame, centring the tree at 8 px on X and Z.
        CopperChimeBoneUp.zRot = (float) Math.PI;
        CopperChimeBoneLo.zRot = (float) Math.PI;
        CopperChimeBoneUp.setPos(8.0F, 16.0F, 8.0F);
        // The lower tree's pivot is 16 px, one block, further along Y than the upper tree's. This
        // keeps the tubes in the lower block level with the caps above them.
        CopperChimeBoneLo.setPos(8.0F, 32.0F, 8.0F);

        // HORIZONTAL_FACING only allows these four values, so one branch always sets the yaw and
        // none is left from an earlier chime. Here 4.712389 is 3π/2, 2π is the same as 0 and
        // 7.853982 is 5π/2, the same as π/2.
        if (facing == Direction.NORTH) {
            CopperChimeBoneUp.yRot = (float) Math.PI;
            CopperChimeBoneLo.yRot = (float) Math.PI;
        }
        if (facing == Direction.EAST) {
            CopperChimeBoneUp.yRot = 4.712389F;
            CopperChimeBoneLo.yRot = 4.712389F;
        }
        if (facing == Direction.SOUTH) {
            CopperChimeBoneUp.yRot = (float) (2 * Math.PI);
            CopperChimeBoneLo.yRot = (float) (2 * Math.PI);
        }
        if (facing == Direction.WEST) {
            CopperChimeBoneUp.yRot = 7.853982F;
            CopperChimeBoneLo.yRot = 7.853982F;
        }

        // Both trees were posed above, but each block of the pair draws only its own half, so the
        // full chime appears once across the two blocks.
        if (tileEntityIn.getBlockState().getValue(HALF) == DoubleBlockHalf.UPPER) {
            this.CopperChimeBoneUp.render(matrixStackIn, normal, combinedLightIn, combinedOverlayIn);
        } else {
            this.CopperChimeBoneLo.render(matrixStackIn, normal, combinedLightIn, combinedOverlayIn);
        }
    }

    /**
     * Distance in blocks within which the game keeps drawing this block entity.
     */
    @Override
    public int getViewDistance() {
        return 100;
    }
}
