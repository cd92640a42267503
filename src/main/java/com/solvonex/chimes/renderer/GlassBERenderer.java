/*
 * Draws a hanging glass wind bell as two model halves: one root holds the bowl, the other holds
 * the string, chime and a long hanging tag. createBodyLayer defines the mesh. The constructor
 * bakes it from GLASS_CHIMES_LAYER and looks parts up by the names that definition gives them, so
 * a rename must be made in both places. Each frame, render sets the part angles from one of two
 * motions and then draws each half with a texture picked from the entity's update tag. The first
 * motion is a fading swing driven by the entity's chimeTicks; the second is an idle sway driven by
 * the local player's tick count.
 */
package com.solvonex.chimes.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.solvonex.chimes.block.entity.WindBellBE;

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
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.AABB;

public class GlassBERenderer implements BlockEntityRenderer<WindBellBE> {


    /**
     * The constructor bakes whatever definition is bound to this location, and it expects that
     * definition to contain the part names created in createBodyLayer.
     */
    public static ModelLayerLocation GLASS_CHIMES_LAYER = new ModelLayerLocation(
            ResourceLocation.tryBuild("chimes", "block/glass_bells"), "Chimes");
    /**
     * Plain glass texture on the block atlas, used for a half whose key ("Base" or "Tag") is
     * absent from the entity's update tag.
     */
    public static final Material GLASS = new Material(TextureAtlas.LOCATION_BLOCKS,
            ResourceLocation.tryBuild("chimes", "block/glass_bells"));

    /**
     * Root of the string, chime and tag chain; rotating it also moves every child below it.
     */
    private final ModelPart SmallGlassWindBell;
    private final ModelPart GlassBowlBone;
    private final ModelPart ChimeStringBone;
    private final ModelPart ChimeBone;
    private final ModelPart Tag;
    /**
     * Root of the bowl, kept apart from SmallGlassWindBell so the two halves can be drawn with
     * different textures.
     */
    private final ModelPart SmallGlassWindBellB;


    /**
     * The parts are resolved once here and reused every frame; render only mutates their angles
     * and positions.
     */
    public GlassBERenderer(BlockEntityRendererProvider.Context context) {
        ModelPart root = context.bakeLayer(GLASS_CHIMES_LAYER);
        this.SmallGlassWindBell = root.getChild("SmallGlassWindBell");
        this.SmallGlassWindBellB = root.getChild("SmallGlassWindBellB");
        // The getChild chain mirrors the hierarchy in createBodyLayer: GlassBowlBone under
        // SmallGlassWindBellB, then ChimeStringBone, ChimeBone and Tag nested under
        // SmallGlassWindBell.
        this.GlassBowlBone = SmallGlassWindBellB.getChild("GlassBowlBone");
        this.ChimeStringBone = SmallGlassWindBell.getChild("ChimeStringBone");
        this.ChimeBone = ChimeStringBone.getChild("ChimeBone");
        this.Tag = ChimeBone.getChild("Tag");
    }

    /**
     * Units are model pixels, a sixteenth of a block, and UVs index a 64 by 64 texture. Both root
     * offsets of 8 are replaced at render time by setPos.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        PartDefinition SmallGlassWindBell = partdefinition.addOrReplaceChild("SmallGlassWindBell", CubeListBuilder.create(), PartPose.offset(0.0F, 8.0F, 0.0F));

        PartDefinition SmallGlassWindBellB = partdefinition.addOrReplaceChild("SmallGlassWindBellB", CubeListBuilder.create(), PartPose.offset(0.0F, 8.0F, 0.0F));

        // The bowl is a 6x5x6 box with a 4x1x4 rim directly under it at y 5, hung 6 pixels below
        // its root.
        SmallGlassWindBellB.addOrReplaceChild("GlassBowlBone", CubeListBuilder.create().texOffs(0, 0).addBox(-3.0F, 0.0F, -3.0F, 6.0F, 5.0F, 6.0F, new CubeDeformation(0.0F))
                .texOffs(0, 11).addBox(-2.0F, 5.0F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 6.0F, 0.0F));

        // The offset and box start cancel, so this zero-thickness 3 by 6 plane spans y 0 to 6
        // under its root, while its pivot sits at 11.375. The -0.7854 rad yaw is a quarter of π,
        // turning the plane diagonally across the block.
        SmallGlassWindBell.addOrReplaceChild("cube_r1", CubeListBuilder.create().texOffs(0, -3).addBox(0.0F, -11.375F, -1.5F, 0.0F, 6.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 11.375F, 0.0F, 0.0F, -0.7854F, 0.0F));

        PartDefinition ChimeStringBone = SmallGlassWindBell.addOrReplaceChild("ChimeStringBone", CubeListBuilder.create(), PartPose.offset(0.0F, 6.0F, 0.0F));

        // Same cancelling trick: pivot at 5.375 and box from -5.375, so the 3 by 3 plane spans y 0
        // to 3 of ChimeStringBone.
        ChimeStringBone.addOrReplaceChild("cube_r2", CubeListBuilder.create().texOffs(24, -3).addBox(0.0F, -5.375F, -1.5F, 0.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 5.375F, 0.0F, 0.0F, -0.7854F, 0.0F));

        // The chime starts 3 pixels down, at the lower edge of the string plane, as a 1x5x1 rod.
        PartDefinition ChimeBone = ChimeStringBone.addOrReplaceChild("ChimeBone", CubeListBuilder.create().texOffs(18, 0).addBox(-0.5F, 0.0F, -0.5F, 1.0F, 5.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 3.0F, 0.0F));

        // The Tag joint sits 5 pixels down, at the bottom of the 5-pixel chime rod.
        PartDefinition Tag = ChimeBone.addOrReplaceChild("Tag", CubeListBuilder.create(), PartPose.offset(0.0F, 5.0F, 0.0F));

        // Pivot at -2.625 and box from 2.625, so this 5-wide plane runs y 0 to 20 below the Tag
        // joint, the longest piece of the model.
        Tag.addOrReplaceChild("cube_r3", CubeListBuilder.create().texOffs(29, -5).addBox(0.0F, 2.625F, -2.5F, 0.0F, 20.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -2.625F, 0.0F, 0.0F, -0.7854F, 0.0F));

        return LayerDefinition.create(meshdefinition, 64, 64);
    }

    /**
     * Builds a block-atlas Material for a path in the chimes namespace and returns its buffer with
     * the translucent, back-face-culled item entity render type. render calls this once per colour
     * each frame.
     */
    public VertexConsumer createMaterial(MultiBufferSource multiBufferSource, String colorName) {
        return new Material(TextureAtlas.LOCATION_BLOCKS,
                ResourceLocation.tryBuild("chimes", colorName))
                .buffer(multiBufferSource, RenderType::itemEntityTranslucentCull);
    }


    @Override
    public void render(WindBellBE blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight, int packedOverlay) {
        // Buffers for the plain texture and all sixteen tag colours are fetched up front. The
        // branches further down pick one of them for each half.
        VertexConsumer normal = GLASS.buffer(multiBufferSource, RenderType::itemEntityTranslucentCull);
        VertexConsumer orange = createMaterial(multiBufferSource, "block/glass_bells_orange_tag");
        VertexConsumer black = createMaterial(multiBufferSource, "block/glass_bells_black_tag");
        VertexConsumer cyan = createMaterial(multiBufferSource, "block/glass_bells_cyan_tag");
        VertexConsumer pink = createMaterial(multiBufferSource, "block/glass_bells_pink_tag");
        VertexConsumer purple = createMaterial(multiBufferSource, "block/glass_bells_purple_tag");
        VertexConsumer magenta = createMaterial(multiBufferSource, "block/glass_bells_magenta_tag");
        VertexConsumer brown = createMaterial(multiBufferSource, "block/glass_bells_brown_tag");
        VertexConsumer light_gray = createMaterial(multiBufferSource, "block/glass_bells_light_gray_tag");
        VertexConsumer gray = createMaterial(multiBufferSource, "block/glass_bells_gray_tag");
        VertexConsumer red =  createMaterial(multiBufferSource, "block/glass_bells_red_tag");
        VertexConsumer green =  createMaterial(multiBufferSource, "block/glass_bells_green_tag");
        VertexConsumer white =  createMaterial(multiBufferSource, "block/glass_bells_white_tag");
        VertexConsumer lime =  createMaterial(multiBufferSource, "block/glass_bells_lime_tag");
        VertexConsumer light_blue =  createMaterial(multiBufferSource, "block/glass_bells_light_blue_tag");
        VertexConsumer yellow =  createMaterial(multiBufferSource, "block/glass_bells_yellow_tag");
        VertexConsumer blue =  createMaterial(multiBufferSource, "block/glass_bells_blue_tag");

        // Multiplies the bowl and root amplitudes only; ChimeStringBone and the final Tag angles
        // ignore it.
        float scale = 1.0f;
        // Adding partialTick to the entity's chimeTicks lets the swing advance smoothly between
        // game ticks.
        float chimeTime = (float) blockEntity.chimeTicks + partialTick;
        // The position term offsets the phase of each bell. For example, a bell at x=2, z=1 runs
        // 2*7+1*13 = 27 ticks ahead of one at the origin, so neighbours sway out of step.
        float animTime = (float) (Minecraft.getInstance().player.tickCount + partialTick) + (blockEntity.getBlockPos().getX()*7) + (blockEntity.getBlockPos().getZ()*13);
        float windIntensityLvl = 0.95f;
        // Rain raises the sway speed factor to 5.0 in the client's level.
        // Otherwise it stays at 0.95.
        if (blockEntity.getLevel().isClientSide)
        {
            if (blockEntity.getLevel().isRaining()) {
                windIntensityLvl = 5.00f;
            }
        }
        // Every swing angle is sin or cos of chimeTime*1.25/π divided by 10+chimeTime/5.9, so the
        // amplitude fades as chimeTime grows. At chimeTime 0 the cos term gives 1/10 = 0.1 rad; at
        // 59 the divisor is 20, giving 0.05. Pairing sin on one axis with cos on the other traces
        // a circular wobble.
        if (blockEntity.isSwinging)
        {
            this.ChimeStringBone.xRot = Mth.sin(chimeTime*1.25f / (float) Math.PI)/(10.0f+chimeTime/5.9f);
            this.ChimeStringBone.zRot = Mth.cos(chimeTime*1.25f / (float) Math.PI)/(10.0f+chimeTime/5.9f);
            this.GlassBowlBone.zRot = Mth.sin(chimeTime*1.25f / (float) Math.PI)/(10.0f+chimeTime/5.9f)*scale;
            this.GlassBowlBone.xRot = Mth.cos(chimeTime*1.25f / (float) Math.PI)/(10.0f+chimeTime/5.9f)*scale;
            // Adding π turns each root half a turn about Z, so the model is drawn inverted from
            // its layout. Both roots get identical values so the halves stay aligned.
            this.SmallGlassWindBell.zRot = (float) (Math.cos(chimeTime*1.25f / (float) Math.PI)/(10.0f+chimeTime/5.9f)*scale+Math.PI);
            this.SmallGlassWindBellB.zRot = (float) (Math.cos(chimeTime*1.25f / (float) Math.PI)/(10.0f+chimeTime/5.9f)*scale+Math.PI);
            this.SmallGlassWindBell.xRot = (float) (Math.sin(chimeTime*1.25f / (float) Math.PI)/(10.0f+chimeTime/5.9f)*scale);
            this.SmallGlassWindBellB.xRot = (float) (Math.sin(chimeTime*1.25f / (float) Math.PI)/(10.0f+chimeTime/5.9f)*scale);
            this.Tag.yRot = (float) (Math.sin(chimeTime*1.25f / (float) Math.PI)/(10.0f+chimeTime/5.9f))*scale;
        }
        else {
            // The idle sway uses fixed small amplitudes (0.05, 0.1, 0.02 rad) while
            // windIntensityLvl scales only the rate. For the string, 0.35*0.95 ≈ 0.33 rad per tick
            // gives a period near 19 ticks; in rain, 0.35*5 = 1.75 gives about 3.6 ticks. The -4
            // shifts its phase against the other parts.
            this.ChimeStringBone.xRot = (float) (Math.cos(((animTime-4.0f)*0.35f)*(windIntensityLvl))*0.05f);
            this.ChimeStringBone.zRot = (float) (Math.sin(((animTime-4.0f)*0.35f)*(windIntensityLvl))*0.05f);
            this.GlassBowlBone.xRot = (float) (Math.cos((animTime*0.128f)*(windIntensityLvl))*0.05f)*scale;
            this.GlassBowlBone.zRot = (float) (Math.sin((animTime*0.128f)*(windIntensityLvl))*0.05f)*scale;
            this.SmallGlassWindBell.zRot = (float) (Math.cos((animTime*0.13f)*(windIntensityLvl))*0.1f*scale+Math.PI);
            this.SmallGlassWindBellB.zRot = (float) (Math.cos((animTime*0.13f)*(windIntensityLvl))*0.1f*scale+Math.PI);
            this.SmallGlassWindBell.xRot = (float) (Math.cos((animTime*0.13f)*(windIntensityLvl))*0.02f)*scale;
            this.SmallGlassWindBellB.xRot = (float) (Math.cos((animTime*0.13f)*(windIntensityLvl))*0.02f)*scale;
        }
        // Positions are set every frame because the swing and idle branches only touch angles.
        this.Tag.y = 5.0f;
        // (8,16,8) pixels puts both root pivots at the top centre of the block. With the half turn
        // about Z, the parts hang down from there. The tag plane's lower edge ends 6+3+5+20 = 34
        // pixels, about 2.1 blocks, below that point.
        this.SmallGlassWindBell.setPos(8.0f,16.0f,8.0f);
        this.SmallGlassWindBellB.setPos(8.0f,16.0f,8.0f);
        // These Tag angles apply in both branches and are the ones drawn. A rate of 0.018 gives a
        // period near 349 ticks, and the 5.7 rad amplitude spins the tag almost a full turn each
        // way.
        this.Tag.yRot = (float) (Math.sin((animTime)*0.018f)*5.7f);
        this.Tag.zRot = (float) (Math.cos((animTime)*0.18f)*0.015f);
        this.Tag.xRot = (float) (Math.cos((animTime)*0.18f)*0.015f);

        // "Base" picks the bowl texture by substring match, so the order of the tests matters:
        // light_blue precedes blue and light_gray precedes gray. A string matching no colour
        // leaves the bowl undrawn.
        if (blockEntity.getUpdateTag(blockEntity.getLevel().registryAccess()).contains("Base")) {
            String base = blockEntity.getUpdateTag(blockEntity.getLevel().registryAccess()).getString("Base");
            if (base.contains("white")) {SmallGlassWindBellB.render(poseStack,white,packedLight,packedOverlay);}
            else if (base.contains("purple")) {SmallGlassWindBellB.render(poseStack,purple,packedLight,packedOverlay);}
            else if (base.contains("cyan")) {SmallGlassWindBellB.render(poseStack,cyan,packedLight,packedOverlay);}
            else if (base.contains("light_blue")) {SmallGlassWindBellB.render(poseStack,light_blue,packedLight,packedOverlay);}
            else if (base.contains("blue")) {SmallGlassWindBellB.render(poseStack,blue,packedLight,packedOverlay);}
            else if (base.contains("black")) {SmallGlassWindBellB.render(poseStack,black,packedLight,packedOverlay);}
            else if (base.contains("yellow")) {SmallGlassWindBellB.render(poseStack,yellow,packedLight,packedOverlay);}
            else if (base.contains("green")) {SmallGlassWindBellB.render(poseStack,green,packedLight,packedOverlay);}
            else if (base.contains("orange")) {SmallGlassWindBellB.render(poseStack,orange,packedLight,packedOverlay);}
            else if (base.contains("pink")) {SmallGlassWindBellB.render(poseStack,pink,packedLight,packedOverlay);}
            else if (base.contains("lime")) {SmallGlassWindBellB.render(poseStack,lime,packedLight,packedOverlay);}
            else if (base.contains("brown")) {SmallGlassWindBellB.render(poseStack,brown,packedLight,packedOverlay);}
            else if (base.contains("magenta")) {SmallGlassWindBellB.render(poseStack,magenta,packedLight,packedOverlay);}
            else if (base.contains("light_gray")) {SmallGlassWindBellB.render(poseStack,light_gray,packedLight,packedOverlay);}
            else if (base.contains("red")) {SmallGlassWindBellB.render(poseStack,red,packedLight,packedOverlay);}
            else if (base.contains("gray")) {SmallGlassWindBellB.render(poseStack,gray,packedLight,packedOverlay);}
        }
        else if (!blockEntity.getUpdateTag(blockEntity.getLevel().registryAccess()).contains("Base"))
        {
            // With no "Base" key, the bowl uses the plain glass texture.
            SmallGlassWindBellB.render(poseStack,normal,packedLight,packedOverlay);
        }
        // "Tag" picks the texture for the string, chime and tag half, using the same ordered
        // substring tests as "Base". Again, a value with no known colour draws nothing for this
        // half.
        if (blockEntity.getUpdateTag(blockEntity.getLevel().registryAccess()).contains("Tag")) {
            String tag = blockEntity.getUpdateTag(blockEntity.getLevel().registryAccess()).getString("Tag");
            if (tag.contains("white")) {SmallGlassWindBell.render(poseStack,white,packedLight,packedOverlay);}
            else if (tag.contains("purple")) {SmallGlassWindBell.render(poseStack,purple,packedLight,packedOverlay);}
            else if (tag.contains("cyan")) {SmallGlassWindBell.render(poseStack,cyan,packedLight,packedOverlay);}
            else if (tag.contains("light_blue")) {SmallGlassWindBell.render(poseStack,light_blue,packedLight,packedOverlay);}
            else if (tag.contains("blue")) {SmallGlassWindBell.render(poseStack,blue,packedLight,packedOverlay);}
            else if (tag.contains("black")) {SmallGlassWindBell.render(poseStack,black,packedLight,packedOverlay);}
            else if (tag.contains("yellow")) {SmallGlassWindBell.render(poseStack,yellow,packedLight,packedOverlay);}
            else if (tag.contains("green")) {SmallGlassWindBell.render(poseStack,green,packedLight,packedOverlay);}
            else if (tag.contains("orange")) {SmallGlassWindBell.render(poseStack,orange,packedLight,packedOverlay);}
            else if (tag.contains("pink")) {SmallGlassWindBell.render(poseStack,pink,packedLight,packedOverlay);}
            else if (tag.contains("lime")) {SmallGlassWindBell.render(poseStack,lime,packedLight,packedOverlay);}
            else if (tag.contains("brown")) {SmallGlassWindBell.render(poseStack,brown,packedLight,packedOverlay);}
            else if (tag.contains("magenta")) {SmallGlassWindBell.render(poseStack,magenta,packedLight,packedOverlay);}
            else if (tag.contains("light_gray")) {SmallGlassWindBell.render(poseStack,light_gray,packedLight,packedOverlay);}
            else if (tag.contains("red")) {SmallGlassWindBell.render(poseStack,red,packedLight,packedOverlay);}
            else if (tag.contains("gray")) {SmallGlassWindBell.render(poseStack,gray,packedLight,packedOverlay);}
        }
        else if (!blockEntity.getUpdateTag(blockEntity.getLevel().registryAccess()).contains("Tag")) {
            // With no "Tag" key, this half also falls back to plain glass.
            SmallGlassWindBell.render(poseStack,normal,packedLight,packedOverlay);
        }


    }

    /**
     * AABB sorts each pair of corners into min and max, so this box covers one block wide, from
     * y+1 down to y-2. That spans the block and the two below it, enough to hold the hanging tag.
     */
    public AABB getRenderBoundingBox(WindBellBE blockEntity) {
        BlockPos blockpos = blockEntity.getBlockPos();
        return new AABB(
                blockpos.getX(), blockpos.getY() + 1, blockpos.getZ(),
                blockpos.getX() + 1, blockpos.getY() - 2, blockpos.getZ() + 1
        );
    }

    /**
     * Distance in blocks within which this renderer draws the bell.
     */
    public int getViewDistance() {
        return 100;
    }

}
