/*
 * Defines a two-block chime whose UPPER half sits at the placed position and whose LOWER half sits
 * one block below it, with a BambooChimesTile attached to every state. func_196258_a builds the
 * upper state and func_180633_a then writes both halves. func_196271_a keeps FACING and CHIMING
 * shared between the halves and turns a half with no partner into air. Player use, projectile hits
 * and random client ticks play chime sounds, change CHIMING or spawn leaf particles, all depending
 * on CHIMING, HALF, PLACEMENT, FACING and WATERLOGGED. Breaking one half removes the other.
 */
package com.solvonex.chimes.common.blocks;

import com.solvonex.chimes.common.tileentity.BambooChimesTile;
import com.solvonex.chimes.util.BlockStates;
import com.solvonex.chimes.util.lists.ChimesParticles;
import com.solvonex.chimes.util.lists.ChimesSounds;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.block.IWaterLoggable;
import net.minecraft.block.material.PushReaction;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.ProjectileEntity;
import net.minecraft.fluid.FluidState;
import net.minecraft.fluid.Fluids;
import net.minecraft.item.AxeItem;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.stats.Stat;
import net.minecraft.stats.Stats;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class BambooChimes extends Block implements IWaterLoggable
{
	/**
	 * Every state carries these five properties; FACING is the same object that func_206840_a
	 * registers through BlockStateProperties, and the shape, tick and update code branch on HALF,
	 * CHIMING and PLACEMENT.
	 */
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
	public static final DirectionProperty FACING = BlockStateProperties.field_208157_J;
	public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.field_208163_P;
	public static final EnumProperty<Placement> PLACEMENT = BlockStates.PLACEMENT;
	public static final BooleanProperty CHIMING = BlockStates.CHIMING;
		
	@Override
	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) 
	{
		builder.func_206894_a(BlockStateProperties.field_208157_J, HALF, CHIMING, WATERLOGGED, PLACEMENT);
	}
	
	
	public BambooChimes(AbstractBlock.Properties properties) 
	{
		super(properties);
		// The default state starts chiming, dry and NATURAL; FACING and HALF keep the container
		// defaults until func_196258_a and func_180633_a set them.
		this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(CHIMING, Boolean.valueOf(true)).func_206870_a(WATERLOGGED, Boolean.valueOf(false)).func_206870_a(PLACEMENT, Placement.NATURAL));
	}
	public static final DirectionProperty field_220133_a = HorizontalBlock.field_185512_D;
	
	/**
	 * chime1 and perhaps are shared by all four upper outlines, and the four post boxes are
	 * identical in each upper group, so maybe, maybe2, maybe3 and maybe4 give the same outline for
	 * every facing.
	 */
	private static final VoxelShape chime1 = Block.func_208617_a(3, 10, 3, 13, 12, 13);
	private static final VoxelShape perhaps = Block.func_208617_a(7, 12, 7, 9, 16, 9);
	private static final VoxelShape yes = Block.func_208617_a(4, 0, 4, 7, 9, 7);
	private static final VoxelShape yes1 = Block.func_208617_a(9, 0, 4, 12, 9, 7);
	private static final VoxelShape yes2 = Block.func_208617_a(4, 0, 9, 7, 9, 12);
	private static final VoxelShape yes3 = Block.func_208617_a(9, 0, 9, 12, 9, 12);	
	
	private static final VoxelShape maybe = VoxelShapes.func_216384_a(chime1,
			perhaps,
			yes,
			yes1,
			yes2,
			yes3
			);
	
	private static final VoxelShape yes02 = Block.func_208617_a(4, 0, 4, 7, 9, 7);
	private static final VoxelShape yes12 = Block.func_208617_a(9, 0, 4, 12, 9, 7);
	private static final VoxelShape yes22 = Block.func_208617_a(4, 0, 9, 7, 9, 12);
	private static final VoxelShape yes32 = Block.func_208617_a(9, 0, 9, 12, 9, 12);
	
	private static final VoxelShape maybe2 = VoxelShapes.func_216384_a(chime1,
			perhaps,
			yes02,
			yes12,
			yes22,
			yes32
			);
	
	private static final VoxelShape yes03 = Block.func_208617_a(4, 0, 4, 7, 9, 7);
	private static final VoxelShape yes13 = Block.func_208617_a(9, 0, 4, 12, 9, 7);
	private static final VoxelShape yes23 = Block.func_208617_a(4, 0, 9, 7, 9, 12);
	private static final VoxelShape yes33 = Block.func_208617_a(9, 0, 9, 12, 9, 12);
	
	private static final VoxelShape maybe3 = VoxelShapes.func_216384_a(chime1,
			perhaps,
			yes03,
			yes13,
			yes23,
			yes33
			);
	
	private static final VoxelShape yes04 = Block.func_208617_a(4, 0, 4, 7, 9, 7);
	private static final VoxelShape yes14 = Block.func_208617_a(9, 0, 4, 12, 9, 7);
	private static final VoxelShape yes24 = Block.func_208617_a(4, 0, 9, 7, 9, 12);
	private static final VoxelShape yes34 = Block.func_208617_a(9, 0, 9, 12, 9, 12);
	
	private static final VoxelShape maybe4 = VoxelShapes.func_216384_a(chime1,
			perhaps,
			yes04,
			yes14,
			yes24,
			yes34
			);
	
	/**
	 * The lower groups use the same four post footprints but start the posts at heights 5, 7, 9
	 * and 11 in a different order; maybeb starts them at 9, 7, 11, 5, maybe2b at 5, 11, 7, 9,
	 * maybe3b at 7, 5, 9, 11 and maybe4b at 11, 9, 5, 7, so each facing shows its own stagger.
	 */
	private static final VoxelShape yesb = Block.func_208617_a(4, 9, 4, 7, 16, 7);
	private static final VoxelShape yes1b = Block.func_208617_a(9, 7, 4, 12, 16, 7);
	private static final VoxelShape yes2b = Block.func_208617_a(4, 11, 9, 7, 16, 12);
	private static final VoxelShape yes3b = Block.func_208617_a(9, 5, 9, 12, 16, 12);
		
	
	private static final VoxelShape maybeb = VoxelShapes.func_216384_a(yesb,
			yes1b,
			yes2b,
			yes3b
			);
	
	private static final VoxelShape yes02b = Block.func_208617_a(4, 5, 4, 7, 16, 7);
	private static final VoxelShape yes12b = Block.func_208617_a(9, 11, 4, 12, 16, 7);
	private static final VoxelShape yes22b = Block.func_208617_a(4, 7, 9, 7, 16, 12);
	private static final VoxelShape yes32b = Block.func_208617_a(9, 9, 9, 12, 16, 12);
	
	private static final VoxelShape maybe2b = VoxelShapes.func_216384_a(yes02b,
			yes12b,
			yes22b,
			yes32b
			);
	
	private static final VoxelShape yes03b = Block.func_208617_a(4, 7, 4, 7, 16, 7);
	private static final VoxelShape yes13b = Block.func_208617_a(9, 5, 4, 12, 16, 7);
	private static final VoxelShape yes23b = Block.func_208617_a(4, 9, 9, 7, 16, 12);
	private static final VoxelShape yes33b = Block.func_208617_a(9, 11, 9, 12, 16, 12);
	
	private static final VoxelShape maybe3b = VoxelShapes.func_216384_a(yes03b,
			yes13b,
			yes23b,
			yes33b
			);
	
	private static final VoxelShape yes04b = Block.func_208617_a(4, 11, 4, 7, 16, 7);
	private static final VoxelShape yes14b = Block.func_208617_a(9, 9, 4, 12, 16, 7);
	private static final VoxelShape yes24b = Block.func_208617_a(4, 5, 9, 7, 16, 12);
	private static final VoxelShape yes34b = Block.func_208617_a(9, 7, 9, 12, 16, 12);
	
	private static final VoxelShape maybe4b = VoxelShapes.func_216384_a(yes04b,
			yes14b,
			yes24b,
			yes34b
			);
	
	// Picks the outline for the given facing and half
	private VoxelShape getShape(BlockState state) 
	{
		Direction direction = state.func_177229_b(FACING);
		DoubleBlockHalf half = state.func_177229_b(HALF);
		
		// Each of the eight facing and half pairs has a branch, and any state these branches do
		// not match falls through to maybe3, the west upper outline.
		if (direction == Direction.NORTH && half == DoubleBlockHalf.UPPER) 

		{
			return maybe;

		} else if (direction == Direction.SOUTH && half == DoubleBlockHalf.UPPER) 
		{
			return maybe2;
	
		} else if (direction == Direction.WEST && half == DoubleBlockHalf.UPPER) 
		
		{
			return maybe3;
	
		} else if (direction == Direction.EAST && half == DoubleBlockHalf.UPPER) 
			{
				return maybe4;
	
			} else if (direction == Direction.SOUTH && half == DoubleBlockHalf.LOWER) {
				return maybe2b;
	
			} else if (direction == Direction.WEST && half == DoubleBlockHalf.LOWER) 
			{
				return maybe3b;
	
			} else if (direction == Direction.EAST && half == DoubleBlockHalf.LOWER) 
			{
				return maybe4b;

			} else if (direction == Direction.NORTH && half == DoubleBlockHalf.LOWER) 
			{
				return maybeb;	

			} else if (direction == Direction.WEST && half == DoubleBlockHalf.UPPER) 
				{
					return maybe3;
	
				} else
					return maybe3;
	
	}
		

		/**
		 * Both shape queries return getShape's outline and ignore world, position and context, so
		 * the two always agree for a given state.
		 */
		public VoxelShape func_220071_b(BlockState state,IBlockReader worldIn, BlockPos pos, ISelectionContext context)
	{
		return getShape(state);
	}

	
	public VoxelShape func_220053_a(BlockState state,IBlockReader worldIn, BlockPos pos, ISelectionContext context)
{
	return getShape(state);
}
	
	public static AxeItem axes;
	private Object AxeItem;
	public static BlockPos blockspos;
	@Override
	public ActionResultType func_225533_a_(BlockState state, World worldIn, BlockPos pos, PlayerEntity player, Hand handIn,
			BlockRayTraceResult hit) 
		{	
			hit.func_216354_b();
			player.func_184614_ca();

			// The three branches cover every mix of sneaking and CHIMING: sneaking on chiming
			// chimes, any use on silent chimes, and plain use on chiming chimes.
			if (player.func_225608_bj_() && state.func_177229_b(CHIMING)) 
				{
				// func_226939_d_ writes the changed state and returns it, so pitch comes from the
				// new value: 1.0 if the returned state has CHIMING set, otherwise 0.99.
				BlockState blockstate = this.func_226939_d_(state, worldIn, pos);
				float pitch = blockstate.func_177229_b(CHIMING) ? 1.0f : .99f;
				worldIn.func_184133_a(null, pos, ChimesSounds.BAMBOOCHIME.get(), SoundCategory.BLOCKS, 1.0f, pitch);				
				worldIn.func_184133_a(null, pos, SoundEvents.field_187748_db, SoundCategory.BLOCKS, 1.0f, pitch);			
				player.func_213829_a(state.func_215699_b(worldIn, pos));	
				return ActionResultType.SUCCESS;
				
			} else if ((!player.func_225608_bj_() && !state.func_177229_b(CHIMING))|| (player.func_225608_bj_() && !state.func_177229_b(CHIMING))) 
			{
			
				BlockState blockstate = this.func_226939_d_(state, worldIn, pos);
				float pitch = blockstate.func_177229_b(CHIMING) ? 1.0f : .99f;
				worldIn.func_184133_a(null, pos, ChimesSounds.BAMBOOCHIME.get(), SoundCategory.BLOCKS, 1.0f, pitch);				
				worldIn.func_184133_a(null, pos, SoundEvents.field_187746_da, SoundCategory.BLOCKS, 1.0f, pitch);			
				player.func_213829_a(state.func_215699_b(worldIn, pos));		
				return ActionResultType.SUCCESS;	
				
		} else if (!player.func_225608_bj_() && state.func_177229_b(CHIMING)) 
			{
				worldIn.func_184133_a(null, pos, ChimesSounds.BAMBOOCHIME.get(), SoundCategory.BLOCKS, 1.0f, 1.0f);
				player.func_175145_a(getRestStat());
				if (worldIn.func_180495_p(pos).func_177229_b(HALF) == DoubleBlockHalf.UPPER) 
					{
						
					}
				if (worldIn.func_180495_p(pos).func_177229_b(HALF) == DoubleBlockHalf.LOWER) 
					{
					
					}
				return ActionResultType.SUCCESS;
			
				} else
					return null;

	}
	
	/**
	 * Protected, so a subclass can award a different stat from the plain-use branch.
	 */
	protected Stat<ResourceLocation> getRestStat() {

		return Stats.field_199092_j.func_199076_b(Stats.field_203284_n);
	}
	
	/**
	 * Changes CHIMING through func_235896_a_ and stores the result at pos with flag value 10, the
	 * value func_180633_a also uses. Callers must use the returned state, because the state they
	 * passed in still holds the old value.
	 */
	public BlockState func_226939_d_(BlockState state, World world, BlockPos pos) {
		state = state.func_235896_a_(CHIMING);
		world.func_180501_a(pos, state, 10);
		return state;
	}
	
	// Ambient chime sounds and falling leaf particles
	@OnlyIn(Dist.CLIENT)
	@Override
	public void func_180655_c(BlockState stateIn, World worldIn, BlockPos pos, Random rand)
	{
		Direction direction = stateIn.func_177229_b(FACING);
		Placement placement = stateIn.func_177229_b(PLACEMENT);
		double x = pos.func_177958_n() + 0.5D;
		double y = pos.func_177956_o() + 0.5D;
		double z = pos.func_177952_p() + 0.5D;
		// Base odds per call are 0.1 for a leaf and 0.05 for an ambient sound, and the leaf speed
		// sleaf starts anywhere from 0.02 to 0.04.
		double dch = 0.1;
		double soundchance = 0.05;
		float pitch = 1;
		double
		sleaf = 0.02+(Math.random() * (0.02));
		boolean submerged = stateIn.func_177229_b(WATERLOGGED);
		// When either world check holds, the odds rise to 0.1 for sound and 0.125 for leaves, and
		// sleaf grows by 5%, so 0.03 becomes 0.0315.
		if (worldIn.func_72911_I() || worldIn.func_72896_J())
			{
			soundchance*=2;
			sleaf*=1.05;
			dch*=1.25;
			}
			
		// Waterlogged chimes sound at pitch 0.8 and shed slower leaves; with both adjustments
		// applied, a base sleaf of 0.03 ends at about 0.0236.
		if (submerged) 
			{
			pitch*=0.8f;
			sleaf*=0.75;
			
			}
	// The ambient sound needs only CHIMING, so either half may play it, always at the block centre
	// with volume 0.5.
	if (stateIn.func_177229_b(CHIMING) && rand.nextDouble() < soundchance) 
		{
		worldIn.func_184134_a( x, y, z, ChimesSounds.BAMBOOCHIMING.get(), SoundCategory.AMBIENT, 0.5f, pitch, false);
		}
	
	// Leaves come only from a chiming LOWER half. NATURAL chimes always drift leaves toward
	// negative z, as a north-facing DIRECTIONAL one does, whatever their FACING.
	if (stateIn.func_177229_b(CHIMING) && stateIn.func_177229_b(HALF) == DoubleBlockHalf.LOWER && stateIn.func_177229_b(PLACEMENT) == Placement.NATURAL && rand.nextDouble() < dch) 
	{		
		worldIn.func_195594_a(ChimesParticles.LEAF.get(), x+(Math.random() * (0.5) - 0.25), y+Math.random(), z-0.35, 0.0D, 0.0D, -sleaf);
		}
	
	// For DIRECTIONAL chimes FACING picks the side: the leaf starts 0.35 from the centre on that
	// side, scattered up to 0.25 along the other horizontal axis and up to one block above centre
	// height, and moves outward at sleaf. These branches exclude each other, so at most one leaf
	// spawns per call.
	if (stateIn.func_177229_b(CHIMING) && stateIn.func_177229_b(HALF) == DoubleBlockHalf.LOWER && stateIn.func_177229_b(PLACEMENT) == Placement.DIRECTIONAL && stateIn.func_177229_b(FACING) == Direction.NORTH && rand.nextDouble() < dch) 
		{		
		worldIn.func_195594_a(ChimesParticles.LEAF.get(), x+(Math.random() * (0.5) - 0.25), y+Math.random(), z-0.35, 0.0D, 0.0D, -sleaf);
		}
	
	if (stateIn.func_177229_b(CHIMING) && stateIn.func_177229_b(HALF) == DoubleBlockHalf.LOWER && stateIn.func_177229_b(PLACEMENT) == Placement.DIRECTIONAL && stateIn.func_177229_b(FACING) == Direction.SOUTH && rand.nextDouble() < dch) 
		{		
		worldIn.func_195594_a(ChimesParticles.LEAF.get(), x+(Math.random() * (0.5) - 0.25), y+Math.random(), z+0.35, 0.0D, 0.0D, sleaf);
		}
	
	if (stateIn.func_177229_b(CHIMING) && stateIn.func_177229_b(HALF) == DoubleBlockHalf.LOWER && stateIn.func_177229_b(PLACEMENT) == Placement.DIRECTIONAL && stateIn.func_177229_b(FACING) == Direction.WEST && rand.nextDouble() < dch) 
	{		
		worldIn.func_195594_a(ChimesParticles.LEAF.get(), x-0.35, y+Math.random(), z+(Math.random() * (0.5) - 0.25), -sleaf, 0.0D, 0.0D);
		}
	
	if (stateIn.func_177229_b(CHIMING) && stateIn.func_177229_b(HALF) == DoubleBlockHalf.LOWER && stateIn.func_177229_b(PLACEMENT) == Placement.DIRECTIONAL && stateIn.func_177229_b(FACING) == Direction.EAST && rand.nextDouble() < dch) 
	{		
		worldIn.func_195594_a(ChimesParticles.LEAF.get(), x+0.35, y+Math.random(), z+(Math.random() * (0.5) - 0.25), sleaf, 0.0D, 0.0D);
		}
	}

	// Places both halves; sneaking makes the chimes directional
	@Override
	public void func_180633_a(World worldIn, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack)
	{
		boolean sneaking = placer.func_225608_bj_();
		// watercheck looks at the fluid below pos, where the lower half goes; the upper half keeps
		// the WATERLOGGED value that func_196258_a chose.
		boolean watercheck = worldIn.func_204610_c(pos.func_177977_b()).func_206886_c() == Fluids.field_204546_a;
		// Both halves are first written as NATURAL and are rewritten as DIRECTIONAL when sneaking,
		// so the later write wins. The lower half takes FACING and CHIMING from the placed state.
		worldIn.func_180501_a(pos, state.func_206870_a(PLACEMENT, Placement.NATURAL).func_206870_a(HALF, DoubleBlockHalf.UPPER), 10);
		worldIn.func_180501_a(pos.func_177977_b(), state.func_206870_a(PLACEMENT, Placement.NATURAL).func_206870_a(HALF, DoubleBlockHalf.LOWER).func_206870_a(WATERLOGGED, watercheck), 10);
		if (sneaking) 
		{
			// This upper rewrite changes only PLACEMENT on the incoming state, so HALF stays UPPER
			// as func_196258_a set it.
			worldIn.func_180501_a(pos, state.func_206870_a(PLACEMENT, Placement.DIRECTIONAL), 10);
			worldIn.func_180501_a(pos.func_177977_b(), state.func_206870_a(PLACEMENT, Placement.DIRECTIONAL).func_206870_a(HALF, DoubleBlockHalf.LOWER).func_206870_a(WATERLOGGED, watercheck), 10);	
		}
	}
	
	@Override
	public BlockState func_196271_a(BlockState stateIn, Direction facing, BlockState facingState, IWorld worldIn, 
			BlockPos currentPos, BlockPos facingPos) 
	{
		// A vertical change on the partner's side goes to the first return. Any other change goes
		// to the second, where an UPPER half told of a change from above becomes air if
		// func_196955_c reports false; all remaining cases defer to the superclass.
		DoubleBlockHalf doubleblockhalf = stateIn.func_177229_b(HALF);
		Placement placement = stateIn.func_177229_b(PLACEMENT);
		FluidState fluidstate = worldIn.func_204610_c(currentPos);	
		boolean isWater = getBlock() == Blocks.field_150355_j;
		if (stateIn.func_177229_b(WATERLOGGED)) 
		{
			worldIn.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(worldIn));
		}

		// The other half must stay this block, otherwise this half becomes air
		if (facing.func_176740_k() == Direction.Axis.Y && doubleblockhalf == DoubleBlockHalf.UPPER == (facing == Direction.DOWN)) 
		
		{
			// The test picks out an UPPER half looking DOWN or a LOWER half looking UP. If the
			// partner is the other half of this block, this half copies its FACING and CHIMING, so
			// a CHIMING change written to one half reaches the other when that half is updated;
			// for example, a lower half switched to CHIMING false makes the upper false too.
			return facingState.func_177230_c() == this && facingState.func_177229_b(HALF) != doubleblockhalf ? stateIn.func_206870_a(FACING, facingState.func_177229_b(FACING)).func_206870_a(CHIMING, facingState.func_177229_b(CHIMING)) : Blocks.field_150350_a.func_176223_P();
		
			} else
				
		return doubleblockhalf == DoubleBlockHalf.UPPER && facing == Direction.UP && !stateIn.func_196955_c(worldIn, currentPos) ? Blocks.field_150350_a.func_176223_P() : super.func_196271_a(stateIn, facing, facingState, worldIn, currentPos, facingPos);
		
	
	}
	/**
	 * Acts only when given a LOWER state. If the position from pos.func_177984_a holds this
	 * block's UPPER half, that half becomes water when it was waterlogged and air otherwise, and a
	 * world event is fired with a value derived from the removed state.
	 */
	protected static void removeBottomHalf(World world, BlockPos pos, BlockState state, PlayerEntity player) 
		{

			DoubleBlockHalf doubleblockhalf = state.func_177229_b(HALF);
			if (doubleblockhalf == DoubleBlockHalf.LOWER) 
			{
				BlockPos blockpos = pos.func_177984_a();
				BlockState blockstate = world.func_180495_p(blockpos);
			
				if (blockstate.func_177230_c() == state.func_177230_c() && blockstate.func_177229_b(HALF) == DoubleBlockHalf.UPPER) 
				{
					if (!blockstate.func_177229_b(WATERLOGGED)) {
						world.func_180501_a(blockpos, Blocks.field_150350_a.func_176223_P(), 35);
						world.func_217378_a(player, 2001, blockpos, Block.func_196246_j(blockstate));
					}
					if (blockstate.func_177229_b(WATERLOGGED)) {
						world.func_180501_a(blockpos, Blocks.field_150355_j.func_176223_P(), 35);
						world.func_217378_a(player, 2001, blockpos, Block.func_196246_j(blockstate));
					}
				}
			}
		}
	
	@Override
	public void func_176208_a(World worldIn, BlockPos pos, BlockState state, PlayerEntity player) 
	{
		// All removal work runs only when worldIn.field_72995_K is false, but the superclass call
		// below runs on both sides.
		if (!worldIn.field_72995_K) 
		{
			// When player.func_184812_l_() holds, the partner is removed directly with no drops
			// call. Otherwise func_220054_a runs with the stack from player.func_184614_ca() and
			// no tile entity argument.
			if (player.func_184812_l_()) 
			{
				removeBottomHalf(worldIn, pos, state, player);
			} else 
			{
				func_220054_a(state, worldIn, pos, null, player, player.func_184614_ca());
			}
		}
		super.func_176208_a(worldIn, pos, state, player);
	}
	@Override
	public void func_180657_a(World worldIn, PlayerEntity player, BlockPos pos, BlockState state, @Nullable TileEntity tile_entity, ItemStack stack) 
	{
		// The superclass receives the air state instead of the broken chime state, so any handling
		// it does based on the state sees air.
		super.func_180657_a(worldIn, player, pos, Blocks.field_150350_a.func_176223_P(), tile_entity, stack);
			
	}
	
	public PushReaction func_149656_h(BlockState state) 
	{
		// A piston push destroys this half instead of moving it.
		return PushReaction.DESTROY;
	}
	
	@Nullable
	public BlockState func_196258_a(BlockItemUseContext context) 
	{
		FluidState fluidstate = context.func_195991_k().func_204610_c(context.func_195995_a());		
		
		BlockPos blockpos = context.func_195995_a();
		// WATERLOGGED on the upper half follows only the fluid at the clicked position; the fluid
		// below is checked separately in func_180633_a.
		boolean isWater = fluidstate.func_206886_c() == Fluids.field_204546_a;
		
		
		// Placement needs y above 0 and a position below that accepts this context, because the
		// lower half goes there. Returning null places nothing.
		if (blockpos.func_177956_o() > 0 && context.func_195991_k().func_180495_p(blockpos.func_177977_b()).func_196953_a(context)) {
			context.func_195991_k();
			// Returns only the UPPER state, facing context.func_195992_f(), with CHIMING on. The
			// LOWER half is written afterwards by func_180633_a.
			return this.func_176223_P().func_206870_a(BlockStateProperties.field_208157_J, context.func_195992_f()).func_206870_a(HALF, DoubleBlockHalf.UPPER).func_206870_a(CHIMING, Boolean.valueOf(true)).func_206870_a(WATERLOGGED, Boolean.valueOf(isWater));
		} else {
			return null;
		}
	}
	
	protected boolean isValidGround(BlockState state, IBlockReader worldIn, BlockPos pos)
	{
		// Ground counts as valid when the state's func_196952_d shape has a non-empty DOWN face,
		// or when func_224755_d holds for DOWN.
		return !state.func_196952_d(worldIn, pos).func_212434_a(Direction.DOWN).func_197766_b() || state.func_224755_d(worldIn, pos, Direction.DOWN);
	}

	@Override
	public boolean func_196260_a(BlockState state, IWorldReader worldIn, BlockPos pos) {
		BlockPos blockpos = pos.func_177984_a();
		return isValidGround(worldIn.func_180495_p(blockpos), worldIn, blockpos);
	}

	public boolean func_242664_h(BlockState state) 
	{
		// Reports true exactly when CHIMING is set, whichever half or placement the state has.
		return state.func_177229_b(CHIMING);
	}
	
	@Override
	public FluidState func_204507_t(BlockState state) 
	{	
		// A waterlogged state reports the water fluid's state built with false; every other state
		// defers to the superclass.
		return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
	}	
	
	public void func_196270_a(BlockState state, World worldIn, BlockPos pos, PlayerEntity player) 
	{
		// Plays the chime at pitch 1.0 only when CHIMING is set; a silent state does nothing.
		if (state.func_177229_b(CHIMING)) 		
		{
			worldIn.func_184133_a(null, pos, ChimesSounds.BAMBOOCHIME.get(), SoundCategory.BLOCKS, 1.0f, 1.0f);
		}

	
		
	}
	@Override
	public void func_220066_a(World worldIn, BlockState state, BlockRayTraceResult hit, ProjectileEntity projectile) 
	{
		// Only the listed projectile entity types ring the chimes; any other projectile does
		// nothing, and silent chimes ignore every hit.
		if (projectile.func_200600_R() == EntityType.field_200790_d || projectile.func_200600_R() == EntityType.field_200747_am || projectile.func_200600_R() == EntityType.field_200746_al ||
		projectile.func_200600_R() == EntityType.field_200751_aq || projectile.func_200600_R() == EntityType.field_200752_ar || projectile.func_200600_R() == EntityType.field_203098_aL ||
		projectile.func_200600_R() == EntityType.field_200730_aI || projectile.func_200600_R() == EntityType.field_200730_aI) 
			{
			if (state.func_177229_b(CHIMING)) 
				{
				hit.func_216354_b();
				BlockPos blockpos = hit.func_216350_a();
				if (worldIn.func_180495_p(blockpos).func_177229_b(HALF) == DoubleBlockHalf.UPPER) 
					{
					
					}
				if (worldIn.func_180495_p(blockpos).func_177229_b(HALF) == DoubleBlockHalf.LOWER) 
				{ 
			
				}
		        // The sound plays at the hit block's integer coordinates, without the 0.5 offset
		        // the animate tick adds, on the AMBIENT category at volume 0.5. The two HALF
		        // checks above it have empty bodies.
		        worldIn.func_184134_a(blockpos.func_177958_n(), blockpos.func_177956_o(), blockpos.func_177952_p(), ChimesSounds.BAMBOOCHIME.get(), SoundCategory.AMBIENT, 0.5F, 1.0F, false);

				}
			}
	}

	public boolean func_220055_a(BlockState state, IWorldReader worldIn, BlockPos up, Direction down) 
	{
		// Returns true for every state, position and direction.
		return true;
	}
	
	@Override
	
	public boolean hasTileEntity(BlockState state) 
		{
			// Every state of this block reports a tile entity, so createTileEntity runs for each
			// placed half.
			return true;
		}
	
	@Nullable
	@Override
	public TileEntity createTileEntity(BlockState state, IBlockReader world) {
		
	// Each call builds a fresh BambooChimesTile, so the two halves hold separate instances.
	return new BambooChimesTile();
	}
	
}
