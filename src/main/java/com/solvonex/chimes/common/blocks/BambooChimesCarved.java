/*
 * Defines a two-block-tall bamboo chime block whose lower and upper halves share FACING and
 * SILENCED, with a shape chosen by half, facing and variant. The variant test is whether the state
 * belongs to ChimesBlocks.BAMBOOCHIMES; any other block using this class gets the stripped shape
 * sets and no tune pitch offset. chime() hands velX and velZ to the BambooChimesTile at the
 * position, and the ticker advances that tile by calling tick(). The player hook plays either a
 * single chime or, when the item from player.m_21205_() matches Items.f_42398_, a tune whose pitch
 * depends on how the player faces the block. The neighbour update keeps the two halves in step and
 * replaces a half whose partner is gone.
 */
package com.solvonex.chimes.common.blocks;

import com.solvonex.chimes.common.blockentity.BambooChimesTile;
import com.solvonex.chimes.util.lists.ChimesBlocks;
import com.solvonex.chimes.util.lists.ChimesSounds;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

@SuppressWarnings("deprecation")
public class BambooChimesCarved extends ChimesBlockTyable {

    public BambooChimesCarved(BlockBehaviour.Properties properties) {
        super(properties);
        // Only SILENCED and WATERLOGGED are pinned to false here; FACING and HALF keep whatever
        // values the state definition's base state holds.
        this.m_49959_((this.f_49792_.m_61090_())
                .m_61124_(SILENCED, false)
                .m_61124_(WATERLOGGED, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // All four properties are registered together, and every state read in this class uses one
        // of them, so a property dropped from this list would make those reads fail.
        builder.m_61104_(FACING, HALF, SILENCED, WATERLOGGED);
    }

    /////////bamboo shapes

	private static final VoxelShape chimetopper = Block.m_49796_(3.0D, 10.0D, 3.0D, 13.0D, 12.0D, 13.0D);
	/**
	 * Shapes below are boxes given as min x, y, z then max x, y, z on the 0 to 16 grid of one
	 * block. The upper half's cap is the 10 by 10 plate from y 10 to 12 on the previous line, with
	 * this 2 by 2 post rising from its centre to the top face at 16.
	 */
	private static final VoxelShape chimetopper1 = Block.m_49796_(7.0D, 12.0D, 7.0D, 9.0D, 16.0D, 9.0D);
    /**
     * The four 3 by 3 rods of the upper half sit in the x and z bands 4 to 7 and 9 to 12 and run
     * from the floor to y 9, leaving a one-pixel gap below the plate.
     */
    private static final VoxelShape yes = Block.m_49796_(4.0D, 0.0D, 4.0D, 7.0D, 9.0D, 7.0D);
    private static final VoxelShape yes1 = Block.m_49796_(9.0D, 0.0D, 4.0D, 12.0D, 9.0D, 7.0D);
    private static final VoxelShape yes2 = Block.m_49796_(4.0D, 0.0D, 9.0D, 7.0D, 9.0D, 12.0D);
    private static final VoxelShape yes3 = Block.m_49796_(9.0D, 0.0D, 9.0D, 12.0D, 9.0D, 12.0D);

    /////////bamboo block shapes
	private static final VoxelShape yes0b = Block.m_49796_(4.0D, 9.0D, 4.0D, 7.0D, 16.0D, 7.0D);
	/**
	 * Lower-half rods hang from the top at y 16 and end at different heights; in the north set the
	 * corners (4,4), (9,4), (4,9) and (9,9) end at 9, 7, 11 and 5. The south set is that layout
	 * turned a half-turn, so corner (4,4) takes the 5 of (9,9), and the west and east sets are a
	 * second pair related the same way.
	 */
	private static final VoxelShape yes1b = Block.m_49796_(9.0D, 7.0D, 4.0D, 12.0D, 16.0D, 7.0D);
	private static final VoxelShape yes2b = Block.m_49796_(4.0D, 11.0D, 9.0D, 7.0D, 16.0D, 12.0D);
	private static final VoxelShape yes3b = Block.m_49796_(9.0D, 5.0D, 9.0D, 12.0D, 16.0D, 12.0D);
    private static final VoxelShape yes02b = Block.m_49796_(4.0D, 5.0D, 4.0D, 7.0D, 16.0D, 7.0D);
    private static final VoxelShape yes12b = Block.m_49796_(9.0D, 11.0D, 4.0D, 12.0D, 16.0D, 7.0D);
    private static final VoxelShape yes22b = Block.m_49796_(4.0D, 7.0D, 9.0D, 7.0D, 16.0D, 12.0D);
    private static final VoxelShape yes32b = Block.m_49796_(9.0D, 9.0D, 9.0D, 12.0D, 16.0D, 12.0D);
    private static final VoxelShape yes03b = Block.m_49796_(4.0D, 7.0D, 4.0D, 7.0D, 16.0D, 7.0D);
	private static final VoxelShape yes13b = Block.m_49796_(9.0D, 5.0D, 4.0D, 12.0D, 16.0D, 7.0D);
	private static final VoxelShape yes23b = Block.m_49796_(4.0D, 9.0D, 9.0D, 7.0D, 16.0D, 12.0D);
	private static final VoxelShape yes33b = Block.m_49796_(9.0D, 11.0D, 9.0D, 12.0D, 16.0D, 12.0D);
	private static final VoxelShape yes04b = Block.m_49796_(4.0D, 11.0D, 4.0D, 7.0D, 16.0D, 7.0D);
	private static final VoxelShape yes14b = Block.m_49796_(9.0D, 9.0D, 4.0D, 12.0D, 16.0D, 7.0D);
	private static final VoxelShape yes24b = Block.m_49796_(4.0D, 5.0D, 9.0D, 7.0D, 16.0D, 12.0D);
	private static final VoxelShape yes34b = Block.m_49796_(9.0D, 7.0D, 9.0D, 12.0D, 16.0D, 12.0D);

	/////////stripped bamboo shapes
    private static final VoxelShape StripYes = Block.m_49796_(4.0D, 2.0D, 4.0D, 7.0D, 9.0D, 7.0D);
    /**
     * Stripped upper pieces split some rods into a full-width segment plus thin slivers near the
     * floor. For example, StripYes runs from y 2 to 9, and the slivers StripYes4 and StripYes6
     * fill parts of the 0 to 2 gap under it within the same 4 to 7 footprint.
     */
    private static final VoxelShape StripYes1 = Block.m_49796_(9.0D, 0.0D, 9.0D, 12.0D, 9.0D, 12.0D);
    private static final VoxelShape StripYes2 = Block.m_49796_(4.0D, 4.0D, 9.0D, 7.0D, 9.0D, 12.0D);
    private static final VoxelShape StripYes3 = Block.m_49796_(9.0D, 0.0D, 4.0D, 12.0D, 9.0D, 7.0D);
    private static final VoxelShape StripYes4 = Block.m_49796_(4.0D, 0.0D, 6.0D, 7.0D, 2.0D, 7.0D);
    private static final VoxelShape StripYes5 = Block.m_49796_(6.0D, 0.0D, 9.0D, 7.0D, 4.0D, 12.0D);
    private static final VoxelShape StripYes6 = Block.m_49796_(6.0D, 0.0D, 4.0D, 7.0D, 2.0D, 6.0D);
    private static final VoxelShape StripYes7 = Block.m_49796_(4.0D, 0.0D, 9.0D, 6.0D, 4.0D, 10.0D);
    private static final VoxelShape StripYes11a = Block.m_49796_(9.0D, 0.0D, 4.0D, 10.0D, 2.0D, 6.0D);
    private static final VoxelShape StripYes21a = Block.m_49796_(9.0D, 2.0D, 4.0D, 12.0D, 9.0D, 7.0D);
    private static final VoxelShape StripYes31a = Block.m_49796_(6.0D, 0.0D, 4.0D, 7.0D, 4.0D, 7.0D);
    private static final VoxelShape StripYes41a = Block.m_49796_(4.0D, 0.0D, 6.0D, 6.0D, 4.0D, 7.0D);
    private static final VoxelShape StripYes51a = Block.m_49796_(4.0D, 4.0D, 4.0D, 7.0D, 9.0D, 7.0D);
    private static final VoxelShape StripYes2a = Block.m_49796_(9.0D, 0.0D, 4.0D, 10.0D, 4.0D, 6.0D);
    private static final VoxelShape StripYes1a = Block.m_49796_(9.0D, 0.0D, 6.0D, 12.0D, 2.0D, 7.0D);
    private static final VoxelShape StripYes12a = Block.m_49796_(9.0D, 0.0D, 6.0D, 12.0D, 4.0D, 7.0D);
    private static final VoxelShape StripYes22a = Block.m_49796_(9.0D, 4.0D, 4.0D, 12.0D, 9.0D, 7.0D);
    private static final VoxelShape StripYes32a = Block.m_49796_(9.0D, 0.0D, 9.0D, 12.0D, 2.0D, 10.0D);
    private static final VoxelShape StripYes42a = Block.m_49796_(9.0D, 0.0D, 10.0D, 10.0D, 2.0D, 12.0D);
    private static final VoxelShape StripYes52a = Block.m_49796_(9.0D, 2.0D, 9.0D, 12.0D, 9.0D, 12.0D);
    private static final VoxelShape StripYes3a = Block.m_49796_(9.0D, 0.0D, 9.0D, 10.0D, 4.0D, 12.0D);
    private static final VoxelShape StripYes13a = Block.m_49796_(10.0D, 0.0D, 9.0D, 12.0D, 4.0D, 10.0D);
    private static final VoxelShape StripYes23a = Block.m_49796_(9.0D, 4.0D, 9.0D, 12.0D, 9.0D, 12.0D);
    private static final VoxelShape StripYes33a = Block.m_49796_(4.0D, 0.0D, 9.0D, 7.0D, 2.0D, 10.0D);
    private static final VoxelShape StripYes43a = Block.m_49796_(6.0D, 0.0D, 10.0D, 7.0D, 2.0D, 12.0D);
    private static final VoxelShape StripYes53a = Block.m_49796_(4.0D, 2.0D, 9.0D, 7.0D, 9.0D, 12.0D);

    /////////stripped bamboo block shapes
    private static final VoxelShape StripYesb = Block.m_49796_(6.0D, 11.0D, 9.0D, 7.0D, 16.0D, 12.0D);
    /**
     * Stripped lower pieces mix the same kind of full-width segments and 1- or 2-pixel slivers at
     * varying heights, all inside the x and z bands 4 to 7 and 9 to 12 used by the plain rods.
     * Segments that stop at y 14 are capped by 14-to-16 pieces such as StripYes8b.
     */
    private static final VoxelShape StripYes1b = Block.m_49796_(9.0D, 5.0D, 9.0D, 12.0D, 14.0D, 10.0D);
    private static final VoxelShape StripYes2b = Block.m_49796_(9.0D, 5.0D, 10.0D, 10.0D, 14.0D, 12.0D);
    private static final VoxelShape StripYes3b = Block.m_49796_(10.0D, 7.0D, 6.0D, 12.0D, 16.0D, 7.0D);
    private static final VoxelShape StripYes4b = Block.m_49796_(9.0D, 7.0D, 4.0D, 10.0D, 16.0D, 7.0D);
    private static final VoxelShape StripYes5b = Block.m_49796_(4.0D, 9.0D, 6.0D, 7.0D, 16.0D, 7.0D);
    private static final VoxelShape StripYes6b = Block.m_49796_(6.0D, 9.0D, 4.0D, 7.0D, 16.0D, 6.0D);
    private static final VoxelShape StripYes7b = Block.m_49796_(4.0D, 11.0D, 9.0D, 6.0D, 16.0D, 10.0D);
    private static final VoxelShape StripYes8b = Block.m_49796_(9.0D, 14.0D, 9.0D, 12.0D, 16.0D, 12.0D);
    private static final VoxelShape StripYes01b = Block.m_49796_(6.0D, 7.0D, 9.0D, 7.0D, 16.0D, 12.0D);
    private static final VoxelShape StripYes11b = Block.m_49796_(9.0D, 9.0D, 9.0D, 12.0D, 16.0D, 10.0D);
    private static final VoxelShape StripYes21b = Block.m_49796_(9.0D, 9.0D, 10.0D, 10.0D, 16.0D, 12.0D);
    private static final VoxelShape StripYes31b = Block.m_49796_(10.0D, 11.0D, 6.0D, 12.0D, 16.0D, 7.0D);
    private static final VoxelShape StripYes41b = Block.m_49796_(9.0D, 11.0D, 4.0D, 10.0D, 16.0D, 7.0D);
    private static final VoxelShape StripYes51b = Block.m_49796_(4.0D, 5.0D, 6.0D, 7.0D, 14.0D, 7.0D);
    private static final VoxelShape StripYes61b = Block.m_49796_(6.0D, 5.0D, 4.0D, 7.0D, 14.0D, 6.0D);
    private static final VoxelShape StripYes71b = Block.m_49796_(4.0D, 7.0D, 9.0D, 6.0D, 16.0D, 10.0D);
    private static final VoxelShape StripYes81b = Block.m_49796_(4.0D, 14.0D, 4.0D, 7.0D, 16.0D, 7.0D);
    private static final VoxelShape StripYes02b = Block.m_49796_(6.0D, 9.0D, 9.0D, 7.0D, 16.0D, 12.0D);
    private static final VoxelShape StripYes12b = Block.m_49796_(9.0D, 11.0D, 9.0D, 12.0D, 16.0D, 10.0D);
    private static final VoxelShape StripYes22b = Block.m_49796_(9.0D, 11.0D, 10.0D, 10.0D, 16.0D, 12.0D);
    private static final VoxelShape StripYes32b = Block.m_49796_(10.0D, 5.0D, 6.0D, 12.0D, 14.0D, 7.0D);
    private static final VoxelShape StripYes42b = Block.m_49796_(9.0D, 5.0D, 4.0D, 10.0D, 14.0D, 7.0D);
    private static final VoxelShape StripYes52b = Block.m_49796_(4.0D, 7.0D, 6.0D, 7.0D, 16.0D, 7.0D);
    private static final VoxelShape StripYes62b = Block.m_49796_(6.0D, 7.0D, 4.0D, 7.0D, 16.0D, 6.0D);
    private static final VoxelShape StripYes72b = Block.m_49796_(4.0D, 9.0D, 9.0D, 6.0D, 16.0D, 10.0D);
    private static final VoxelShape StripYes82b = Block.m_49796_(9.0D, 14.0D, 4.0D, 12.0D, 16.0D, 7.0D);
    private static final VoxelShape StripYesb03 = Block.m_49796_(6.0D, 5.0D, 9.0D, 7.0D, 14.0D, 12.0D);
    private static final VoxelShape StripYes1b3 = Block.m_49796_(9.0D, 7.0D, 9.0D, 12.0D, 16.0D, 10.0D);
    private static final VoxelShape StripYes2b3 = Block.m_49796_(9.0D, 7.0D, 10.0D, 10.0D, 16.0D, 12.0D);
    private static final VoxelShape StripYes3b3 = Block.m_49796_(10.0D, 9.0D, 6.0D, 12.0D, 16.0D, 7.0D);
    private static final VoxelShape StripYes4b3 = Block.m_49796_(9.0D, 9.0D, 4.0D, 10.0D, 16.0D, 7.0D);
    private static final VoxelShape StripYes5b3 = Block.m_49796_(4.0D, 11.0D, 6.0D, 7.0D, 16.0D, 7.0D);
    private static final VoxelShape StripYes6b3 = Block.m_49796_(6.0D, 11.0D, 4.0D, 7.0D, 16.0D, 6.0D);
    private static final VoxelShape StripYes7b3 = Block.m_49796_(4.0D, 5.0D, 9.0D, 6.0D, 14.0D, 10.0D);
    private static final VoxelShape StripYes8b3 = Block.m_49796_(4.0D, 14.0D, 9.0D, 7.0D, 16.0D, 12.0D);

	/////////bamboo shape types
    private static final VoxelShape bambooup = Shapes.m_83124_(chimetopper, chimetopper1, yes, yes1, yes2, yes3);
    /**
     * Each lower-half shape is the union of one rod set only, so the returned shape covers the
     * rods and leaves the space between them empty.
     */
    private static final VoxelShape bamboonorthdo = Shapes.m_83124_(yes0b, yes1b, yes2b, yes3b);
    private static final VoxelShape bamboosouthdo = Shapes.m_83124_(yes02b, yes12b, yes22b, yes32b);
    private static final VoxelShape bamboowestdo = Shapes.m_83124_(yes03b, yes13b, yes23b, yes33b);
    private static final VoxelShape bambooeastdo = Shapes.m_83124_(yes04b, yes14b, yes24b, yes34b);

    ////////stripped bamboo shape types
    private static final VoxelShape maybe1S = Shapes.m_83124_(chimetopper, chimetopper1, StripYes, StripYes1, StripYes2, StripYes3,
    		StripYes4, StripYes5, StripYes6, StripYes7);

    /**
     * Upper stripped shapes keep the plate and post and then mix carved pieces with plain rods.
     * maybe2S reuses yes3 and yes2 whole, maybe3S reuses yes and yes2, and maybe4S reuses yes and
     * yes1, while maybe1S builds all four rods from its own boxes.
     */
    private static final VoxelShape maybe2S = Shapes.m_83124_(chimetopper, chimetopper1, StripYes1a, StripYes11a, StripYes21a, StripYes31a, 
    		StripYes41a, StripYes51a, yes3, yes2);
    
    private static final VoxelShape  maybe3S = Shapes.m_83124_(chimetopper, chimetopper1, StripYes2a, StripYes12a, StripYes22a, StripYes32a,
    		StripYes42a, StripYes52a, yes, yes2);
    
    private static final VoxelShape maybe4S = Shapes.m_83124_(chimetopper, chimetopper1, StripYes3a, StripYes13a, StripYes23a, StripYes33a,
    		StripYes43a, StripYes53a, yes, yes1);

    ////////stripped bamboo block shape types
    private static final VoxelShape maybe1B = Shapes.m_83124_(StripYesb, StripYes1b, StripYes2b, StripYes3b, StripYes4b, StripYes5b, StripYes6b, StripYes7b, StripYes8b);
    /**
     * Together with maybe1B above, these are the lower-half shapes for the non-BAMBOOCHIMES
     * variant, selected by facing in the method below.
     */
    private static final VoxelShape maybe1B1 = Shapes.m_83124_(StripYes01b, StripYes11b, StripYes21b, StripYes31b, StripYes41b, StripYes51b, StripYes61b, StripYes71b, StripYes71b, StripYes81b);
    private static final VoxelShape maybe1B2 = Shapes.m_83124_(StripYes02b, StripYes12b, StripYes22b, StripYes32b, StripYes42b, StripYes52b, StripYes62b, StripYes72b, StripYes82b);
    private static final VoxelShape maybe1B3 = Shapes.m_83124_(StripYesb03, StripYes1b3, StripYes2b3, StripYes3b3, StripYes4b3, StripYes5b3, StripYes6b3, StripYes7b3, StripYes8b3);

    /**
     * Picks the shape from three inputs: the variant, HALF and FACING. The plain variant's upper
     * half has one shape for all facings, while the other variant's upper half changes with
     * facing. A facing that matches none of the four cases falls out of the switches to bambooup
     * at the end, even for a lower half.
     */
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        Direction direction = state.m_61143_(FACING);
        DoubleBlockHalf half = state.m_61143_(HALF);

        if (state.m_60713_((ChimesBlocks.BAMBOOCHIMES))) {
            if (half == DoubleBlockHalf.UPPER) {
                return bambooup;
            } else {

                switch (direction) {
                case NORTH:
                    return bamboonorthdo;
                case SOUTH:
                    return bamboosouthdo;
                case WEST:
                    return bamboowestdo;
                case EAST:
                    return bambooeastdo;
                }
            }
            
            } else {
                // The stripped upper mapping does not follow declaration order: south takes
                // maybe3S, west maybe4S and east maybe2S.
                if (half == DoubleBlockHalf.UPPER) {
                    switch (direction) {
                        case NORTH:
                            return maybe1S;
                        case SOUTH:
                            return maybe3S;
                        case WEST:
                            return maybe4S;
                        case EAST:
                            return maybe2S;
                    }
            } else {

                switch (direction) {
                case NORTH:
                    return maybe1B;
                case SOUTH:
                    return maybe1B1;
                case WEST:
                    return maybe1B2;
                case EAST:
                    return maybe1B3;
            }
        }

        }
		// Fallback for any facing the switches above do not match.
		return bambooup;

    }

    @Override
    public boolean chime(Level world, BlockPos pos) {
        BlockEntity tileentity = world.m_7702_(pos);
        // Returns true only when world.f_46443_ is false and the block entity at pos is a
        // BambooChimesTile; in every other case nothing changes and the caller gets false. velX
        // and velZ are not declared in this class, so the tile receives whatever values they hold
        // when this runs.
        if (!world.f_46443_ && tileentity instanceof BambooChimesTile) {
            ((BambooChimesTile) tileentity).chime(velX, velZ);
            return true;
        }
        return false;
    }

    /**
     * A sound starts with a 5% chance per call, so 100 calls give about 5 sounds. Only the lower
     * half plays, which keeps a two-block chime from sounding once per half. SILENCED is checked
     * first and stops it entirely.
     */
    @OnlyIn(Dist.CLIENT)
    public void m_7100_(BlockState stateIn, Level worldIn, BlockPos pos, Random random) {
        DoubleBlockHalf half = stateIn.m_61143_(HALF);
        Direction direction = stateIn.m_61143_(FACING);
        // The 0.5 offsets place the sound at the centre of the block rather than at its corner.
        double x = pos.m_123341_() + 0.5D;
        double y = pos.m_123342_() + 0.5D;
        double z = pos.m_123343_() + 0.5D;

        if (!stateIn.m_61143_(SILENCED) && random.nextDouble() < 0.05D && half == DoubleBlockHalf.LOWER) {
            worldIn.m_7785_(x, y, z, ChimesSounds.BAMBOOCHIMING, SoundSource.AMBIENT, 1.0F, 0.8F,
                    false);
        }
    }

    @Override
    protected void playchimesound(Level world, BlockPos pos) {
        // Both variants use the same sound at volume 1.2; the plain variant plays it at pitch 1.0
        // and every other variant at the lower 0.7.
        if (world.m_8055_(pos).m_60713_(ChimesBlocks.BAMBOOCHIMES)) {
            world.m_5594_(null, pos, ChimesSounds.BAMBOOCHIME, SoundSource.BLOCKS, 1.2F, 1F);
        } else {
            world.m_5594_(null, pos, ChimesSounds.BAMBOOCHIME, SoundSource.BLOCKS, 1.2F, 0.7F);
        }
    }

    /**
     * Pitch depends on the player's direction relative to the block's FACING. The same direction
     * gives 0.9, the opposite gives 1.2, a quarter turn anticlockwise (block north, player west)
     * gives 1.35, and a quarter turn clockwise gives 1.0. The plain variant then adds carv, so a
     * north-facing plain block with the player facing west plays at 1.4.
     */
    protected void playchimetune(BlockState state, Level level, BlockPos pos, Player player) {

        // carv lifts every tune pitch by 0.05 for BAMBOOCHIMES and leaves it at 0 for other
        // variants; the test compares the block itself.
        float carv = state.m_60734_() == ChimesBlocks.BAMBOOCHIMES ? 0.05F : 0;

        // If either the block's facing or the player's direction falls outside these four cases,
        // nothing matches and no tune plays.
        switch (state.m_61143_(FACING)) {
        case NORTH: {
            switch (player.m_6350_()) {
            case NORTH: {
                level.m_5594_(null, pos, ChimesSounds.BAMBOOTUNE, SoundSource.BLOCKS, 1.2F, 0.9F + carv);
                break;
            }
            case SOUTH: {
                level.m_5594_(null, pos, ChimesSounds.BAMBOOTUNE, SoundSource.BLOCKS, 1.2F, 1.2F + carv);
                break;
            }
            case WEST: {
                level.m_5594_(null, pos, ChimesSounds.BAMBOOTUNE, SoundSource.BLOCKS, 1.2F, 1.35F + carv);
                break;
            }
            case EAST: {
                level.m_5594_(null, pos, ChimesSounds.BAMBOOTUNE, SoundSource.BLOCKS, 1.2F, 1F + carv);
                break;
            }
            }
            // Without this break, control would fall into the SOUTH block case and play a second
            // tune in the same call.
            break;
        }
        case SOUTH: {
            switch (player.m_6350_()) {
            case NORTH: {
                level.m_5594_(null, pos, ChimesSounds.BAMBOOTUNE, SoundSource.BLOCKS, 1.2F, 1.2F + carv);
                break;
            }
            case SOUTH: {
                level.m_5594_(null, pos, ChimesSounds.BAMBOOTUNE, SoundSource.BLOCKS, 1.2F, 0.9F + carv);
                break;
            }
            case WEST: {
                level.m_5594_(null, pos, ChimesSounds.BAMBOOTUNE, SoundSource.BLOCKS, 1.2F, 1F + carv);
                break;
            }
            case EAST: {
                level.m_5594_(null, pos, ChimesSounds.BAMBOOTUNE, SoundSource.BLOCKS, 1.2F, 1.35F + carv);
                break;
            }
            }
            break;
        }
        case WEST: {
            switch (player.m_6350_()) {
            case NORTH: {
                level.m_5594_(null, pos, ChimesSounds.BAMBOOTUNE, SoundSource.BLOCKS, 1.2F, 1F + carv);
                break;
            }
            case SOUTH: {
                level.m_5594_(null, pos, ChimesSounds.BAMBOOTUNE, SoundSource.BLOCKS, 1.2F, 1.35F + carv);
                break;
            }
            case WEST: {
                level.m_5594_(null, pos, ChimesSounds.BAMBOOTUNE, SoundSource.BLOCKS, 1.2F, 0.9F + carv);
                break;
            }
            case EAST: {
                level.m_5594_(null, pos, ChimesSounds.BAMBOOTUNE, SoundSource.BLOCKS, 1.2F, 1.2F + carv);
                break;
            }
            }
            break;
        }
        case EAST: {
            switch (player.m_6350_()) {
            case NORTH: {
                level.m_5594_(null, pos, ChimesSounds.BAMBOOTUNE, SoundSource.BLOCKS, 1.2F, 1.35F + carv);
                break;
            }
            case SOUTH: {
                level.m_5594_(null, pos, ChimesSounds.BAMBOOTUNE, SoundSource.BLOCKS, 1.2F, 1F + carv);
                break;
            }
            case WEST: {
                level.m_5594_(null, pos, ChimesSounds.BAMBOOTUNE, SoundSource.BLOCKS, 1.2F, 1.2F + carv);
                break;
            }
            case EAST: {
                level.m_5594_(null, pos, ChimesSounds.BAMBOOTUNE, SoundSource.BLOCKS, 1.2F, 0.9F + carv);
                break;
            }
            }
            break;
        }
        }
    }

    @Override
    public void m_6256_(BlockState state, Level level, BlockPos pos, Player player) {
        // The item from player.m_21205_() decides the sound: anything other than Items.f_42398_
        // gives the plain chime, and that item gives the direction-based tune.
        if (!player.m_21205_().m_150930_(Items.f_42398_)) {
            playchimesound(level, pos);
        } else {
            playchimetune(state, level, pos, player);
        }
    }



    @Override
    public BlockState m_7417_(BlockState stateIn, Direction facing, BlockState facingState, LevelAccessor worldIn,
            BlockPos currentPos, BlockPos facingPos) {
        DoubleBlockHalf doubleblockhalf = stateIn.m_61143_(HALF);
        if (stateIn.m_61143_(WATERLOGGED)) {
        }
        // Reacts specially only to the vertical neighbour on the partner's side: the block below
        // for the upper half and the block above for the lower half. The test reads as (half ==
        // UPPER) == (facing == DOWN), so a lower half getting a DOWN update goes to the else
        // branch.
        if (facing.m_122434_() == Direction.Axis.Y
                && doubleblockhalf == DoubleBlockHalf.UPPER == (facing == Direction.DOWN)) {
            // The half becomes the default state of Blocks.f_50016_ when its partner is neither
            // chime block or has the same HALF, as with two lower halves stacked. Otherwise it
            // copies the partner's FACING and SILENCED, so a change to either on one half spreads
            // to the other on the next update.
            return facingState.m_60734_() != ChimesBlocks.BAMBOOCHIMES && facingState.m_60734_() != ChimesBlocks.STRIPPEDBAMBOOCHIMES || facingState.m_61143_(HALF) == doubleblockhalf ? Blocks.f_50016_.m_49966_() : 
            stateIn.m_61124_(FACING, facingState.m_61143_(FACING)).m_61124_(SILENCED, facingState.m_61143_(SILENCED));
        } else {
            // For the upper half, an update from above also re-runs the m_60710_ check at
            // currentPos and replaces the half when it fails. All other directions, and every
            // lower-half update not handled above, go to ChimesBlockTyable.
            return doubleblockhalf == DoubleBlockHalf.UPPER && facing == Direction.UP && !stateIn.m_60710_(worldIn, currentPos) ? Blocks.f_50016_.m_49966_()
            : super.m_7417_(stateIn, facing, facingState, worldIn, currentPos, facingPos);
        }
    }

    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // The same ticker is returned for every level and type. It ignores its level, position and
        // state arguments and relies on the block entity being a BambooChimesTile, which the
        // factory below creates.
        return (tickLevel, tickPos, tickState, blockEntity) -> ((BambooChimesTile)blockEntity).tick();
    }

    @Override
    @Nullable
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each position gets its own BambooChimesTile, the object that chime() and the ticker
        // later find and drive.
        return new BambooChimesTile(pos, state);
    }
}
