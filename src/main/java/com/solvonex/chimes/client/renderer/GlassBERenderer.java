/*
 * Draws a glass wind bell block entity as two model trees that share one origin: a bowl tree and a
 * string, chime and tag tree. createBodyLayer defines the mesh, and the constructor looks up the
 * same named parts from the baked layer under GLASS_CHIMES_LAYER. Each render call first writes
 * new pose values into the shared ModelPart fields. Those values come from a decaying swing driven
 * by ringingTicks while isSwinging is set, or from steady idle waves of a per-position time value.
 * The call then draws each tree with a texture chosen from the "Base" and "Tag" strings of the
 * block entity data.
 */
package com.solvonex.chimes.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.solvonex.chimes.ChimesClientConfig;
import com.solvonex.chimes.blocks.ChimesBlocks;
import com.solvonex.chimes.blocks.entity.WindBellBE;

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
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Renders WindBellBE only; one instance holds one set of ModelPart objects, and every render call
 * overwrites their values before drawing.
 */
@OnlyIn(Dist.CLIENT)
public class GlassBERenderer implements BlockEntityRenderer<WindBellBE> {
    /**
     * The constructor resolves the baked model from this location, so the layer built by
     * createBodyLayer has to be available under it.
     */
    public static ModelLayerLocation GLASS_CHIMES_LAYER = new ModelLayerLocation(new ResourceLocation("chimes", "block/glass_bells"), "Chimes");
    /**
     * Default texture, used for a tree whose "Base" or "Tag" key is absent from the block entity
     * data.
     */
    public static final Material GLASS = new Material(TextureAtlas.f_118259_, new ResourceLocation("chimes", "block/glass_bells"));
    /**
     * Parts of the two trees, fetched once in the constructor and re-posed on every frame.
     */
    private final ModelPart SmallGlassWindBell;
    private final ModelPart GlassBowlBone;
    private final ModelPart ChimeStringBone;
    private final ModelPart ChimeBone;
    private final ModelPart Tag;
    private final ModelPart SmallGlassWindBellB;

    public GlassBERenderer(BlockEntityRendererProvider.Context context) {
        // Each child name passed to m_171324_ below has to match a name given in createBodyLayer,
        // or the lookup fails when the renderer is built.
        ModelPart modelpart = context.m_173582_(GLASS_CHIMES_LAYER);
        this.SmallGlassWindBell = modelpart.m_171324_("SmallGlassWindBell");
        this.SmallGlassWindBellB = modelpart.m_171324_("SmallGlassWindBellB");
        // GlassBowlBone hangs under the B root, while the string, chime and tag chain hangs under
        // the other root, so each chain is drawn with its own root's texture.
        this.GlassBowlBone = this.SmallGlassWindBellB.m_171324_("GlassBowlBone");
        this.ChimeStringBone = this.SmallGlassWindBell.m_171324_("ChimeStringBone");
        this.ChimeBone = this.ChimeStringBone.m_171324_("ChimeBone");
        this.Tag = this.ChimeBone.m_171324_("Tag");
    }

    /**
     * Both roots sit at (0, 8, 0); every child offset below is relative to its parent, so moving a
     * parent moves the whole branch under it.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        PartDefinition SmallGlassWindBell = partdefinition.m_171599_("SmallGlassWindBell", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 8.0F, 0.0F));

        PartDefinition SmallGlassWindBellB = partdefinition.m_171599_("SmallGlassWindBellB", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 8.0F, 0.0F));

        // The bowl is a 6x5x6 box with a 4x1x4 box stacked just beneath it at y 5, and the whole
        // bowl is placed 6 units below the B root.
        SmallGlassWindBellB.m_171599_("GlassBowlBone", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-3.0F, 0.0F, -3.0F, 6.0F, 5.0F, 6.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 11).m_171488_(-2.0F, 5.0F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 6.0F, 0.0F));

        // A flat plane with zero width on one axis, turned about the vertical axis; cube_r2 and
        // cube_r3 below use the same turn.
        SmallGlassWindBell.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(0, -3).m_171488_(0.0F, -11.375F, -1.5F, 0.0F, 6.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 11.375F, 0.0F, 0.0F, -0.7854F, 0.0F));

        // Chain order is ChimeStringBone, then ChimeBone 3 units lower, then Tag 5 units below the
        // chime, so a swing of the string carries the chime and the tag with it.
        PartDefinition ChimeStringBone = SmallGlassWindBell.m_171599_("ChimeStringBone", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 6.0F, 0.0F));

        ChimeStringBone.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(24, -3).m_171488_(0.0F, -5.375F, -1.5F, 0.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 5.375F, 0.0F, 0.0F, -0.7854F, 0.0F));

        PartDefinition ChimeBone = ChimeStringBone.m_171599_("ChimeBone", CubeListBuilder.m_171558_().m_171514_(18, 0).m_171488_(-0.5F, 0.0F, -0.5F, 1.0F, 5.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 3.0F, 0.0F));

        PartDefinition Tag = ChimeBone.m_171599_("Tag", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 5.0F, 0.0F));

        // The tag plane is 20 units tall and starts at y 2.625, and its pose offset of -2.625
        // moves that start back to the Tag pivot.
        Tag.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(29, -5).m_171488_(0.0F, 2.625F, -2.5F, 0.0F, 20.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -2.625F, 0.0F, 0.0F, -0.7854F, 0.0F));

        // The two 64 arguments go with the texture offsets passed to m_171514_ in the boxes above.
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }


    /**
     * Per-frame draw: compute animation inputs, pose the parts, then draw both trees inside the
     * level lookup below.
     */
    @Override
    public void m_6922_(WindBellBE tileEntityIn, float partialTicks, PoseStack matrixStackIn, MultiBufferSource bufferIn, int combinedLightIn, int combinedOverlayIn) {
        // All seventeen buffers (glass plus sixteen tag colours) come from the same atlas and
        // RenderType::m_110470_; only the ones picked in the lookup below receive vertices.
        VertexConsumer GLASS_BUFFER = GLASS.m_119194_(bufferIn, RenderType::m_110470_);
        VertexConsumer ORANGE_FLAG_BUFFER = new Material(TextureAtlas.f_118259_, new ResourceLocation("chimes", "block/glass_bells_orange_tag")).m_119194_(bufferIn, RenderType::m_110470_);
        VertexConsumer BLACK_FLAG_BUFFER = new Material(TextureAtlas.f_118259_, new ResourceLocation("chimes", "block/glass_bells_black_tag")).m_119194_(bufferIn, RenderType::m_110470_);
        VertexConsumer CYAN_FLAG_BUFFER = new Material(TextureAtlas.f_118259_, new ResourceLocation("chimes", "block/glass_bells_cyan_tag")).m_119194_(bufferIn, RenderType::m_110470_);
        VertexConsumer PINK_FLAG_BUFFER = new Material(TextureAtlas.f_118259_, new ResourceLocation("chimes", "block/glass_bells_pink_tag")).m_119194_(bufferIn, RenderType::m_110470_);
        VertexConsumer PURPLE_FLAG_BUFFER = new Material(TextureAtlas.f_118259_, new ResourceLocation("chimes", "block/glass_bells_purple_tag")).m_119194_(bufferIn, RenderType::m_110470_);
        VertexConsumer MAGENTA_FLAG_BUFFER = new Material(TextureAtlas.f_118259_, new ResourceLocation("chimes", "block/glass_bells_magenta_tag")).m_119194_(bufferIn, RenderType::m_110470_);
        VertexConsumer BROWN_FLAG_BUFFER = new Material(TextureAtlas.f_118259_, new ResourceLocation("chimes", "block/glass_bells_brown_tag")).m_119194_(bufferIn, RenderType::m_110470_);
        VertexConsumer LIGHT_GRAY_FLAG_BUFFER = new Material(TextureAtlas.f_118259_, new ResourceLocation("chimes", "block/glass_bells_light_gray_tag")).m_119194_(bufferIn, RenderType::m_110470_);
        VertexConsumer GRAY_FLAG_BUFFER = new Material(TextureAtlas.f_118259_, new ResourceLocation("chimes", "block/glass_bells_gray_tag")).m_119194_(bufferIn, RenderType::m_110470_);
        VertexConsumer RED_FLAG_BUFFER = new Material(TextureAtlas.f_118259_, new ResourceLocation("chimes", "block/glass_bells_red_tag")).m_119194_(bufferIn, RenderType::m_110470_);
        VertexConsumer GREEN_FLAG_BUFFER = new Material(TextureAtlas.f_118259_, new ResourceLocation("chimes", "block/glass_bells_green_tag")).m_119194_(bufferIn, RenderType::m_110470_);
        VertexConsumer WHITE_FLAG_BUFFER = new Material(TextureAtlas.f_118259_, new ResourceLocation("chimes", "block/glass_bells_white_tag")).m_119194_(bufferIn, RenderType::m_110470_);
        VertexConsumer LIME_FLAG_BUFFER = new Material(TextureAtlas.f_118259_, new ResourceLocation("chimes", "block/glass_bells_lime_tag")).m_119194_(bufferIn, RenderType::m_110470_);
        VertexConsumer LIGHT_BLUE_FLAG_BUFFER = new Material(TextureAtlas.f_118259_, new ResourceLocation("chimes", "block/glass_bells_light_blue_tag")).m_119194_(bufferIn, RenderType::m_110470_);
        VertexConsumer YELLOW_FLAG_BUFFER = new Material(TextureAtlas.f_118259_, new ResourceLocation("chimes", "block/glass_bells_yellow_tag")).m_119194_(bufferIn, RenderType::m_110470_);
        VertexConsumer BLUE_FLAG_BUFFER = new Material(TextureAtlas.f_118259_, new ResourceLocation("chimes", "block/glass_bells_blue_tag")).m_119194_(bufferIn, RenderType::m_110470_);

        // 1 or 0, so the multiplied terms below can be switched off by the ANIMATIONS setting
        // while the unscaled ones still move.
        float animationScale = ChimesClientConfig.ANIMATIONS.get() ? 1 : 0;

        // Swing clock: ringingTicks plus the frame fraction.
        float partial = tileEntityIn.ringingTicks + partialTicks;
        // Position-based phase, so neighbouring bells drift apart; for a block at x = 2 and z = 3
        // this adds 2*7 + 3*13 = 53 ticks.
        float time = Minecraft.m_91087_().f_91074_.f_19797_ + partialTicks + tileEntityIn.m_58899_().m_123341_() * 7 + tileEntityIn.m_58899_().m_123343_() * 13;

        // 1 by default, and 5 when both level flags are true, which makes every idle wave and the
        // tag motion run five times as fast.
        float intensity = 1F;
        if (tileEntityIn.m_58904_().f_46443_) {
            if (tileEntityIn.m_58904_().m_46471_()) {
                intensity = 5F;
            }
        }

        // Decaying swing: each term is a wave of partial*1.25/π divided by 10 + partial/5.9, so
        // the amplitude is 0.1 at partial 0 and 1/(10 + 10) = 0.05 at partial 59.
        if(tileEntityIn.isSwinging){
            this.ChimeStringBone.f_104203_ = Mth.m_14031_(partial * 1.25F / 3.1415927F) / (10.0F + partial / 5.9F);
            this.ChimeStringBone.f_104205_ = Mth.m_14089_(partial * 1.25F / 3.1415927F) / (10.0F + partial / 5.9F);
            this.GlassBowlBone.f_104205_ = Mth.m_14031_(partial * 1.25F / 3.1415927F) / (10.0F + partial / 5.9F) * animationScale;
            this.GlassBowlBone.f_104203_ = Mth.m_14089_(partial * 1.25F / 3.1415927F) / (10.0F + partial / 5.9F) * animationScale;
            // Both roots get the same values so the two trees stay aligned; Math.PI is added to
            // the f_104205_ value in this branch and in the idle branch.
            this.SmallGlassWindBell.f_104205_ = this.SmallGlassWindBellB.f_104205_ = (float) (Math.cos(partial * 1.25F / 3.1415927F) / (10.0F + partial / 5.9F ) * animationScale + Math.PI);
            this.SmallGlassWindBell.f_104203_ = this.SmallGlassWindBellB.f_104203_ = (float) (Math.sin(partial * 1.25F / 3.1415927F) / (10.0F + partial / 5.9F ) * animationScale);
            this.Tag.f_104204_= (float) (Math.sin(partial * 1.25F / 3.1415927F) / (10.0F + partial / 5.9F )) * animationScale;
        }else{
            // Idle motion with a small steady amplitude: 0.05 for the string and the bowl, and 0.1
            // and 0.02 for the roots. The string runs at 0.3 per tick against 0.128 and 0.13 for
            // the others, and the time - 4 shift offsets its phase.
            this.ChimeStringBone.f_104203_ = (float) (Math.cos((time - 4) * 0.3F * intensity) * 0.05F);
            this.ChimeStringBone.f_104205_ = (float) (Math.sin((time - 4) * 0.3F * intensity) * 0.05F);
            this.GlassBowlBone.f_104203_ = (float) (Math.cos(time * 0.128F * intensity) * 0.05F) * animationScale;
            this.GlassBowlBone.f_104205_ = (float) (Math.sin(time * 0.128F * intensity) * 0.05F) * animationScale;
            this.SmallGlassWindBell.f_104205_ = this.SmallGlassWindBellB.f_104205_ = (float) (Math.cos(time * 0.13F * intensity) * 0.1f * animationScale + Math.PI);
            this.SmallGlassWindBell.f_104203_ = this.SmallGlassWindBellB.f_104203_ = (float) (Math.cos(time * 0.13F * intensity) * 0.02f) * animationScale;
        }


        // Reset every frame to the 5-unit offset used for Tag in createBodyLayer.
        this.Tag.f_104201_ = 5;
        // Both roots get the same values here on every frame, so the two trees are drawn from one
        // shared point.
        this.SmallGlassWindBell.m_104227_(8, 16, 8);
        this.SmallGlassWindBellB.m_104227_(8, 16,8);


        // These run after either branch and depend only on time, so the tag keeps this motion
        // during a swing. The f_104204_ wave has amplitude 5.7 and a 0.018 rate, which gives about
        // 349 ticks per cycle at intensity 1 and about 70 at intensity 5.
        this.Tag.f_104204_ = (float) (Math.sin(time * 0.018F * intensity) * 5.7F);
        this.Tag.f_104205_ = (float) (Math.cos(time * 0.18F * intensity) * 0.015F);
        this.Tag.f_104203_ = (float) (Math.cos(time * 0.18F * intensity) * 0.015F);

        // Nothing is drawn unless this lookup for the bell's own position and type is present; the
        // lambda argument goes unused, and all reads go through tileEntityIn.
        tileEntityIn.m_58904_().m_141902_(tileEntityIn.m_58899_(), ChimesBlocks.WIND_BELL_BLOCK_ENTITY.get()).ifPresent((bellBE) -> {
            // Matching uses contains, so the first colour word found in the "Base" string decides;
            // a string holding none of the words draws nothing for the bowl tree.
            if (tileEntityIn.m_5995_().m_128441_("Base")) {
                String in = tileEntityIn.m_5995_().m_128461_("Base");
                if (in.contains("white")) {
                    this.SmallGlassWindBellB.m_104301_(matrixStackIn, WHITE_FLAG_BUFFER, combinedLightIn, combinedOverlayIn);
                } else if (in.contains("purple")) {
                    this.SmallGlassWindBellB.m_104301_(matrixStackIn, PURPLE_FLAG_BUFFER, combinedLightIn, combinedOverlayIn);
                } else if (in.contains("cyan")) {
                    this.SmallGlassWindBellB.m_104301_(matrixStackIn, CYAN_FLAG_BUFFER, combinedLightIn, combinedOverlayIn);
                } else if (in.contains("light_blue")) {
                    this.SmallGlassWindBellB.m_104301_(matrixStackIn, LIGHT_BLUE_FLAG_BUFFER, combinedLightIn, combinedOverlayIn);
                } else if (in.contains("blue")) {
                    this.SmallGlassWindBellB.m_104301_(matrixStackIn, BLUE_FLAG_BUFFER, combinedLightIn, combinedOverlayIn);
                } else if (in.contains("black")) {
                    this.SmallGlassWindBellB.m_104301_(matrixStackIn, BLACK_FLAG_BUFFER, combinedLightIn, combinedOverlayIn);
                } else if (in.contains("yellow")) {
                    this.SmallGlassWindBellB.m_104301_(matrixStackIn, YELLOW_FLAG_BUFFER, combinedLightIn, combinedOverlayIn);
                } else if (in.contains("green")) {
                    this.SmallGlassWindBellB.m_104301_(matrixStackIn, GREEN_FLAG_BUFFER, combinedLightIn, combinedOverlayIn);
                } else if (in.contains("orange")) {
                    this.SmallGlassWindBellB.m_104301_(matrixStackIn, ORANGE_FLAG_BUFFER, combinedLightIn, combinedOverlayIn);
                } else if (in.contains("pink")) {
                    this.SmallGlassWindBellB.m_104301_(matrixStackIn, PINK_FLAG_BUFFER, combinedLightIn, combinedOverlayIn);
                } else if (in.contains("lime")) {
                    this.SmallGlassWindBellB.m_104301_(matrixStackIn, LIME_FLAG_BUFFER, combinedLightIn, combinedOverlayIn);
                }  else if (in.contains("brown")) {
                    this.SmallGlassWindBellB.m_104301_(matrixStackIn, BROWN_FLAG_BUFFER, combinedLightIn, combinedOverlayIn);
                } else if (in.contains("magenta")) {
                    this.SmallGlassWindBellB.m_104301_(matrixStackIn, MAGENTA_FLAG_BUFFER, combinedLightIn, combinedOverlayIn);
                } else if (in.contains("light_gray")) {
                    this.SmallGlassWindBellB.m_104301_(matrixStackIn, LIGHT_GRAY_FLAG_BUFFER, combinedLightIn, combinedOverlayIn);
                } else if (in.contains("red")) {
                    this.SmallGlassWindBellB.m_104301_(matrixStackIn, RED_FLAG_BUFFER, combinedLightIn, combinedOverlayIn);
                } else if (in.contains("gray")) {
                    this.SmallGlassWindBellB.m_104301_(matrixStackIn, GRAY_FLAG_BUFFER, combinedLightIn, combinedOverlayIn);
                }
                } else if (!tileEntityIn.m_5995_().m_128441_("Base")) {
                    // No "Base" key: the bowl tree is drawn with the plain glass texture.
                    this.SmallGlassWindBellB.m_104301_(matrixStackIn, GLASS_BUFFER, combinedLightIn, combinedOverlayIn);
                }
            // Same colour chain and order as above, applied to the string, chime and tag tree
            // using the "Tag" string.
            if (tileEntityIn.m_5995_().m_128441_("Tag")) {
                String in = tileEntityIn.m_5995_().m_128461_("Tag");
                if (in.contains("white")) {
                    this.SmallGlassWindBell.m_104301_(matrixStackIn, WHITE_FLAG_BUFFER, combinedLightIn, combinedOverlayIn);
                } else if (in.contains("purple")) {
                    this.SmallGlassWindBell.m_104301_(matrixStackIn, PURPLE_FLAG_BUFFER, combinedLightIn, combinedOverlayIn);
                } else if (in.contains("cyan")) {
                    this.SmallGlassWindBell.m_104301_(matrixStackIn, CYAN_FLAG_BUFFER, combinedLightIn, combinedOverlayIn);
                } else if (in.contains("light_blue")) {
                    this.SmallGlassWindBell.m_104301_(matrixStackIn, LIGHT_BLUE_FLAG_BUFFER, combinedLightIn, combinedOverlayIn);
                } else if (in.contains("blue")) {
                    this.SmallGlassWindBell.m_104301_(matrixStackIn, BLUE_FLAG_BUFFER, combinedLightIn, combinedOverlayIn);
                } else if (in.contains("black")) {
                    this.SmallGlassWindBell.m_104301_(matrixStackIn, BLACK_FLAG_BUFFER, combinedLightIn, combinedOverlayIn);
                } else if (in.contains("yellow")) {
                    this.SmallGlassWindBell.m_104301_(matrixStackIn, YELLOW_FLAG_BUFFER, combinedLightIn, combinedOverlayIn);
                } else if (in.contains("green")) {
                    this.SmallGlassWindBell.m_104301_(matrixStackIn, GREEN_FLAG_BUFFER, combinedLightIn, combinedOverlayIn);
                } else if (in.contains("orange")) {
                    this.SmallGlassWindBell.m_104301_(matrixStackIn, ORANGE_FLAG_BUFFER, combinedLightIn, combinedOverlayIn);
                } else if (in.contains("pink")) {
                    this.SmallGlassWindBell.m_104301_(matrixStackIn, PINK_FLAG_BUFFER, combinedLightIn, combinedOverlayIn);
                } else if (in.contains("lime")) {
                    this.SmallGlassWindBell.m_104301_(matrixStackIn, LIME_FLAG_BUFFER, combinedLightIn, combinedOverlayIn);
                }  else if (in.contains("brown")) {
                    this.SmallGlassWindBell.m_104301_(matrixStackIn, BROWN_FLAG_BUFFER, combinedLightIn, combinedOverlayIn);
                } else if (in.contains("magenta")) {
                    this.SmallGlassWindBell.m_104301_(matrixStackIn, MAGENTA_FLAG_BUFFER, combinedLightIn, combinedOverlayIn);
                } else if (in.contains("light_gray")) {
                    this.SmallGlassWindBell.m_104301_(matrixStackIn, LIGHT_GRAY_FLAG_BUFFER, combinedLightIn, combinedOverlayIn);
                } else if (in.contains("red")) {
                    this.SmallGlassWindBell.m_104301_(matrixStackIn, RED_FLAG_BUFFER, combinedLightIn, combinedOverlayIn);
                } else if (in.contains("gray")) {
                    this.SmallGlassWindBell.m_104301_(matrixStackIn, GRAY_FLAG_BUFFER, combinedLightIn, combinedOverlayIn);
                }
            } else if (!tileEntityIn.m_5995_().m_128441_("Tag")) {
                // No "Tag" key: the string and tag tree falls back to the glass texture.
                this.SmallGlassWindBell.m_104301_(matrixStackIn, GLASS_BUFFER, combinedLightIn, combinedOverlayIn);
            }
        });
    }
    /**
     * Fixed value of 100, independent of any bell state.
     */
    @Override
    public int m_142163_() {
        return 100;
    }
}
