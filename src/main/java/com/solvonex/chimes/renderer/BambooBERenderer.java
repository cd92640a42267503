/*
 * Draws a two-block hanging wind chime in a bamboo or carved style, and each half is drawn by the
 * block entity in its own block. createBodyLayer describes the model as five root parts, each a
 * tree of pivot bones. The constructor bakes that layer and keeps each bone by name, so the names
 * in both methods must match. On every frame, render works out sway angles from client time, the
 * block position and the block entity's tick counters, then writes them into the kept bones. It
 * then draws the topper and upper pieces for the upper half, or the lower pieces for the lower
 * half. One renderer instance holds the bones for every chime it draws, so each pose value render
 * changes is rewritten before every draw rather than carried over.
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
 * Client-only renderer for the bamboo chime block entity. It keeps references into one baked model
 * and changes their rotations and positions inside each render call.
 */
@Environment(EnvType.CLIENT)
public class BambooBERenderer implements BlockEntityRenderer<WindChimeBE.BambooBE> {

        // Model Layer
        public static ModelLayerLocation BAMBOO_CHIMES_LAYER = new ModelLayerLocation(ResourceLocation.tryBuild("chimes", "block/bamboo_chimes"), "Chimes");
        //region Base Block State
        public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.DOUBLE_BLOCK_HALF;
        /**
         * Read in render for two things: whether the velocity ease adds or subtracts the partial
         * tick, and whether the interaction swing may replace the wind sway.
         */
        public static final BooleanProperty SILENCED = ChimesStates.SILENCED;
        /**
         * Horizontal facing of the chime. render turns the four upper and lower root parts to one
         * of four yaw angles from it.
         */
        public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
        //endregion

        // Sprites
        public static final Material BAMBOO = new Material(
                TextureAtlas.LOCATION_BLOCKS, ResourceLocation.tryBuild("chimes", "block/bamboo_chimes"));
        /**
         * Texture for the carved style, on the block atlas. The bamboo texture above is used for
         * the bamboo pieces and also for the topper of both styles.
         */
        public static final Material CARVED = new Material(
                TextureAtlas.LOCATION_BLOCKS, ResourceLocation.tryBuild("chimes", "block/bamboo_chimes_carved"));

        /**
         * Root of the bamboo upper piece; render sets its pivot, flip and facing yaw. Each of the
         * four chime root pieces has the same tree: one topper bone, four string bones at its
         * corners, and one chime bone hanging from each string bone.
         */
        private final ModelPart BambooUpper;
        private final ModelPart BamBoneTopperUp;
        private final ModelPart BamStringLarBoneUp;
        private final ModelPart BamLarBoneUp;
        private final ModelPart BamStringBigBoneUp;
        private final ModelPart BamBigBoneUp;
        private final ModelPart BamStringMedBoneUp;
        private final ModelPart BamMedBoneUp;
        private final ModelPart BamStringSmaBoneUp;
        private final ModelPart BamSmaBoneUp;
        /**
         * Root of the bamboo lower piece, drawn only for the lower half. It has the same tree as
         * the upper piece, but its boxes start further down.
         */
        private final ModelPart BambooLower;
        private final ModelPart BamBoneTopperLo;
        private final ModelPart BamStringLarBoneLo;
        private final ModelPart BamLarBoneLo;
        private final ModelPart BamStringBigBoneLo;
        private final ModelPart BamBigBoneLo;
        private final ModelPart BamStringMedBoneLo;
        private final ModelPart BamMedBoneLo;
        private final ModelPart BamStringSmaBoneLo;
        private final ModelPart BamSmaBoneLo;
        /**
         * Root of the carved upper piece, built like the bamboo one with different boxes and
         * texture offsets.
         */
        private final ModelPart CarvedUpper;
        private final ModelPart CarvBoneTopperUp;
        private final ModelPart CarvStringLarBoneUp;
        private final ModelPart CarvLarBoneUp;
        private final ModelPart CarvStringBigBoneUp;
        private final ModelPart CarvBigBoneUp;
        private final ModelPart CarvStringMedBoneUp;
        private final ModelPart CarvMedBoneUp;
        private final ModelPart CarvStringSmaBoneUp;
        private final ModelPart CarvSmaBoneUp;
        /**
         * Root of the carved lower piece, drawn only for the lower half with the carved texture.
         */
        private final ModelPart CarvedLower;
        private final ModelPart CarvBoneTopperLo;
        private final ModelPart CarvStringLarBoneLo;
        private final ModelPart CarvLarBoneLo;
        private final ModelPart CarvStringBigBoneLo;
        private final ModelPart CarvBigBoneLo;
        private final ModelPart CarvStringMedBoneLo;
        private final ModelPart CarvMedBoneLo;
        private final ModelPart CarvStringSmaBoneLo;
        private final ModelPart CarvSmaBoneLo;
        /**
         * Root of the hanging base shared by both styles. It is drawn only for the upper half, and
         * its yaw is never set, so it looks the same for every facing.
         */
        private final ModelPart Topper;
        private final ModelPart TopperBaseBone;
        /**
         * The four topper string bones each carry one thin cord. render only resets their pitch.
         */
        private final ModelPart SmaStringBone;
        private final ModelPart MedStringBone;
        private final ModelPart BigStringBone;
        private final ModelPart LarStringBone;



    /**
     * Runs once for the renderer instance. Every field is filled from the baked tree, so the
     * fields stay valid for the renderer's whole life.
     */
    public BambooBERenderer(BlockEntityRendererProvider.Context context) {
        // Bakes the layer registered under BAMBOO_CHIMES_LAYER. Every getChild name below must
        // match, parent and child alike, a name added in createBodyLayer.
        ModelPart root = context.bakeLayer(BAMBOO_CHIMES_LAYER);

        // Chime Base
        ModelPart bambooupper = root.getChild("BambooUpper");

        this.BambooUpper = bambooupper;

        // A chime bone is reached through its string bone, which hangs from the topper bone, so
        // the lookups follow that order.
        ModelPart bambddd_r1 = bambooupper.getChild("BamBoneTopperUp");

        this.BamBoneTopperUp = bambddd_r1;

        ModelPart bamblr_r1 = bambddd_r1.getChild("BamStringLarBoneUp");

        this.BamStringLarBoneUp = bamblr_r1;

        ModelPart bamBigStrBone = bambddd_r1.getChild("BamStringBigBoneUp");

        this.BamStringBigBoneUp = bamBigStrBone;

        ModelPart bamMedStrBone = bambddd_r1.getChild("BamStringMedBoneUp");

        this.BamStringMedBoneUp = bamMedStrBone;

        ModelPart bamSmaStrBone = bambddd_r1.getChild("BamStringSmaBoneUp");

        this.BamStringSmaBoneUp = bamSmaStrBone;

        ModelPart bamLarBone = bamblr_r1.getChild("BamLarBoneUp");

        this.BamLarBoneUp = bamLarBone;

        ModelPart bamBigBone = bamBigStrBone.getChild("BamBigBoneUp");

        this.BamBigBoneUp = bamBigBone;

        ModelPart bamMedBone = bamMedStrBone.getChild("BamMedBoneUp");

        this.BamMedBoneUp = bamMedBone;

        ModelPart bamSmaBone = bamSmaStrBone.getChild("BamSmaBoneUp");

        this.BamSmaBoneUp = bamSmaBone;

        // The lower piece is looked up the same way but through its own root, so its bones are
        // separate objects from the upper ones.
        ModelPart bamLower = root.getChild("BambooLower");

        this.BambooLower = bamLower;

        ModelPart bambddd_r2 = bamLower.getChild("BamBoneTopperLo");

        this.BamBoneTopperLo = bambddd_r2;

        ModelPart bamLowlr_r1 = bambddd_r2.getChild("BamStringLarBoneLo");

        this.BamStringLarBoneLo = bamLowlr_r1;

        ModelPart bamLowBigStrBone = bambddd_r2.getChild("BamStringBigBoneLo");

        this.BamStringBigBoneLo = bamLowBigStrBone;

        ModelPart bamLowMedStrBone = bambddd_r2.getChild("BamStringMedBoneLo");

        this.BamStringMedBoneLo = bamLowMedStrBone;

        ModelPart bamLowSmaStrBone = bambddd_r2.getChild("BamStringSmaBoneLo");

        this.BamStringSmaBoneLo = bamLowSmaStrBone;

        ModelPart bamLowLarBone = bamLowlr_r1.getChild("BamLarBoneLo");

        this.BamLarBoneLo = bamLowLarBone;

        ModelPart bamLowBigBone = bamLowBigStrBone.getChild("BamBigBoneLo");

        this.BamBigBoneLo = bamLowBigBone;

        ModelPart bamLowMedBone = bamLowMedStrBone.getChild("BamMedBoneLo");

        this.BamMedBoneLo = bamLowMedBone;

        ModelPart bamLowSmaBone = bamLowSmaStrBone.getChild("BamSmaBoneLo");

        this.BamSmaBoneLo = bamLowSmaBone;

        ModelPart carved = root.getChild("CarvedUpper");

        this.CarvedUpper = carved;

        ModelPart carvbddd_r3 = carved.getChild("CarvBoneTopperUp");

        this.CarvBoneTopperUp = carvbddd_r3;

        ModelPart carvlr_r2 = carvbddd_r3.getChild("CarvStringLarBoneUp");

        this.CarvStringLarBoneUp = carvlr_r2;

        ModelPart carvBigStrBone = carvbddd_r3.getChild("CarvStringBigBoneUp");

        this.CarvStringBigBoneUp = carvBigStrBone;

        ModelPart carvMedStrBone = carvbddd_r3.getChild("CarvStringMedBoneUp");

        this.CarvStringMedBoneUp = carvMedStrBone;

        ModelPart carvSmaStrBone = carvbddd_r3.getChild("CarvStringSmaBoneUp");

        this.CarvStringSmaBoneUp = carvSmaStrBone;

        ModelPart carvLarBone = carvlr_r2.getChild("CarvLarBoneUp");

        this.CarvLarBoneUp = carvLarBone;

        ModelPart carvBigBone = carvBigStrBone.getChild("CarvBigBoneUp");

        this.CarvBigBoneUp = carvBigBone;

        ModelPart carvMedBone = carvMedStrBone.getChild("CarvMedBoneUp");

        this.CarvMedBoneUp = carvMedBone;

        ModelPart carvSmaBone = carvSmaStrBone.getChild("CarvSmaBoneUp");

        this.CarvSmaBoneUp = carvSmaBone;

        ModelPart carvLower = root.getChild("CarvedLower");

        this.CarvedLower = carvLower;

        ModelPart carvedbddd_r1 = carvLower.getChild("CarvBoneTopperLo");

        this.CarvBoneTopperLo = carvedbddd_r1;

        ModelPart carved_lr_r1 = carvedbddd_r1.getChild("CarvStringLarBoneLo");

        this.CarvStringLarBoneLo = carved_lr_r1;

        ModelPart carvLowBigStrBone = carvedbddd_r1.getChild("CarvStringBigBoneLo");

        this.CarvStringBigBoneLo = carvLowBigStrBone;

        ModelPart carvLowMedStrBone = carvedbddd_r1.getChild("CarvStringMedBoneLo");

        this.CarvStringMedBoneLo = carvLowMedStrBone;

        ModelPart carvLowSmaStrBone = carvedbddd_r1.getChild("CarvStringSmaBoneLo");

        this.CarvStringSmaBoneLo = carvLowSmaStrBone;

        ModelPart carvLowLarBone = carved_lr_r1.getChild("CarvLarBoneLo");

        this.CarvLarBoneLo = carvLowLarBone;

        ModelPart carvLowBigBone = carvLowBigStrBone.getChild("CarvBigBoneLo");

        this.CarvBigBoneLo = carvLowBigBone;

        ModelPart carvLowMedBone = carvLowMedStrBone.getChild("CarvMedBoneLo");

        this.CarvMedBoneLo = carvLowMedBone;

        ModelPart carvLowSmaBone = carvLowSmaStrBone.getChild("CarvSmaBoneLo");

        this.CarvSmaBoneLo = carvLowSmaBone;

        // The topper's four string bones are kept, but their String*_r1 children are not, because
        // render poses only the parent bones.
        ModelPart topper = root.getChild("Topper");

        this.Topper = topper;

        ModelPart topperbase = topper.getChild("TopperBaseBone");

        this.TopperBaseBone = topperbase;

        ModelPart string5_r1 = topperbase.getChild("SmaStringBone");

        this.SmaStringBone = string5_r1;

        ModelPart string3_r1 = topperbase.getChild("BigStringBone");

        this.BigStringBone = string3_r1;

        ModelPart string2_r1 = topperbase.getChild("LarStringBone");

        this.LarStringBone = string2_r1;

        ModelPart string4_r1 = topperbase.getChild("MedStringBone");

        this.MedStringBone = string4_r1;

    }

    /**
     * Coordinates are in model pixels, sixteen to a block. render replaces the (0, 8, 0) root
     * offsets given here by calling setPos, so only the child offsets count. Those are topper bone
     * 4, string bone 2 more and chime bone 1 more, which puts each chime bone's origin 7 pixels
     * from the pivot.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // Upper chime boxes run from y 0 to at most 9. With the 7-pixel offset they end at 16
        // pixels from the pivot, which is one block.
        PartDefinition carved = partdefinition.addOrReplaceChild("CarvedUpper", CubeListBuilder.create(), PartPose.offset(0.0F, 8.0F, 0.0F));

        PartDefinition carved_bddd_r1 = carved.addOrReplaceChild("CarvBoneTopperUp", CubeListBuilder.create(), PartPose.offset(0.0F, 4.0F, 0.0F));

        // The string bones sit at the four corners (±2.5, ±2.5) around the topper centre. The same
        // four offsets repeat in every piece, so the upper and lower parts of each chime line up.
        PartDefinition carved_lr_r1 = carved_bddd_r1.addOrReplaceChild("CarvStringLarBoneUp", CubeListBuilder.create(), PartPose.offset(2.5F, 2.0F, -2.5F));

        // addBox takes a start corner, then a size. texOffs sets the UV origin, in the 64 by 64
        // texture, for the boxes that follow it.
        carved_lr_r1.addOrReplaceChild("CarvLarBoneUp", CubeListBuilder.create().texOffs(12, 12).addBox(-1.5F, 0.0F, -1.5F, 3.0F, 9.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 1.0F, 0.0F));

        PartDefinition carved_bigString = carved_bddd_r1.addOrReplaceChild("CarvStringBigBoneUp", CubeListBuilder.create(), PartPose.offset(2.5F, 2.0F, 2.5F));

        carved_bigString.addOrReplaceChild("CarvBigBoneUp", CubeListBuilder.create().texOffs(24, 24).addBox(-1.5F, 0.0F, -1.5F, 3.0F, 9.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 1.0F, 0.0F));

        PartDefinition carved_medString = carved_bddd_r1.addOrReplaceChild("CarvStringMedBoneUp", CubeListBuilder.create(), PartPose.offset(-2.5F, 2.0F, 2.5F));

        // Several carved chimes are built from more than one box, each with its own texOffs. Every
        // box of a chime turns with its one chime bone.
        carved_medString.addOrReplaceChild("CarvMedBoneUp", CubeListBuilder.create().texOffs(33, 46).addBox(-1.5F, 7.0F, -1.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).texOffs(32, 49).addBox(0.5F, 7.0F, -1.5F, 1.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)).texOffs(9, 35).addBox(-1.5F, 0.0F, -1.5F, 3.0F, 7.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 1.0F, 0.0F));

        PartDefinition carved_smaString = carved_bddd_r1.addOrReplaceChild("CarvStringSmaBoneUp", CubeListBuilder.create(), PartPose.offset(-2.5F, 2.0F, -2.5F));

        carved_smaString.addOrReplaceChild("CarvSmaBoneUp", CubeListBuilder.create().texOffs(0, 12).addBox(-1.5F, 0.0F, -1.5F, 3.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)).texOffs(23, 53).addBox(-1.5F, 5.0F, 0.5F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)).texOffs(23, 46).addBox(0.5F, 5.0F, -1.5F, 1.0F, 4.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 1.0F, 0.0F));

        // The lower pieces use the same bone offsets as the upper ones. Their boxes begin at y 9
        // or more, which with the 7-pixel chime offset is 16 pixels from the pivot, the bottom of
        // the upper block. So the lower half draws only what hangs below it.
        PartDefinition carved2 = partdefinition.addOrReplaceChild("CarvedLower", CubeListBuilder.create(), PartPose.offset(0.0F, 8.0F, 0.0F));

        PartDefinition carved_bddd_r2 = carved2.addOrReplaceChild("CarvBoneTopperLo", CubeListBuilder.create(), PartPose.offset(0.0F, 4.0F, 0.0F));

        PartDefinition carved2_lr_r1 = carved_bddd_r2.addOrReplaceChild("CarvStringLarBoneLo", CubeListBuilder.create(), PartPose.offset(2.5F, 2.0F, -2.5F));

        // Example: the 3 by 2 by 3 box starts at y 9, and the two thin boxes run from y 11 to 20.
        // In all, this chime reaches 27 pixels from the pivot, 11 pixels into the lower block.
        carved2_lr_r1.addOrReplaceChild("CarvLarBoneLo", CubeListBuilder.create().texOffs(52, 33).addBox(-1.5F, 11.0F, -1.5F, 1.0F, 9.0F, 3.0F, new CubeDeformation(0.0F)).texOffs(46, 36).addBox(-0.5F, 11.0F, 0.5F, 2.0F, 9.0F, 1.0F, new CubeDeformation(0.0F)).texOffs(40, 31).addBox(-1.5F, 9.0F, -1.5F, 3.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 1.0F, 0.0F));

        PartDefinition carved2_bigString = carved_bddd_r2.addOrReplaceChild("CarvStringBigBoneLo", CubeListBuilder.create(), PartPose.offset(2.5F, 2.0F, 2.5F));

        carved2_bigString.addOrReplaceChild("CarvBigBoneLo", CubeListBuilder.create().texOffs(52, 18).addBox(-0.5F, 9.0F, -1.5F, 2.0F, 9.0F, 1.0F, new CubeDeformation(0.0F)).texOffs(44, 16).addBox(-1.5F, 9.0F, -1.5F, 1.0F, 9.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 1.0F, 0.0F));

        PartDefinition carved2_medString = carved_bddd_r2.addOrReplaceChild("CarvStringMedBoneLo", CubeListBuilder.create(), PartPose.offset(-2.5F, 2.0F, 2.5F));

        carved2_medString.addOrReplaceChild("CarvMedBoneLo", CubeListBuilder.create().texOffs(50, 56).addBox(-1.5F, 9.0F, -1.5F, 2.0F, 7.0F, 1.0F, new CubeDeformation(0.0F)).texOffs(50, 46).addBox(0.5F, 9.0F, -1.5F, 1.0F, 7.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 1.0F, 0.0F));

        PartDefinition carved2_smaString = carved_bddd_r2.addOrReplaceChild("CarvStringSmaBoneLo", CubeListBuilder.create(), PartPose.offset(-2.5F, 2.0F, -2.5F));

        carved2_smaString.addOrReplaceChild("CarvSmaBoneLo", CubeListBuilder.create().texOffs(41, 46).addBox(0.5F, 9.0F, -1.5F, 1.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)).texOffs(41, 54).addBox(-1.5F, 9.0F, 0.5F, 2.0F, 5.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 1.0F, 0.0F));

        // The bamboo upper chimes are all single 3 by 9 by 3 boxes. They differ only in texOffs,
        // so they all fill the upper block to its bottom edge.
        PartDefinition bambooo = partdefinition.addOrReplaceChild("BambooUpper", CubeListBuilder.create(), PartPose.offset(0.0F, 8.0F, 0.0F));

        PartDefinition bamboo_bddd_r1 = bambooo.addOrReplaceChild("BamBoneTopperUp", CubeListBuilder.create(), PartPose.offset(0.0F, 4.0F, 0.0F));

        PartDefinition bamboo_lr_r1 = bamboo_bddd_r1.addOrReplaceChild("BamStringLarBoneUp", CubeListBuilder.create(), PartPose.offset(2.5F, 2.0F, -2.5F));

        bamboo_lr_r1.addOrReplaceChild("BamLarBoneUp", CubeListBuilder.create().texOffs(12, 26).addBox(-1.5F, 0.0F, -1.5F, 3.0F, 9.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 1.0F, 0.0F));

        PartDefinition bamboo_bigString = bamboo_bddd_r1.addOrReplaceChild("BamStringBigBoneUp", CubeListBuilder.create(), PartPose.offset(2.5F, 2.0F, 2.5F));

        bamboo_bigString.addOrReplaceChild("BamBigBoneUp", CubeListBuilder.create().texOffs(24, 36).addBox(-1.5F, 0.0F, -1.5F, 3.0F, 9.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 1.0F, 0.0F));

        PartDefinition bamboo_medString = bamboo_bddd_r1.addOrReplaceChild("BamStringMedBoneUp", CubeListBuilder.create(), PartPose.offset(-2.5F, 2.0F, 2.5F));

        bamboo_medString.addOrReplaceChild("BamMedBoneUp", CubeListBuilder.create().texOffs(9, 48).addBox(-1.5F, 0.0F, -1.5F, 3.0F, 9.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 1.0F, 0.0F));

        PartDefinition bamboo_smaString = bamboo_bddd_r1.addOrReplaceChild("BamStringSmaBoneUp", CubeListBuilder.create(), PartPose.offset(-2.5F, 2.0F, -2.5F));

        bamboo_smaString.addOrReplaceChild("BamSmaBoneUp", CubeListBuilder.create().texOffs(0, 28).addBox(-1.5F, 0.0F, -1.5F, 3.0F, 9.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 1.0F, 0.0F));

        PartDefinition BambooLower = partdefinition.addOrReplaceChild("BambooLower", CubeListBuilder.create(), PartPose.offset(0.0F, 8.0F, 0.0F));

        PartDefinition BamBoneTopperLo = BambooLower.addOrReplaceChild("BamBoneTopperLo", CubeListBuilder.create(), PartPose.offset(0.0F, 4.0F, 0.0F));

        PartDefinition BamStringLarBoneLo = BamBoneTopperLo.addOrReplaceChild("BamStringLarBoneLo", CubeListBuilder.create(), PartPose.offset(2.5F, 2.0F, -2.5F));

        // Example: this box spans y 9 to 20 from its bone, which is 16 to 27 pixels from the
        // pivot. The lower bamboo lengths of 11, 9, 7 and 5 set how far each chime hangs into the
        // lower block.
        BamStringLarBoneLo.addOrReplaceChild("BamLarBoneLo", CubeListBuilder.create().texOffs(12, 12).addBox(-1.5F, 9.0F, -1.5F, 3.0F, 11.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 1.0F, 0.0F));

        PartDefinition BamStringBigBoneLo = BamBoneTopperLo.addOrReplaceChild("BamStringBigBoneLo", CubeListBuilder.create(), PartPose.offset(2.5F, 2.0F, 2.5F));

        BamStringBigBoneLo.addOrReplaceChild("BamBigBoneLo", CubeListBuilder.create().texOffs(24, 24).addBox(-1.5F, 9.0F, -1.5F, 3.0F, 9.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 1.0F, 0.0F));

        PartDefinition BamStringMedBoneLo = BamBoneTopperLo.addOrReplaceChild("BamStringMedBoneLo", CubeListBuilder.create(), PartPose.offset(-2.5F, 2.0F, 2.5F));

        BamStringMedBoneLo.addOrReplaceChild("BamMedBoneLo", CubeListBuilder.create().texOffs(9, 38).addBox(-1.5F, 9.0F, -1.5F, 3.0F, 7.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 1.0F, 0.0F));

        PartDefinition BamStringSmaBoneLo = BamBoneTopperLo.addOrReplaceChild("BamStringSmaBoneLo", CubeListBuilder.create(), PartPose.offset(-2.5F, 2.0F, -2.5F));

        BamStringSmaBoneLo.addOrReplaceChild("BamSmaBoneLo", CubeListBuilder.create().texOffs(0, 12).addBox(-1.5F, 9.0F, -1.5F, 3.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 1.0F, 0.0F));

        PartDefinition top = partdefinition.addOrReplaceChild("Topper", CubeListBuilder.create(), PartPose.offset(0.0F, 8.0F, 0.0F));

        // The topper base is a 10 by 2 by 10 plate, 4 to 6 pixels from the pivot. A 2 by 4 by 2
        // post fills the gap from the pivot down to the plate.
        PartDefinition topperbase = top.addOrReplaceChild("TopperBaseBone", CubeListBuilder.create().texOffs(0, 0).addBox(-5.0F, 0.0F, -5.0F, 10.0F, 2.0F, 10.0F, new CubeDeformation(0.0F)).texOffs(0, 0).addBox(-1.0F, -4.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 4.0F, 0.0F));

        PartDefinition string5_r1 = topperbase.addOrReplaceChild("SmaStringBone", CubeListBuilder.create(), PartPose.offset(-2.5F, 2.0F, -2.5F));

        // Each cord is a box with zero width, a flat plane, turned -0.7854 radians (-45 degrees)
        // about Y.
        string5_r1.addOrReplaceChild("String5_r1", CubeListBuilder.create().texOffs(33, 0).addBox(0.0F, -0.5F, -0.5F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.5F, 0.0F, 0.0F, -0.7854F, 0.0F));
        PartDefinition string4_r1 = topperbase.addOrReplaceChild("MedStringBone", CubeListBuilder.create(), PartPose.offset(-2.5F, 2.0F, 2.5F));

        string4_r1.addOrReplaceChild("String4_r1", CubeListBuilder.create().texOffs(33, 0).addBox(0.0F, -0.5F, -0.5F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.5F, 0.0F, 0.0F, -0.7854F, 0.0F));
        PartDefinition string3_r1 = topperbase.addOrReplaceChild("BigStringBone", CubeListBuilder.create(), PartPose.offset(2.5F, 2.0F, 2.5F));

        string3_r1.addOrReplaceChild("String3_r1", CubeListBuilder.create().texOffs(33, 0).addBox(0.0F, -0.5F, -0.5F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.5F, 0.0F, 0.0F, -0.7854F, 0.0F));
        PartDefinition string2_r1 = topperbase.addOrReplaceChild("LarStringBone", CubeListBuilder.create(), PartPose.offset(2.5F, 2.0F, -2.5F));

        string2_r1.addOrReplaceChild("String2_r1", CubeListBuilder.create().texOffs(33, 0).addBox(0.0F, -0.5F, -0.5F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.5F, 0.0F, 0.0F, -0.7854F, 0.0F));

        // The size given here, 64 by 64 pixels, is the texture size that every texOffs and box
        // face is measured against.
        return LayerDefinition.create(meshdefinition, 64, 64);
    }

    /**
     * Called each frame for each visible chime half. It first works out twelve angles, X, Y and Z
     * for each of four chime sizes, then writes each one to the matching bamboo and carved bones
     * of both halves, and finally draws one set of pieces.
     */
    @Override
    public void render(WindChimeBE.BambooBE tileEntityIn, float partialTicks, PoseStack matrixStackIn, MultiBufferSource buffer, int combinedLightIn, int combinedOverlayIn) {

        // Get the vertex consumer
        VertexConsumer bamboo = BAMBOO.buffer(buffer, RenderType::entityCutout);
        // Both consumers use entityCutout on their own texture. The topper is always drawn through
        // the bamboo one.
        VertexConsumer carved = CARVED.buffer(buffer, RenderType::entityCutout);

        // Grab our references to use later
        BlockState blockstate = tileEntityIn.getBlockState();
        Direction facing = blockstate.getValue(FACING);
        BlockPos pos = tileEntityIn.getBlockPos();


        // Range stuff for turning and calculations
        float bell = 1.0F;
        // The swing clock is interactTicks plus the partial tick, so the swing moves smoothly
        // between game ticks.
        float swingTicks = tileEntityIn.interactTicks + partialTicks;
        // Only X and Z of the position enter the phase, so the upper and lower halves of one chime
        // share the same time. Example: a chime at (1, y, 2) is shifted by 7 + 26 = 33 ticks,
        // which keeps nearby chimes out of step.
        float time = Minecraft.getInstance().player.tickCount + partialTicks + pos.getX() * 7 + pos.getZ() * 13;
        float toggle1 = 1.0F;
        // toggle1 scales the wind sway on X and Z. Outside 0 to 2 it is velocityTicks / 4.
        // Example: velocityTicks 4 gives 1.0, and a negative value gives a negative factor.
        if (tileEntityIn.velocityTicks <= 0 || tileEntityIn.velocityTicks >= 2.0F) {
            toggle1 = tileEntityIn.velocityTicks * 0.25F;
        }
        // Between 0 and 2 the partial tick is added while sounding and subtracted while silenced,
        // which eases the factor between ticks. At exactly 0 or 2 this block overrides the one
        // above. Example: velocityTicks 1 and partialTicks 0.5 give 0.375 when sounding and 0.125
        // when silenced.
        if (tileEntityIn.velocityTicks >= 0 && tileEntityIn.velocityTicks <= 2.0F) {
            if (!blockstate.getValue(SILENCED)) {
                toggle1 = (tileEntityIn.velocityTicks + partialTicks) * 0.25F;
            }
            if (blockstate.getValue(SILENCED)) {
                toggle1 = (tileEntityIn.velocityTicks - partialTicks) * 0.25F;
            }
        }

        float toggle2 = 1.0F;
        if (tileEntityIn.silenceTicks <= 0 || tileEntityIn.silenceTicks >= 200) {
            toggle2 = 0.0F;
        }
        if (tileEntityIn.silenceTicks >= 0 && tileEntityIn.silenceTicks <= 200) {
            if (blockstate.getValue(SILENCED)) {
                toggle2 = tileEntityIn.silenceTicks + partialTicks;
            }
        }

        // interact swing
        double swing1 = Math.sin(swingTicks / (float) Math.PI) / (9F + swingTicks / 2.9F);
        // The other three terms use their own frequency factors and decay rates, so each chime
        // gets its own rhythm once a swing starts.
        double swing2 = Math.sin((swingTicks * 1.5F) / (float) Math.PI) / (5F + swingTicks / 2.9F);
        double swing3 = Math.sin((swingTicks * 1.15F) / (float) Math.PI) / (9F + swingTicks / 1.9F);
        double swing4 = Math.sin((swingTicks * 1.25F) / (float) Math.PI) / (10F + swingTicks / 5.9F);

        //region Idle sway

        //region Modded wind
        float Xwind0 = (float) (Math.sin(time * 0.00000000005) * 3);
        float Zwind0 = (float) (Math.sin(time * 0.0000000019) * 1.5);

        float Xwind = (float) (Math.sin(time * 0.0000015) * 2);
        float Zwind = (float) (Math.sin(time * 0.0015) * 1);

        // Add all the winds together.
        float Xwind1 = Xwind0 + Zwind0 + Xwind + Zwind;

        //endregion

        float spin = 0F;

        //region General wind
        double smaxwind = Math.sin(time * 0.15F) * 0.045F;
        double smaywind = Math.sin(time * 0.11F) * 0.04F;
        double smazwind = Math.sin(time * 0.12F) * 0.035F;
        double smabladezwind = Math.sin(time * 0.13F) * 0.03F;

        // Tilt
        float tiltSmaBladeXdir = (float) Math.sin(time * 0.17F) * 0.025F;
        float tiltSmaBladeYdir = (float) Math.sin(time * 0.14F) * 0.025F;
        float tiltSmaBladeZdir = (float) Math.sin(time * 0.11F) * 0.025F;
        float tiltSmaBladeZactual = (float) Math.sin(time * 0.09F) * 0.025F;
        // The string tilts feed only the Y (yaw) angles and are not scaled by toggle1. So the
        // chimes keep turning slowly even when toggle1 is 0. This term repeats about every 314
        // ticks.
        float tiltSmaStringXdir = (float) Math.sin(time * 0.02) * 0.7F;
        float tiltSmaStringYdir = (float) Math.sin(time * 0.015) * 0.74F;
        float tiltSmaStringZactual = (float) Math.sin(time * 0.149) * 0.092F;
        float tiltSmaStringZdir = (float) Math.sin(time * 0.131) * 0.08F;
        //endregion

        //endregion


        // Small note X, Y, Z
        double smaNoteX = (smaxwind + spin) * toggle1;
        // The yaw spans differ per note. The small chime can reach 0.7 × 0.75 = 0.525 radians and
        // the medium one 0.74 × 0.51 ≈ 0.377.
        double smaNoteY = tiltSmaStringXdir * 0.75F;
        double smaNoteZ = (-smaywind + spin) * toggle1;


        // Medium note X, Y, Z
        double medNoteX = (smaywind + spin) * toggle1;
        double medNoteY = -tiltSmaStringYdir * 0.51F;
        double medNoteZ = (-smaxwind + spin) * toggle1;


        // Big note X, Y, Z
        double bigNoteX = (-smaywind + spin) * toggle1;
        double bigNoteY = -tiltSmaStringXdir * 0.7F;
        double bigNoteZ = (smazwind + spin) * toggle1;


        // Large note X, Y, Z
        double larNoteX = (smazwind + spin) * toggle1;
        double larNoteY = tiltSmaStringYdir * 0.44F;
        double larNoteZ = (smabladezwind + spin) * toggle1;


        // Flip the upper and lower parts upside down
        this.Topper.zRot = (float) Math.PI;
        this.BambooLower.zRot = (float) Math.PI;
        this.BambooUpper.zRot = (float) Math.PI;
        this.CarvedLower.zRot = (float) Math.PI;
        this.CarvedUpper.zRot = (float) Math.PI;


        // Set the pivot points
        this.CarvedUpper.setPos(8F, 16F, 8F);
        this.CarvedLower.setPos(8F, 32F, 8F);
        this.BambooUpper.setPos(8F, 16F, 8F);
        this.BambooLower.setPos(8F, 32F, 8F);
        this.Topper.setPos(8F, 16F, 8F);

        // Turn the chimes to match the facing
        if (facing == Direction.SOUTH) {
            this.CarvedLower.yRot = 6.2831855F;
            this.CarvedUpper.yRot = 6.2831855F;
            this.BambooUpper.yRot = 6.2831855F;
            this.BambooLower.yRot = 6.2831855F;
        }

        if (facing == Direction.WEST) {
            this.CarvedLower.yRot = 7.853982F;
            this.CarvedUpper.yRot = 7.853982F;
            this.BambooLower.yRot = 7.853982F;
            this.BambooUpper.yRot = 7.853982F;
        }

        if (facing == Direction.NORTH) {
            this.CarvedLower.yRot = (float) Math.PI;
            this.CarvedUpper.yRot = (float) Math.PI;
            this.BambooUpper.yRot = (float) Math.PI;
            this.BambooLower.yRot = (float) Math.PI;
        }

        if (facing == Direction.EAST) {
            this.CarvedLower.yRot = 4.712389F;
            this.CarvedUpper.yRot = 4.712389F;
            this.BambooLower.yRot = 4.712389F;
            this.BambooUpper.yRot = 4.712389F;
        }

        // East and west swap the X and Z sway
        if (facing == Direction.WEST || facing == Direction.EAST) {
            // medium
            medNoteX = (-smaxwind + spin) * toggle1;
            medNoteZ = (smaywind + spin) * toggle1;
            bigNoteX = (smazwind + spin) * toggle1;
            larNoteX = (smabladezwind + spin) * toggle1;
            larNoteZ = (smazwind + spin) * toggle1;
            bigNoteZ = (-smaywind + spin) * toggle1;
            smaNoteX = (-smaywind + spin) * toggle1;
            smaNoteZ = (smaxwind + spin) * toggle1;
        }



        // TODO: Figure out mathematical formula for when swing, then letting go, during Easing, to adjust for motion.
        if (tileEntityIn.isSwinging && !blockstate.getValue(SILENCED)) {
            smaNoteZ = -swing2 * 1.15F / 1.5;
            smaNoteX = swing1 * 1.15F / 1.5;
            medNoteZ = -swing1 * 1.1F / 1.5;
            medNoteX = swing1 * -1.05F / 1.5;
            bigNoteZ = swing4 * 1.12F / 1.5;
            bigNoteX = -swing1 * 1.15F / 1.5;
            larNoteZ = swing3 * 1.08F / 1.5;
            larNoteX = -swing1 * -1.01F / 1.5;
        }

        //region Upper and lower bones on X, Y, Z
        // Render Lar bone Pivots and Unit values
        this.BamLarBoneLo.xRot = (float) larNoteX;
        this.BamLarBoneUp.xRot = (float) larNoteX;
        this.CarvLarBoneLo.xRot = (float) larNoteX;
        this.CarvLarBoneUp.xRot = (float) larNoteX;

        this.BamLarBoneLo.yRot = (float) larNoteY;
        this.BamLarBoneUp.yRot = (float) larNoteY;
        this.CarvLarBoneLo.yRot = (float) larNoteY;
        this.CarvLarBoneUp.yRot = (float) larNoteY;

        this.BamLarBoneLo.zRot = (float) larNoteZ;
        this.BamLarBoneUp.zRot = (float) larNoteZ;
        this.CarvLarBoneLo.zRot = (float) larNoteZ;
        this.CarvLarBoneUp.zRot = (float) larNoteZ;


        // Render Big bone, Pivots and Unit values
        this.BamBigBoneLo.xRot = (float) bigNoteX;
        this.BamBigBoneUp.xRot = (float) bigNoteX;
        this.CarvBigBoneLo.xRot = (float) bigNoteX;
        this.CarvBigBoneUp.xRot = (float) bigNoteX;

        this.BamBigBoneLo.yRot = (float) bigNoteY;
        this.BamBigBoneUp.yRot = (float) bigNoteY;
        this.CarvBigBoneLo.yRot = (float) bigNoteY;
        this.CarvBigBoneUp.yRot = (float) bigNoteY;

        this.BamBigBoneLo.zRot = (float) bigNoteZ;
        this.BamBigBoneUp.zRot = (float) bigNoteZ;
        this.CarvBigBoneLo.zRot = (float) bigNoteZ;
        this.CarvBigBoneUp.zRot = (float) bigNoteZ;


        // Render Medium bone, Pivots and Unit values
        this.BamMedBoneLo.xRot = (float) medNoteX;
        this.BamMedBoneUp.xRot = (float) medNoteX;
        this.CarvMedBoneLo.xRot = (float) medNoteX;
        this.CarvMedBoneUp.xRot = (float) medNoteX;

        this.BamMedBoneLo.yRot = (float) medNoteY;
        this.BamMedBoneUp.yRot = (float) medNoteY;
        this.CarvMedBoneLo.yRot = (float) medNoteY;
        this.CarvMedBoneUp.yRot = (float) medNoteY;

        this.BamMedBoneLo.zRot = (float) medNoteZ;
        this.BamMedBoneUp.zRot = (float) medNoteZ;
        this.CarvMedBoneLo.zRot = (float) medNoteZ;
        this.CarvMedBoneUp.zRot = (float) medNoteZ;


        // Render Small bone, Pivots and Unit values
        this.BamSmaBoneLo.xRot = (float) smaNoteX;
        this.BamSmaBoneUp.xRot = (float) smaNoteX;
        this.CarvSmaBoneLo.xRot = (float) smaNoteX;
        this.CarvSmaBoneUp.xRot = (float) smaNoteX;

        this.BamSmaBoneLo.yRot = (float) smaNoteY;
        this.BamSmaBoneUp.yRot = (float) smaNoteY;
        this.CarvSmaBoneLo.yRot = (float) smaNoteY;
        this.CarvSmaBoneUp.yRot = (float) smaNoteY;

        this.BamSmaBoneLo.zRot = (float) smaNoteZ;
        this.BamSmaBoneUp.zRot = (float) smaNoteZ;
        this.CarvSmaBoneLo.zRot = (float) smaNoteZ;
        this.CarvSmaBoneUp.zRot = (float) smaNoteZ;

        //endregion

        //Tilts

        this.BigStringBone.xRot = 0.0F; // Set to off
        this.MedStringBone.xRot = 0.0F;
        this.SmaStringBone.xRot = 0.0F;
        this.LarStringBone.xRot = 0.0F;
        this.BamStringBigBoneUp.xRot = 0.0F;
        this.BamStringMedBoneUp.xRot = 0.0F;
        this.BamStringSmaBoneUp.xRot = 0.0F;
        this.BamStringLarBoneUp.xRot = 0.0F;
        this.BamStringBigBoneLo.xRot = 0.0F;
        this.BamStringMedBoneLo.xRot = 0.0F;
        this.BamStringSmaBoneLo.xRot = 0.0F;
        this.BamStringLarBoneLo.xRot = 0.0F;
        this.TopperBaseBone.xRot = 0.0F;

        //region Bamboo or carved, bottom or top, render
        if (tileEntityIn.getBlockState().getValue(HALF) == DoubleBlockHalf.UPPER) {
            this.Topper.render(matrixStackIn, bamboo, combinedLightIn, combinedOverlayIn);
            // Any block other than BAMBOOCHIMES that uses this renderer gets the carved pieces
            // with the carved texture.
            if (blockstate.is(ChimesBlocks.BAMBOOCHIMES)) {
                this.BambooUpper.render(matrixStackIn, bamboo, combinedLightIn, combinedOverlayIn);
            } else {
                this.CarvedUpper.render(matrixStackIn, carved, combinedLightIn, combinedOverlayIn);
            }
        } else {
            // The lower half never draws the topper, only the lower piece for its style.
            if (blockstate.is(ChimesBlocks.BAMBOOCHIMES)) {
                this.BambooLower.render(matrixStackIn, bamboo, combinedLightIn, combinedOverlayIn);
            } else {
                this.CarvedLower.render(matrixStackIn, carved, combinedLightIn, combinedOverlayIn);
            }
        }
        //endregion
    }

    // Render distance
    public int getViewDistance() {
        // Distance in blocks within which the game draws this renderer.
        return 100;
    }
}
