/*
 * Draws copper wind chimes for CopperBE block entities on the client. createBodyLayer defines two
 * part trees: an upper one with a 10 by 2 by 10 topper, four strands and short copper caps, and a
 * lower one that holds only four long copper rods. The constructor fetches the same named parts
 * from the baked layer. Each frame, m_6922_ derives angles from the block entity's interactTicks,
 * velocityTicks and isSwinging, a client tick count and the block position, and writes them into
 * the parts. It then orients both roots by FACING and draws only the tree that matches HALF.
 */
package com.solvonex.chimes.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.solvonex.chimes.ChimesClientConfig;
import com.solvonex.chimes.ChimesStates;
import com.solvonex.chimes.blocks.entity.CopperBE;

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

/**
 * One renderer instance holds a single set of parts for every block it draws, so m_6922_ has to
 * rewrite each animated field before drawing.
 */
@OnlyIn(Dist.CLIENT)
public class CopperBERenderer implements BlockEntityRenderer<CopperBE>
{
	// Model layer of the copper chimes
	public static ModelLayerLocation COPPER_CHIMES_LAYER = new ModelLayerLocation(new ResourceLocation("chimes", "block/copper_chimes"), "Chimes");

	// Copper
	public static final Material COPPER = new Material(TextureAtlas.f_118259_, new ResourceLocation("chimes","block/copper_chimes"));

	/**
	 * Parts of the upper tree, fetched once in the constructor and rewritten each frame by
	 * m_6922_.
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
	 * Parts of the lower tree; they receive the same angles as their upper counterparts.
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
	 * Block state properties read in m_6922_: HALF picks the tree to draw, SILENCED decides
	 * whether partialTicks is added to or subtracted from swingScale, and FACING picks the swing
	 * field and the root turn.
	 */
	public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.f_61401_;
	public static final BooleanProperty SILENCED = ChimesStates.SILENCED;
	public static final DirectionProperty FACING = BlockStateProperties.f_61374_;


	// Constructor

	public CopperBERenderer(BlockEntityRendererProvider.Context context)
	{
		// The names passed below must match those in createBodyLayer, and each lookup goes through
		// the parent that createBodyLayer attached the part to: root, chime bone, topper, string,
		// then copper.
		ModelPart root = context.m_173582_(COPPER_CHIMES_LAYER);

		CopperChimeBoneUp = root.m_171324_("CopperChimeBoneUp");
		TopperBoneUp = CopperChimeBoneUp.m_171324_("TopperBoneUp");
		String1BoneUp = TopperBoneUp.m_171324_("String1BoneUp");
		Copper1BoneUp = String1BoneUp.m_171324_("Copper1BoneUp");
		String2BoneUp = TopperBoneUp.m_171324_("String2BoneUp");
		Copper2BoneUp = String2BoneUp.m_171324_("Copper2BoneUp");
		String3BoneUp = TopperBoneUp.m_171324_("String3BoneUp");
		Copper3BoneUp = String3BoneUp.m_171324_("Copper3BoneUp");
		String4BoneUp = TopperBoneUp.m_171324_("String4BoneUp");
		Copper4BoneUp = String4BoneUp.m_171324_("Copper4BoneUp");
		// The lower tree repeats the upper chain with Lo names.
		CopperChimeBoneLo = root.m_171324_("CopperChimeBoneLo");
		TopperBoneLo = CopperChimeBoneLo.m_171324_("TopperBoneLo");
		String1BoneLo = TopperBoneLo.m_171324_("String1BoneLo");
		Copper1BoneLo = String1BoneLo.m_171324_("Copper1BoneLo");
		String2BoneLo = TopperBoneLo.m_171324_("String2BoneLo");
		Copper2BoneLo = String2BoneLo.m_171324_("Copper2BoneLo");
		String3BoneLo = TopperBoneLo.m_171324_("String3BoneLo");
		Copper3BoneLo = String3BoneLo.m_171324_("Copper3BoneLo");
		String4BoneLo = TopperBoneLo.m_171324_("String4BoneLo");
		Copper4BoneLo = String4BoneLo.m_171324_("Copper4BoneLo");
	}


	// ModelPart definition

	public static LayerDefinition createBodyLayer()
	{
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Both tree roots start at the same offset (0, 8, 0); m_6922_ later passes them different
		// y values in m_104227_.
		PartDefinition CopperChimeBoneUp = partdefinition.m_171599_("CopperChimeBoneUp", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 8.0F, 0.0F));

		// String1_r1 and String2_r1 hang directly off the chime bone rather than the topper, share
		// texture offset (34, 12) and use opposite-sign 0.7854 poses so they mirror each other.
		// Neither has a field or a Lo counterpart, so they move only with their parent.
		PartDefinition String1_r1 = CopperChimeBoneUp.m_171599_("String1_r1", CubeListBuilder.m_171558_().m_171514_(34, 12).
				m_171488_(-6.0F, -2.0F, 0.35F, 11.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, 2.0F, 0.0F, 0.0F, -0.7854F, 0.0F));

		PartDefinition String2_r1 = CopperChimeBoneUp.m_171599_("String2_r1", CubeListBuilder.m_171558_().m_171514_(34, 12).
				m_171488_(-5.5F, -2.0F, 0.0F, 11.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.101F, 2.0F, -0.1061F, 0.0F, 0.7854F, 0.0F));

		// The string bones below attach at y 2, the topper's height, so they start at its bottom
		// face.
		PartDefinition TopperBoneUp = CopperChimeBoneUp.m_171599_("TopperBoneUp", CubeListBuilder.m_171558_().m_171514_(0, 0).
				m_171488_(-5.0F, 0.0F, -5.0F, 10.0F, 2.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 4.0F, 0.0F));

		// String bones 1 and 3 have empty cube lists and carry their strand in an _r child, while
		// 2 and 4 hold the strand themselves; the strand heights are 4, 6, 8 and 10 for strings 1
		// to 4.
		PartDefinition String1BoneUp = TopperBoneUp.m_171599_("String1BoneUp", CubeListBuilder.m_171558_(), PartPose.m_171419_(-3.5F, 2.0F, 0.5F));

		PartDefinition String1_r2 = String1BoneUp.m_171599_("String1_r2", CubeListBuilder.m_171558_().m_171514_(24, 18).
				m_171488_(-2.5F, -3.0F, 0.0F, 5.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 3.0F, 0.0F, 0.0F, 1.5708F, 0.0F));

		// Caps sit 3.5, 5.5, 7.5 and 9.5 below their string bones, two more per string, so each
		// cap's lower face lands where its strand ends: strand 1 spans 0 to 4 and cap 1 spans 2 to
		// 4.
		PartDefinition Copper1BoneUp = String1BoneUp.m_171599_("Copper1BoneUp", CubeListBuilder.m_171558_().m_171514_(12, 12).
				m_171488_(-1.5F, -1.5F, -1.5F, 3.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 3.5F, 0.0F));

		PartDefinition String2BoneUp = TopperBoneUp.m_171599_("String2BoneUp", CubeListBuilder.m_171558_().m_171514_(24, 16).
				m_171488_(-2.5F, 0.0F, 0.0F, 5.0F, 6.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.5F, 2.0F, 3.5F));

		PartDefinition Copper2BoneUp = String2BoneUp.m_171599_("Copper2BoneUp", CubeListBuilder.m_171558_().m_171514_(12, 12).
				m_171488_(-1.5F, -1.5F, -1.5F, 3.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 5.5F, 0.0F));

		PartDefinition String3BoneUp = TopperBoneUp.m_171599_("String3BoneUp", CubeListBuilder.m_171558_(), PartPose.m_171419_(3.5F, 2.0F, -0.5F));

		PartDefinition String3_r1 = String3BoneUp.m_171599_("String3_r1", CubeListBuilder.m_171558_().m_171514_(24, 14).
				m_171488_(-2.5F, -3.0F, 0.0F, 5.0F, 8.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 3.0F, 0.0F, 0.0F, 1.5708F, 0.0F));

		PartDefinition Copper3BoneUp = String3BoneUp.m_171599_("Copper3BoneUp", CubeListBuilder.m_171558_().m_171514_(12, 12).
				m_171488_(-1.5F, -1.5F, -1.5F, 3.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 7.5F, 0.0F));

		PartDefinition String4BoneUp = TopperBoneUp.m_171599_("String4BoneUp", CubeListBuilder.m_171558_().m_171514_(24, 12).
				m_171488_(-2.5F, 0.0F, 0.0F, 5.0F, 10.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-0.5F, 2.0F, -3.5F));

		PartDefinition Copper4BoneUp = String4BoneUp.m_171599_("Copper4BoneUp", CubeListBuilder.m_171558_().m_171514_(12, 12).
				m_171488_(-1.5F, -1.5F, -1.5F, 3.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 9.5F, 0.0F));

		// The lower tree copies every offset of the upper one but leaves topper and strings empty,
		// so only the four rods produce geometry.
		PartDefinition CopperChimeBoneLo = partdefinition.m_171599_("CopperChimeBoneLo", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 8.0F, 0.0F));

		PartDefinition TopperBoneLo = CopperChimeBoneLo.m_171599_("TopperBoneLo", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 4.0F, 0.0F));

		PartDefinition String1BoneLo = TopperBoneLo.m_171599_("String1BoneLo", CubeListBuilder.m_171558_(), PartPose.m_171419_(-3.5F, 2.0F, 0.5F));

		// Each rod spans 0.5 to 18.5 in its bone's frame, starting exactly where the matching
		// upper cap's -1.5 to 0.5 span ends.
		PartDefinition Copper1BoneLo = String1BoneLo.m_171599_("Copper1BoneLo", CubeListBuilder.m_171558_().m_171514_(24, 22).
				m_171488_(-1.5F, 0.5F, -1.5F, 3.0F, 18.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 3.5F, 0.0F));

		PartDefinition String2BoneLo = TopperBoneLo.m_171599_("String2BoneLo", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.5F, 2.0F, 3.5F));

		PartDefinition Copper2BoneLo = String2BoneLo.m_171599_("Copper2BoneLo", CubeListBuilder.m_171558_().m_171514_(24, 22).
				m_171488_(-1.5F, 0.5F, -1.5F, 3.0F, 18.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 5.5F, 0.0F));

		PartDefinition String3BoneLo = TopperBoneLo.m_171599_("String3BoneLo", CubeListBuilder.m_171558_(), PartPose.m_171419_(3.5F, 2.0F, -0.5F));

		PartDefinition Copper3BoneLo = String3BoneLo.m_171599_("Copper3BoneLo", CubeListBuilder.m_171558_().m_171514_(24, 22).
				m_171488_(-1.5F, 0.5F, -1.5F, 3.0F, 18.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 7.5F, 0.0F));

		PartDefinition String4BoneLo = TopperBoneLo.m_171599_("String4BoneLo", CubeListBuilder.m_171558_(), PartPose.m_171419_(-0.5F, 2.0F, -3.5F));

		PartDefinition Copper4BoneLo = String4BoneLo.m_171599_("Copper4BoneLo", CubeListBuilder.m_171558_().m_171514_(24, 22).
				m_171488_(-1.5F, 0.5F, -1.5F, 3.0F, 18.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 9.5F, 0.0F));

		// The 64 by 64 size is the texture area that offsets such as (34, 12) and (24, 22) are
		// laid out against.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}


	@Override
	public void m_6922_(CopperBE tileEntityIn, float partialTicks, PoseStack matrixStackIn, MultiBufferSource buffer, int combinedLightIn, int combinedOverlayIn)
	{
		// Every part in both trees draws through this one consumer.
		VertexConsumer vertexconsumer = COPPER.m_119194_(buffer, RenderType::m_110452_);

		BlockState blockstate = tileEntityIn.m_58900_();
		BlockPos blockpos = tileEntityIn.m_58899_();
		Direction facing = blockstate.m_61143_(FACING);

		// Every angle below is multiplied by animScale, so with the setting off they are all 0 and
		// the parts keep only the fixed orientation set after them.
		float animScale = ChimesClientConfig.ANIMATIONS.get() ? 1.0f : 0.0f;
		float shrinkScale = 1.0f;
		// The frame fraction is added to interactTicks so the decaying interaction swing moves
		// smoothly between ticks.
		float ticks = tileEntityIn.interactTicks + partialTicks;
		// Offset by position so neighbouring chimes don't move in sync
		float ticksExisted = Minecraft.m_91087_().f_91074_.f_19797_ + partialTicks + blockpos.m_123341_() * 7 + blockpos.m_123343_() * 13;
		float swingScale = 1.0f;

		// Outside 0 to 2, velocityTicks scales directly: 4 gives 1.0, while -2 gives -0.5, which
		// flips the sign of every idle angle.
		if (tileEntityIn.velocityTicks <= 0.0f || tileEntityIn.velocityTicks >= 2.0f)
			swingScale = 0.25f * tileEntityIn.velocityTicks;

		// Inside 0 to 2, the frame fraction is added when the block is not silenced and subtracted
		// when it is. At exactly 0 or 2 both blocks run and this one wins. Example: velocityTicks
		// 1 with partialTicks 0.5 gives 0.375 unsilenced and 0.125 silenced.
		if (tileEntityIn.velocityTicks >= 0.0f && tileEntityIn.velocityTicks <= 2.0f)
		{
			if (!blockstate.m_61143_(SILENCED))
				swingScale = 0.25f * (tileEntityIn.velocityTicks + partialTicks);
			if (blockstate.m_61143_(SILENCED))
				swingScale = 0.25f * (tileEntityIn.velocityTicks - partialTicks);
		}

		float silenceScale = 1.0f;
		if (tileEntityIn.silenceTicks <= 0 || tileEntityIn.silenceTicks >= 200)
			silenceScale = 0.0f;

		if (tileEntityIn.silenceTicks >= 0 && tileEntityIn.silenceTicks <= 200)
		{
			if (blockstate.m_61143_(SILENCED))
				silenceScale = tileEntityIn.silenceTicks + partialTicks;
		}

		float chimeBob = Mth.m_14031_(ticksExisted * 2.151f / 3.1415927f) * 0.048f * animScale;
		// The divisor grows with ticks, so the swing shrinks as the interaction ages: it is 5 at
		// ticks 0 and 15 at ticks 29. stringSwing adds the same term to 10, so the strands move
		// less than the copper.
		float chimeSwing = Mth.m_14031_(ticks * 0.59f / 3.1415927f) / (5.0f + ticks / 2.9f) * animScale; // Copper chime - swing
		float stringSwing = Mth.m_14031_(ticks * 0.59f / 3.1415927f) / (10.0f + ticks / 2.9f) * animScale; // String - swing
		float idleWobble = (float) Math.sin(ticksExisted * 0.1f) * 0.025f * animScale;
		float idleSway = Mth.m_14031_(ticksExisted * 0.8f / 3.1415927f) * 1.0f / 1.0f * animScale;
		// stringTurnA and stringTurnB differ only in rate, 0.052 against 0.05, so the strings
		// drift in and out of phase instead of turning together.
		float stringTurnA = (float) Math.sin(ticksExisted * 0.052f) * 0.25f * animScale; // String - rotate
		float stringTurnB = (float) Math.sin(ticksExisted * 0.05f) * 0.25f * animScale; // String - rotate
		// The idle angles scale with swingScale. Strings 1 and 4 share the rate 0.08 and so move
		// identically, while 2 and 3 use 0.095 and 0.09.
		float chimeAngle = (float) (Math.sin(ticksExisted * 0.02f) * 0.01f) * swingScale * animScale; // Copper chime - idle up & down
		float stillTurn = (float) Math.sin(ticksExisted * 0.0f) * 0.25f * animScale;
		float string1Angle = (float) Math.sin(ticksExisted * 0.08f) * 0.055f * swingScale * animScale; // String 1 - idle up & down
		float string2Angle = (float) Math.sin(ticksExisted * 0.095f) * 0.055f * swingScale * animScale; // String 2 - idle up & down
		float string3Angle = (float) Math.sin(ticksExisted * 0.09f) * 0.055f * swingScale * animScale; // String 3 - idle up & down
		float string4Angle = (float) Math.sin(ticksExisted * 0.08f) * 0.055f * swingScale * animScale; // String 4 - idle up & down

		// Interaction swing replaces the idle motion
		if (tileEntityIn.isSwinging)
		{
			// These replacements ignore swingScale; their size depends only on how long ago the
			// interaction began.
			chimeAngle = chimeSwing * 0.45f * animScale;
			string1Angle = stringSwing * 0.45f * animScale;
			string2Angle = stringSwing * 0.45f * animScale;
			string3Angle = stringSwing * 0.45f * animScale;
			string4Angle = stringSwing * 0.45f * animScale;
		}

		// Every facing other than east and west takes this branch. Each string writes its angle to
		// f_104203_ and zeroes f_104205_; the zero matters because the parts are shared, so a
		// value left by an east- or west-facing block drawn earlier would otherwise remain.
		if (facing != Direction.EAST && facing != Direction.WEST)
		{
			// Copper parts 2 and 4 always use f_104203_ and parts 1 and 3 always use f_104205_, in
			// both branches, upper and lower alike.
			Copper2BoneUp.f_104203_ = chimeAngle;
			String1BoneUp.f_104203_ = string1Angle;
			String1BoneUp.f_104205_ = 0.0f;
			Copper2BoneLo.f_104203_ = chimeAngle;
			String2BoneUp.f_104203_ = string2Angle;
			String2BoneUp.f_104205_ = 0.0f;
			Copper4BoneUp.f_104203_ = chimeAngle;
			String3BoneUp.f_104203_ = string3Angle;
			String3BoneUp.f_104205_ = 0.0f;
			Copper4BoneLo.f_104203_ = chimeAngle;
			String4BoneUp.f_104203_ = string4Angle;
			String4BoneUp.f_104205_ = 0.0f;

			Copper1BoneUp.f_104205_ = chimeAngle;
			String1BoneLo.f_104203_ = string1Angle;
			String1BoneLo.f_104205_ = 0.0f;
			Copper3BoneUp.f_104205_ = chimeAngle;
			String3BoneLo.f_104203_ = string3Angle;
			String3BoneLo.f_104205_ = 0.0f;

			Copper1BoneLo.f_104205_ = chimeAngle;
			String2BoneLo.f_104203_ = string2Angle;
			String2BoneLo.f_104205_ = 0.0f;
			Copper3BoneLo.f_104205_ = chimeAngle;
			String4BoneLo.f_104203_ = string4Angle;
			String4BoneLo.f_104205_ = 0.0f;
		}
		else
		{
			// Facing east or west: the strings swing around the other axis
			Copper2BoneUp.f_104203_ = chimeAngle;
			// The strings swap fields here: the angle goes to f_104205_ and f_104203_ is zeroed,
			// for the same carry-over reason as in the other branch.
			String1BoneUp.f_104205_ = string1Angle;
			String1BoneUp.f_104203_ = 0.0f;
			Copper2BoneLo.f_104203_ = chimeAngle;
			String2BoneUp.f_104205_ = string2Angle;
			String2BoneUp.f_104203_ = 0.0f;
			Copper4BoneUp.f_104203_ = chimeAngle;
			String3BoneUp.f_104205_ = string3Angle;
			String3BoneUp.f_104203_ = 0.0f;
			Copper4BoneLo.f_104203_ = chimeAngle;
			String4BoneUp.f_104205_ = string4Angle;
			String4BoneUp.f_104203_ = 0.0f;

			Copper1BoneUp.f_104205_ = chimeAngle;
			String1BoneLo.f_104205_ = string1Angle;
			String1BoneLo.f_104203_ = 0.0f;
			Copper1BoneLo.f_104205_ = chimeAngle;
			String2BoneLo.f_104205_ = string2Angle;
			String2BoneLo.f_104203_ = 0.0f;

			Copper3BoneUp.f_104205_ = chimeAngle;
			String3BoneLo.f_104205_ = string3Angle;
			String3BoneLo.f_104203_ = 0.0f;
			Copper3BoneLo.f_104205_ = chimeAngle;
			String4BoneLo.f_104205_ = string4Angle;
			String4BoneLo.f_104203_ = 0.0f;
		}

		// Upper and lower strings with the same number get one shared turn so both halves stay
		// aligned. Strings 1 and 3 use stringTurnA with opposite signs, so they turn against each
		// other.
		String1BoneUp.f_104204_ = String1BoneLo.f_104204_ = -stringTurnA; // String 1 - rotate
		String2BoneUp.f_104204_ = String2BoneLo.f_104204_ = stringTurnB; // String 2 - rotate
		String3BoneUp.f_104204_ = String3BoneLo.f_104204_ = stringTurnA; // String 3 - rotate
		String4BoneUp.f_104204_ = String4BoneLo.f_104204_ = stringTurnB; // String 4 - rotate

		// Both roots get pi in f_104205_ each frame. The m_104227_ calls share x and z of 8 and
		// use y values 16 apart: 16 for the upper tree and 32 for the lower.
		CopperChimeBoneUp.f_104205_ = CopperChimeBoneLo.f_104205_ = (float) Math.PI;
		CopperChimeBoneUp.m_104227_(8.0f,16.0f,8.0f);
		CopperChimeBoneLo.m_104227_(8.0f,32.0f,8.0f);
		// Each facing step from north to east, south and west adds half of pi: pi, 3 pi / 2, 2 pi,
		// 5 pi / 2.
		if (facing == Direction.NORTH)
			CopperChimeBoneUp.f_104204_ = CopperChimeBoneLo.f_104204_ = (float) Math.PI;
		if (facing == Direction.EAST)
			CopperChimeBoneUp.f_104204_ = CopperChimeBoneLo.f_104204_ = (float) (3.0f * Math.PI / 2.0f);
		if (facing == Direction.SOUTH)
			CopperChimeBoneUp.f_104204_ = CopperChimeBoneLo.f_104204_ = (float) (Math.PI + Math.PI);
		if (facing == Direction.WEST)
			CopperChimeBoneUp.f_104204_ = CopperChimeBoneLo.f_104204_ = (float) (5.0f * Math.PI / 2.0f);

		// Only one tree draws per block: the upper half draws the topper, strands and caps, and
		// any other half draws the long rods.
		if (tileEntityIn.m_58900_().m_61143_(HALF) == DoubleBlockHalf.UPPER)
			CopperChimeBoneUp.m_104301_(matrixStackIn, vertexconsumer, combinedLightIn, combinedOverlayIn);
		else
			CopperChimeBoneLo.m_104301_(matrixStackIn, vertexconsumer, combinedLightIn, combinedOverlayIn);
	}

    @Override
    public int m_142163_()
    {
        // A fixed 100 for every block entity; no block state or counter affects it.
        return 100;
    }
}
