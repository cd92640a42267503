/*
 * Defines a two-block-tall hanging chime used by the bamboo chime block and any other block built
 * from this class; each behaviour checks which block a state belongs to. The outline comes from
 * precomputed boxes merged per half and facing, and getShape only chooses among them. On the
 * client, animateTick rolls random ambient chiming and, for the lower bamboo half only, falling
 * leaf particles. updateShape keeps the two halves coupled: a half turns to air when the block on
 * its partner side is not a chime, and the silenced flag is copied from a matching partner so both
 * halves play or stay quiet together. playChimeSound and playTieSound override hooks of the parent
 * class to pick a pitch per block.
 */
package com.solvonex.chimes.block;

import com.solvonex.chimes.ChimesStates;
import com.solvonex.chimes.Placement;
import com.solvonex.chimes.block.entity.WindChimeBE;
import com.solvonex.chimes.particle.ChimesParticles;
import com.solvonex.chimes.sound.ChimesSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class CarvedBambooWindChimeBlock extends WindChimeTyableBlock {
    public CarvedBambooWindChimeBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }


    /**
     * Boxes are in pixel units of a 16-unit block: box(3, 10, 3, 13, 12, 13) spans x and z from 3
     * to 13 and y from 10 to 12, a flat 10-by-10 plate two pixels thick.
     */
    private static final VoxelShape chimetopper = Block.box(3, 10, 3, 13, 12, 13);
    /**
     * A 2-by-2 post from the plate up to the block top at y 16, centred over the plate.
     */
    private static final VoxelShape chimetopper1 = Block.box(7, 12, 7, 9, 16, 9);
    /**
     * Four 3-by-3 rods sit in the corners of the 4..12 square, each running from the floor up to y
     * 9 under the plate; yes through yes3 cover the four corner positions.
     */
    private static final VoxelShape yes = Block.box(4, 0, 4, 7, 9, 7);
    private static final VoxelShape yes1 = Block.box(9, 0, 4, 12, 9, 7);
    private static final VoxelShape yes2 = Block.box(4, 0, 9, 7, 9, 12);
    private static final VoxelShape yes3 = Block.box(9, 0, 9, 12, 9, 12);

    /**
     * Lower-half rods reach the top face at y 16 so they join the rods of the half above, and only
     * their bottom ends differ, giving staggered lengths; here the four corners end at 9, 7, 11
     * and 5.
     */
    private static final VoxelShape yes0b = Block.box(4, 9, 4, 7, 16, 7);
    private static final VoxelShape yes1b = Block.box(9, 7, 4, 12, 16, 7);
    private static final VoxelShape yes2b = Block.box(4, 11, 9, 7, 16, 12);
    private static final VoxelShape yes3b = Block.box(9, 5, 9, 12, 16, 12);

    /**
     * The other facings reuse the same four bottom heights in a rotated order, for example 5, 11,
     * 7 and 9 here, so the stagger turns with the block.
     */
    private static final VoxelShape yes02b = Block.box(4, 5, 4, 7, 16, 7);
    private static final VoxelShape yes12b = Block.box(9, 11, 4, 12, 16, 7);
    private static final VoxelShape yes22b = Block.box(4, 7, 9, 7, 16, 12);
    private static final VoxelShape yes32b = Block.box(9, 9, 9, 12, 16, 12);

    private static final VoxelShape yes03b = Block.box(4, 7, 4, 7, 16, 7);
    private static final VoxelShape yes13b = Block.box(9, 5, 4, 12, 16, 7);
    private static final VoxelShape yes23b = Block.box(4, 9, 9, 7, 16, 12);
    private static final VoxelShape yes33b = Block.box(9, 11, 9, 12, 16, 12);

    private static final VoxelShape yes04b = Block.box(4, 11, 4, 7, 16, 7);
    private static final VoxelShape yes14b = Block.box(9, 9, 4, 12, 16, 7);
    private static final VoxelShape yes24b = Block.box(4, 5, 9, 7, 16, 12);
    private static final VoxelShape yes34b = Block.box(9, 7, 9, 12, 16, 12);

    /**
     * Carved pieces split a corner rod into smaller boxes so a rod can be stepped instead of a
     * plain 3-by-3 column; for example StripYes starts at y 2, and StripYes4 and StripYes6 fill
     * only an L of the 0..2 gap beneath it, leaving a 2-by-2 notch.
     */
    private static final VoxelShape StripYes = Block.box(4, 2, 4, 7, 9, 7);
    private static final VoxelShape StripYes1 = Block.box(9, 0, 9, 12, 9, 12);
    private static final VoxelShape StripYes2 = Block.box(4, 4, 9, 7, 9, 12);
    private static final VoxelShape StripYes3 = Block.box(9, 0, 4, 12, 9, 7);

    private static final VoxelShape StripYes4 = Block.box(4, 0, 6, 7, 2, 7);
    private static final VoxelShape StripYes5 = Block.box(6, 0, 9, 7, 4, 12);
    private static final VoxelShape StripYes6 = Block.box(6, 0, 4, 7, 2, 6);
    private static final VoxelShape StripYes7 = Block.box(4, 0, 9, 6, 4, 10);

    private static final VoxelShape StripYes11a = Block.box(9, 0, 4, 10, 2, 6);
    private static final VoxelShape StripYes21a = Block.box(9, 2, 4, 12, 9, 7);
    private static final VoxelShape StripYes31a = Block.box(6, 0, 4, 7, 4, 7);
    private static final VoxelShape StripYes41a = Block.box(4, 0, 6, 6, 4, 7);
    private static final VoxelShape StripYes51a = Block.box(4, 4, 4, 7, 9, 7);

    private static final VoxelShape StripYes2a = Block.box(9, 0, 4, 10, 4, 6);
    private static final VoxelShape StripYes1a = Block.box(9, 0, 6, 12, 2, 7);
    private static final VoxelShape StripYes12a = Block.box(9, 0, 6, 12, 4, 7);
    private static final VoxelShape StripYes22a = Block.box(9, 4, 4, 12, 9, 7);
    private static final VoxelShape StripYes32a = Block.box(9, 0, 9, 12, 2, 10);
    private static final VoxelShape StripYes42a = Block.box(9, 0, 10, 10, 2, 12);
    private static final VoxelShape StripYes52a = Block.box(9, 2, 9, 12, 9, 12);

    private static final VoxelShape StripYes3a = Block.box(9, 0, 9, 10, 4, 12);
    private static final VoxelShape StripYes13a = Block.box(10, 0, 9, 12, 4, 10);
    private static final VoxelShape StripYes23a = Block.box(9, 4, 9, 12, 9, 12);
    private static final VoxelShape StripYes33a = Block.box(4, 0, 9, 7, 2, 10);
    private static final VoxelShape StripYes43a = Block.box(6, 0, 10, 7, 2, 12);
    private static final VoxelShape StripYes53a = Block.box(4, 2, 9, 7, 9, 12);

    private static final VoxelShape StripYesb = Block.box(6, 11, 9, 7, 16, 12);
    private static final VoxelShape StripYes1b = Block.box(9, 5, 9, 12, 14, 10);
    private static final VoxelShape StripYes2b = Block.box(9, 5, 10, 10, 14, 12);
    private static final VoxelShape StripYes3b = Block.box(10, 7, 6, 12, 16, 7);
    private static final VoxelShape StripYes4b = Block.box(9, 7, 4, 10, 16, 7);
    private static final VoxelShape StripYes5b = Block.box(4, 9, 6, 7, 16, 7);
    private static final VoxelShape StripYes6b = Block.box(6, 9, 4, 7, 16, 6);
    private static final VoxelShape StripYes7b = Block.box(4, 11, 9, 6, 16, 10);
    private static final VoxelShape StripYes8b = Block.box(9, 14, 9, 12, 16, 12);


    private static final VoxelShape StripYes01b = Block.box(6, 7, 9, 7, 16, 12);
    private static final VoxelShape StripYes11b = Block.box(9, 9, 9, 12, 16, 10);
    private static final VoxelShape StripYes21b = Block.box(9, 9, 10, 10, 16, 12);
    private static final VoxelShape StripYes31b = Block.box(10, 11, 6, 12, 16, 7);
    private static final VoxelShape StripYes41b = Block.box(9, 11, 4, 10, 16, 7);
    private static final VoxelShape StripYes51b = Block.box(4, 5, 6, 7, 14, 7);
    private static final VoxelShape StripYes61b = Block.box(6, 5, 4, 7, 14, 6);
    private static final VoxelShape StripYes71b = Block.box(4, 7, 9, 6, 16, 10);
    private static final VoxelShape StripYes81b = Block.box(4, 14, 4, 7, 16, 7);

    private static final VoxelShape StripYes02b = Block.box(6, 9, 9, 7, 16, 12);
    private static final VoxelShape StripYes12b = Block.box(9, 11, 9, 12, 16, 10);
    private static final VoxelShape StripYes22b = Block.box(9, 11, 10, 10, 16, 12);
    private static final VoxelShape StripYes32b = Block.box(10, 5, 6, 12, 14, 7);
    private static final VoxelShape StripYes42b = Block.box(9, 5, 4, 10, 14, 7);
    private static final VoxelShape StripYes52b = Block.box(4, 7, 6, 7, 16, 7);
    private static final VoxelShape StripYes62b = Block.box(6, 7, 4, 7, 16, 6);
    private static final VoxelShape StripYes72b = Block.box(4, 9, 9, 6, 16, 10);
    private static final VoxelShape StripYes82b = Block.box(9, 14, 4, 12, 16, 7);

    private static final VoxelShape StripYesb03 = Block.box(6, 5, 9, 7, 14, 12);
    private static final VoxelShape StripYes1b3 = Block.box(9, 7, 9, 12, 16, 10);
    private static final VoxelShape StripYes2b3 = Block.box(9, 7, 10, 10, 16, 12);
    private static final VoxelShape StripYes3b3 = Block.box(10, 9, 6, 12, 16, 7);
    private static final VoxelShape StripYes4b3 = Block.box(9, 9, 4, 10, 16, 7);
    private static final VoxelShape StripYes5b3 = Block.box(4, 11, 6, 7, 16, 7);
    private static final VoxelShape StripYes6b3 = Block.box(6, 11, 4, 7, 16, 6);
    private static final VoxelShape StripYes7b3 = Block.box(4, 5, 9, 6, 14, 10);
    private static final VoxelShape StripYes8b3 = Block.box(4, 14, 9, 7, 16, 12);

    /**
     * Every bamboo facing shares this one upper shape, so the upper half's outline does not turn
     * with FACING.
     */
    private static final VoxelShape bambooup = Shapes.or(chimetopper, chimetopper1, yes, yes1, yes2, yes3);
    private static final VoxelShape bamboonorthdo = Shapes.or(yes0b, yes1b, yes2b, yes3b);
    private static final VoxelShape bamboosouthdo = Shapes.or(yes02b, yes12b, yes22b, yes32b);
    private static final VoxelShape bamboowestdo = Shapes.or(yes03b, yes13b, yes23b, yes33b);
    private static final VoxelShape bambooeastdo = Shapes.or(yes04b, yes14b, yes24b, yes34b);

    /**
     * The carved shapes serve the other variant. Each upper shape repeats the topper and mixes
     * split rod pieces with whole rods taken from yes..yes3. The ...do ones fill the lower
     * half.
     */
    private static final VoxelShape carvednorthup = Shapes.or(chimetopper, chimetopper1, StripYes, StripYes1, StripYes2, StripYes3, StripYes4, StripYes5, StripYes6, StripYes7);
    private static final VoxelShape carvedeastup = Shapes.or(chimetopper, chimetopper1, StripYes1a, StripYes11a, StripYes21a, StripYes31a, StripYes41a, StripYes51a, yes3, yes2);
    private static final VoxelShape carvedsouthup = Shapes.or(chimetopper, chimetopper1, StripYes2a, StripYes12a, StripYes22a, StripYes32a, StripYes42a, StripYes52a, yes, yes2);
    private static final VoxelShape carvedwestup = Shapes.or(chimetopper, chimetopper1, StripYes3a, StripYes13a, StripYes23a, StripYes33a, StripYes43a, StripYes53a, yes, yes1);

    /**
     * Like the bamboo lower shapes, each rod here reaches y 16, either directly or through a cap
     * box from 14 to 16 above a rod that stops at 14.
     */
    private static final VoxelShape carvednorthdo = Shapes.or(StripYesb, StripYes1b, StripYes2b, StripYes3b, StripYes4b, StripYes5b, StripYes6b, StripYes7b, StripYes8b);
    private static final VoxelShape carvedsouthdo = Shapes.or(StripYes01b, StripYes11b, StripYes21b, StripYes31b, StripYes41b, StripYes51b, StripYes61b, StripYes71b, StripYes71b, StripYes81b);
    private static final VoxelShape carvedwestdo = Shapes.or (StripYes02b, StripYes12b, StripYes22b, StripYes32b, StripYes42b, StripYes52b, StripYes62b, StripYes72b, StripYes82b);
    private static final VoxelShape carvedeastdo = Shapes.or(StripYesb03, StripYes1b3, StripYes2b3, StripYes3b3, StripYes4b3, StripYes5b3, StripYes6b3, StripYes7b3, StripYes8b3);

    /**
     * Reads only the state; position and collision context are ignored. For the bamboo block the
     * upper half always gets bambooup and only the lower half follows facing, while for any other
     * block both halves follow facing. Example: a non-bamboo state with HALF LOWER and FACING WEST
     * returns carvedwestdo.
     */
    public VoxelShape getShape(BlockState p_154534_, BlockGetter p_154535_, BlockPos p_154536_, CollisionContext p_154537_) {
        boolean isUpper = p_154534_.getValue(HALF) == DoubleBlockHalf.UPPER;
        boolean isBambooChimes = p_154534_.is(ChimesBlocks.BAMBOOCHIMES);

        return switch (p_154534_.getValue(FACING)) {
            case NORTH -> isBambooChimes ? (isUpper ? bambooup : bamboonorthdo) : (isUpper ? carvednorthup : carvednorthdo);
            case SOUTH -> isBambooChimes ? (isUpper ? bambooup : bamboosouthdo) : (isUpper ? carvedsouthup : carvedsouthdo);
            case WEST -> isBambooChimes ? (isUpper ? bambooup : bamboowestdo) : (isUpper ? carvedwestup : carvedwestdo);
            case EAST -> isBambooChimes ? (isUpper ? bambooup : bambooeastdo) : (isUpper ? carvedeastup : carvedeastdo);
            // Any facing other than the four horizontal ones falls back to the bamboo upper shape.
            default -> bambooup;
        };
    }

    /**
     * Runs only on the client. Each call has a 1.5% chance, unless silenced, to play a local
     * ambient chime at the block centre, at pitch 1.2 for the bamboo block and 0.8 for any other.
     */
    public void animateTick(BlockState stateIn, Level level, BlockPos pos, RandomSource randomSource) {
        if (level.isClientSide) {
            // Block centre; posY also anchors the leaf spawn heights below.
            float posX = (float) pos.getX() + 0.5F;
            float posY = (float) pos.getY() + 0.5F;
            float posZ = (float) pos.getZ() + 0.5F;
            if (!stateIn.getValue(ChimesStates.SILENCED) && randomSource.nextFloat() < 0.015F) {
                if (level.getBlockState(pos).is(ChimesBlocks.BAMBOOCHIMES)) {
                    level.playLocalSound(posX, posY, posZ, ChimesSounds.BAMBOOCHIMING, SoundSource.AMBIENT, 1.2F, 1.2F, false);
                } else {
                    level.playLocalSound(posX, posY, posZ, ChimesSounds.BAMBOOCHIMING, SoundSource.AMBIENT, 1.2F, 0.8F, false);
                }
            }

            // Leaves come only from an unsilenced, non-waterlogged, lower bamboo half, with a 35%
            // chance per call.
            if (level.isClientSide && !stateIn.getValue(ChimesStates.SILENCED) && !stateIn.getValue(WATERLOGGED) && stateIn.getValue(HALF).equals(DoubleBlockHalf.LOWER) && stateIn.is(ChimesBlocks.BAMBOOCHIMES)) {
                if (randomSource.nextFloat() < 0.35F) {
                    // hasProperty guards states without PLACEMENT; those and non-directional
                    // placements take the else branch.
                    if (stateIn.hasProperty(ChimesStates.PLACEMENT) && stateIn.getValue(ChimesStates.PLACEMENT).equals(Placement.DIRECTIONAL)) {
                        switch (stateIn.getValue(BlockStateProperties.HORIZONTAL_FACING)) {
                            // Directional placement spawns leaves in the quarter of the footprint
                            // at the block's minimum x and z corner, between centre height and a
                            // quarter block above it. Each leaf sinks at 0.02 and drifts with
                            // facing: north toward negative z, south toward positive z, west
                            // toward negative x, east toward positive x.
                            case NORTH -> level.addParticle(ChimesParticles.LEAF, (double) pos.getX() + Math.random() * 0.5D, (double) posY + Math.random() * 0.25D, (double) pos.getZ() + Math.random() * 0.5D, 0.01f, -0.02D, -0.02f);
                            case SOUTH -> level.addParticle(ChimesParticles.LEAF, (double) pos.getX() + Math.random() * 0.5D, (double) posY + Math.random() * 0.25D, (double) pos.getZ() + Math.random() * 0.5D, 0.01f, -0.02D, 0.02f);
                            case WEST -> level.addParticle(ChimesParticles.LEAF, (double) pos.getX() + Math.random() * 0.5D, (double) posY + Math.random() * 0.25D, (double) pos.getZ() + Math.random() * 0.5D, -0.02f, -0.02D, -0.01f);
                            case EAST -> level.addParticle(ChimesParticles.LEAF, (double) pos.getX() + Math.random() * 0.5D, (double) posY + Math.random() * 0.25D, (double) pos.getZ() + Math.random() * 0.5D, 0.02f, -0.02D, -0.01f);
                        }
                    } else {
                        // Other placements spread leaves over the whole footprint, from centre
                        // height down to half a block below it, so they stay within the lower half
                        // of the block.
                        level.addParticle(ChimesParticles.LEAF, (double) pos.getX() + Math.random(), (double) posY - Math.random() * 0.5D, (double) pos.getZ() + Math.random(), 0.01f, -0.02D, -0.02f);
                    }
                }
            }
        }
    }


    /**
     * Plays at the block to all nearby players, since no source player is given. The bamboo block
     * uses pitch 1.0 and any other block of this class a deeper 0.7, both at volume 1.2; the
     * choice reads the block currently at pos.
     */
    @Override
    public void playChimeSound(Level world, BlockPos pos) {
        if (world.getBlockState(pos).is(ChimesBlocks.BAMBOOCHIMES)) {
            world.playSound(null, pos, ChimesSounds.BAMBOOCHIME, SoundSource.BLOCKS, 1.2F, 1.0F);
        } else {
            world.playSound(null, pos, ChimesSounds.BAMBOOCHIME, SoundSource.BLOCKS, 1.2F, 0.7F);
        }
    }

    /**
     * Same pitch split as the chime sound, applied to the tie sound.
     */
    @Override
    public void playTieSound(Level world, BlockPos pos) {
        if (world.getBlockState(pos).is(ChimesBlocks.BAMBOOCHIMES)) {
            world.playSound(null, pos, ChimesSounds.BAMBOOTIE, SoundSource.BLOCKS, 1.2F, 1.0F);
        } else {
            world.playSound(null, pos, ChimesSounds.BAMBOOTIE, SoundSource.BLOCKS, 1.2F, 0.7F);
        }
    }

    /**
     * Runs when a neighbour changes, but decides survival from the blocks directly above and below
     * rather than from the neighbour arguments.
     */
    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTickAccess, BlockPos pos, Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        // Keeps water in a waterlogged chime flowing by scheduling the usual fluid tick.
        if (state.getValue(WATERLOGGED)) scheduledTickAccess.scheduleTick(pos, Fluids.WATER, Fluids.WATER.getTickDelay(level));
        BlockState stateAbove = level.getBlockState(pos.above());
        BlockState stateBelow = level.getBlockState(pos.below());
        // Either chime block counts as a partner, so a pair mixing the two blocks is not removed.
        boolean aboveIsNotChime = stateAbove.getBlock() != ChimesBlocks.BAMBOOCHIMES && stateAbove.getBlock() != ChimesBlocks.STRIPPEDBAMBOOCHIMES;
        boolean belowIsNotChime = stateBelow.getBlock() != ChimesBlocks.BAMBOOCHIMES && stateBelow.getBlock() != ChimesBlocks.STRIPPEDBAMBOOCHIMES;


        if (state.getValue(HALF).equals(DoubleBlockHalf.UPPER)) {
            // Only the upper half is also checked against canSurvive; returning air removes this
            // half.
            if (belowIsNotChime || !this.canSurvive(state, level, pos)) {
                return Blocks.AIR.defaultBlockState();
            }
            // Silenced is synced only when the partner is this same block; for example, a lower
            // half switched to silenced makes the upper half silenced on its next update.
            if (stateBelow.getBlock() == this) {
                return level.getBlockState(pos).setValue(ChimesStates.SILENCED, stateBelow.getValue(ChimesStates.SILENCED));
            }
        } else {
            if (aboveIsNotChime) {
                return Blocks.AIR.defaultBlockState();
            }
            if (stateAbove.getBlock() == this) {
                return level.getBlockState(pos).setValue(ChimesStates.SILENCED, stateAbove.getValue(ChimesStates.SILENCED));
            }
        }

        // Fallback keeps the current silenced value, which is the path taken when the partner is
        // the other chime block.
        return level.getBlockState(pos).setValue(ChimesStates.SILENCED, level.getBlockState(pos).getValue(ChimesStates.SILENCED));
    }


    /**
     * Every state of this class, upper or lower and bamboo or not, gets a WindChimeBE.BambooBE.
     */
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new WindChimeBE.BambooBE(pos, state);
    }
}
