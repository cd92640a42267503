/*
 * Defines the iron version of the two-block-tall wind chime, on the same plan as the copper one.
 * State HALF and FACING choose an outline built from a topper, a hanger rod and four thin rods.
 * animateTick occasionally plays a client-only ambient chiming unless SILENCED is set. The chime
 * and tie hooks play positional sounds for everyone nearby, and newBlockEntity attaches the iron
 * WindChimeBE variant.
 */
package com.solvonex.chimes.block;

import com.solvonex.chimes.ChimesStates;
import com.solvonex.chimes.block.entity.WindChimeBE;
import com.solvonex.chimes.sound.ChimesSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class IronWindChimeBlock extends WindChimeTyableBlock {

    public IronWindChimeBlock(Properties properties) {
        super(properties);
    }

    //we do the same thing we do with the other chimes. use facing, divide upper & bottom to make sure we can use logic
    //so do this a lot of times.
    //Upper
    private static final VoxelShape chimetopper = box(3, 10, 3, 13, 12, 13);
    /**
     * This 2 by 2 rod runs from the top of the plate (12) to the top of the block (16), so each
     * upper shape joins the block above.
     */
    private static final VoxelShape hanger = box(7, 12, 7, 9, 16, 9);
    //Upper North
    private static final VoxelShape yes = box(7, 0, 10, 9, 8, 12);
    private static final VoxelShape yes1 = box(4, 0, 7, 6, 9, 9);
    private static final VoxelShape yes2 = box(7, 0, 4, 9, 8, 6);
    /**
     * Each upper rod is a 2 by 2 column from y 0, and the north heights alternate 8, 9, 8, 9.
     */
    private static final VoxelShape yes3 = box(10, 0, 7, 12, 9, 9);
    //Upper North
    private static final VoxelShape ironnorthup = Shapes.or(chimetopper, hanger, yes, yes1, yes2, yes3);

    //Upper South
    private static final VoxelShape yes02 = box(7, 0, 10, 9, 8, 12);
    private static final VoxelShape yes12 = box(4, 0, 7, 6, 9, 9);
    private static final VoxelShape yes22 = box(7, 0, 4, 9, 8, 6);
    /**
     * These boxes equal the north ones, so north and south upper shapes match.
     */
    private static final VoxelShape yes32 = box(10, 0, 7, 12, 9, 9);
    //Upper South
    private static final VoxelShape ironsouthup = Shapes.or(chimetopper, hanger, yes02, yes12, yes22, yes32);

    //Upper West
    private static final VoxelShape yes03 = box(7, 0, 10, 9, 9, 12);
    private static final VoxelShape yes13 = box(4, 0, 7, 6, 8, 9);
    private static final VoxelShape yes23 = box(7, 0, 4, 9, 9, 6);
    /**
     * West and east are equal to each other and swap the heights to 9, 8, 9, 8.
     */
    private static final VoxelShape yes33 = box(10, 0, 7, 12, 8, 9);
    //Upper West
    private static final VoxelShape ironwestup = Shapes.or(chimetopper, hanger, yes03, yes13, yes23, yes33);

    //Upper East
    private static final VoxelShape yes04 = box(7, 0, 10, 9, 9, 12);
    private static final VoxelShape yes14 = box(4, 0, 7, 6, 8, 9);
    private static final VoxelShape yes24 = box(7, 0, 4, 9, 9, 6);
    private static final VoxelShape yes34 = box(10, 0, 7, 12, 8, 9);
    //Upper East
    private static final VoxelShape ironeastup = Shapes.or(chimetopper, hanger, yes04, yes14, yes24, yes34);

    //Lower North
    private static final VoxelShape yesb = box(7, 4, 10, 9, 16, 12);
    private static final VoxelShape yes1b = box(4, 3, 7, 6, 16, 9);
    private static final VoxelShape yes2b = box(7, 6, 4, 9, 16, 6);
    /**
     * Lower rods hang from y 16 down to bottoms of 4, 3, 6 and 9 in the north shape. The other
     * facings rotate these bottoms among the same four columns (south 6, 9, 4, 3).
     */
    private static final VoxelShape yes3b = box(10, 9, 7, 12, 16, 9);
    //Lower North
    private static final VoxelShape ironnorthlo = Shapes.or(yesb, yes1b, yes2b, yes3b);

    //Lower South
    private static final VoxelShape yes02b = box(7, 6, 10, 9, 16, 12);
    private static final VoxelShape yes12b = box(4, 9, 7, 6, 16, 9);
    private static final VoxelShape yes22b = box(7, 4, 4, 9, 16, 6);
    private static final VoxelShape yes32b = box(10, 3, 7, 12, 16, 9);
    //Lower South
    private static final VoxelShape ironsouthlo = Shapes.or(yes02b, yes12b, yes22b, yes32b);

    //Lower West
    private static final VoxelShape yes03b = box(7, 3, 10, 9, 16, 12);
    private static final VoxelShape yes13b = box(4, 6, 7, 6, 16, 9);
    private static final VoxelShape yes23b = box(7, 9, 4, 9, 16, 6);
    private static final VoxelShape yes33b = box(10, 4, 7, 12, 16, 9);
    //Lower West
    private static final VoxelShape ironwestlo = Shapes.or(yes03b, yes13b, yes23b, yes33b);

    //Lower East
    private static final VoxelShape yes04b = box(7, 9, 10, 9, 16, 12);
    private static final VoxelShape yes14b = box(4, 4, 7, 6, 16, 9);
    private static final VoxelShape yes24b = box(7, 3, 4, 9, 16, 6);
    private static final VoxelShape yes34b = box(10, 6, 7, 12, 16, 9);
    //Lower East
    private static final VoxelShape ironeastlo = Shapes.or(yes04b, yes14b, yes24b, yes34b);


    @Override
    public VoxelShape getShape(BlockState blockState, BlockGetter getter, BlockPos blockPos, CollisionContext collisionContext) {
        // Any state whose HALF is not UPPER uses the lower rods.
        boolean isTopHalf = blockState.getValue(HALF) == DoubleBlockHalf.UPPER;
        Direction facing = blockState.getValue(FACING);
        // This switch has no default, so UP and DOWN fall through to the return after it.
        switch (facing){
            case NORTH:
                return isTopHalf ? ironnorthup : ironnorthlo;
            case SOUTH:
                return isTopHalf ? ironsouthup : ironsouthlo;
            case WEST:
                return isTopHalf ? ironwestup : ironwestlo;
            case EAST:
                return isTopHalf ? ironeastup : ironeastlo;
        }
        // An UP or DOWN facing gets only the topper plate, with no rods.
        return chimetopper;
    }

    @Override
    public void animateTick(BlockState stateIn, Level worldIn, BlockPos pos, RandomSource rand) {
        // This runs on the client only, and playLocalSound stays on this client.
        if (worldIn.isClientSide) {
            float posX = (float) pos.getX() + 0.5F;
            float posY = (float) pos.getY() + 0.5F;
            float posZ = (float) pos.getZ() + 0.5F;
            if (!stateIn.getValue(ChimesStates.SILENCED)) {
                // nextFloat() is in [0, 1), so 1.5 percent of calls chime, slightly more often
                // than copper's one in a hundred, at the lower volume of 1.0.
                if (rand.nextFloat() < 0.015F) {
                    worldIn.playLocalSound(posX, posY, posZ, ChimesSounds.IRONCHIMING, SoundSource.AMBIENT, 1.0F, 1.0F, false);
                }
            }
        }
    }


    @Override
    public void playChimeSound(Level world, BlockPos pos) {
        // Ringing uses IRONCHIME, not the ambient IRONCHIMING. It plays at the centre in x and z
        // and on the bottom face in y, and the null player excludes no listener.
        world.playSound(null, pos.getX() + 0.5F, pos.getY(), pos.getZ() + 0.5F, ChimesSounds.IRONCHIME, SoundSource.BLOCKS, 1.5F, 1.0F);
    }
    @Override
    public void playTieSound(Level world, BlockPos pos) {
        // This is the same sound and position that copper uses for tying, but at normal pitch 1.0.
        world.playSound(null, pos.getX() + 0.5F, pos.getY(), pos.getZ() + 0.5F, ChimesSounds.IRONTIE, SoundSource.BLOCKS, 1.5F, 1.0F);
    }

    /**
     * Each iron chime block gets the iron block entity variant.
     */
    public BlockEntity newBlockEntity(BlockPos pPos, BlockState pState) {
        return new WindChimeBE.IronBE(pPos, pState);
    }
}
