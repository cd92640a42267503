/*
 * Defines a two-block-tall copper wind chime: its outline shape for each half and facing, an
 * occasional client-side ambient chime, and the sounds played when it is rung or tied. getShape
 * reads the HALF and FACING state properties to pick one of eight prebuilt shapes. animateTick
 * plays a local copper chiming sound at random unless the SILENCED property is set. playChimeSound
 * and playTieSound override hooks of the parent block, and newBlockEntity attaches the copper
 * variant of WindChimeBE.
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

/**
 * HALF and FACING are used unqualified and not imported, so they come from the
 * WindChimeTyableBlock superclass.
 */
public class CopperWindChimeBlock extends WindChimeTyableBlock {

    public CopperWindChimeBlock(Properties properties) {
        super(properties);
    }

    //Reused Shapes
    private static VoxelShape chime = box(0, 0, 0, 0, 0, 0);
    /**
     * Coordinates are in sixteenths of a block, as Block.box takes them, so this is a 10 by 10
     * plate from y 10 to 12, centred on the block and shared by every upper shape.
     */
    private static VoxelShape chimetopper = box(3, 10, 3, 13, 12, 13);

    //Upper North
    private static VoxelShape copperpipe1A = box(6, 0, 10, 9, 2, 13);
    /**
     * The four upper pipes of a facing differ only in height: 2, 4, 6 and 8 pixels down from y 0.
     * Each facing rotates those heights among the same four 3 by 3 columns (south gives 6, 8, 2,
     * 4).
     */
    private static VoxelShape copperpipe2A = box(10, 0, 7, 13, 4, 10);
    private static VoxelShape copperpipe3A = box(7, 0, 3, 10, 6, 6);
    private static VoxelShape copperpipe4A = box(3, 0, 6, 6, 8, 9);

    //Upper North
    private static VoxelShape copperchimesupn = Shapes.or(chimetopper, copperpipe1A, copperpipe2A, copperpipe3A, copperpipe4A);



    //Upper South
    private static VoxelShape copperpipe11A = box(6, 0, 10, 9, 6, 13);
    private static VoxelShape copperpipe12A = box(10, 0, 7, 13, 8, 10);
    private static VoxelShape copperpipe13A = box(7, 0, 3, 10, 2, 6);
    private static VoxelShape copperpipe14A = box(3, 0, 6, 6, 4, 9);

    //Upper South
    private static VoxelShape copperchimesups = Shapes.or(chimetopper, copperpipe11A, copperpipe12A, copperpipe13A, copperpipe14A);



    //upper East
    private static VoxelShape copperpipe21A = box(6, 0, 10, 9, 4, 13);
    private static VoxelShape copperpipe22A = box(10, 0, 7, 13, 6, 10);
    private static VoxelShape copperpipe23A = box(7, 0, 3, 10, 8, 6);
    private static VoxelShape copperpipe24A = box(3, 0, 6, 6, 2, 9);

    //Upper East
    private static VoxelShape copperchimesupe = Shapes.or(chimetopper, copperpipe21A, copperpipe22A, copperpipe23A, copperpipe24A);



    //Upper West
    private static VoxelShape copperpipe31A = box(6, 0, 10, 9, 8, 13);
    private static VoxelShape copperpipe32A = box(10, 0, 7, 13, 2, 10);
    private static VoxelShape copperpipe33A = box(7, 0, 3, 10, 4, 6);
    private static VoxelShape copperpipe34A = box(3, 0, 6, 6, 6, 9);

    //Upper West
    private static VoxelShape copperchimesupw = Shapes.or(chimetopper, copperpipe31A, copperpipe32A, copperpipe33A, copperpipe34A);


    //Lower North
    private static VoxelShape copperpipe1B = box(6, -2, 10, 9, 16, 13);
    /**
     * Each lower pipe hangs from the top (16) of the lower block, and its length plus the same
     * column's upper height is always 20. For example, the column at x 6 to 9 has 2 above and
     * spans -2 to 16 (18) below. A bottom of -2 reaches below the block's own space.
     */
    private static VoxelShape copperpipe2B = box(10, 0, 7, 13, 16, 10);
    private static VoxelShape copperpipe3B = box(7, 2, 3, 10, 16, 6);
    private static VoxelShape copperpipe4B = box(3, 4, 6, 6, 16, 9);

    //Lower North
    private static VoxelShape copperchimeslon = Shapes.or(copperpipe1B, copperpipe2B, copperpipe3B, copperpipe4B);



    //Lower South
    private static VoxelShape copperpipe11B = box(6, 2, 10, 9, 16, 13);
    /**
     * Same rule as north: the column at x 7 to 10, z 3 to 6 is 2 tall above, so it drops to -2
     * here.
     */
    private static VoxelShape copperpipe12B = box(10, 4, 7, 13, 16, 10);
    private static VoxelShape copperpipe13B = box(7, -2, 3, 10, 16, 6);
    private static VoxelShape copperpipe14B = box(3, 0, 6, 6, 16, 9);

    //Lower South
    private static VoxelShape copperchimeslos = Shapes.or(copperpipe11B, copperpipe12B, copperpipe13B, copperpipe14B);



    //lower East
    private static VoxelShape copperpipe21B = box(6, 0, 10, 9, 16, 13);
    private static VoxelShape copperpipe22B = box(10, 2, 7, 13, 16, 10);
    private static VoxelShape copperpipe23B = box(7, 4, 3, 10, 16, 6);
    private static VoxelShape copperpipe24B = box(3, -2, 6, 6, 16, 9);

    //Lower East
    private static VoxelShape copperchimesloe = Shapes.or(copperpipe21B, copperpipe22B, copperpipe23B, copperpipe24B);



    //Lower West
    private static VoxelShape copperpipe31B = box(6, 4, 10, 9, 16, 13);
    private static VoxelShape copperpipe32B = box(10, -2, 7, 13, 16, 10);
    private static VoxelShape copperpipe33B = box(7, 0, 3, 10, 16, 6);
    private static VoxelShape copperpipe34B = box(3, 2, 6, 6, 16, 9);

    //Lower West
    private static VoxelShape copperchimeslow = Shapes.or(copperpipe31B, copperpipe32B, copperpipe33B, copperpipe34B);


    //Pole
    private static VoxelShape chimepole = box(6, 0, 6, 9, 16, 9);

    private static VoxelShape chimecollide = Shapes.or(chimetopper, chimepole);

    @Override
    public VoxelShape getShape(BlockState blockState, BlockGetter blockGetter, BlockPos blockPos, CollisionContext collisionContext) {
        // Any state whose HALF is not UPPER gets the hanging-pipe lower shape.
        boolean flag = blockState.getValue(HALF) == DoubleBlockHalf.UPPER;
        Direction direction = blockState.getValue(FACING);
        switch(direction) {
            case NORTH:
                return flag ? copperchimesupn: copperchimeslon;
            case SOUTH:
                return flag ? copperchimesups: copperchimeslos;
            case EAST:
                return flag ? copperchimesupe: copperchimesloe;
            case WEST:
                return flag ? copperchimesupw: copperchimeslow;
            default:
                // Reached only for UP or DOWN facing, and it returns the zero-size box from the
                // shared fields.
                return chime;
        }
    }


    @Override
    public void animateTick(BlockState stateIn, Level level, BlockPos pos, RandomSource randomSource) {
        // Only the client plays this sound, and the local call sends nothing over the network.
        if(level.isClientSide) {
            float posX = (float)pos.getX() + 0.5F;
            float posY = (float)pos.getY() + 0.5F;
            float posZ = (float)pos.getZ() + 0.5F;
            if(!stateIn.getValue(ChimesStates.SILENCED)) {
                // nextInt(100) returns 0 to 99, so about one call in a hundred chimes.
                if(randomSource.nextInt(100) == 0){
                    // Plays on the AMBIENT source at the block centre with volume 2.5 and pitch 1,
                    // and false turns off the distance delay.
                    level.playLocalSound(posX, posY, posZ, ChimesSounds.COPPERCHIMING, SoundSource.AMBIENT, 2.5F, 1.0F, false);
                }
            }
        }
    }

    @Override
    public void playChimeSound(Level world, BlockPos pos) {
        // A null player excludes nobody, so the player who caused the chime hears it too. The
        // BlockPos overload centres the sound on the block.
        world.playSound(null, pos, ChimesSounds.COPPERCHIMING, SoundSource.BLOCKS, 2.5F, 1.0F);
    }
    @Override
    public void playTieSound(Level world, BlockPos pos) {
        // Reuses the iron tie sound at pitch 0.5 instead of the iron block's 1.0. y is not offset,
        // so it sits on the block's bottom face.
        world.playSound(null, pos.getX() + 0.5F, pos.getY(), pos.getZ() + 0.5F, ChimesSounds.IRONTIE, SoundSource.BLOCKS, 1.5F, 0.5F);
    }

    /**
     * Each copper chime block gets the copper block entity variant.
     */
    public BlockEntity newBlockEntity(BlockPos pPos, BlockState pState) {
        return new WindChimeBE.CopperBE(pPos, pState);
    }
}
