/*
 * Defines a two-block-tall, waterloggable chime block. The upper half is placed at the clicked
 * position and is checked against the block above it, and a lower half is added one block below.
 * Placement picks FACING from the context and starts with CHIMING set. Using the block flips
 * CHIMING and plays a state-change sound, and while CHIMING is set a client-only method plays the
 * chime sound at random. Neighbour updates keep the two halves in step: each copies FACING and
 * CHIMING from its partner and turns to air when the partner is gone. Both shape methods use one
 * lookup over FACING and HALF, and every state carries a MetalChimesTile.
 */
package com.solvonex.chimes.blocks;

import com.solvonex.chimes.core.registry.Sounds;
import com.solvonex.chimes.state.properties.BlockStates;
import com.solvonex.chimes.tileentity.MetalChimesTile;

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

public class MetalChimes extends Block implements IWaterLoggable{
	
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
	public static final DirectionProperty FACING = BlockStateProperties.field_208157_J;
	public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.field_208163_P;
	/**
	 * CHIMING comes from the mod's own BlockStates; while it is true, func_180655_c may play
	 * METALCHIMING.
	 */
	public static final BooleanProperty CHIMING = BlockStates.CHIMING;

	public MetalChimes(AbstractBlock.Properties properties) {
		super(properties);
		// The default state starts chiming and not waterlogged, and FACING and HALF keep the
		// container's defaults; placement sets all four properties anyway.
		this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(CHIMING, true).func_206870_a(WATERLOGGED, false));
	}
	/**
	 * Client only: while CHIMING is set, each call has a 5% chance (nextDouble below 0.05) to play
	 * METALCHIMING at the block's centre, at volume 0.5 and pitch 1.0.
	 */
	@OnlyIn(Dist.CLIENT)
	   public void func_180655_c(BlockState stateIn, World worldIn, BlockPos pos, Random rand) {
	      // Adding 0.5 to each integer coordinate centres the sound, e.g. pos (10, 64, -3) gives
	      // (10.5, 64.5, -2.5).
	      double d0 = pos.func_177958_n() + 0.5D;
	      double d1 = pos.func_177956_o() + 0.5D;
	      double d2 = pos.func_177952_p() + 0.5D;
	      if (stateIn.func_177229_b(CHIMING) && rand.nextDouble() < 0.05D) {
	         worldIn.func_184134_a(d0, d1, d2, Sounds.METALCHIMING.get(), SoundCategory.BLOCKS, 0.5F, 1.0F, false);
	      }

	   }
	
	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {

		// Every property that is read or set on this block's states must be registered here, or
		// those calls fail.
		builder.func_206894_a(FACING, HALF, CHIMING, WATERLOGGED);
	}

	public static final DirectionProperty field_220133_a = HorizontalBlock.field_185512_D;

	/**
	 * Flat plate spanning 3 to 13 across and 10 to 12 high, shared by all four upper shapes.
	 */
	private static final VoxelShape chime1 = Block.func_208617_a(3, 10, 3, 13, 12, 13);

	/**
	 * Thin centre post from 12 up to 16, reaching the top face of the upper half.
	 */
	private static final VoxelShape perhaps = Block.func_208617_a(7, 12, 7, 9, 16, 9);
	/**
	 * Four thin rods from 0 up to 8 or 9, at the +z, -x, -z and +x sides of the centre, running to
	 * the upper half's bottom face.
	 */
	private static final VoxelShape yes = Block.func_208617_a(7, 0, 10, 9, 8, 12);
	private static final VoxelShape yes1 = Block.func_208617_a(4, 0, 7, 6, 9, 9);
	private static final VoxelShape yes2 = Block.func_208617_a(7, 0, 4, 9, 8, 6);
	private static final VoxelShape yes3 = Block.func_208617_a(10, 0, 7, 12, 9, 9);

	/**
	 * NORTH upper shape, the union of the plate, the post and the rods.
	 */
	private static final VoxelShape maybe = VoxelShapes.func_216384_a(chime1, perhaps, yes, yes1, yes2, yes3);

	// --------------------------SOUTH----------------------//
	private static final VoxelShape yes02 = Block.func_208617_a(7, 0, 10, 9, 8, 12);
	/**
	 * The SOUTH upper rods repeat NORTH's coordinates exactly, so maybe2 matches maybe.
	 */
	private static final VoxelShape yes12 = Block.func_208617_a(4, 0, 7, 6, 9, 9);
	private static final VoxelShape yes22 = Block.func_208617_a(7, 0, 4, 9, 8, 6);
	private static final VoxelShape yes32 = Block.func_208617_a(10, 0, 7, 12, 9, 9);

	private static final VoxelShape maybe2 = VoxelShapes.func_216384_a(chime1,
			perhaps, yes02, yes12, yes22, yes32);

	// ------------------west------------------//
	private static final VoxelShape yes03 = Block.func_208617_a(7, 0, 10, 9, 9, 12);
	/**
	 * WEST changes the rod tops to 9, 8, 9, 8, and the EAST set below repeats them, so maybe3 and
	 * maybe4 match.
	 */
	private static final VoxelShape yes13 = Block.func_208617_a(4, 0, 7, 6, 8, 9);
	private static final VoxelShape yes23 = Block.func_208617_a(7, 0, 4, 9, 9, 6);
	private static final VoxelShape yes33 = Block.func_208617_a(10, 0, 7, 12, 8, 9);

	private static final VoxelShape maybe3 = VoxelShapes.func_216384_a(chime1,
			perhaps, yes03, yes13, yes23, yes33);

	// ----------------------east---------------//
	private static final VoxelShape yes04 = Block.func_208617_a(7, 0, 10, 9, 9, 12);
	private static final VoxelShape yes14 = Block.func_208617_a(4, 0, 7, 6, 8, 9);
	private static final VoxelShape yes24 = Block.func_208617_a(7, 0, 4, 9, 9, 6);
	private static final VoxelShape yes34 = Block.func_208617_a(10, 0, 7, 12, 8, 9);

	private static final VoxelShape maybe4 = VoxelShapes.func_216384_a(chime1,
			perhaps, yes04, yes14, yes24, yes34);

	// Lower half shapes
	private static final VoxelShape yesb = Block.func_208617_a(7, 4, 10, 9, 16, 12);
	/**
	 * Lower-half rods run from a bottom height up to 16 and continue the upper rods; NORTH bottoms
	 * are 4, 3, 6, 9 in the +z, -x, -z, +x order.
	 */
	private static final VoxelShape yes1b = Block.func_208617_a(4, 3, 7, 6, 16, 9);
	private static final VoxelShape yes2b = Block.func_208617_a(7, 6, 4, 9, 16, 6);
	private static final VoxelShape yes3b = Block.func_208617_a(10, 9, 7, 12, 16, 9);

	/**
	 * Lower shapes have no plate or post, only the four rods.
	 */
	private static final VoxelShape maybeb = VoxelShapes.func_216384_a(yesb, yes1b, yes2b, yes3b);

	// --------------------------SOUTH----------------------//
	private static final VoxelShape yes02b = Block.func_208617_a(7, 6, 10, 9, 16, 12);
	/**
	 * SOUTH bottoms are 6, 9, 4, 3, WEST 3, 6, 9, 4 and EAST 9, 4, 3, 6: each facing is a
	 * quarter-turn rotation of the same four heights, so the rod lengths turn with the block.
	 */
	private static final VoxelShape yes12b = Block.func_208617_a(4, 9, 7, 6, 16, 9);
	private static final VoxelShape yes22b = Block.func_208617_a(7, 4, 4, 9, 16, 6);
	private static final VoxelShape yes32b = Block.func_208617_a(10, 3, 7, 12, 16, 9);

	private static final VoxelShape maybe2b = VoxelShapes.func_216384_a(yes02b,
			yes12b, yes22b, yes32b);

	// ------------------west------------------//
	private static final VoxelShape yes03b = Block.func_208617_a(7, 3, 10, 9, 16, 12);
	private static final VoxelShape yes13b = Block.func_208617_a(4, 6, 7, 6, 16, 9);
	private static final VoxelShape yes23b = Block.func_208617_a(7, 9, 4, 9, 16, 6);
	private static final VoxelShape yes33b = Block.func_208617_a(10, 4, 7, 12, 16, 9);

	private static final VoxelShape maybe3b = VoxelShapes.func_216384_a(yes03b,
			yes13b, yes23b, yes33b);

	// ----------------------east---------------//
	private static final VoxelShape yes04b = Block.func_208617_a(7, 9, 10, 9, 16, 12);
	private static final VoxelShape yes14b = Block.func_208617_a(4, 4, 7, 6, 16, 9);
	private static final VoxelShape yes24b = Block.func_208617_a(7, 3, 4, 9, 16, 6);
	private static final VoxelShape yes34b = Block.func_208617_a(10, 6, 7, 12, 16, 9);

	private static final VoxelShape maybe4b = VoxelShapes.func_216384_a(yes04b,
			yes14b, yes24b, yes34b);

	/**
	 * Picks one of eight prebuilt unions by FACING and HALF, e.g. WEST with LOWER gives maybe3b;
	 * any pair the first eight tests miss ends in maybe3, because both arms of the innermost test
	 * return maybe3.
	 */
	private VoxelShape getShape(BlockState state) {
		Direction direction = state.func_177229_b(FACING);
		DoubleBlockHalf half = state.func_177229_b(HALF);
		return direction == Direction.NORTH && half == DoubleBlockHalf.UPPER ? maybe
				: (direction == Direction.SOUTH && half == DoubleBlockHalf.UPPER ? maybe2
						: (direction == Direction.WEST && half == DoubleBlockHalf.UPPER ? maybe3
								: (direction == Direction.EAST && half == DoubleBlockHalf.UPPER ? maybe4
										: (direction == Direction.SOUTH && half == DoubleBlockHalf.LOWER ? maybe2b
												: (direction == Direction.WEST && half == DoubleBlockHalf.LOWER ? maybe3b
														: (direction == Direction.EAST && half == DoubleBlockHalf.LOWER ? maybe4b
																: (direction == Direction.NORTH
																		&& half == DoubleBlockHalf.LOWER ? maybeb
																				: ((direction == Direction.WEST
																						&& half == DoubleBlockHalf.UPPER)
																								? maybe3
																								: maybe3))))))));
	}

	/**
	 * Both shape methods return getShape(state) and ignore the world, position and context, so the
	 * shape is fixed per state.
	 */
	public VoxelShape func_220071_b(BlockState state, IBlockReader worldIn, BlockPos pos,
			ISelectionContext context) {
		return this.getShape(state);
	}

	public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos,
			ISelectionContext context) {
		return this.getShape(state);
	}

	@Override
	public ActionResultType func_225533_a_(BlockState state, World worldIn, BlockPos pos, PlayerEntity player,
			Hand handIn, BlockRayTraceResult hit) {
		// The client only reports SUCCESS; the toggle, the sound and the stat happen on the server
		// branch.
		if (worldIn.field_72995_K) {
			return ActionResultType.SUCCESS;
		} else {
			// Flips CHIMING and writes the new state, so blockstate1 holds the value after the
			// toggle.
			BlockState blockstate1 = func_226939_d_(state, worldIn, pos);
			
			// The pitch marks the new state: switching on plays at 1.0, switching off at 0.99.
			float f = blockstate1.func_177229_b(CHIMING) ? 1.0F : 0.99F;
			// The null player argument sends the sound to every nearby player, including the one
			// who clicked.
			worldIn.func_184133_a(null, pos, Sounds.METALCHANGESTATE.get(),
					SoundCategory.BLOCKS, 1.0F, f);

			player.func_213829_a(state.func_215699_b(worldIn, pos));

			// This builds the same stat that getRestStat returns.
			player.func_175145_a(Stats.field_199092_j.func_199076_b(Stats.field_203284_n));

			return ActionResultType.CONSUME;
		}
	}

	protected Stat<ResourceLocation> getRestStat() {
		return Stats.field_199092_j.func_199076_b(Stats.field_203284_n);
	}

	/**
	 * Cycling a boolean flips it, true to false and back; the new state is stored with flag 3 and
	 * returned so the caller sees the post-toggle value.
	 */
	public BlockState func_226939_d_(BlockState state, World worldIn, BlockPos pos) {
		state = state.func_235896_a_(CHIMING);
		worldIn.func_180501_a(pos, state, 3);
		return state;
	}

	/**
	 * For a LOWER state, replaces the block directly above with air when it is this block in its
	 * UPPER half, then fires world event 2001 there with a value computed from the removed state;
	 * an UPPER state does nothing.
	 */
	protected static void removeBottomHalf(World worldIn, BlockPos pos, BlockState state, PlayerEntity player) {
		DoubleBlockHalf doubleblockhalf = state.func_177229_b(HALF);
		if (doubleblockhalf == DoubleBlockHalf.LOWER) {
			BlockPos blockpos = pos.func_177984_a();
			BlockState blockstate = worldIn.func_180495_p(blockpos);
			if (blockstate.func_177230_c() == state.func_177230_c() && blockstate.func_177229_b(HALF) == DoubleBlockHalf.UPPER) {
				worldIn.func_180501_a(blockpos, Blocks.field_150350_a.func_176223_P(), 35);
				worldIn.func_217378_a(player, 2001, blockpos, Block.func_196246_j(blockstate));

			}
		}

	}

	@Override
	public void func_176208_a(World worldIn, BlockPos pos, BlockState state, PlayerEntity player) {
		// Only the server acts here: when func_184812_l_ holds it clears the upper partner through
		// removeBottomHalf, otherwise it calls func_220054_a with a null tile entity and the item
		// from func_184614_ca.
		if (!worldIn.field_72995_K) {
			if (player.func_184812_l_()) {
				removeBottomHalf(worldIn, pos, state, player);
			} else {

				func_220054_a(state, worldIn, pos, null, player, player.func_184614_ca());
			}
		}

		// The super call runs on both sides after the branch.
		super.func_176208_a(worldIn, pos, state, player);
	}

	@Override
	public void func_180657_a(World worldIn, PlayerEntity player, BlockPos pos, BlockState state,
			@Nullable TileEntity te, ItemStack stack) {
		// Super receives an air state instead of state, so whatever it derives from the state is
		// computed for air.
		super.func_180657_a(worldIn, player, pos, Blocks.field_150350_a.func_176223_P(), te, stack);
	}

	public boolean isFullCube(IBlockSource state) {
		return false;
	}

	// Places the lower half below the placed upper half
	public void func_180633_a(World worldIn, BlockPos pos, BlockState state, LivingEntity placer,
			ItemStack stack) {
		// The placed state is the upper half. The lower half goes one block below with the same
		// FACING and CHIMING, and WATERLOGGED from the water found there.
		worldIn.func_180501_a(pos.func_177977_b(), state.func_206870_a(HALF, DoubleBlockHalf.LOWER).func_206870_a(WATERLOGGED, worldIn.func_204610_c(pos.func_177977_b()).func_206886_c() == Fluids.field_204546_a), 3);

	}

	@Override
	public BlockState func_196271_a(BlockState stateIn, Direction facing, BlockState facingState,
			IWorld worldIn, BlockPos currentPos, BlockPos facingPos) {
		DoubleBlockHalf doubleblockhalf = stateIn.func_177229_b(HALF);
		// A waterlogged chime schedules a water tick at its own position on every neighbour
		// change, using water's own delay.
		if (stateIn.func_177229_b(WATERLOGGED)) {
			worldIn.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(worldIn));

		}
		// The else branch handles only the side toward the partner, below an UPPER half or above a
		// LOWER half; horizontal sides and the outer vertical side take the first branch.
		if (facing.func_176740_k() != Direction.Axis.Y || doubleblockhalf == DoubleBlockHalf.UPPER != (facing == Direction.DOWN)) {
			// An UPPER half whose upper neighbour changed becomes air when func_196955_c rejects
			// its position; every other case defers to super.
			return (doubleblockhalf != DoubleBlockHalf.UPPER || facing != Direction.UP
					|| stateIn.func_196955_c(worldIn, currentPos))
							? super.func_196271_a(stateIn, facing, facingState, worldIn, currentPos, facingPos)
							: Blocks.field_150350_a.func_176223_P();
		} else {
			// The partner must be this block with the other HALF. If it is, this half copies the
			// partner's FACING and CHIMING, which is how a toggle on one half reaches the other;
			// otherwise this half becomes air.
			return facingState.func_177230_c() == this && facingState.func_177229_b(HALF) != doubleblockhalf
					? stateIn.func_206870_a(FACING, facingState.func_177229_b(FACING)).func_206870_a(CHIMING, facingState.func_177229_b(CHIMING))
					: Blocks.field_150350_a.func_176223_P();
		}
	}

	public boolean func_241471_b_(BlockState state, IWorldReader worldIn, BlockPos pos, Direction direction) {
		return true;
	}

	public PushReaction func_149656_h(BlockState state) {
		// Pistons break the chime instead of moving it.
		return PushReaction.DESTROY;
	}

	@Nullable
	public BlockState func_196258_a(BlockItemUseContext context) {
		BlockPos blockpos = context.func_195995_a();
		// Returns null, refusing placement, at y 0 or below or when the block under the clicked
		// position does not accept this context, because the lower half goes there.
		if (blockpos.func_177956_o() > 0
				&& context.func_195991_k().func_180495_p(blockpos.func_177977_b()).func_196953_a(context)) {
			World world = context.func_195991_k();
			// Builds the UPPER half at the clicked position with the context's facing, chiming on,
			// and waterlogged only when the fluid there is water.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f())
					.func_206870_a(HALF, DoubleBlockHalf.UPPER).func_206870_a(CHIMING, true)
					.func_206870_a(WATERLOGGED, world.func_204610_c(blockpos).func_206886_c() == Fluids.field_204546_a);
		} else {
			return null;
		}
	}

	protected boolean isValidGround(BlockState state, IBlockReader worldIn, BlockPos pos) {
		// True when either DOWN-side test passes: the shape from func_196952_d reduced by
		// func_212434_a is not empty, or func_224755_d holds.
		return !state.func_196952_d(worldIn, pos).func_212434_a(Direction.DOWN).func_197766_b()
				|| state.func_224755_d(worldIn, pos, Direction.DOWN);
	}

	public boolean func_196260_a(BlockState state, IWorldReader worldIn, BlockPos pos) {
		// Validity depends only on the block directly above, which is read and passed to
		// isValidGround, and this holds for both halves alike.
		BlockPos blockpos = pos.func_177984_a();
		return this.isValidGround(worldIn.func_180495_p(blockpos), worldIn, blockpos);
	}

	public boolean func_242664_h(BlockState state) {
		return state.func_177229_b(CHIMING);
	}

	

	@Override
	public FluidState func_204507_t(BlockState state) {
		// Waterlogged states report water; all others defer to super.
		return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : super.func_204507_t(state);
	}

	public boolean func_220055_a(BlockState state, IWorldReader worldIn, BlockPos pos, Direction direction) {
		return true;
	}

	public boolean hasTileEntity(BlockState state) {
		// True for every state, so both halves carry a tile entity.
		return true;
	}

	@Nullable
	public TileEntity createTileEntity(BlockState state, IBlockReader world) {
		// Each call creates a new MetalChimesTile without reading the state or the world.
		return new MetalChimesTile();
	}
}
