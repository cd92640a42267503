/*
 * Implements the copper variant of the two-cell chime block: it supplies a shape for each half and
 * facing, rings through a CopperChimesTile and plays copper sounds. The static shape fields are
 * built once at class load, and getShape picks one per state for m_5940_. chime reaches the block
 * entity only when world.f_46443_ is false. m_142194_ creates that CopperChimesTile, and the
 * ticker from m_142354_ calls its tick. m_7100_ adds an occasional ambient sound while the chime
 * is not SILENCED.
 */
package com.solvonex.chimes.common.blocks;

import com.solvonex.chimes.common.blockentity.CopperChimesTile;
import com.solvonex.chimes.util.lists.ChimesSounds;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

public class CopperChimes extends ChimesBlockTyable  {
    public CopperChimes(BlockBehaviour.Properties properties) {
        super(properties);
    }


    /**
     * This is the same property as the parent's FACING, so either name reads the same value from a
     * state.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;


    /**
     * A zero-size box with every coordinate 0, returned only by getShape's fallback.
     */
    private static VoxelShape chime = Block.m_49796_(0.0D, 00.0D, 0.0D, 0.0D, 0.0D, 0.0D);
    /**
     * The topper is shared by all four upper unions; the lower unions hold pipes alone.
     */
    private static VoxelShape chimetopper = Block.m_49796_(3.0D, 10.0D, 3.0D, 13.0D, 12.0D, 13.0D);

    //NORTH //upper half chime pipes
    private static VoxelShape copperpipe1A = Block.m_49796_(6.0D, 0.0D, 10.0D, 9.0D, 2.0D, 13.0D);
    /**
     * Each pipe is a 3 by 3 column in x and z at one of four fixed spots; the facings differ only
     * in which spot gets which height, 2, 4, 6 or 8.
     */
    private static VoxelShape copperpipe2A = Block.m_49796_(10.0D, 0.0D, 7.0D, 13.0D, 4.0D, 10.0D);
    private static VoxelShape copperpipe3A = Block.m_49796_(7.0D, 0.0D, 3.0D, 10.0D, 6.0D, 6.0D);
    private static VoxelShape copperpipe4A = Block.m_49796_(3.0D, 0.0D, 6.0D, 6.0D, 8.0D, 9.0D);
    /**
     * Each union relies on its pipes already being assigned above it, since static fields
     * initialize in declaration order.
     */
    private static VoxelShape copperchimesupn = Shapes.m_83124_(chimetopper, copperpipe1A, copperpipe2A, copperpipe3A, copperpipe4A);

    //SOUTH //upper half chime pipes
    private static VoxelShape copperpipe11A = Block.m_49796_(6.0D, 0.0D, 10.0D, 9.0D, 6.0D, 13.0D);
    private static VoxelShape copperpipe12A = Block.m_49796_(10.0D, 0.0D, 7.0D, 13.0D, 8.0D, 10.0D);
    private static VoxelShape copperpipe13A = Block.m_49796_(7.0D, 0.0D, 3.0D, 10.0D, 2.0D, 6.0D);
    private static VoxelShape copperpipe14A = Block.m_49796_(3.0D, 0.0D, 6.0D, 6.0D, 4.0D, 9.0D);
    private static VoxelShape copperchimesups = Shapes.m_83124_(chimetopper, copperpipe11A, copperpipe12A, copperpipe13A, copperpipe14A);

    //EAST
    private static VoxelShape copperpipe21A = Block.m_49796_(6.0D, 0.0D, 10.0D, 9.0D, 4.0D, 13.0D);
    private static VoxelShape copperpipe22A = Block.m_49796_(10.0D, 0.0D, 7.0D, 13.0D, 6.0D, 10.0D);
    private static VoxelShape copperpipe23A = Block.m_49796_(7.0D, 0.0D, 3.0D, 10.0D, 8.0D, 6.0D);
    private static VoxelShape copperpipe24A = Block.m_49796_(3.0D, 0.0D, 6.0D, 6.0D, 2.0D, 9.0D);
    private static VoxelShape copperchimesupe = Shapes.m_83124_(chimetopper, copperpipe21A, copperpipe22A, copperpipe23A, copperpipe24A);

    //WEST
    private static VoxelShape copperpipe31A = Block.m_49796_(6.0D, 0.0D, 10.0D, 9.0D, 8.0D, 13.0D);
    private static VoxelShape copperpipe32A = Block.m_49796_(10.0D, 0.0D, 7.0D, 13.0D, 2.0D, 10.0D);
    private static VoxelShape copperpipe33A = Block.m_49796_(7.0D, 0.0D, 3.0D, 10.0D, 4.0D, 6.0D);
    private static VoxelShape copperpipe34A = Block.m_49796_(3.0D, 0.0D, 6.0D, 6.0D, 6.0D, 9.0D);
    private static VoxelShape copperchimesupw = Shapes.m_83124_(chimetopper, copperpipe31A, copperpipe32A, copperpipe33A, copperpipe34A);


    //NORTH //lower half chime pipes
    private static VoxelShape copperpipe1B = Block.m_49796_(6.0D, -2.0D, 10.0D, 9.0D, 16.0D, 13.0D);
    /**
     * Lower pipes all end at 16, and each one's bottom sits 4 below the height of the matching
     * upper pipe. NORTH pipe 1 is 2 high above, so it starts at -2 here; pipe 4 is 8 high, so it
     * starts at 4.
     */
    private static VoxelShape copperpipe2B = Block.m_49796_(10.0D, 0.0D, 7.0D, 13.0D, 16.0D, 10.0D);
    private static VoxelShape copperpipe3B = Block.m_49796_(7.0D, 2.0D, 3.0D, 10.0D, 16.0D, 6.0D);
    private static VoxelShape copperpipe4B = Block.m_49796_(3.0D, 4.0D, 6.0D, 6.0D, 16.0D, 9.0D);
    private static VoxelShape copperchimeslon = Shapes.m_83124_(copperpipe1B, copperpipe2B, copperpipe3B, copperpipe4B);

    //SOUTH
    private static VoxelShape copperpipe11B = Block.m_49796_(6.0D, 2.0D, 10.0D, 9.0D, 16.0D, 13.0D);
    private static VoxelShape copperpipe12B = Block.m_49796_(10.0D, 4.0D, 7.0D, 13.0D, 16.0D, 10.0D);
    /**
     * For SOUTH, pipe 13 is 2 high above and starts at -2 here: the same rule, with the heights
     * rotated among the spots.
     */
    private static VoxelShape copperpipe13B = Block.m_49796_(7.0D, -2.0D, 3.0D, 10.0D, 16.0D, 6.0D);
    private static VoxelShape copperpipe14B = Block.m_49796_(3.0D, 0.0D, 6.0D, 6.0D, 16.0D, 9.0D);
    private static VoxelShape copperchimeslos = Shapes.m_83124_(copperpipe11B, copperpipe12B, copperpipe13B, copperpipe14B);

    //EAST
    private static VoxelShape copperpipe21B = Block.m_49796_(6.0D, 0.0D, 10.0D, 9.0D, 16.0D, 13.0D);
    private static VoxelShape copperpipe22B = Block.m_49796_(10.0D, 2.0D, 7.0D, 13.0D, 16.0D, 10.0D);
    private static VoxelShape copperpipe23B = Block.m_49796_(7.0D, 4.0D, 3.0D, 10.0D, 16.0D, 6.0D);
    private static VoxelShape copperpipe24B = Block.m_49796_(3.0D, -2.0D, 6.0D, 6.0D, 16.0D, 9.0D);
    private static VoxelShape copperchimesloe = Shapes.m_83124_(copperpipe21B, copperpipe22B, copperpipe23B, copperpipe24B);

    //WEST
    private static VoxelShape copperpipe31B = Block.m_49796_(6.0D, 4.0D, 10.0D, 9.0D, 16.0D, 13.0D);
    private static VoxelShape copperpipe32B = Block.m_49796_(10.0D, -2.0D, 7.0D, 13.0D, 16.0D, 10.0D);
    private static VoxelShape copperpipe33B = Block.m_49796_(7.0D, 0.0D, 3.0D, 10.0D, 16.0D, 6.0D);
    private static VoxelShape copperpipe34B = Block.m_49796_(3.0D, 2.0D, 6.0D, 6.0D, 16.0D, 9.0D);
    private static VoxelShape copperchimeslow = Shapes.m_83124_(copperpipe31B, copperpipe32B, copperpipe33B, copperpipe34B);

    /**
     * A FACING other than the four horizontals matches neither block, even for an UPPER half, and
     * falls through to chime.
     */
    private VoxelShape getShape(BlockState state) {
        Direction direction = state.m_61143_(FACING);
        DoubleBlockHalf half = state.m_61143_(HALF);
        if (half == DoubleBlockHalf.UPPER) {
            if (direction == Direction.NORTH) {
                return copperchimesupn;
            } else if (direction == Direction.SOUTH) {
                return copperchimesups;
            } else if (direction == Direction.EAST) {
                return copperchimesupe;
            } else if (direction == Direction.WEST) {
                return copperchimesupw;
            }
        }
        if (half == DoubleBlockHalf.LOWER) {
            if (direction == Direction.NORTH) {
                return copperchimeslon;
            } else if (direction == Direction.SOUTH) {
                return copperchimeslos;
            } else if (direction == Direction.EAST) {
                return copperchimesloe;
            } else if (direction == Direction.WEST) {
                return copperchimeslow;
            }
        }
        return chime;
    }

    //Picks the VoxelShape for the state's half and facing via the getShape helper above
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter getter, BlockPos pos, CollisionContext context) {
        return getShape(state);
    }


    /**
     * Rings only when world.f_46443_ is false and the block entity at pos is a CopperChimesTile,
     * calling its chime with 1.0f and 1.0f and returning true. Every other case does nothing and
     * returns false, a result the callers in ChimesBlockTyable ignore.
     */
    @Override
    public boolean chime(Level world, BlockPos pos) {
        BlockEntity tileentity = world.m_7702_(pos);
        if (!world.f_46443_ && tileentity instanceof CopperChimesTile){
            ((CopperChimesTile) tileentity).chime(1.0f,1.0f);
            return true;
        }
        return false;
    }

    /**
     * Runs client-side only. Each call on an unsilenced chime rolls rand.nextInt(50), so about one
     * call in 50 plays COPPERCHIMING under SoundSource.AMBIENT at the x and z center and the
     * bottom y of pos.
     */
    @OnlyIn(Dist.CLIENT)
    public void m_7100_(BlockState stateIn, Level worldIn, BlockPos pos, Random rand) {
        if (!stateIn.m_61143_(SILENCED)) {
            if (rand.nextInt(50) == 0) {
                worldIn.m_7785_(pos.m_123341_() + 0.5F, pos.m_123342_(), pos.m_123343_() + 0.5F, ChimesSounds.COPPERCHIMING, SoundSource.AMBIENT, 2.125F, 1.0F, false);
            }
        }
    }

    /**
     * Replaces the parent's sound with COPPERCHIME at the x and z center of pos under
     * SoundSource.BLOCKS, passing null as the first argument.
     */
    @Override
    protected void playchimesound(Level world, BlockPos pos) {
        world.m_6263_(null, pos.m_123341_() + 0.5f, pos.m_123342_(), pos.m_123343_() + 0.5f, ChimesSounds.COPPERCHIME, SoundSource.BLOCKS, 1.5f, 1.0f);
    }

    /**
     * Returns the same lambda whatever the level, state and type are. It casts each block entity
     * to CopperChimesTile, so the entity here must be the type m_142194_ creates.
     */
    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        return (tickLevel, tickPos, tickState, blockEntity) -> ((CopperChimesTile) blockEntity).tick();
    }

    /**
     * Creates a CopperChimesTile for pos and state; chime and the ticker both depend on this type.
     */
    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new CopperChimesTile(pos, state);
    }
}
