/*
 * Defines a copper variant of the tyable wind chime block. It supplies eight fixed shapes picked
 * by HALF and FACING, and a client-side ambient chime that plays only when
 * randomSource.m_188503_(100) returns 0 and the state is not SILENCED. It also supplies a CopperBE
 * block entity and the copper chime and tie sounds for the playChimeSound and playTieSound
 * overrides. All shapes are static fields built once when the class is initialized, so m_5940_
 * only chooses among them and creates nothing per call.
 */
package com.solvonex.chimes.blocks;

import com.solvonex.chimes.blocks.entity.CopperBE;
import com.solvonex.chimes.client.sound.ChimesSounds;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class CopperWindChimeBlock extends WindChimeTyableBlock {

    public CopperWindChimeBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Fallback that m_5940_ returns for any FACING outside its four cases; all six of its
     * arguments are zero.
     */
    private static VoxelShape chime = Block.m_49796_(0, 0, 0, 0, 0, 0);
    /**
     * Shared by all four upper shapes; unlike the pipes, its second argument starts at 10 rather
     * than 0.
     */
    private static VoxelShape chimetopper = Block.m_49796_(3, 10, 3, 13, 12, 13);
    /**
     * The four pipes of each upper set share their first, third, fourth and sixth arguments and
     * differ only in the fifth: 2, 4, 6 or 8. Each facing hands those four values to the pipes in
     * a different order.
     */
    private static VoxelShape copperpipe1A = Block.m_49796_(6, 0, 10, 9, 2, 13);
    private static VoxelShape copperpipe2A = Block.m_49796_(10, 0, 7, 13, 4, 10);
    private static VoxelShape copperpipe3A = Block.m_49796_(7, 0, 3, 10, 6, 6);
    private static VoxelShape copperpipe4A = Block.m_49796_(3, 0, 6, 6, 8, 9);
    /**
     * NORTH upper shape: the topper plus pipes whose fifth arguments run 2, 4, 6, 8 in pipe order.
     */
    private static VoxelShape copperchimesupn = Shapes.m_83124_(chimetopper, copperpipe1A, copperpipe2A, copperpipe3A, copperpipe4A);

    private static VoxelShape copperpipe11A = Block.m_49796_(6, 0, 10, 9, 6, 13);
    private static VoxelShape copperpipe12A = Block.m_49796_(10, 0, 7, 13, 8, 10);
    private static VoxelShape copperpipe13A = Block.m_49796_(7, 0, 3, 10, 2, 6);
    private static VoxelShape copperpipe14A = Block.m_49796_(3, 0, 6, 6, 4, 9);
    /**
     * SOUTH order is 6, 8, 2, 4, which is the NORTH sequence shifted by two places.
     */
    private static VoxelShape copperchimesups = Shapes.m_83124_(chimetopper, copperpipe11A, copperpipe12A, copperpipe13A, copperpipe14A);

    private static VoxelShape copperpipe21A = Block.m_49796_(6, 0, 10, 9, 4, 13);
    private static VoxelShape copperpipe22A = Block.m_49796_(10, 0, 7, 13, 6, 10);
    private static VoxelShape copperpipe23A = Block.m_49796_(7, 0, 3, 10, 8, 6);
    private static VoxelShape copperpipe24A = Block.m_49796_(3, 0, 6, 6, 2, 9);
    /**
     * EAST order is 4, 6, 8, 2.
     */
    private static VoxelShape copperchimesupe = Shapes.m_83124_(chimetopper, copperpipe21A, copperpipe22A, copperpipe23A, copperpipe24A);

    private static VoxelShape copperpipe31A = Block.m_49796_(6, 0, 10, 9, 8, 13);
    private static VoxelShape copperpipe32A = Block.m_49796_(10, 0, 7, 13, 2, 10);
    private static VoxelShape copperpipe33A = Block.m_49796_(7, 0, 3, 10, 4, 6);
    private static VoxelShape copperpipe34A = Block.m_49796_(3, 0, 6, 6, 6, 9);
    /**
     * WEST order is 8, 2, 4, 6.
     */
    private static VoxelShape copperchimesupw = Shapes.m_83124_(chimetopper, copperpipe31A, copperpipe32A, copperpipe33A, copperpipe34A);

    /**
     * Lower-half pipes keep the x and z arguments of the upper ones and all end at 16, with no
     * topper. Each second argument is the matching upper pipe's fifth argument minus 4, so NORTH
     * pipe 1 goes from 2 above to -2 here and pipe 4 goes from 8 to 4.
     */
    private static VoxelShape copperpipe1B = Block.m_49796_(6, -2, 10, 9, 16, 13);
    private static VoxelShape copperpipe2B = Block.m_49796_(10, 0, 7, 13, 16, 10);
    private static VoxelShape copperpipe3B = Block.m_49796_(7, 2, 3, 10, 16, 6);
    private static VoxelShape copperpipe4B = Block.m_49796_(3, 4, 6, 6, 16, 9);
    private static VoxelShape copperchimeslon = Shapes.m_83124_(copperpipe1B, copperpipe2B, copperpipe3B, copperpipe4B);

    private static VoxelShape copperpipe11B = Block.m_49796_(6, 2, 10, 9, 16, 13);
    private static VoxelShape copperpipe12B = Block.m_49796_(10, 4, 7, 13, 16, 10);
    private static VoxelShape copperpipe13B = Block.m_49796_(7, -2, 3, 10, 16, 6);
    private static VoxelShape copperpipe14B = Block.m_49796_(3, 0, 6, 6, 16, 9);
    private static VoxelShape copperchimeslos = Shapes.m_83124_(copperpipe11B, copperpipe12B, copperpipe13B, copperpipe14B);

    private static VoxelShape copperpipe21B = Block.m_49796_(6, 0, 10, 9, 16, 13);
    private static VoxelShape copperpipe22B = Block.m_49796_(10, 2, 7, 13, 16, 10);
    private static VoxelShape copperpipe23B = Block.m_49796_(7, 4, 3, 10, 16, 6);
    private static VoxelShape copperpipe24B = Block.m_49796_(3, -2, 6, 6, 16, 9);
    private static VoxelShape copperchimesloe = Shapes.m_83124_(copperpipe21B, copperpipe22B, copperpipe23B, copperpipe24B);

    private static VoxelShape copperpipe31B = Block.m_49796_(6, 4, 10, 9, 16, 13);
    private static VoxelShape copperpipe32B = Block.m_49796_(10, -2, 7, 13, 16, 10);
    private static VoxelShape copperpipe33B = Block.m_49796_(7, 0, 3, 10, 16, 6);
    private static VoxelShape copperpipe34B = Block.m_49796_(3, 2, 6, 6, 16, 9);
    private static VoxelShape copperchimeslow = Shapes.m_83124_(copperpipe31B, copperpipe32B, copperpipe33B, copperpipe34B);

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter blockGetter, BlockPos pos, CollisionContext context)
    {
        // flag is true only for the UPPER half; any other HALF value takes the lower-shape branch
        // of each case.
        boolean flag = state.m_61143_(HALF) == DoubleBlockHalf.UPPER;
        Direction direction = state.m_61143_(FACING);
        // Example: a NORTH-facing lower half returns copperchimeslon, and a SOUTH-facing upper
        // half returns copperchimesups.
        switch (direction)
        {
            case NORTH:
                return flag ? copperchimesupn : copperchimeslon;
            case SOUTH:
                return flag ? copperchimesups : copperchimeslos;
            case EAST:
                return flag ? copperchimesupe : copperchimesloe;
            case WEST:
                return flag ? copperchimesupw : copperchimeslow;
            default:
                return chime;
        }
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void m_214162_(BlockState stateIn, Level level, BlockPos pos, RandomSource randomSource)
    {
        // Each coordinate taken from pos is offset by 0.5F, so x 10 becomes 10.5F. These values
        // are computed before the SILENCED check, even when nothing plays.
        float posX = pos.m_123341_() + 0.5F;
        float posY = pos.m_123342_() + 0.5F;
        float posZ = pos.m_123343_() + 0.5F;
        // A SILENCED state skips the roll entirely, so randomSource is not drawn from.
        if (!stateIn.m_61143_(SILENCED))
        {
            // Only a result of 0 plays the chime; every other value falls to default and does
            // nothing.
            switch (randomSource.m_188503_(100))
            {
                default:
                    break;
                case 0:
                    // Plays the same COPPERCHIMING sound that playChimeSound uses, but in the
                    // AMBIENT source rather than BLOCKS.
                    level.m_7785_(posX, posY, posZ, ChimesSounds.COPPERCHIMING.get(), SoundSource.AMBIENT, 2.5F, 1.0F, false);
                    break;
            }
        }
    }

    @Override
    @Nullable
    public BlockEntity m_142194_(BlockPos pos, BlockState state)
    {
        // Every copper chime gets a new CopperBE for its position and state; despite @Nullable,
        // this never returns null.
        return new CopperBE(pos, state);
    }

    @Override
    public void playChimeSound(Level world, BlockPos pos)
    {
        // Unlike playTieSound, this passes pos straight to world.m_5594_ instead of offset
        // coordinates.
        world.m_5594_(null, pos, ChimesSounds.COPPERCHIMING.get(), SoundSource.BLOCKS, 2.5F, 1.0F);
    }

    @Override
    public void playTieSound(Level world, BlockPos pos)
    {
        // Reuses the IRONTIE sound from the iron block, with 0.5F as the last argument where
        // IronWindChimeBlock passes 1.0F. x and z are offset by 0.5F but y is not.
        world.m_6263_(null, pos.m_123341_() + 0.5F, pos.m_123342_(), pos.m_123343_() + 0.5F, ChimesSounds.IRONTIE.get(), SoundSource.BLOCKS, 1.5F, 0.5F);
    }
}
