/*
 * Draws the hanging chimes block entity in two forms, bamboo and carved, each split into an upper
 * and a lower half, from the part tree that createBodyLayer builds. The constructor looks up every
 * named node of that tree into fields. On each frame the render method turns the block entity's
 * tick counters, a clock offset by block position, the SILENCED flag and the facing into sway
 * values, writes them into those parts, and draws either the topper with the upper body or the
 * lower body, using one of two textures. The parts are fields of one renderer, so values written
 * for one block entity stay in place until the next call writes them again; most of them are
 * rewritten on every call before anything is drawn.
 */
package com.solvonex.chimes.client.tile;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.solvonex.chimes.client.ChimesSettings;
import com.solvonex.chimes.client.settings.Animated;
import com.solvonex.chimes.common.blockentity.BambooChimesTile;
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Client-only renderer for BambooChimesTile. One instance owns a single model tree, and every
 * block entity drawn through it reuses the same ModelPart objects, so the pose values in those
 * parts are shared state set just before each draw.
 */
@OnlyIn(Dist.CLIENT)
public class BambooChimesRenderer implements BlockEntityRenderer<BambooChimesTile>
{
    /**
     * Key passed to the context in the constructor. The child lookups that follow expect exactly
     * the tree shape and part names that createBodyLayer produces.
     */
    public static ModelLayerLocation BAMBOO_CHIMES_LAYER = new ModelLayerLocation(new ResourceLocation("chimes", "block/bamboo_chimes"), "Chimes");
    /**
     * Read in render to choose between drawing the upper half (topper plus upper body) and drawing
     * the lower body.
     */
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.f_61401_;
    /**
     * Read in render to pick between the two ChimeLong formulas and to decide whether the
     * isSwinging override applies.
     */
    public static final BooleanProperty SILENCED = ChimesStates.SILENCED;
    /**
     * Read once per render call; it chooses the root value written into f_104204_ and whether the
     * EAST/WEST sway mix is used.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    /**
     * Texture for the bamboo parts. render also draws the Topper with the consumer built from it,
     * whichever kind of chimes is shown.
     */
    public static final Material BAMBOO = new Material(TextureAtlas.f_118259_,new ResourceLocation("chimes", "block/bamboo_chimes"));
    /**
     * Texture for the carved parts, used for any state that does not match the bamboo chimes
     * block.
     */
    public static final Material CARVED = new Material(TextureAtlas.f_118259_,new ResourceLocation("chimes", "block/bamboo_chimes_carved"));

    /**
     * Handles to the named nodes of the part tree. render writes pose values into the bone,
     * string, TopperBaseBone and root fields and draws from the five roots. The BoneTopper fields
     * serve only as parents during lookup.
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
    private final ModelPart Topper;
    private final ModelPart TopperBaseBone;
    private final ModelPart SmaStringBone;
    private final ModelPart MedStringBone;
    private final ModelPart BigStringBone;
    private final ModelPart LarStringBone;



    /**
     * Resolves the tree once, so render can reach any node without searching by name each frame.
     */
    public BambooChimesRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn)
    {

        // Every later lookup starts from this root, and each name must match a string in
        // createBodyLayer under the same parent, or the lookup fails at construction.
        ModelPart root = rendererDispatcherIn.m_173582_(BAMBOO_CHIMES_LAYER);
        rendererDispatcherIn.m_173581_();
        // Each child is fetched from a field assigned a line earlier. Java rejects a read of a
        // blank final field before it is assigned, so a parent's assignment must stay above its
        // children's.
        this.BambooUpper = root.m_171324_("BambooUpper");
        this.BamBoneTopperUp = BambooUpper.m_171324_("BamBoneTopperUp");
        this.BamStringLarBoneUp = BamBoneTopperUp.m_171324_("BamStringLarBoneUp");
        this.BamStringBigBoneUp = BamBoneTopperUp.m_171324_("BamStringBigBoneUp");
        this.BamStringMedBoneUp = BamBoneTopperUp.m_171324_("BamStringMedBoneUp");
        this.BamStringSmaBoneUp = BamBoneTopperUp.m_171324_("BamStringSmaBoneUp");
        this.BamLarBoneUp = BamStringLarBoneUp.m_171324_("BamLarBoneUp");
        this.BamBigBoneUp = BamStringBigBoneUp.m_171324_("BamBigBoneUp");
        this.BamMedBoneUp = BamStringMedBoneUp.m_171324_("BamMedBoneUp");
        this.BamSmaBoneUp = BamStringSmaBoneUp.m_171324_("BamSmaBoneUp");
        // The lower bamboo branch repeats the upper one node for node, with Lo names in place of
        // Up.
        this.BambooLower = root.m_171324_("BambooLower");
        this.BamBoneTopperLo = BambooLower.m_171324_("BamBoneTopperLo");
        this.BamStringLarBoneLo = BamBoneTopperLo.m_171324_("BamStringLarBoneLo");
        this.BamStringBigBoneLo = BamBoneTopperLo.m_171324_("BamStringBigBoneLo");
        this.BamStringMedBoneLo = BamBoneTopperLo.m_171324_("BamStringMedBoneLo");
        this.BamStringSmaBoneLo = BamBoneTopperLo.m_171324_("BamStringSmaBoneLo");
        this.BamLarBoneLo = BamStringLarBoneLo.m_171324_("BamLarBoneLo");
        this.BamBigBoneLo = BamStringBigBoneLo.m_171324_("BamBigBoneLo");
        this.BamMedBoneLo = BamStringMedBoneLo.m_171324_("BamMedBoneLo");
        this.BamSmaBoneLo = BamStringSmaBoneLo.m_171324_("BamSmaBoneLo");
        // The carved roots follow the same topper, string and bone layout, so render can write
        // identical values to bamboo and carved bones.
        this.CarvedUpper = root.m_171324_("CarvedUpper");
        this.CarvBoneTopperUp = CarvedUpper.m_171324_("CarvBoneTopperUp");
        this.CarvStringLarBoneUp = CarvBoneTopperUp.m_171324_("CarvStringLarBoneUp");
        this.CarvStringBigBoneUp = CarvBoneTopperUp.m_171324_("CarvStringBigBoneUp");
        this.CarvStringMedBoneUp = CarvBoneTopperUp.m_171324_("CarvStringMedBoneUp");
        this.CarvStringSmaBoneUp = CarvBoneTopperUp.m_171324_("CarvStringSmaBoneUp");
        this.CarvLarBoneUp = CarvStringLarBoneUp.m_171324_("CarvLarBoneUp");
        this.CarvBigBoneUp = CarvStringBigBoneUp.m_171324_("CarvBigBoneUp");
        this.CarvMedBoneUp = CarvStringMedBoneUp.m_171324_("CarvMedBoneUp");
        this.CarvSmaBoneUp = CarvStringSmaBoneUp.m_171324_("CarvSmaBoneUp");
        this.CarvedLower = root.m_171324_("CarvedLower");
        this.CarvBoneTopperLo = CarvedLower.m_171324_("CarvBoneTopperLo");
        this.CarvStringLarBoneLo = CarvBoneTopperLo.m_171324_("CarvStringLarBoneLo");
        this.CarvStringBigBoneLo = CarvBoneTopperLo.m_171324_("CarvStringBigBoneLo");
        this.CarvStringMedBoneLo = CarvBoneTopperLo.m_171324_("CarvStringMedBoneLo");
        this.CarvStringSmaBoneLo = CarvBoneTopperLo.m_171324_("CarvStringSmaBoneLo");
        this.CarvLarBoneLo = CarvStringLarBoneLo.m_171324_("CarvLarBoneLo");
        this.CarvBigBoneLo = CarvStringBigBoneLo.m_171324_("CarvBigBoneLo");
        this.CarvMedBoneLo = CarvStringMedBoneLo.m_171324_("CarvMedBoneLo");
        this.CarvSmaBoneLo = CarvStringSmaBoneLo.m_171324_("CarvSmaBoneLo");
        // The Topper keeps four string bones but no chime bones. The String*_r1 children under
        // them are not stored, so render never sets anything on them directly.
        this.Topper = root.m_171324_("Topper");
        this.TopperBaseBone = Topper.m_171324_("TopperBaseBone");
        this.SmaStringBone = TopperBaseBone.m_171324_("SmaStringBone");
        this.MedStringBone = TopperBaseBone.m_171324_("MedStringBone");
        this.BigStringBone = TopperBaseBone.m_171324_("BigStringBone");
        this.LarStringBone = TopperBaseBone.m_171324_("LarStringBone");
    }

    /**
     * Builds five roots: CarvedUpper, CarvedLower, BambooUpper, BambooLower and Topper. Each has
     * one child at (0, 4, 0), and that child has four string nodes at the corners (±2.5, 2, ±2.5).
     * In the four body roots, each string node carries one bone at (0, 1, 0).
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // All five roots use the same offset (0, 8, 0). Their final placement is overwritten in
        // render, so these offsets only matter where render leaves a value alone.
        PartDefinition CarvedUpper = partdefinition.m_171599_("CarvedUpper", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 8.0F, 0.0F));

        PartDefinition CarvBoneTopperUp = CarvedUpper.m_171599_("CarvBoneTopperUp", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 4.0F, 0.0F));

        PartDefinition CarvStringLarBoneUp = CarvBoneTopperUp.m_171599_("CarvStringLarBoneUp", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.5F, 2.0F, -2.5F));

        // Each chime is cut at y 9. The Up cube lists cover 0 to 9, and the Lo lists start at 9
        // and reach 20, 18, 16 and 14 for Lar, Big, Med and Sma. Drawing one half therefore shows
        // only its part of each chime.
        PartDefinition CarvLarBoneUp = CarvStringLarBoneUp.m_171599_("CarvLarBoneUp", CubeListBuilder.m_171558_().m_171514_(12, 12).m_171488_(-1.5F, 0.0F, -1.5F, 3.0F, 9.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 1.0F, 0.0F));

        PartDefinition CarvStringBigBoneUp = CarvBoneTopperUp.m_171599_("CarvStringBigBoneUp", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.5F, 2.0F, 2.5F));

        PartDefinition CarvBigBoneUp = CarvStringBigBoneUp.m_171599_("CarvBigBoneUp", CubeListBuilder.m_171558_().m_171514_(24, 24).m_171488_(-1.5F, 0.0F, -1.5F, 3.0F, 9.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 1.0F, 0.0F));

        PartDefinition CarvStringMedBoneUp = CarvBoneTopperUp.m_171599_("CarvStringMedBoneUp", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.5F, 2.0F, 2.5F));

        // The carved medium bone is a full 3 by 3 section from 0 to 7, then two thinner pieces
        // from 7 to 9 that together leave a gap in one corner.
        PartDefinition CarvMedBoneUp = CarvStringMedBoneUp.m_171599_("CarvMedBoneUp", CubeListBuilder.m_171558_().m_171514_(33, 46).m_171488_(-1.5F, 7.0F, -1.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(32, 49).m_171488_(0.5F, 7.0F, -1.5F, 1.0F, 2.0F, 3.0F, new CubeDeformation(0.0F))
                .m_171514_(9, 35).m_171488_(-1.5F, 0.0F, -1.5F, 3.0F, 7.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 1.0F, 0.0F));

        PartDefinition CarvStringSmaBoneUp = CarvBoneTopperUp.m_171599_("CarvStringSmaBoneUp", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.5F, 2.0F, -2.5F));

        // The carved small bone keeps its full 3 by 3 section only from 0 to 5. From 5 to 9 it
        // switches to the two-piece cut section.
        PartDefinition CarvSmaBoneUp = CarvStringSmaBoneUp.m_171599_("CarvSmaBoneUp", CubeListBuilder.m_171558_().m_171514_(0, 12).m_171488_(-1.5F, 0.0F, -1.5F, 3.0F, 5.0F, 3.0F, new CubeDeformation(0.0F))
                .m_171514_(23, 53).m_171488_(-1.5F, 5.0F, 0.5F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(23, 46).m_171488_(0.5F, 5.0F, -1.5F, 1.0F, 4.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 1.0F, 0.0F));

        PartDefinition CarvedLower = partdefinition.m_171599_("CarvedLower", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 8.0F, 0.0F));

        PartDefinition CarvBoneTopperLo = CarvedLower.m_171599_("CarvBoneTopperLo", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 4.0F, 0.0F));

        PartDefinition CarvStringLarBoneLo = CarvBoneTopperLo.m_171599_("CarvStringLarBoneLo", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.5F, 2.0F, -2.5F));

        // The carved large lower bone starts with a full 3 by 3 cap from 9 to 11. Below that, from
        // 11 to 20, it uses two strips, 1 by 3 and 2 by 1, instead of one solid cube.
        PartDefinition CarvLarBoneLo = CarvStringLarBoneLo.m_171599_("CarvLarBoneLo", CubeListBuilder.m_171558_().m_171514_(52, 33).m_171488_(-1.5F, 11.0F, -1.5F, 1.0F, 9.0F, 3.0F, new CubeDeformation(0.0F))
                .m_171514_(46, 36).m_171488_(-0.5F, 11.0F, 0.5F, 2.0F, 9.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(40, 31).m_171488_(-1.5F, 9.0F, -1.5F, 3.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 1.0F, 0.0F));

        PartDefinition CarvStringBigBoneLo = CarvBoneTopperLo.m_171599_("CarvStringBigBoneLo", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.5F, 2.0F, 2.5F));

        // The lower big, medium and small carved bones have no solid cap. Their two strips start
        // right at y 9.
        PartDefinition CarvBigBoneLo = CarvStringBigBoneLo.m_171599_("CarvBigBoneLo", CubeListBuilder.m_171558_().m_171514_(52, 18).m_171488_(-0.5F, 9.0F, -1.5F, 2.0F, 9.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(44, 16).m_171488_(-1.5F, 9.0F, -1.5F, 1.0F, 9.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 1.0F, 0.0F));

        PartDefinition CarvStringMedBoneLo = CarvBoneTopperLo.m_171599_("CarvStringMedBoneLo", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.5F, 2.0F, 2.5F));

        PartDefinition CarvMedBoneLo = CarvStringMedBoneLo.m_171599_("CarvMedBoneLo", CubeListBuilder.m_171558_().m_171514_(50, 56).m_171488_(-1.5F, 9.0F, -1.5F, 2.0F, 7.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(50, 46).m_171488_(0.5F, 9.0F, -1.5F, 1.0F, 7.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 1.0F, 0.0F));

        PartDefinition CarvStringSmaBoneLo = CarvBoneTopperLo.m_171599_("CarvStringSmaBoneLo", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.5F, 2.0F, -2.5F));

        PartDefinition CarvSmaBoneLo = CarvStringSmaBoneLo.m_171599_("CarvSmaBoneLo", CubeListBuilder.m_171558_().m_171514_(41, 46).m_171488_(0.5F, 9.0F, -1.5F, 1.0F, 5.0F, 3.0F, new CubeDeformation(0.0F))
                .m_171514_(41, 54).m_171488_(-1.5F, 9.0F, 0.5F, 2.0F, 5.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 1.0F, 0.0F));

        // The bamboo tree mirrors the carved tree's node positions, but each bone is one 3 by 3
        // cube. For example, BamLarBoneUp spans 0 to 9 and BamLarBoneLo spans 9 to 20.
        PartDefinition BambooUpper = partdefinition.m_171599_("BambooUpper", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 8.0F, 0.0F));

        PartDefinition BamBoneTopperUp = BambooUpper.m_171599_("BamBoneTopperUp", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 4.0F, 0.0F));

        PartDefinition BamStringLarBoneUp = BamBoneTopperUp.m_171599_("BamStringLarBoneUp", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.5F, 2.0F, -2.5F));

        PartDefinition BamLarBoneUp = BamStringLarBoneUp.m_171599_("BamLarBoneUp", CubeListBuilder.m_171558_().m_171514_(12, 26).m_171488_(-1.5F, 0.0F, -1.5F, 3.0F, 9.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 1.0F, 0.0F));

        PartDefinition BamStringBigBoneUp = BamBoneTopperUp.m_171599_("BamStringBigBoneUp", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.5F, 2.0F, 2.5F));

        PartDefinition BamBigBoneUp = BamStringBigBoneUp.m_171599_("BamBigBoneUp", CubeListBuilder.m_171558_().m_171514_(24, 36).m_171488_(-1.5F, 0.0F, -1.5F, 3.0F, 9.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 1.0F, 0.0F));

        PartDefinition BamStringMedBoneUp = BamBoneTopperUp.m_171599_("BamStringMedBoneUp", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.5F, 2.0F, 2.5F));

        PartDefinition BamMedBoneUp = BamStringMedBoneUp.m_171599_("BamMedBoneUp", CubeListBuilder.m_171558_().m_171514_(9, 48).m_171488_(-1.5F, 0.0F, -1.5F, 3.0F, 9.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 1.0F, 0.0F));

        PartDefinition BamStringSmaBoneUp = BamBoneTopperUp.m_171599_("BamStringSmaBoneUp", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.5F, 2.0F, -2.5F));

        PartDefinition BamSmaBoneUp = BamStringSmaBoneUp.m_171599_("BamSmaBoneUp", CubeListBuilder.m_171558_().m_171514_(0, 28).m_171488_(-1.5F, 0.0F, -1.5F, 3.0F, 9.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 1.0F, 0.0F));

        PartDefinition BambooLower = partdefinition.m_171599_("BambooLower", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 8.0F, 0.0F));

        PartDefinition BamBoneTopperLo = BambooLower.m_171599_("BamBoneTopperLo", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 4.0F, 0.0F));

        PartDefinition BamStringLarBoneLo = BamBoneTopperLo.m_171599_("BamStringLarBoneLo", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.5F, 2.0F, -2.5F));

        PartDefinition BamLarBoneLo = BamStringLarBoneLo.m_171599_("BamLarBoneLo", CubeListBuilder.m_171558_().m_171514_(12, 12).m_171488_(-1.5F, 9.0F, -1.5F, 3.0F, 11.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 1.0F, 0.0F));

        PartDefinition BamStringBigBoneLo = BamBoneTopperLo.m_171599_("BamStringBigBoneLo", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.5F, 2.0F, 2.5F));

        PartDefinition BamBigBoneLo = BamStringBigBoneLo.m_171599_("BamBigBoneLo", CubeListBuilder.m_171558_().m_171514_(24, 24).m_171488_(-1.5F, 9.0F, -1.5F, 3.0F, 9.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 1.0F, 0.0F));

        PartDefinition BamStringMedBoneLo = BamBoneTopperLo.m_171599_("BamStringMedBoneLo", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.5F, 2.0F, 2.5F));

        PartDefinition BamMedBoneLo = BamStringMedBoneLo.m_171599_("BamMedBoneLo", CubeListBuilder.m_171558_().m_171514_(9, 38).m_171488_(-1.5F, 9.0F, -1.5F, 3.0F, 7.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 1.0F, 0.0F));

        PartDefinition BamStringSmaBoneLo = BamBoneTopperLo.m_171599_("BamStringSmaBoneLo", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.5F, 2.0F, -2.5F));

        PartDefinition BamSmaBoneLo = BamStringSmaBoneLo.m_171599_("BamSmaBoneLo", CubeListBuilder.m_171558_().m_171514_(0, 12).m_171488_(-1.5F, 9.0F, -1.5F, 3.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 1.0F, 0.0F));

        PartDefinition Topper = partdefinition.m_171599_("Topper", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 8.0F, 0.0F));

        // The base bone has two cubes that share texture offset (0, 0): a 10 by 2 by 10 slab from
        // y 0 to 2, and a 2 by 4 by 2 post rising from y 0 to -4.
        PartDefinition TopperBaseBone = Topper.m_171599_("TopperBaseBone", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-5.0F, 0.0F, -5.0F, 10.0F, 2.0F, 10.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 0).m_171488_(-1.0F, -4.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 4.0F, 0.0F));

        PartDefinition SmaStringBone = TopperBaseBone.m_171599_("SmaStringBone", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.5F, 2.0F, -2.5F));

        // Each string piece has zero size in its first dimension. Its only non-zero rotation is
        // the -0.7854 passed as the middle value.
        PartDefinition String5_r1 = SmaStringBone.m_171599_("String5_r1", CubeListBuilder.m_171558_().m_171514_(33, 0).m_171488_(0.0F, -0.5F, -0.5F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.5F, 0.0F, 0.0F, -0.7854F, 0.0F));

        PartDefinition MedStringBone = TopperBaseBone.m_171599_("MedStringBone", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.5F, 2.0F, 2.5F));

        PartDefinition String4_r1 = MedStringBone.m_171599_("String4_r1", CubeListBuilder.m_171558_().m_171514_(33, 0).m_171488_(0.0F, -0.5F, -0.5F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.5F, 0.0F, 0.0F, -0.7854F, 0.0F));

        PartDefinition BigStringBone = TopperBaseBone.m_171599_("BigStringBone", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.5F, 2.0F, 2.5F));

        PartDefinition String3_r1 = BigStringBone.m_171599_("String3_r1", CubeListBuilder.m_171558_().m_171514_(33, 0).m_171488_(0.0F, -0.5F, -0.5F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.5F, 0.0F, 0.0F, -0.7854F, 0.0F));

        PartDefinition LarStringBone = TopperBaseBone.m_171599_("LarStringBone", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.5F, 2.0F, -2.5F));

        PartDefinition String2_r1 = LarStringBone.m_171599_("String2_r1", CubeListBuilder.m_171558_().m_171514_(33, 0).m_171488_(0.0F, -0.5F, -0.5F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.5F, 0.0F, 0.0F, -0.7854F, 0.0F));

        // The offsets passed to m_171514_ above all lie between 0 and 56 on each axis, inside the
        // two 64 values passed here.
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    /**
     * Builds the pose in three stages: sway values from ChimeLong and the time-based waves,
     * optional overrides when the setting is ANIMATED, then writes to the parts and one or two
     * draw calls chosen by HALF and block type.
     */
    @Override
    public void m_6922_(BambooChimesTile tileEntity, float partialTicks, PoseStack matrix, MultiBufferSource buffer, int combinedLight, int combinedOverlay)
    {
        // Both consumers use the same RenderType function and differ only in the Material. brick2
        // is bamboo and white2 is carved.
        VertexConsumer brick2 = BAMBOO.m_119194_(buffer, RenderType::m_110452_);
        VertexConsumer white2 = CARVED.m_119194_(buffer, RenderType::m_110452_);
        BlockState state = tileEntity.m_58900_();
        Direction rotation = state.m_61143_(FACING);
		ChimesSettings settings = ChimesSettings.getInstance();
        BlockPos pos = tileEntity.m_58899_();
		// Grows with interactTicks and feeds only the LowSwingTick terms. Those are damped, so the
		// swing they give shrinks as sustain rises.
		float sustain = tileEntity.interactTicks + partialTicks;
        // Offset by position so neighbouring chimes don't sway in sync
        float time = Minecraft.m_91087_().f_91074_.f_19797_ + partialTicks + (pos.m_123341_() * 7) + (pos.m_123343_() * 13);
        // The two velocityTicks tests below cover every value that compares as a number, so this
        // starting 1 is replaced for all such values.
        float ChimeLong = 1.0f;
		float silence = 1f;

        // These starting zeros never reach the model. Every value is overwritten below.
        double ScaleLarZ = 0;
        double ScaleLarY = 0;
        double ScaleLarX = 0;

        double ScaleBigZ = 0;
        double ScaleBigY = 0;
        double ScaleBigX = 0;
        double ScaleMedZ = 0;

        double ScaleMedY = 0;
        double ScaleMedX = 0;
        double ScaleSmaZ = 0;
        double ScaleSmaY = 0;

        double ScaleSmaX = 0;

        // These locals are the same objects as the four body roots, not copies. Writes through
        // them change what the draw calls at the end render.
        ModelPart InternalUpperLoScale = CarvedUpper;
        ModelPart InternalLowerLoScale = CarvedLower;
        ModelPart InternalBambooUpperLoScale = BambooUpper;
        ModelPart InternalBambooLowerLoScale = BambooLower;

        // Scales velocityTicks into ChimeLong. At velocityTicks 2 with partialTicks 0 and SILENCED
        // false, ChimeLong is 0.5.
        float ScaleFactor = 0.25F;

        if (tileEntity.velocityTicks <= 0.0F || tileEntity.velocityTicks >= 2.0F) {
                // Outside the range, partialTicks is ignored. velocityTicks 4 gives ChimeLong 1.0,
                // and -1 gives -0.25, which flips the sign of every ChimeLong-scaled sway.
                ChimeLong = tileEntity.velocityTicks * ScaleFactor;
            }
            // Inside [0, 2] this replaces the value above, and at exactly 0 or 2 both branches run
            // and this one wins. With velocityTicks 1 and partialTicks 0.5, ChimeLong is 0.375
            // when SILENCED is false and 0.125 when it is true.
            if (tileEntity.velocityTicks >= 0.0F && tileEntity.velocityTicks <= 2.0F) {
                if (!state.m_61143_(SILENCED)){
                    ChimeLong = (tileEntity.velocityTicks + partialTicks) * ScaleFactor;
                }
                if (state.m_61143_(SILENCED)){
                    ChimeLong = (tileEntity.velocityTicks - partialTicks) * ScaleFactor;
                }
            }

            // Outside [0, 200] silence is 0. Inside the range it becomes silenceTicks plus
            // partialTicks only when SILENCED is set, and otherwise keeps its starting value of 1.
            if (tileEntity.silenceTicks <= 0 || tileEntity.silenceTicks >= 200) {
                // At exactly 0 or 200 this branch and the next both run. Without SILENCED, silence
                // stays 0 at those two values.
                silence = 0;
            }
            if (tileEntity.silenceTicks >= 0 && tileEntity.silenceTicks <= 200) {
                if (state.m_61143_(SILENCED)){
                    silence = tileEntity.silenceTicks + partialTicks;
                }
            }
            float Silencer1 = (float) (Math.sin(silence * 0.8F / 3.1415927F) / (1.0F + silence / 0.25F));
            float Silencer2 = (float) (Math.sin(silence * 0.95F / 3.1415927F) / (1.0F + silence / 0.25F));
            float Silencer3 = (float) (Math.sin(silence * 1.15F / 3.1415927F) / (1.0F + silence / 0.25F));
            float Silencer4 = (float) (Math.sin(silence * 1.2F / 3.1415927F) / (1.0F + silence / 0.25F));
            // Each term is a sine of sustain divided by a denominator that grows with sustain. At
            // sustain 0 all four are 0. At sustain 29, LowSwingTick1's denominator is 9 + 10 = 19,
            // so its size is at most about 0.053.
            double LowSwingTick1 = Math.sin(sustain / 3.1415927F) / (9.0F + sustain / 2.9F);
            double LowSwingTick2 = Math.sin(sustain * 1.5F / 3.1415927F) / (5.0F + sustain / 2.9F);
            double LowSwingTick3 = Math.sin(sustain * 1.15F / 3.1415927F) / (9.0F + sustain / 1.9F);
            double LowSwingTick4 = Math.sin(sustain * 1.25F / 3.1415927F) / (10.0F + sustain / 5.9F);
            // Pulse1 to Pulse4 have amplitudes 3, 1.5, 2 and 1, so Pulse5 stays within ±7.5. The
            // tiny multipliers make the first three change far more slowly than Pulse4.
            float Pulse1 = (float) (Math.sin(time * 5.0E-11) * 3.0);
            float Pulse2 = (float) (Math.sin(time * 1.9E-9) * 1.5);
            float Pulse3 = (float) (Math.sin(time * 1.5E-6) * 2.0);
            float Pulse4 = (float) (Math.sin(time * 0.0015) * 1.0);
            float Pulse5 = Pulse1 + Pulse2 + Pulse3 + Pulse4;
            // The bound on Pulse5 limits Undulate to 0.092 × 7.5 = ±0.69. It is added only in the
            // EAST/WEST Z mix.
            float Undulate = (float) Math.sin(time * 0.149) * (0.092F * Pulse5);
            // The four Amplify waves use slightly different rates and peaks (0.049 down to 0.043),
            // so the four chimes drift out of step. Each is scaled by ChimeLong before use.
            double Amplify1 = Math.sin(time * 0.15F) * 0.049F;
            double Amplify2 = Math.sin(time * 0.11F) * 0.047F;
            double Amplify3 = Math.sin(time * 0.12F) * 0.045F;
            double Amplify4 = Math.sin(time * 0.13F) * 0.043F;
            float Varyer1 = (float) Math.sin(time * 0.17F) * 0.025F;
            float Varyer2 = (float) Math.sin(time * 0.14F) * 0.025F;
            float Varyer3 = (float) Math.sin(time * 0.11F) * 0.025F;
            float Varyer4 = (float) Math.sin(time * 0.09F) * 0.025F;
            // Only Oscillator1 and Oscillator2 reach the pose. After the factors below, the peak Y
            // values are about 0.525 for Sma, 0.377 for Med, 0.49 for Big and 0.326 for Lar.
            float Oscillator1 = (float) Math.sin(time * 0.02) * 0.7F;
            float Oscillator2 = (float) Math.sin(time * 0.015) * 0.74F;
            float Oscillator3 = (float) Math.sin(time * 0.149) * 0.092F;
            float Oscillator4 = (float) Math.sin(time * 0.131) * 0.08F;
            // These defaults are applied even when the setting is not ANIMATED. In that case they
            // are the final X, Y and Z values. With ChimeLong 0.375 and Amplify1 at its peak,
            // ScaleSmaX is about 0.018.
            ScaleSmaX = ChimeLong * Amplify1;
            ScaleSmaY = Oscillator1 * 0.75F;
            ScaleSmaZ = ChimeLong *   -Amplify1;
            ScaleMedX = ChimeLong * -Amplify2;
            ScaleMedY = -Oscillator2 * 0.51F;
            ScaleMedZ = ChimeLong * - Amplify2;
            ScaleBigX = ChimeLong * - Amplify3;
            ScaleBigY = - Oscillator1 * 0.7F;
            ScaleBigZ = ChimeLong * + Amplify3;
            ScaleLarX = ChimeLong * Amplify4;
            ScaleLarY = Oscillator2  * 0.44F;
            ScaleLarZ = ChimeLong * Amplify4;

        // Only the EAST/WEST remix and the swinging override depend on this setting. The
        // time-based defaults and the Y values above stay active regardless.
        if (settings.currentAnimated() == Animated.ANIMATED)
        {
            // Compared with the defaults, Big X and Sma X change sign while Lar X and Med X keep
            // theirs. Each Z term gains the shared Undulate, so all four chimes pick up the same
            // slow extra motion on this axis.
            if (rotation == Direction.EAST || rotation == Direction.WEST) {
                ScaleLarX = ChimeLong *  (+ Amplify4);
                ScaleBigX = ChimeLong * (+ Amplify3);
                ScaleMedX = ChimeLong *   (- Amplify2);
                ScaleSmaX = ChimeLong *  (- Amplify1);
                ScaleLarZ = ChimeLong * (Amplify4 + Undulate);
                ScaleBigZ = ChimeLong * (- Amplify3 + Undulate);
                ScaleMedZ = ChimeLong * (- Amplify2 + Undulate);
                ScaleSmaZ = ChimeLong * (Amplify1 + Undulate);
            }
            // While swinging and SILENCED is false, the damped LowSwingTick values replace all X
            // and Z sway, whatever the facing. The Y twist keeps its earlier value.
            if (tileEntity.isSwinging) {
                if(! state.m_61143_(SILENCED)){
                    // Each value here is a LowSwingTick term times a factor near 1, divided by
                    // 1.5. For example, LowSwingTick1 at 0.06 gives ScaleSmaX = 0.06 × 1.15 / 1.5
                    // = 0.046. ChimeLong plays no part in this override.
                    ScaleSmaZ = -LowSwingTick2 * 1.15F / 1.5;
                    ScaleSmaX = LowSwingTick1 * 1.15F / 1.5;
                    ScaleMedZ = -LowSwingTick1 * 1.1F / 1.5;
                    ScaleMedX = LowSwingTick1 * -1.05F / 1.5;
                    ScaleBigZ = LowSwingTick4 * 1.12F / 1.5;
                    ScaleBigX = -LowSwingTick1 * 1.15F / 1.5;
                    ScaleLarZ = LowSwingTick3 * 1.08F / 1.5;
                    ScaleLarX = -LowSwingTick1 * -1.01F / 1.5;
                }
            }
        }

            // The same value goes to the Up and Lo bone of both kinds. Because each chime is split
            // at y 9 between two models, matching values keep the halves of a chime lined up.
            BamLarBoneUp.f_104203_ = BamLarBoneLo.f_104203_ = CarvLarBoneUp.f_104203_ = CarvLarBoneLo.f_104203_ = (float) ScaleLarX;
            BamLarBoneUp.f_104204_ = BamLarBoneLo.f_104204_ = CarvLarBoneUp.f_104204_ = CarvLarBoneLo.f_104204_ = (float) ScaleLarY;
            BamLarBoneUp.f_104205_ = BamLarBoneLo.f_104205_ = CarvLarBoneUp.f_104205_ = CarvLarBoneLo.f_104205_ = (float) ScaleLarZ;
            BamBigBoneUp.f_104203_ = BamBigBoneLo.f_104203_ = CarvBigBoneUp.f_104203_ = CarvBigBoneLo.f_104203_ = (float) ScaleBigX;
            BamBigBoneUp.f_104204_ = BamBigBoneLo.f_104204_ = CarvBigBoneUp.f_104204_ = CarvBigBoneLo.f_104204_ = (float) ScaleBigY;
            BamBigBoneUp.f_104205_ = BamBigBoneLo.f_104205_ = CarvBigBoneUp.f_104205_ = CarvBigBoneLo.f_104205_ = (float) ScaleBigZ;
            BamMedBoneUp.f_104203_ = BamMedBoneLo.f_104203_ = CarvMedBoneUp.f_104203_ = CarvMedBoneLo.f_104203_ = (float) ScaleMedX;
            BamMedBoneUp.f_104204_ = BamMedBoneLo.f_104204_ = CarvMedBoneUp.f_104204_ = CarvMedBoneLo.f_104204_ = (float) ScaleMedY;
            BamMedBoneUp.f_104205_ = BamMedBoneLo.f_104205_ = CarvMedBoneUp.f_104205_ = CarvMedBoneLo.f_104205_ = (float) ScaleMedZ;
            BamSmaBoneUp.f_104203_ = BamSmaBoneLo.f_104203_ = CarvSmaBoneUp.f_104203_ = CarvSmaBoneLo.f_104203_ = (float) ScaleSmaX;
            BamSmaBoneUp.f_104204_ = BamSmaBoneLo.f_104204_ = CarvSmaBoneUp.f_104204_ = CarvSmaBoneLo.f_104204_ = (float) ScaleSmaY;
            BamSmaBoneUp.f_104205_ = BamSmaBoneLo.f_104205_ = CarvSmaBoneUp.f_104205_ = CarvSmaBoneLo.f_104205_ = (float) ScaleSmaZ;

            // This field of every string node, and of the base bone, is reset to 0 on each call.
            // Nothing set for an earlier block entity carries over here.
            BigStringBone.f_104203_ = LarStringBone.f_104203_ = MedStringBone.f_104203_ = SmaStringBone.f_104203_ =
            BamStringBigBoneUp.f_104203_ = BamStringMedBoneUp.f_104203_ = BamStringSmaBoneUp.f_104203_ = BamStringLarBoneUp.f_104203_ =
            BamStringBigBoneLo.f_104203_ = BamStringMedBoneLo.f_104203_ = BamStringSmaBoneLo.f_104203_ = BamStringLarBoneLo.f_104203_ = 0F;
            TopperBaseBone.f_104203_ = 0F;

            // All five roots get π in f_104205_. The Topper shares this value but is left out of
            // the facing-based f_104204_ writes below.
            Topper.f_104205_ = InternalBambooLowerLoScale.f_104205_ = InternalBambooUpperLoScale.f_104205_ = InternalLowerLoScale.f_104205_ = InternalUpperLoScale.f_104205_ = (float) Math.PI;

            // Upper roots and the Topper get (8, 16, 8). The lower roots get 16 more in the second
            // value, (8, 32, 8).
            InternalUpperLoScale.m_104227_(8.0F, 16.0F, 8.0F);
            InternalLowerLoScale.m_104227_(8.0F, 32.0F, 8.0F);
            InternalBambooUpperLoScale.m_104227_(8.0F, 16.0F, 8.0F);
            InternalBambooLowerLoScale.m_104227_(8.0F, 32.0F, 8.0F);
            Topper.m_104227_(8.0F, 16.0F, 8.0F);

            // Turn the hanging parts to face the block's direction
            if(rotation == Direction.NORTH){
                // Successive facings differ by 0.5π: NORTH π, EAST 1.5π, SOUTH 2π, WEST 2.5π. Any
                // other FACING value leaves f_104204_ as an earlier call set it.
                InternalBambooLowerLoScale.f_104204_ = InternalBambooUpperLoScale.f_104204_ = InternalLowerLoScale.f_104204_ = InternalUpperLoScale.f_104204_ = (float) Math.PI;
            }
            if(rotation == Direction.EAST){
                InternalBambooLowerLoScale.f_104204_ = InternalBambooUpperLoScale.f_104204_ = InternalLowerLoScale.f_104204_ = InternalUpperLoScale.f_104204_ = (float) Math.PI * 1.5F;
            }
            if(rotation == Direction.SOUTH){
                InternalBambooLowerLoScale.f_104204_ = InternalBambooUpperLoScale.f_104204_ = InternalLowerLoScale.f_104204_ = InternalUpperLoScale.f_104204_ = (float) Math.PI * 2F;
            }
            if(rotation == Direction.WEST){
                InternalBambooLowerLoScale.f_104204_ = InternalBambooUpperLoScale.f_104204_ = InternalLowerLoScale.f_104204_ = InternalUpperLoScale.f_104204_ = (float) Math.PI * 2.5F;
            }

            // Reads HALF from a fresh m_58900_ call rather than from the state local. The upper
            // half draws the Topper and the upper body; the lower half draws only the lower body.
            if(tileEntity.m_58900_().m_61143_(HALF) == DoubleBlockHalf.UPPER)
            {
                // The Topper uses the bamboo texture consumer for carved chimes too.
                Topper.m_104301_(matrix, brick2, combinedLight, combinedOverlay);
                // Any state that fails this check, including blocks other than the two chime
                // kinds, falls to the carved branch and its texture.
                if(state.m_60713_(ChimesBlocks.BAMBOOCHIMES))
                {
                    BambooUpper.m_104301_(matrix, brick2, combinedLight, combinedOverlay);
                }
                else
                {
                    CarvedUpper.m_104301_(matrix, white2, combinedLight, combinedOverlay);
                }
            }
            else
            {
                // The same block check as in the upper half picks the lower root and its consumer.
                if(state.m_60713_(ChimesBlocks.BAMBOOCHIMES))
                {
                    BambooLower.m_104301_(matrix, brick2, combinedLight, combinedOverlay);
                }
                else
                {
                    CarvedLower.m_104301_(matrix, white2, combinedLight, combinedOverlay);
                }
            }
    }

    /**
     * The returned value is a constant. It does not depend on the block entity, the settings or
     * the facing.
     */
    public int m_142163_() {
            return 100;
        }
}
