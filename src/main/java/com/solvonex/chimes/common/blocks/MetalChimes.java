/*
 * Defines a two-part metal wind chime block in which each half holds a MetalChimesTile and its own
 * CHIMING flag. A player use, a tagged projectile hit and a client-side random sound all read
 * CHIMING. While it is true, a hit or a use calls chime on the touched half and then on the other
 * half. A use flips the flag instead when it is false, or when it is true and func_225608_bj_
 * holds. Shapes come from eight prebuilt unions picked by FACING and HALF, and both shape queries
 * return the same one.
 */
package com.solvonex.chimes.common.blocks;

import com.solvonex.chimes.common.tileentity.MetalChimesTile;
import com.solvonex.chimes.util.lists.ChimesSounds;
import com.solvonex.chimes.util.lists.ChimesStates;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.ProjectileEntity;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class MetalChimes extends ChimesBlock {
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.field_208198_y;
	public static final DirectionProperty FACING = BlockStateProperties.field_208157_J;
	public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.field_208163_P;
	public static final BooleanProperty CHIMING = ChimesStates.CHIMING;
	float pitch = 1.0f;
	public MetalChimes(AbstractBlock.Properties properties) {
		super(properties);
		// New blocks start with CHIMING true, so the ambient sound and chiming work without a
		// toggle, and with WATERLOGGED false; FACING and HALF keep the base default's values.
		this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(CHIMING, true).func_206870_a(WATERLOGGED, false));
	}
	
	@OnlyIn(Dist.CLIENT)
    public void func_180655_c(BlockState stateIn, World worldIn, BlockPos pos, Random rand) {
        double d0 = pos.func_177958_n() + 0.5D;
        double d1 = pos.func_177956_o() + 0.5D;
        double d2 = pos.func_177952_p() + 0.5D;
      //windchime sound
        if (stateIn.func_177229_b(CHIMING) && rand.nextDouble() < 0.015D) {
            worldIn.func_184134_a(d0, d1, d2, ChimesSounds.METALCHIMING.get(), SoundCategory.AMBIENT, 2.0F, 1.0F, false);
        }
    }
	
	
        public static final DirectionProperty field_220133_a= HorizontalBlock.field_185512_D;

        //chime1 and perhaps are shared by all upper-half shapes
        //north shard numbers
        private final static VoxelShape chime1 = Block.func_208617_a(3, 10, 3, 13, 12, 13);
        private final static VoxelShape perhaps = Block.func_208617_a(7, 12, 7, 9, 16, 9);
        /**
         * The four bars sit around the centre at z 10 to 12, x 4 to 6, z 4 to 6 and x 10 to 12 and
         * hang from y 0; north and south end two bars at 8 and two at 9, while west and east swap
         * which pair is longer.
         */
        private final static VoxelShape yes = Block.func_208617_a(7, 0, 10, 9, 8, 12);
        private final static VoxelShape yes1 = Block.func_208617_a(4, 0, 7, 6, 9, 9);
        private final static VoxelShape yes2 = Block.func_208617_a(7, 0, 4, 9, 8, 6);
        private final static VoxelShape yes3 = Block.func_208617_a(10,0, 7, 12, 9, 9);
        private final static VoxelShape maybe = VoxelShapes.func_216384_a(chime1, perhaps, yes, yes1, yes2,yes3);
        //south shard numbers (names ending in b are the bottom half)
        private final static VoxelShape yes02= Block.func_208617_a(7, 0, 10, 9, 8, 12);
        private final static VoxelShape yes12= Block.func_208617_a(4, 0, 7, 6, 9, 9);
        private final static VoxelShape yes22= Block.func_208617_a(7, 0, 4, 9, 8, 6);
        private final static VoxelShape yes32= Block.func_208617_a(10,0, 7, 12, 9, 9);
        private final static VoxelShape maybe2 = VoxelShapes.func_216384_a(chime1, perhaps, yes02, yes12, yes22,yes32);

        //west shard numbers
        private final static VoxelShape yes03= Block.func_208617_a(7, 0, 10, 9, 9, 12);
        private final static VoxelShape yes13= Block.func_208617_a(4, 0, 7, 6, 8, 9);
        private final static VoxelShape yes23= Block.func_208617_a(7, 0, 4, 9, 9, 6);
        private final static VoxelShape yes33= Block.func_208617_a(10,0, 7, 12, 8, 9);
        private final static VoxelShape maybe3 = VoxelShapes.func_216384_a(chime1, perhaps, yes03, yes13, yes23,yes33);

        //east shard numbers
        private final static VoxelShape yes04= Block.func_208617_a(7, 0, 10, 9, 9, 12);
        private final static VoxelShape yes14= Block.func_208617_a(4, 0, 7, 6, 8, 9);
        private final static VoxelShape yes24= Block.func_208617_a(7, 0, 4, 9, 9, 6);
        private final static VoxelShape yes34= Block.func_208617_a(10,0, 7, 12, 8, 9);
        private final static VoxelShape maybe4 = VoxelShapes.func_216384_a(chime1, perhaps, yes04, yes14, yes24,yes34);


        //bottom half, north
        private final static VoxelShape yesb = Block.func_208617_a(7, 4, 10, 9, 16, 12);
        private final static VoxelShape yes1b = Block.func_208617_a(4, 3, 7, 6, 16, 9);
        private final static VoxelShape yes2b = Block.func_208617_a(7, 6, 4, 9, 16, 6);
        private final static VoxelShape yes3b = Block.func_208617_a(10,9, 7, 12, 16, 9);

        private final static VoxelShape maybeb = VoxelShapes.func_216384_a(yesb,yes1b, yes2b,yes3b);
        //south shards bottom
        private final static VoxelShape yes02b= Block.func_208617_a(7, 6, 10, 9, 16, 12);
        private final static VoxelShape yes12b= Block.func_208617_a(4, 9, 7, 6, 16, 9);
        private final static VoxelShape yes22b= Block.func_208617_a(7, 4, 4, 9, 16, 6);
        private final static VoxelShape yes32b= Block.func_208617_a(10,3, 7, 12, 16, 9);
        private final static VoxelShape maybe2b = VoxelShapes.func_216384_a(yes02b, yes12b, yes22b,yes32b);

        //west shard numbers bottom
        private final static VoxelShape yes03b= Block.func_208617_a(7, 3, 10, 9, 16, 12);
        private final static VoxelShape yes13b= Block.func_208617_a(4, 6, 7, 6, 16, 9);
        private final static VoxelShape yes23b= Block.func_208617_a(7, 9, 4, 9, 16, 6);
        private final static VoxelShape yes33b= Block.func_208617_a(10,4, 7, 12, 16, 9);
        private final static VoxelShape maybe3b = VoxelShapes.func_216384_a(yes03b, yes13b, yes23b,yes33b);

        //east shard numbers bottom
        private final static VoxelShape yes04b= Block.func_208617_a(7, 9, 10, 9, 16, 12);
        private final static VoxelShape yes14b= Block.func_208617_a(4, 4, 7, 6, 16, 9);
        private final static VoxelShape yes24b= Block.func_208617_a(7, 3, 4, 9, 16, 6);
        private final static VoxelShape yes34b= Block.func_208617_a(10,6, 7, 12, 16, 9);
        private final static VoxelShape maybe4b = VoxelShapes.func_216384_a(yes04b, yes14b, yes24b,yes34b);




        /**
         * Maps FACING and HALF to one of the eight unions; for example FACING WEST with HALF LOWER
         * returns maybe3b. Any pairing not matched by the first eight tests falls through to
         * maybe3, so every state still gets a shape.
         */
        private VoxelShape getShape(BlockState state) {
            Direction direction = state.func_177229_b(FACING);
            DoubleBlockHalf half = state.func_177229_b(HALF);
            if(direction == Direction.NORTH && half == DoubleBlockHalf.UPPER){
                return maybe;
            }
            if(direction == Direction.SOUTH && half == DoubleBlockHalf.UPPER){
                return maybe2;
            }
            if(direction == Direction.WEST && half == DoubleBlockHalf.UPPER){
                return maybe3;
            }
            if(direction == Direction.EAST && half == DoubleBlockHalf.UPPER){
                return maybe4;
            }
            if(direction == Direction.SOUTH && half == DoubleBlockHalf.LOWER){
                return maybe2b;
            }
            if(direction == Direction.WEST && half == DoubleBlockHalf.LOWER){
                return maybe3b;
            }
            if(direction == Direction.EAST && half == DoubleBlockHalf.LOWER){
                return maybe4b;
            }
            if(direction == Direction.NORTH && half == DoubleBlockHalf.LOWER){
                return maybeb;
            }
            if(direction == Direction.WEST && half == DoubleBlockHalf.UPPER){
                return maybe3;

            }
            else{
                return maybe3;
            }

        }


        /**
         * Answers this shape query with getShape as well, so both queries give the same union for
         * a given state.
         */
        public VoxelShape func_220071_b(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
            return getShape(state);

        }
    //outline (selection) shape
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
            return getShape(state);
    }
    
    /**
     * Plays METALCHIME at volume 2 on every use, then takes exactly one of three paths. All three
     * tests read the state passed in rather than the world, so a toggle made by the first branch
     * cannot make the second run too.
     */
    public ActionResultType func_225533_a_(BlockState state, World worldIn, BlockPos pos, PlayerEntity player, Hand handIn, BlockRayTraceResult hit)
    {
		hit.func_216354_b();
		worldIn.func_184133_a(null, pos, ChimesSounds.METALCHIME.get(), SoundCategory.BLOCKS, 2.0f, 1.0F);
		// With CHIMING on and func_225608_bj_ true, the use switches this half off and plays a
		// second sound.
		if(player.func_225608_bj_() && state.func_177229_b(CHIMING)){
			

			this.func_226939_d_(state, worldIn, pos);
			worldIn.func_184133_a(null, pos, SoundEvents.field_187748_db, SoundCategory.BLOCKS, 1.0F, 1.0F);
		}
		// Whenever CHIMING is off, whatever func_225608_bj_ returns, the use switches this half
		// back on.
		if((!player.func_225608_bj_() || player.func_225608_bj_()) && (!state.func_177229_b(CHIMING))){
			
			this.func_226939_d_(state, worldIn, pos);
			worldIn.func_184133_a(null, pos, SoundEvents.field_187746_da, SoundCategory.BLOCKS, 1.0F, 1.0F);
		}
		// Otherwise the chime rings here and in the other half: an UPPER half also rings
		// pos.func_177977_b(), and a LOWER half rings pos.func_177984_a().
		if(!player.func_225608_bj_() && state.func_177229_b(CHIMING)) {
			chime(worldIn, pos);
			if(worldIn.func_180495_p(pos).func_177229_b(HALF) == DoubleBlockHalf.UPPER) {
				chime(worldIn, pos.func_177977_b());
			}
			if(worldIn.func_180495_p(pos).func_177229_b(HALF)==DoubleBlockHalf.LOWER) {
				chime(worldIn, pos.func_177984_a());
			}
			return ActionResultType.SUCCESS;
		}

		// Every path reports SUCCESS, including the toggles.
		return ActionResultType.SUCCESS;
	
    }

    
    //triggers the chime on the tile entity at pos (server side only).
    //Each half of the block is chimed separately.
    public boolean chime(World world, BlockPos pos) {

		// Returns false and does nothing when the world's field_72995_K flag is set or pos holds
		// no MetalChimesTile, so ringing a partner position that is empty or holds another block
		// has no effect.
		TileEntity tileentity = world.func_175625_s(pos);

		if (!world.field_72995_K && tileentity instanceof MetalChimesTile) {
			((MetalChimesTile) tileentity).chime();
			return true;

		}
		return false;


   }

    //toggles CHIMING and updates the block
    @Override
    public BlockState func_226939_d_(BlockState state, World world, BlockPos pos) {
        // Flips the boolean and writes it at pos only, so the other half keeps its own CHIMING
        // value; callers in this class ignore the returned state.
        state = state.func_235896_a_(CHIMING);
        world.func_180501_a(pos, state, 10);
        return state;
   }

    @Override
    public void func_220066_a(World worldIn, BlockState state, BlockRayTraceResult hit, ProjectileEntity projectile) {
        // Only projectiles in the field_232893_e_ entity tag set off the chime, and only while
        // CHIMING is true.
        if(projectile.func_200600_R().func_220341_a(EntityTypeTags.field_232893_e_) && state.func_177229_b(CHIMING)){
            // This local hides the pitch field; Math.random() lies in [0, 1), so the pitch runs
            // from 1.0 up to just under 1.1, for example 0.5 gives 1.05.
            float pitch = (float) Math.random() * 0.1f + 1.0f;
			hit.func_216354_b();
			BlockPos blockpos = hit.func_216350_a();
			worldIn.func_184134_a( blockpos.func_177958_n(), blockpos.func_177956_o(), blockpos.func_177952_p(), ChimesSounds.METALCHIME.get(), SoundCategory.AMBIENT, 2.0F, pitch, false);
			// Rings the half that was hit, then its partner, the same way a player use does.
			chime(worldIn, blockpos);
			if(worldIn.func_180495_p(blockpos).func_177229_b(HALF) == DoubleBlockHalf.UPPER) {
				chime(worldIn, blockpos.func_177977_b());
			}
			if(worldIn.func_180495_p(blockpos).func_177229_b(HALF)==DoubleBlockHalf.LOWER) {
				chime(worldIn, blockpos.func_177984_a());
			}
        }

    }
    
    public void func_196270_a(BlockState state, World worldIn, BlockPos pos, PlayerEntity player){
		// Plays METALCHIME at volume 1 and pitch 1, half the volume of the sound in
		// func_225533_a_.
		worldIn.func_184133_a(null, pos, ChimesSounds.METALCHIME.get(), SoundCategory.BLOCKS, 1.0f, 1);
		
	}
    //both needed for the TileEntity to be created
    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Nullable
    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        // Makes a new MetalChimesTile for each call; chime() later looks this tile up at the
        // position and casts to it.
        return new MetalChimesTile();
    }


	
}
