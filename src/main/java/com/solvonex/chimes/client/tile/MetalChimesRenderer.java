/*
 * Renders the two-block metal chimes on the client. The constructor builds two fixed trees of
 * model parts, one under MetalTopper for the upper block and one under MetalLower for the lower
 * block, each holding four rods named Lar, Big, Med and Sma. Every render call reads the tile's
 * velocityTicks, ringingTicks and isSwinging, the block state and the animation setting, computes
 * one set of angles, writes it into the matching rods of both trees and draws only the tree for
 * the block's half. The parts are shared fields, so an angle keeps its last value until a later
 * call overwrites it.
 */
package com.solvonex.chimes.client.tile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import com.solvonex.chimes.client.ChimesSettings;
import com.solvonex.chimes.client.settings.Animated;
import com.solvonex.chimes.common.tileentity.MetalChimesTile;
import com.solvonex.chimes.util.lists.ChimesBlocks;
import com.solvonex.chimes.util.lists.ChimesStates;

import net.minecraft.block.BlockState;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.client.renderer.model.RenderMaterial;
import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class MetalChimesRenderer extends TileEntityRenderer<MetalChimesTile> {
   public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.field_208163_P;
   public static final BooleanProperty CHIMING = ChimesStates.CHIMING;
   public static final DirectionProperty FACING = BlockStateProperties.field_208157_J;
   /**
    * Texture for every part, looked up on the block atlas under chimes:block/metal_chimes; each
    * ModelRenderer below is built with a 64 by 64 texture size.
    */
   public static final RenderMaterial METAL_CHIMES = new RenderMaterial(AtlasTexture.field_110575_b, new ResourceLocation("chimes", "block/metal_chimes"));

   /**
    * Each render call rewrites the angles of both roots, both TopperBones and the eight rods,
    * while the chain and string pieces keep the angles set in the constructor.
    */
   private final ModelRenderer MetalTopper;
   private final ModelRenderer Chain1_r1;
   private final ModelRenderer Chain_r1;
   private final ModelRenderer Topper;
   private final ModelRenderer TopperBoneA;
   private final ModelRenderer BigStrA;
   private final ModelRenderer BigA;
   private final ModelRenderer SmaStrA;
   private final ModelRenderer SmaA;
   private final ModelRenderer MedStrA;
   private final ModelRenderer MedA;
   private final ModelRenderer LarA;
   private final ModelRenderer SmaString_r1;
   private final ModelRenderer StringBack;
   private final ModelRenderer MedString_r1;
   private final ModelRenderer StringFront;
   private final ModelRenderer BigString_r1;
   private final ModelRenderer StringLeft;
   private final ModelRenderer LarString_r1;
   private final ModelRenderer MetalLower;
   private final ModelRenderer TopperBoneB;
   private final ModelRenderer LarStrB;
   private final ModelRenderer LarB;
   private final ModelRenderer BigStrB;
   private final ModelRenderer BigB;
   private final ModelRenderer MedStrB;
   private final ModelRenderer MedB;
   private final ModelRenderer SmaStrB;
   private final ModelRenderer SmaB;

   public MetalChimesRenderer(TileEntityRendererDispatcher rendererDispatcherIn) {
      super(rendererDispatcherIn);
      this.MetalTopper = new ModelRenderer(64, 64, 0, 0);
      this.MetalTopper.func_78793_a(0.0F, 8.0F, 0.0F);
      this.Chain1_r1 = new ModelRenderer(64, 64, 0, 0);
      this.Chain1_r1.func_78793_a(0.0F, 3.0F, 0.0F);
      this.MetalTopper.func_78792_a(this.Chain1_r1);
      // The two flat chain pieces are turned by -0.7854 and +0.7854 (π/4) about y, so they cross
      // at a right angle.
      this.setRotationAngle(this.Chain1_r1, 0.0F, -0.7854F, 0.0F);
      this.Chain1_r1.func_78784_a(32, 3).func_228303_a_(-1.5F, 0.0F, 0.0F, 3.0F, 1.0F, 0.0F, 0.0F, false);
      this.Chain_r1 = new ModelRenderer(64, 64, 0, 0);
      this.Chain_r1.func_78793_a(0.0F, 4.0F, 0.0F);
      this.MetalTopper.func_78792_a(this.Chain_r1);
      this.setRotationAngle(this.Chain_r1, 0.0F, 0.7854F, 0.0F);
      this.Chain_r1.func_78784_a(32, 0).func_228303_a_(-1.5F, -4.0F, 0.0F, 3.0F, 4.0F, 0.0F, 0.0F, false);
      this.Topper = new ModelRenderer(64, 64, 0, 0);
      this.Topper.func_78793_a(0.0F, 4.0F, 0.0F);
      this.MetalTopper.func_78792_a(this.Topper);
      this.Topper.func_78784_a(0, 0).func_228303_a_(-5.0F, 0.0F, -5.0F, 10.0F, 2.0F, 10.0F, 0.0F, false);
      this.TopperBoneA = new ModelRenderer(64, 64, 0, 0);
      this.TopperBoneA.func_78793_a(0.0F, 0.0F, 0.0F);
      this.Topper.func_78792_a(this.TopperBoneA);
      // The four A rods hang from TopperBoneA at (0,2,-3), (3,2,0), (0,2,3) and (-3,2,0), one on
      // each side of the plate's centre, so turning that bone turns the whole ring.
      this.BigStrA = new ModelRenderer(64, 64, 0, 0);
      this.BigStrA.func_78793_a(0.0F, 2.0F, -3.0F);
      this.TopperBoneA.func_78792_a(this.BigStrA);
      this.BigA = new ModelRenderer(64, 64, 0, 0);
      this.BigA.func_78793_a(0.0F, 2.0F, 0.0F);
      this.BigStrA.func_78792_a(this.BigA);
      this.BigA.func_78784_a(8, 12).func_228303_a_(-1.0F, 0.0F, -1.0F, 2.0F, 9.0F, 2.0F, 0.0F, false);
      this.SmaStrA = new ModelRenderer(64, 64, 0, 0);
      this.SmaStrA.func_78793_a(3.0F, 2.0F, 0.0F);
      this.TopperBoneA.func_78792_a(this.SmaStrA);
      this.SmaA = new ModelRenderer(64, 64, 0, 0);
      this.SmaA.func_78793_a(0.0F, 1.0F, 0.0F);
      this.SmaStrA.func_78792_a(this.SmaA);
      this.SmaA.func_78784_a(24, 12).func_228303_a_(-1.0F, 0.0F, -1.0F, 2.0F, 9.0F, 2.0F, 0.0F, false);
      this.MedStrA = new ModelRenderer(64, 64, 0, 0);
      this.MedStrA.func_78793_a(0.0F, 2.0F, 3.0F);
      this.TopperBoneA.func_78792_a(this.MedStrA);
      this.MedA = new ModelRenderer(64, 64, 0, 0);
      this.MedA.func_78793_a(0.0F, 2.0F, 0.0F);
      this.MedStrA.func_78792_a(this.MedA);
      this.MedA.func_78784_a(16, 12).func_228303_a_(-1.0F, 0.0F, -1.0F, 2.0F, 9.0F, 2.0F, 0.0F, false);
      // LarStrA and StringRight are locals because nothing touches them after construction; their
      // parts stay reachable through the parent they are added to.
      ModelRenderer LarStrA = new ModelRenderer(64, 64, 0, 0);
      LarStrA.func_78793_a(-3.0F, 2.0F, 0.0F);
      this.TopperBoneA.func_78792_a(LarStrA);
      this.LarA = new ModelRenderer(64, 64, 0, 0);
      this.LarA.func_78793_a(0.0F, 1.0F, 0.0F);
      LarStrA.func_78792_a(this.LarA);
      this.LarA.func_78784_a(0, 12).func_228303_a_(-1.0F, 0.0F, -1.0F, 2.0F, 9.0F, 2.0F, 0.0F, false);
      // The string pieces hang from Topper rather than TopperBoneA, so the yaw the render method
      // puts on the bone for facing does not move them.
      ModelRenderer StringRight = new ModelRenderer(64, 64, 0, 0);
      StringRight.func_78793_a(3.0F, 2.0F, 0.0F);
      this.Topper.func_78792_a(StringRight);
      this.SmaString_r1 = new ModelRenderer(64, 64, 0, 0);
      this.SmaString_r1.func_78793_a(0.0F, 1.0F, 0.0F);
      StringRight.func_78792_a(this.SmaString_r1);
      this.setRotationAngle(this.SmaString_r1, 0.0F, 0.7854F, 0.0F);
      this.SmaString_r1.func_78784_a(38, 0).func_228303_a_(-0.5F, -1.0F, 0.0F, 1.0F, 2.0F, 0.0F, 0.0F, false);
      this.StringBack = new ModelRenderer(64, 64, 0, 0);
      this.StringBack.func_78793_a(0.0F, 2.0F, 3.0F);
      this.Topper.func_78792_a(this.StringBack);
      this.MedString_r1 = new ModelRenderer(64, 64, 0, 0);
      this.MedString_r1.func_78793_a(0.0F, 1.0F, 0.0F);
      this.StringBack.func_78792_a(this.MedString_r1);
      this.setRotationAngle(this.MedString_r1, 0.0F, 0.7854F, 0.0F);
      this.MedString_r1.func_78784_a(38, 0).func_228303_a_(-0.5F, -1.0F, 0.0F, 1.0F, 2.0F, 0.0F, 0.0F, false);
      this.StringFront = new ModelRenderer(64, 64, 0, 0);
      this.StringFront.func_78793_a(0.0F, 2.0F, -3.0F);
      this.Topper.func_78792_a(this.StringFront);
      this.BigString_r1 = new ModelRenderer(64, 64, 0, 0);
      this.BigString_r1.func_78793_a(0.0F, 1.0F, 0.0F);
      this.StringFront.func_78792_a(this.BigString_r1);
      this.setRotationAngle(this.BigString_r1, 0.0F, 0.7854F, 0.0F);
      this.BigString_r1.func_78784_a(38, 0).func_228303_a_(-0.5F, -1.0F, 0.0F, 1.0F, 2.0F, 0.0F, 0.0F, false);
      this.StringLeft = new ModelRenderer(64, 64, 0, 0);
      this.StringLeft.func_78793_a(-3.0F, 2.0F, 0.0F);
      this.Topper.func_78792_a(this.StringLeft);
      this.LarString_r1 = new ModelRenderer(64, 64, 0, 0);
      this.LarString_r1.func_78793_a(0.0F, 1.0F, 0.0F);
      this.StringLeft.func_78792_a(this.LarString_r1);
      this.setRotationAngle(this.LarString_r1, 0.0F, 0.7854F, 0.0F);
      this.LarString_r1.func_78784_a(38, 0).func_228303_a_(-0.5F, -1.0F, 0.0F, 1.0F, 2.0F, 0.0F, 0.0F, false);
      // TopperBoneB sits at the same offset under MetalLower as Topper does under MetalTopper, so
      // the B rods pivot at the same points as the A rods; their boxes start 9 units down and are
      // 13, 11, 9 and 7 long for Lar, Big, Med and Sma.
      this.MetalLower = new ModelRenderer(64, 64, 0, 0);
      this.MetalLower.func_78793_a(0.0F, 8.0F, 0.0F);
      this.TopperBoneB = new ModelRenderer(64, 64, 0, 0);
      this.TopperBoneB.func_78793_a(0.0F, 4.0F, 0.0F);
      this.MetalLower.func_78792_a(this.TopperBoneB);
      this.LarStrB = new ModelRenderer(64, 64, 0, 0);
      this.LarStrB.func_78793_a(-3.0F, 2.0F, 0.0F);
      this.TopperBoneB.func_78792_a(this.LarStrB);
      this.LarB = new ModelRenderer(64, 64, 0, 0);
      this.LarB.func_78793_a(0.0F, 1.0F, 0.0F);
      this.LarStrB.func_78792_a(this.LarB);
      this.LarB.func_78784_a(0, 23).func_228303_a_(-1.0F, 9.0F, -1.0F, 2.0F, 13.0F, 2.0F, 0.0F, false);
      this.BigStrB = new ModelRenderer(64, 64, 0, 0);
      this.BigStrB.func_78793_a(0.0F, 2.0F, -3.0F);
      this.TopperBoneB.func_78792_a(this.BigStrB);
      this.BigB = new ModelRenderer(64, 64, 0, 0);
      this.BigB.func_78793_a(0.0F, 2.0F, 0.0F);
      this.BigStrB.func_78792_a(this.BigB);
      this.BigB.func_78784_a(8, 23).func_228303_a_(-1.0F, 9.0F, -1.0F, 2.0F, 11.0F, 2.0F, 0.0F, false);
      this.MedStrB = new ModelRenderer(64, 64, 0, 0);
      this.MedStrB.func_78793_a(0.0F, 2.0F, 3.0F);
      this.TopperBoneB.func_78792_a(this.MedStrB);
      this.MedB = new ModelRenderer(64, 64, 0, 0);
      this.MedB.func_78793_a(0.0F, 2.0F, 0.0F);
      this.MedStrB.func_78792_a(this.MedB);
      this.MedB.func_78784_a(16, 23).func_228303_a_(-1.0F, 9.0F, -1.0F, 2.0F, 9.0F, 2.0F, 0.0F, false);
      this.SmaStrB = new ModelRenderer(64, 64, 0, 0);
      this.SmaStrB.func_78793_a(3.0F, 2.0F, 0.0F);
      this.TopperBoneB.func_78792_a(this.SmaStrB);
      this.SmaB = new ModelRenderer(64, 64, 0, 0);
      this.SmaB.func_78793_a(0.0F, 1.0F, 0.0F);
      this.SmaStrB.func_78792_a(this.SmaB);
      this.SmaB.func_78784_a(24, 23).func_228303_a_(-1.0F, 9.0F, -1.0F, 2.0F, 7.0F, 2.0F, 0.0F, false);
   }

   @Override
   public void func_225616_a_(MetalChimesTile tileEntityIn, float partialTicks, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int combinedLightIn, int combinedOverlayIn) {
      IVertexBuilder ivertexbuilder = METAL_CHIMES.func_229311_a_(bufferIn, RenderType::func_228638_b_);
      BlockState blockstate = tileEntityIn.func_195044_w();
      Direction facing = blockstate.func_177229_b(FACING);
      BlockPos pos = tileEntityIn.func_174877_v();
      // The animation setting is read on every call, so changing it takes effect on the next
      // frame.
      ChimesSettings animateoptioncheck = ChimesSettings.getInstance();
      float LarX = 0.0F;
      float LarY = 0.0F;
      float LarZ = 0.0F;
      float BigX = 0.0F;
      float BigY = 0.0F;
      float BigZ = 0.0F;
      float MedX = 0.0F;
      float MedY = 0.0F;
      float MedZ = 0.0F;
      float SmaX = 0.0F;
      float SmaY = 0.0F;
      float SmaZ = 0.0F;
      float enveloper = 1.0F;
      // Outside 0..2 the multiplier is a quarter of velocityTicks, e.g. 4 gives 1.0 and 0 gives 0;
      // inside 0..2 the next block replaces it and adds or subtracts partialTicks by CHIMING, e.g.
      // 1 with partialTicks 0.5 gives 0.375 while chiming and 0.125 otherwise. At exactly 0 or 2
      // both blocks run and the second wins, and a negative velocityTicks gives a negative
      // multiplier.
      if(tileEntityIn.velocityTicks <= 0F || tileEntityIn.velocityTicks >= 2F) {
      enveloper = tileEntityIn.velocityTicks * 0.25F;
      }
      if (tileEntityIn.velocityTicks >= 0F && tileEntityIn.velocityTicks <= 2F) {
        if(blockstate.func_177229_b(CHIMING) == true) {
          enveloper = (tileEntityIn.velocityTicks + partialTicks) * 0.25F;
          }
        if(blockstate.func_177229_b(CHIMING) == false) {
          enveloper = (tileEntityIn.velocityTicks - partialTicks) * 0.25F;
          }
        }
      float damping = 1.0F;
      if(tileEntityIn.silencingTicks <= 0 || tileEntityIn.silencingTicks >= 200) {
      damping = 0.0F;
      }
      if(tileEntityIn.silencingTicks >= 0 && tileEntityIn.silencingTicks <= 200 && blockstate.func_177229_b(CHIMING) == false) {
      damping = tileEntityIn.silencingTicks + partialTicks;
      }
      float swingdamp = ((MathHelper.func_76126_a((float)(damping*0.8F) / 3.141592653589793F))/(1+(damping/0.25F)));
      float swingdamp2 = ((MathHelper.func_76126_a((float)(damping*0.95F) / 3.141592653589793F))/(1+(damping/0.25F)));
      float swingdamp3 = ((MathHelper.func_76126_a((float)(damping*1.15F) / 3.141592653589793F))/(1+(damping/0.25F)));
      float swingdamp4 = ((MathHelper.func_76126_a((float)(damping*1.2F) / 3.141592653589793F))/(1+(damping/0.25F)));
      float officialtime =tileEntityIn.ringingTicks+ partialTicks;
      // world time shifted by block position so neighbouring chimes sway out of step
      float offset =tileEntityIn.func_145831_w().func_82737_E() + partialTicks +(pos.func_177958_n() * 7)+(pos.func_177952_p() * 13);
      // Each ring curve is a sine over a denominator that grows with time, so the swing fades as
      // ringingTicks rises; at officialtime ≈ 4.93 (π²/2) the sine is 1 and swingthing is 1/(9 +
      // 1.70) ≈ 0.093, or 0.062 after the division by 1.5 below. The different multipliers make
      // the four rods ring at different rates.
      float swingthing = ((MathHelper.func_76126_a((float)(officialtime) / 3.141592653589793F))/(9+(officialtime/2.9F)));
      float swingthing2 = ((MathHelper.func_76126_a((float)(officialtime*1.5F) / 3.141592653589793F))/(5+(officialtime/2.9F)));
      float swingthing3 = ((MathHelper.func_76126_a((float)(officialtime*1.15F) / 3.141592653589793F))/(9+(officialtime/1.9F)));
      float swingthing4 = ((MathHelper.func_76126_a((float)(officialtime*1.25F) / 3.141592653589793F))/(10+(officialtime/5.9F)));
      // Sway and tilt are scaled by enveloper and vanish when it is 0, while twistA and twistB use
      // slower rates (0.01, 0.011) and no multiplier, so the rods keep turning slowly about y even
      // when still.
      float swayA = (float) Math.sin(offset * 0.1D) * 0.045F * enveloper;
      float swayB = (float) Math.sin(offset * 0.082D) * 0.055F * enveloper;
      float twistA = (float) Math.sin(offset * 0.01D) * 0.2F;
      float twistB = (float) Math.sin(offset * 0.011D) * 0.18F;
      float tiltLar = (float) Math.sin(offset * 0.05D) * 0.008F * enveloper;
      float tiltBig = (float) Math.sin(offset * 0.14D) * 0.014F * enveloper;
      float tiltMed = (float) Math.sin(offset * 0.19D) * 0.02F * enveloper;
      float tiltSma = (float) Math.sin(offset * 0.25D) * 0.025F * enveloper;
      // Both roots get a half-turn about x and are placed 16 units apart, at 8,16,8 and 8,32,8;
      // giving both bones the same yaw below keeps the upper and lower rods in line.
      this.MetalTopper.field_78795_f = 3.1415927F;
      this.MetalLower.field_78795_f = 3.1415927F;
      this.MetalTopper.func_78793_a(8.0F, 16.0F, 8.0F);
      this.MetalLower.func_78793_a(8.0F, 32.0F, 8.0F);
      // Both bones take their yaw from FACING; East uses 7.853982, which is 5π/2 and turns the
      // same as π/2, and any other FACING value leaves the yaw from the previous call.
      if (facing == Direction.NORTH) {
         float North = 0.0F;
         this.TopperBoneA.field_78796_g = North;
         this.TopperBoneB.field_78796_g = North;
      }

      if (facing == Direction.EAST) {
         float East = 7.853982F;
         this.TopperBoneA.field_78796_g = East;
         this.TopperBoneB.field_78796_g = East;
      }

      if (facing == Direction.SOUTH) {
         float South = 3.1415927F;
         this.TopperBoneA.field_78796_g = South;
         this.TopperBoneB.field_78796_g = South;
      }

      if (facing == Direction.WEST) {
         float West = 4.712389F;
         this.TopperBoneA.field_78796_g = West;
         this.TopperBoneB.field_78796_g = West;
      }

      // Without the ANIMATED setting all twelve angles stay 0 and the rods hang straight.
      if(animateoptioncheck.currentAnimated() == Animated.ANIMATED) {
      LarY = twistA*0.9F;
      BigY = twistB*1.15F;
      MedY = twistA*1.751F;
      SmaY = -twistB*1.25F;
         // North and South put sway on x and tilt on z; East and West swap them because the bones
         // are turned a quarter turn, which keeps the sway on the same world axis.
         if(facing == Direction.NORTH || facing == Direction.SOUTH ){
         LarX = swayA;
         LarZ = tiltLar;
         BigX = swayB*0.8F;
         BigZ = tiltBig;
         MedX = swayA*0.8F;
         MedZ = tiltMed;
         SmaX = swayB;
         SmaZ = tiltSma;
         }
         if(facing == Direction.EAST || facing == Direction.WEST ){
         SmaZ = swayB;
         LarZ = swayA;
         MedZ = swayA*0.8F;
         BigZ = swayB*0.8F;
         SmaX = tiltSma;
         LarX = tiltLar;
         MedX = tiltMed;
         BigX = tiltBig;
         }
         // While swinging and chiming, ring curves replace one component per rod, z for Lar and
         // Sma and x for Med and Big, with Lar and Med negated; each rod's other component keeps
         // its sway or tilt.
         if(tileEntityIn.isSwinging && blockstate.func_177229_b(CHIMING) == true) {
         SmaZ = swingthing2/1.5F;
         LarZ = -swingthing/1.5F;
         MedX = -swingthing4/1.5F;
         BigX = swingthing3/1.5F;
         }
      }
      // The A and B copies of each rod get identical angles, so the upper and lower sections move
      // as one rod across the block boundary.
      this.LarA.field_78795_f = LarX;
      this.LarA.field_78796_g = LarY;
      this.LarA.field_78808_h = LarZ;
      this.BigA.field_78795_f = BigX;
      this.BigA.field_78796_g = BigY;
      this.BigA.field_78808_h = BigZ;
      this.MedA.field_78795_f = MedX;
      this.MedA.field_78796_g = MedY;
      this.MedA.field_78808_h = MedZ;
      this.SmaA.field_78795_f = SmaX;
      this.SmaA.field_78796_g = SmaY;
      this.SmaA.field_78808_h = SmaZ;
      this.LarB.field_78795_f = LarX;
      this.LarB.field_78796_g = LarY;
      this.LarB.field_78808_h = LarZ;
      this.BigB.field_78795_f = BigX;
      this.BigB.field_78796_g = BigY;
      this.BigB.field_78808_h = BigZ;
      this.MedB.field_78795_f = MedX;
      this.MedB.field_78796_g = MedY;
      this.MedB.field_78808_h = MedZ;
      this.SmaB.field_78795_f = SmaX;
      this.SmaB.field_78796_g = SmaY;
      this.SmaB.field_78808_h = SmaZ;

      // Each tile draws one tree: the upper half draws MetalTopper, the lower half MetalLower, and
      // nothing is drawn unless the block is METALCHIMES.
      if (blockstate.func_203425_a(ChimesBlocks.METALCHIMES)) {
         if (tileEntityIn.func_195044_w().func_177229_b(HALF) == DoubleBlockHalf.UPPER) {
            this.MetalTopper.func_228308_a_(matrixStackIn, ivertexbuilder, combinedLightIn, combinedOverlayIn);
         }

         if (tileEntityIn.func_195044_w().func_177229_b(HALF) == DoubleBlockHalf.LOWER) {
            this.MetalLower.func_228308_a_(matrixStackIn, ivertexbuilder, combinedLightIn, combinedOverlayIn);
         }

      }
   }

   /**
    * Writes the three angles in x, y, z order; the constructor uses it for the fixed 45° chain and
    * string pieces.
    */
   public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
      modelRenderer.field_78795_f = x;
      modelRenderer.field_78796_g = y;
      modelRenderer.field_78808_h = z;
   }
}
