/*
 * Defines a two-block hanging bamboo chime. The clicked position becomes the UPPER half and a
 * LOWER half is set directly below it, and the two halves share FACING and CHIMING. Placement,
 * neighbor updates and breaking keep the halves paired, and a half turns to air when its partner
 * is gone or when the block above no longer holds the upper half. Right-clicking on the server
 * toggles CHIMING, which drives the random ambient sound and the leaf particles on the client.
 * Each half can also hold water and a BambooChimesTile.
 */
package com.solvonex.chimes.blocks;

import com.solvonex.chimes.core.registry.Sounds;
import com.solvonex.chimes.lists.ParticleList;
import com.solvonex.chimes.state.properties.BlockStates;
import com.solvonex.chimes.tileentity.BambooChimesTile;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.block.IWaterLoggable;
import net.minecraft.block.material.PushReaction;
import net.minecraft.dispenser.IBlockSource;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.FluidState;
import net.minecraft.fluid.Fluids;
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

/**
 * Instances keep no state of their own; every variable value lives in the four block-state
 * properties below, so a new property must also be registered in func_206840_a.
 */
public class BambooChimes extends Block implements IWaterLoggable
{
	//Custom Properties
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
    public static final DirectionProperty FACING = BlockStateProperties.field_208157_J;
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.field_208163_P;
    public static final BooleanProperty CHIMING = BlockStates.CHIMING;
    
    public BambooChimes(AbstractBlock.Properties properties)
    {
		super(properties);
		// The default state starts with CHIMING on and no water; FACING and HALF keep what the
		// base state holds until placement sets them.
		this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(CHIMING, true).func_206870_a(WATERLOGGED, false));
	}

	
	@Override
	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder)
	{
		// Every property read from a state elsewhere in this class must be listed here, or reading
		// it throws.
		builder.func_206894_a(FACING, HALF, CHIMING, WATERLOGGED);
	}
	
	//Directional
	public static final DirectionProperty field_220133_a = HorizontalBlock.field_185512_D;
	
	
	/**
	 * Box coordinates are in pixels from 0 to 16 per block: chime1 is a 10 by 2 by 10 plate at y
	 * 10 to 12, and perhaps is a 2 by 4 by 2 post from the plate up to the top face.
	 */
	private static final VoxelShape chime1 = func_208617_a(3, 10, 3, 13, 12, 13);
	private static final VoxelShape perhaps = func_208617_a(7, 12, 7, 9, 16, 9);
	
	private static final VoxelShape yes = func_208617_a(4, 0, 4, 7, 9, 7);
	private static final VoxelShape yes1 = func_208617_a(9, 0, 4, 12, 9, 7);
	private static final VoxelShape yes2 = func_208617_a(4, 0, 9, 7, 9, 12);
	private static final VoxelShape yes3 = func_208617_a(9, 0, 9, 12, 9, 12);
	
	/**
	 * NORTH upper shape: the plate, the post and four 3 by 3 rods standing from y 0 to 9, inset 4
	 * pixels from the sides.
	 */
	private static final VoxelShape maybe = VoxelShapes.func_216384_a(chime1, perhaps, yes, yes1, yes2, yes3);
	
	
	private static final VoxelShape yes02 = func_208617_a(4, 0, 4, 7, 9, 7);
	private static final VoxelShape yes12 = func_208617_a(9, 0, 4, 12, 9, 7);
	private static final VoxelShape yes22 = func_208617_a(4, 0, 9, 7, 9, 12);
	private static final VoxelShape yes32 = func_208617_a(9, 0, 9, 12, 9, 12);
	
	/**
	 * maybe2, maybe3 and maybe4 are built from boxes with the same coordinates as maybe, so the
	 * upper half has the same outline for every facing.
	 */
	private static final VoxelShape maybe2 = VoxelShapes.func_216384_a(chime1, perhaps, yes02, yes12, yes22, yes32);
	
	
	private static final VoxelShape yes03 = func_208617_a(4, 0, 4, 7, 9, 7);
	private static final VoxelShape yes13 = func_208617_a(9, 0, 4, 12, 9, 7);
	private static final VoxelShape yes23 = func_208617_a(4, 0, 9, 7, 9, 12);
	private static final VoxelShape yes33 = func_208617_a(9, 0, 9, 12, 9, 12);
	
	private static final VoxelShape maybe3 = VoxelShapes.func_216384_a(chime1, perhaps, yes03, yes13, yes23, yes33);
	
	
	private static final VoxelShape yes04 = func_208617_a(4, 0, 4, 7, 9, 7);
	private static final VoxelShape yes14 = func_208617_a(9, 0, 4, 12, 9, 7);
	private static final VoxelShape yes24 = func_208617_a(4, 0, 9, 7, 9, 12);
	private static final VoxelShape yes34 = func_208617_a(9, 0, 9, 12, 9, 12);
	
	private static final VoxelShape maybe4 = VoxelShapes.func_216384_a(chime1, perhaps, yes04, yes14, yes24, yes34);

	
	/**
	 * Lower-half rods all end at the top face (y 16) and start at different heights; for NORTH
	 * they start at 9, 7, 11 and 5, so they hang down 7, 9, 5 and 11 pixels.
	 */
	private static final VoxelShape yesb = func_208617_a(4, 9, 4, 7, 16, 7);
	private static final VoxelShape yes1b = func_208617_a(9, 7, 4, 12, 16, 7);
	private static final VoxelShape yes2b = func_208617_a(4, 11, 9, 7, 16, 12);
	private static final VoxelShape yes3b = func_208617_a(9, 5, 9, 12, 16, 12);
	
	private static final VoxelShape maybeb = VoxelShapes.func_216384_a(yesb, yes1b, yes2b, yes3b);
	
	
	/**
	 * Each of the other facings uses the same four rod positions with the start heights 5, 7, 9
	 * and 11 shuffled, which gives each direction its own rod pattern.
	 */
	private static final VoxelShape yes02b = func_208617_a(4, 5, 4, 7, 16, 7);
	private static final VoxelShape yes12b = func_208617_a(9, 11, 4, 12, 16, 7);
	private static final VoxelShape yes22b = func_208617_a(4, 7, 9, 7, 16, 12);
	private static final VoxelShape yes32b = func_208617_a(9, 9, 9, 12, 16, 12);
	
	private static final VoxelShape maybe2b = VoxelShapes.func_216384_a(yes02b, yes12b, yes22b, yes32b);
	
	
	private static final VoxelShape yes03b = func_208617_a(4, 7, 4, 7, 16, 7);
	private static final VoxelShape yes13b = func_208617_a(9, 5, 4, 12, 16, 7);
	private static final VoxelShape yes23b = func_208617_a(4, 9, 9, 7, 16, 12);
	private static final VoxelShape yes33b = func_208617_a(9, 11, 9, 12, 16, 12);
	
	private static final VoxelShape maybe3b = VoxelShapes.func_216384_a(yes03b, yes13b, yes23b, yes33b);
	
	
	private static final VoxelShape yes04b = func_208617_a(4, 11, 4, 7, 16, 7);
	private static final VoxelShape yes14b = func_208617_a(9, 9, 4, 12, 16, 7);
	private static final VoxelShape yes24b = func_208617_a(4, 5, 9, 7, 16, 12);
	private static final VoxelShape yes34b = func_208617_a(9, 7, 9, 12, 16, 12);
	
	private static final VoxelShape maybe4b = VoxelShapes.func_216384_a(yes04b, yes14b, yes24b, yes34b);


	
	
	
	/**
	 * Picks one of the eight prebuilt shapes by FACING and HALF; a pair not matched by the eight
	 * tests reaches the last branch, which returns maybe3 whatever its tests give.
	 */
	private VoxelShape getShape(BlockState state)
	{
		final Direction direction = state.func_177229_b(FACING);
		final DoubleBlockHalf half = state.func_177229_b(HALF);
		
	
		if(direction == Direction.NORTH && half == DoubleBlockHalf.UPPER)
		{   return maybe;
		} 
		else if(direction == Direction.SOUTH && half == DoubleBlockHalf.UPPER)
		{   return maybe2;
		} 		
		else if(direction == Direction.WEST && half == DoubleBlockHalf.UPPER)
		{   return maybe3;
		} 
		else if(direction == Direction.EAST && half == DoubleBlockHalf.UPPER)
		{   return maybe4;
		} 
		else if(direction == Direction.SOUTH && half == DoubleBlockHalf.LOWER)
		{
		   return maybe2b;
		}
		else if(direction == Direction.WEST && half == DoubleBlockHalf.LOWER)
		{
		   return maybe3b;
		}
		else if(direction == Direction.EAST && half == DoubleBlockHalf.LOWER)
		{
		   return maybe4b;
		}
		else if(direction == Direction.NORTH && half == DoubleBlockHalf.LOWER)
		{
		   return maybeb;
		}
		else
		{
			return (direction == Direction.WEST && half == DoubleBlockHalf.UPPER) ? maybe3
					: (direction == Direction.WEST && half == DoubleBlockHalf.LOWER) ? maybe3 : maybe3;
		}	
	}
	
	@Override
	public VoxelShape func_220071_b(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context)
	{
		// Both shape overrides return getShape, so they always agree for a given state.
		return getShape(state);
	}
	
	
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context)
    {
		return getShape(state);        
    }   
	
	
	/**
	 * Client only: spawns one leaf particle centred in x, at a random height between the block
	 * centre and one block above it, 0.35 toward negative z from the centre, with a z speed of
	 * -0.02.
	 */
	@OnlyIn(Dist.CLIENT)
	private static void addParticles(final BlockState state, final IWorld worldIn, final BlockPos pos, float alpha)
	{
		final Direction direction = state.func_177229_b(FACING).func_176734_d();
		double d0;
		double d1 = d0 = 0;

		final double d2 = pos.func_177958_n() + 0.5 + d0;
		final double d3 = pos.func_177956_o() + 0.5 + d1;
		final double d4 = pos.func_177952_p() + 0.5;

		worldIn.func_195594_a(ParticleList.LEAF.get(), d2, d3 + Math.random(), d4 - 0.35, 0, 0, -0.02);
		
	}
	
	/**
	 * While CHIMING is on, each call has a 5% chance to play the chime sound at the block centre
	 * at volume 0.5, and this happens for both halves.
	 */
	@OnlyIn(Dist.CLIENT)
	@Override
    public void func_180655_c(final BlockState stateIn, final World worldIn, final BlockPos pos, final Random rand)
    {
	 double d0 = pos.func_177958_n() + 0.5;
	 double d1 = pos.func_177956_o() + 0.5;
	 double d2 = pos.func_177952_p() + 0.5;
	 
	 
		 if (stateIn.func_177229_b(CHIMING) && rand.nextDouble() < 0.05)
		 {
		  worldIn.func_184134_a(d0, d1, d2, Sounds.BAMBOOCHIMING.get(), SoundCategory.BLOCKS, 0.5F, 1.0F, false);
		 }
		
		 // Only the LOWER half sheds leaves: 10% of calls emit one particle, and half of those
		 // emit a second, so two appear on about 5% of calls.
		 if (stateIn.func_177229_b(CHIMING) && stateIn.func_177229_b(HALF) == DoubleBlockHalf.LOWER && rand.nextDouble() < 0.1)
		 {
			 BambooChimes.addParticles(stateIn, worldIn, pos, 0.2F);
			if (stateIn.func_177229_b(CHIMING) && stateIn.func_177229_b(HALF) == DoubleBlockHalf.LOWER && rand.nextDouble() < 0.5)
			{
				BambooChimes.addParticles(stateIn, worldIn, pos, 0.2F);
			} 
		 }
		 
		
		 
	}
	
	/**
	 * The client returns SUCCESS without changing anything; the server does the toggle, sound and
	 * stat work and returns CONSUME.
	 */
	@Override
			public ActionResultType func_225533_a_(BlockState state, World worldIn, BlockPos pos, PlayerEntity player, Hand handIn, BlockRayTraceResult hit)
			{
				
				if (worldIn.field_72995_K)   
				 {
					
					return ActionResultType.SUCCESS;
				    
				 }
				 else
				 {
					 BlockState blockstate = this.func_226939_d_(state, worldIn, pos);
					 // Pitch marks the new value: switching on plays at 1.0, switching off at
					 // 0.99.
					 float f = blockstate.func_177229_b(CHIMING) ? 1.0F : 0.99F;
					 worldIn.func_184133_a(null, pos, Sounds.BAMBOOCHANGESTATE.get(), SoundCategory.BLOCKS, 1.0F, f);				
					 // This call uses the clicked state, not the toggled one returned just above.
					 player.func_213829_a(state.func_215699_b(worldIn, pos));
					 player.func_175145_a(Stats.field_199092_j.func_199076_b(Stats.field_203284_n));
					 return ActionResultType.CONSUME;
				}		
			}
			
			/**
			 * Builds the same stat that func_225533_a_ builds inline.
			 */
			protected Stat<ResourceLocation> getRestStat()
			{
				return Stats.field_199092_j.func_199076_b(Stats.field_203284_n);
			}
				
			public boolean isFullCube(IBlockSource state)
			{
				return false;
			}
	
	
	/**
	 * Flips CHIMING on this half only and writes it with flag 3. The other half takes the new
	 * value in func_196271_a when it is updated from this side, and the new state is returned so
	 * the caller can choose the sound pitch.
	 */
	public BlockState func_226939_d_(BlockState state, World worldIn,  BlockPos pos)
    {
    	state = state.func_235896_a_(CHIMING);
        worldIn.func_180501_a(pos, state, 3);
        return state;
    }
	

	/**
	 * Writes over the block below without checking it, because func_196258_a has already required
	 * that block to accept the placement.
	 */
	@Override
	public void func_180633_a(World worldIn,  BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack)
    {
       // The LOWER half goes one block below the placed UPPER half and inherits its FACING and
       // CHIMING; its WATERLOGGED follows the water found there.
       worldIn.func_180501_a(pos.func_177977_b(), state.func_206870_a(HALF, DoubleBlockHalf.LOWER).func_206870_a(WATERLOGGED, worldIn.func_204610_c(pos.func_177977_b()).func_206886_c() == Fluids.field_204546_a), 3);
    }
	
	/**
	 * When waterlogged, it first schedules a water tick at this position. Horizontal neighbors,
	 * the block below a LOWER half and the block above an UPPER half go to the superclass, except
	 * that an UPPER half that fails func_196955_c becomes air.
	 */
	@Override
    public BlockState func_196271_a(BlockState stateIn, Direction facing, BlockState facingState, IWorld worldIn, BlockPos currentPos, BlockPos facingPos)
	{
	       final DoubleBlockHalf doubleblockhalf = stateIn.func_177229_b(HALF);
	       if (stateIn.func_177229_b(WATERLOGGED))
	       {
	        worldIn.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(worldIn));
	       }
	       // Example: for an UPPER half, a change above with valid ground goes to super, while a
	       // change below (its LOWER partner) falls to the else branch.
	       if (facing.func_176740_k() != Direction.Axis.Y || ((doubleblockhalf == DoubleBlockHalf.LOWER && facing == Direction.DOWN) || (doubleblockhalf == DoubleBlockHalf.UPPER && facing == Direction.UP)))
	       {
	           if (doubleblockhalf == DoubleBlockHalf.UPPER && facing == Direction.UP && !stateIn.func_196955_c(worldIn, currentPos))
	           {
	           return Blocks.field_150350_a.func_176223_P();
	           }
	           else
	           {
	        	   return super.func_196271_a(stateIn, facing, facingState, worldIn, currentPos, facingPos);
	           }
	       }
	       else
	       {
	        // The other half keeps this half's facing and chiming in sync; without it this half turns to air
	        return (facingState.func_177230_c() == this && facingState.func_177229_b(HALF) != doubleblockhalf) ? stateIn.func_206870_a(FACING, facingState.func_177229_b(FACING)).func_206870_a(CHIMING, facingState.func_177229_b(CHIMING)) : Blocks.field_150350_a.func_176223_P();
	       }
	}
	
	
	
	
	 /**
	  * Acts only when given a LOWER half: it clears the UPPER half directly above with flag 35 and
	  * plays event 2001 with that state's id at that spot. An UPPER state does nothing here.
	  */
	 protected static void removeBottomHalf(World world, BlockPos pos, BlockState state, PlayerEntity player)
	    {
	        final DoubleBlockHalf doubleblockhalf = state.func_177229_b(HALF);
	        if (doubleblockhalf == DoubleBlockHalf.LOWER)
	        {
	            final BlockPos blockpos = pos.func_177984_a();
	            final BlockState blockstate = world.func_180495_p(blockpos);
	            if (blockstate.func_177230_c() == state.func_177230_c() && blockstate.func_177229_b(HALF) == DoubleBlockHalf.UPPER)
	            {
	                world.func_180501_a(blockpos, Blocks.field_150350_a.func_176223_P(), 35);
	                world.func_217378_a(player, 2001, blockpos, Block.func_196246_j(blockstate));
	            }
	        }
	    }

	 
	    /**
	     * Server only: for creative players it removes the partner, which happens only when the
	     * LOWER half is broken. Other players get drops spawned from this state with no tile
	     * entity and their main-hand item. The superclass runs afterwards on both sides.
	     */
	    @Override
	    public void func_176208_a(World worldIn, BlockPos pos, BlockState state, PlayerEntity player)
	    {
	        if (!worldIn.field_72995_K)
	        {
	            if (player.func_184812_l_())
	            {
	                BambooChimes.removeBottomHalf(worldIn, pos, state, player);
	            }
	            else
	            {
	            	BambooChimes.func_220054_a(state, worldIn, pos, null, player, player.func_184614_ca());
	            }
	        }

	        super.func_176208_a(worldIn, pos, state, player);
	    }	
	    
	    @Override
		public void func_180657_a(World worldIn, PlayerEntity player, BlockPos pos, BlockState state, @Nullable TileEntity te, ItemStack stack)
	    {
	        // The superclass receives an air state instead of this block's state, so the drops for
	        // non-creative players come from func_176208_a.
	        super.func_180657_a(worldIn, player, pos, Blocks.field_150350_a.func_176223_P(), te, stack);
	    }
	    
	    @Override
	    public PushReaction func_149656_h(BlockState state)
	    {
	        // A piston push destroys the half instead of moving it.
	        return PushReaction.DESTROY;
	    }
	    
	    @Nullable
	    @Override
	    public BlockState func_196258_a(BlockItemUseContext context)
	    {
	    	// Fluid is read at the clicked position, which becomes the UPPER half.
	    	final FluidState fluidstate = context.func_195991_k().func_204610_c(context.func_195995_a());
	    	final BlockPos blockpos = context.func_195995_a();
	    	// Placement is refused (null) at y 0, where no room is left below, or when the
	    	// block below does not accept this context. WATERLOGGED is set when placed in water.
	    	return blockpos.func_177956_o() > 0 && context.func_195991_k().func_180495_p(blockpos.func_177977_b()).func_196953_a(context) ? this.func_176223_P().func_206870_a(FACING, context.func_195992_f()).func_206870_a(HALF, DoubleBlockHalf.UPPER).func_206870_a(CHIMING, true).func_206870_a(WATERLOGGED, fluidstate.func_206886_c() == Fluids.field_204546_a) : null;
	    }

	    /**
	     * True when the state's collision shape, projected onto its bottom face, is non-empty, or
	     * when func_224755_d accepts its DOWN side. A state with an empty collision shape can pass
	     * only through the second test.
	     */
	    protected boolean isValidGround(BlockState state, IBlockReader worldIn, BlockPos pos) {
	        return !state.func_196952_d(worldIn, pos).func_212434_a(Direction.DOWN).func_197766_b() || state.func_224755_d(worldIn, pos, Direction.DOWN);
	    }

	    /**
	     * Checks the block above pos, so the chime hangs from a ceiling. For the LOWER half this
	     * tests the UPPER half, whose rods reach y 0, so the projected shape is not empty and the
	     * test passes.
	     */
	    @Override
	    public boolean func_196260_a(BlockState state, IWorldReader worldIn, BlockPos pos)
	    {
	        final BlockPos blockpos = pos.func_177984_a();
	        return this.isValidGround(worldIn.func_180495_p(blockpos), worldIn, blockpos);
	    }   
	
	    
	    
		/**
		 * Follows CHIMING, so a silenced chime answers false.
		 */
		@Override
		public boolean func_242664_h(BlockState state) {
			return state.func_177229_b(CHIMING);
		}
		
		
		/**
		 * A waterlogged state reports water built with false; any other state defers to the
		 * superclass.
		 */
		@Override
	    public FluidState func_204507_t(BlockState state)
	    {
	        return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
	    }

	 /**
	  * Answers true for every state, world, position and direction.
	  */
	 @Override
	 public boolean func_220055_a(BlockState state, IWorldReader worldIn, BlockPos up, Direction down)
	 {
	      return true;
	 }
	    
	    /**
	     * Every state, meaning both halves and either CHIMING value, has a tile entity, and
	     * createTileEntity makes a new BambooChimesTile on each call.
	     */
	    @Override
		public boolean hasTileEntity(BlockState state)
	    {
	        return true;
	    }
	    
	    @Override
		@Nullable
		public TileEntity createTileEntity(BlockState state, IBlockReader world)
	    {
	        return new BambooChimesTile();
	    }

}
