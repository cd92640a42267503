/*
 * Defines an iron variant of the tyable wind chime block, built like the copper one. m_5940_ picks
 * a static shape by HALF and FACING, m_214162_ plays a client-side ambient chime, m_142194_
 * creates an IronBE, and the two overrides play the iron chime and tie sounds. Its upper shapes
 * add a thin piece above the topper. Its ambient check compares a drawn double with 0.025D instead
 * of switching on an integer. All shapes are static finals built once when the class is
 * initialized.
 */
package com.solvonex.chimes.blocks;

import com.solvonex.chimes.blocks.entity.IronBE;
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

public class IronWindChimeBlock extends WindChimeTyableBlock {

    public IronWindChimeBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Shared by every upper shape and also returned by the default case of m_5940_, so a FACING
     * outside the four cases gets this single piece and no pipes.
     */
    private static final VoxelShape chime1 = Block.m_49796_(3, 10, 3, 13, 12, 13);
    /**
     * Part of all four upper shapes: its second argument 12 meets chime1's fifth argument 12, and
     * its fifth argument 16 is the highest in the upper set.
     */
    private static final VoxelShape perhaps = Block.m_49796_(7, 12, 7, 9, 16, 9);
    /**
     * The four pipes of the NORTH upper set have fifth arguments 8, 9, 8, 9.
     */
    private static final VoxelShape yes = Block.m_49796_(7, 0, 10, 9, 8, 12);
    private static final VoxelShape yes1 = Block.m_49796_(4, 0, 7, 6, 9, 9);
    private static final VoxelShape yes2 = Block.m_49796_(7, 0, 4, 9, 8, 6);
    private static final VoxelShape yes3 = Block.m_49796_(10, 0, 7, 12, 9, 9);
    private static final VoxelShape maybe = Shapes.m_83124_(chime1, perhaps, yes, yes1, yes2, yes3);

    private static final VoxelShape yes02 = Block.m_49796_(7, 0, 10, 9, 8, 12);
    private static final VoxelShape yes12 = Block.m_49796_(4, 0, 7, 6, 9, 9);
    private static final VoxelShape yes22 = Block.m_49796_(7, 0, 4, 9, 8, 6);
    private static final VoxelShape yes32 = Block.m_49796_(10, 0, 7, 12, 9, 9);
    /**
     * maybe2 is built from the same arguments as maybe, so NORTH and SOUTH upper halves get
     * identical shapes. The same holds for maybe3 and maybe4, whose fifth arguments run 9, 8, 9,
     * 8.
     */
    private static final VoxelShape maybe2 = Shapes.m_83124_(chime1, perhaps, yes02, yes12, yes22, yes32);

    private static final VoxelShape yes03 = Block.m_49796_(7, 0, 10, 9, 9, 12);
    private static final VoxelShape yes13 = Block.m_49796_(4, 0, 7, 6, 8, 9);
    private static final VoxelShape yes23 = Block.m_49796_(7, 0, 4, 9, 9, 6);
    private static final VoxelShape yes33 = Block.m_49796_(10, 0, 7, 12, 8, 9);
    private static final VoxelShape maybe3 = Shapes.m_83124_(chime1, perhaps, yes03, yes13, yes23, yes33);

    private static final VoxelShape yes04 = Block.m_49796_(7, 0, 10, 9, 9, 12);
    private static final VoxelShape yes14 = Block.m_49796_(4, 0, 7, 6, 8, 9);
    private static final VoxelShape yes24 = Block.m_49796_(7, 0, 4, 9, 9, 6);
    private static final VoxelShape yes34 = Block.m_49796_(10, 0, 7, 12, 8, 9);
    private static final VoxelShape maybe4 = Shapes.m_83124_(chime1, perhaps, yes04, yes14, yes24, yes34);

    /**
     * Lower-half pipes have no topper and all end at 16. Their second arguments rotate by facing:
     * NORTH 4, 3, 6, 9; SOUTH 6, 9, 4, 3; WEST 3, 6, 9, 4; EAST 9, 4, 3, 6.
     */
    private static final VoxelShape yesb = Block.m_49796_(7, 4, 10, 9, 16, 12);
    private static final VoxelShape yes1b = Block.m_49796_(4, 3, 7, 6, 16, 9);
    private static final VoxelShape yes2b = Block.m_49796_(7, 6, 4, 9, 16, 6);
    private static final VoxelShape yes3b = Block.m_49796_(10, 9, 7, 12, 16, 9);

    private static final VoxelShape maybeb = Shapes.m_83124_(yesb, yes1b, yes2b, yes3b);

    private static final VoxelShape yes02b = Block.m_49796_(7, 6, 10, 9, 16, 12);
    private static final VoxelShape yes12b = Block.m_49796_(4, 9, 7, 6, 16, 9);
    private static final VoxelShape yes22b = Block.m_49796_(7, 4, 4, 9, 16, 6);
    private static final VoxelShape yes32b = Block.m_49796_(10, 3, 7, 12, 16, 9);

    private static final VoxelShape maybe2b = Shapes.m_83124_(yes02b, yes12b, yes22b, yes32b);

    private static final VoxelShape yes03b = Block.m_49796_(7, 3, 10, 9, 16, 12);
    private static final VoxelShape yes13b = Block.m_49796_(4, 6, 7, 6, 16, 9);
    private static final VoxelShape yes23b = Block.m_49796_(7, 9, 4, 9, 16, 6);
    private static final VoxelShape yes33b = Block.m_49796_(10, 4, 7, 12, 16, 9);

    private static final VoxelShape maybe3b = Shapes.m_83124_(yes03b, yes13b, yes23b, yes33b);

    private static final VoxelShape yes04b = Block.m_49796_(7, 9, 10, 9, 16, 12);
    private static final VoxelShape yes14b = Block.m_49796_(4, 4, 7, 6, 16, 9);
    private static final VoxelShape yes24b = Block.m_49796_(7, 3, 4, 9, 16, 6);
    private static final VoxelShape yes34b = Block.m_49796_(10, 6, 7, 12, 16, 9);

    private static final VoxelShape maybe4b = Shapes.m_83124_(yes04b, yes14b, yes24b, yes34b);

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter getter, BlockPos pos, CollisionContext context)
    {
        // flag is true only for the UPPER half.
        boolean flag = state.m_61143_(HALF) == DoubleBlockHalf.UPPER;
        Direction direction = state.m_61143_(FACING);
        switch (direction)
        {
            // Although default is listed first, it matches only FACING values not named below;
            // label order does not change which branch runs. Here the third set serves WEST and
            // the fourth serves EAST.
            default:
                return chime1;
            case NORTH:
                return flag ? maybe : maybeb;
            case SOUTH:
                return flag ? maybe2 : maybe2b;
            case WEST:
                return flag ? maybe3 : maybe3b;
            case EAST:
                return flag ? maybe4 : maybe4b;
        }
    }
    @Override
    @Nullable
    public BlockEntity m_142194_(BlockPos pos, BlockState state)
    {
        // Returns a new IronBE on every call; despite @Nullable, it never returns null.
        return new IronBE(pos, state);
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void m_214162_(BlockState stateIn, Level level, BlockPos pos, RandomSource randomSource) {
        // Each coordinate from pos is offset by 0.5F, so z 4 becomes 4.5F.
        float posX = pos.m_123341_() + 0.5F;
        float posY = pos.m_123342_() + 0.5F;
        float posZ = pos.m_123343_() + 0.5F;
        if (!stateIn.m_61143_(SILENCED))
        {
            // Exactly one double is drawn per call when the state is not SILENCED. The chime plays
            // only if that value is below 0.025D: 0.01 plays and 0.3 does not.
            double roll = randomSource.m_188500_();
            if (roll < 0.025D)
            {
                // Passes 1.5F where the copper block passes 2.5F.
                level.m_7785_(posX, posY, posZ, ChimesSounds.IRONCHIMING.get(), SoundSource.AMBIENT, 1.5F, 1.0F, false);
            }
        }
    }

    @Override
    public void playChimeSound(Level world, BlockPos pos)
    {
        // Unlike the copper version, which hands pos to m_5594_, this goes through m_6263_ with x
        // and z offset by 0.5F and y left unshifted.
        world.m_6263_(null, pos.m_123341_() + 0.5F, pos.m_123342_(), pos.m_123343_() + 0.5F, ChimesSounds.IRONCHIME.get(), SoundSource.BLOCKS, 1.5F, 1.0F);
    }

    @Override
    public void playTieSound(Level world, BlockPos pos)
    {
        // Same call as playChimeSound with IRONTIE in place of IRONCHIME; the copper block's
        // playTieSound uses this sound too, with 0.5F as its last argument.
        world.m_6263_(null, pos.m_123341_() + 0.5F, pos.m_123342_(), pos.m_123343_() + 0.5F, ChimesSounds.IRONTIE.get(), SoundSource.BLOCKS, 1.5F, 1.0F);
    }
}
