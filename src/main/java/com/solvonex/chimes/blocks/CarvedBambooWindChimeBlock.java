/*
 * Defines a two-block-tall hanging bamboo wind chime on top of WindChimeTyableBlock. Its shape,
 * sounds and particles all branch on whether the block is ChimesBlocks.BAMBOOCHIMES or another
 * block of this class. The outline is picked from precomputed unions of small boxes by FACING, by
 * HALF and by that block check. A client-only method called with a RandomSource may play an
 * ambient chime and, for the plain variant's lower half only, spawn drifting leaf particles.
 * Neighbor updates keep the two halves' FACING and SILENCED in step, or replace a half that has
 * lost its partner, and every state gets a BambooBE block entity.
 */
package com.solvonex.chimes.blocks;

import com.solvonex.chimes.ChimesClientConfig;
import com.solvonex.chimes.blocks.entity.BambooBE;
import com.solvonex.chimes.client.sound.ChimesSounds;
import com.solvonex.chimes.particle.ChimesParticles;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Reads HALF, FACING, SILENCED and WATERLOGGED state properties that it does not declare itself.
 */
public class CarvedBambooWindChimeBlock extends WindChimeTyableBlock {
    public CarvedBambooWindChimeBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Each box is given as two corners with coordinates in the 0 to 16 range. These two form the
     * topper slab at y 10 to 12 and the thin post above it up to y 16, and every upper-half shape
     * includes both.
     */
    private static final VoxelShape chimetopper = Block.m_49796_(3.0, 10.0, 3.0, 13.0, 12.0, 13.0);
    private static final VoxelShape chimetopper1 = Block.m_49796_(7.0, 12.0, 7.0, 9.0, 16.0, 9.0);
    /**
     * Four 3 by 3 rods from y 0 to 9, one per corner quadrant. The plain upper half uses all four,
     * and the stripped upper shapes reuse two of them each.
     */
    private static final VoxelShape yes = Block.m_49796_(4.0, 0.0, 4.0, 7.0, 9.0, 7.0);
    private static final VoxelShape yes1 = Block.m_49796_(9.0, 0.0, 4.0, 12.0, 9.0, 7.0);
    private static final VoxelShape yes2 = Block.m_49796_(4.0, 0.0, 9.0, 7.0, 9.0, 12.0);
    private static final VoxelShape yes3 = Block.m_49796_(9.0, 0.0, 9.0, 12.0, 9.0, 12.0);
    /**
     * Lower-half rods of the plain variant hang from y 16 down to staggered heights, four per
     * facing. For example, the north set ends at y 9, 7, 11 and 5, and the south set ends at 5,
     * 11, 7 and 9.
     */
    private static final VoxelShape yes0b = Block.m_49796_(4.0, 9.0, 4.0, 7.0, 16.0, 7.0);
    private static final VoxelShape yes1b = Block.m_49796_(9.0, 7.0, 4.0, 12.0, 16.0, 7.0);
    private static final VoxelShape yes2b = Block.m_49796_(4.0, 11.0, 9.0, 7.0, 16.0, 12.0);
    private static final VoxelShape yes3b = Block.m_49796_(9.0, 5.0, 9.0, 12.0, 16.0, 12.0);
    private static final VoxelShape yes02b = Block.m_49796_(4.0, 5.0, 4.0, 7.0, 16.0, 7.0);
    private static final VoxelShape yes12b = Block.m_49796_(9.0, 11.0, 4.0, 12.0, 16.0, 7.0);
    private static final VoxelShape yes22b = Block.m_49796_(4.0, 7.0, 9.0, 7.0, 16.0, 12.0);
    private static final VoxelShape yes32b = Block.m_49796_(9.0, 9.0, 9.0, 12.0, 16.0, 12.0);
    private static final VoxelShape yes03b = Block.m_49796_(4.0, 7.0, 4.0, 7.0, 16.0, 7.0);
    private static final VoxelShape yes13b = Block.m_49796_(9.0, 5.0, 4.0, 12.0, 16.0, 7.0);
    private static final VoxelShape yes23b = Block.m_49796_(4.0, 9.0, 9.0, 7.0, 16.0, 12.0);
    private static final VoxelShape yes33b = Block.m_49796_(9.0, 11.0, 9.0, 12.0, 16.0, 12.0);
    private static final VoxelShape yes04b = Block.m_49796_(4.0, 11.0, 4.0, 7.0, 16.0, 7.0);
    private static final VoxelShape yes14b = Block.m_49796_(9.0, 9.0, 4.0, 12.0, 16.0, 7.0);
    private static final VoxelShape yes24b = Block.m_49796_(4.0, 5.0, 9.0, 7.0, 16.0, 12.0);
    private static final VoxelShape yes34b = Block.m_49796_(9.0, 7.0, 9.0, 12.0, 16.0, 12.0);
    /**
     * Pieces for the stripped variant split some rods into narrower slivers one or two units wide,
     * giving more irregular outlines than the plain 3 by 3 rods.
     */
    private static final VoxelShape StripYes = Block.m_49796_(4.0, 2.0, 4.0, 7.0, 9.0, 7.0);
    private static final VoxelShape StripYes1 = Block.m_49796_(9.0, 0.0, 9.0, 12.0, 9.0, 12.0);
    private static final VoxelShape StripYes2 = Block.m_49796_(4.0, 4.0, 9.0, 7.0, 9.0, 12.0);
    private static final VoxelShape StripYes3 = Block.m_49796_(9.0, 0.0, 4.0, 12.0, 9.0, 7.0);
    private static final VoxelShape StripYes4 = Block.m_49796_(4.0, 0.0, 6.0, 7.0, 2.0, 7.0);
    private static final VoxelShape StripYes5 = Block.m_49796_(6.0, 0.0, 9.0, 7.0, 4.0, 12.0);
    private static final VoxelShape StripYes6 = Block.m_49796_(6.0, 0.0, 4.0, 7.0, 2.0, 6.0);
    private static final VoxelShape StripYes7 = Block.m_49796_(4.0, 0.0, 9.0, 6.0, 4.0, 10.0);
    private static final VoxelShape StripYes11a = Block.m_49796_(9.0, 0.0, 4.0, 10.0, 2.0, 6.0);
    private static final VoxelShape StripYes21a = Block.m_49796_(9.0, 2.0, 4.0, 12.0, 9.0, 7.0);
    private static final VoxelShape StripYes31a = Block.m_49796_(6.0, 0.0, 4.0, 7.0, 4.0, 7.0);
    private static final VoxelShape StripYes41a = Block.m_49796_(4.0, 0.0, 6.0, 6.0, 4.0, 7.0);
    private static final VoxelShape StripYes51a = Block.m_49796_(4.0, 4.0, 4.0, 7.0, 9.0, 7.0);
    private static final VoxelShape StripYes2a = Block.m_49796_(9.0, 0.0, 4.0, 10.0, 4.0, 6.0);
    private static final VoxelShape StripYes1a = Block.m_49796_(9.0, 0.0, 6.0, 12.0, 2.0, 7.0);
    private static final VoxelShape StripYes12a = Block.m_49796_(9.0, 0.0, 6.0, 12.0, 4.0, 7.0);
    private static final VoxelShape StripYes22a = Block.m_49796_(9.0, 4.0, 4.0, 12.0, 9.0, 7.0);
    private static final VoxelShape StripYes32a = Block.m_49796_(9.0, 0.0, 9.0, 12.0, 2.0, 10.0);
    private static final VoxelShape StripYes42a = Block.m_49796_(9.0, 0.0, 10.0, 10.0, 2.0, 12.0);
    private static final VoxelShape StripYes52a = Block.m_49796_(9.0, 2.0, 9.0, 12.0, 9.0, 12.0);
    private static final VoxelShape StripYes3a = Block.m_49796_(9.0, 0.0, 9.0, 10.0, 4.0, 12.0);
    private static final VoxelShape StripYes13a = Block.m_49796_(10.0, 0.0, 9.0, 12.0, 4.0, 10.0);
    private static final VoxelShape StripYes23a = Block.m_49796_(9.0, 4.0, 9.0, 12.0, 9.0, 12.0);
    private static final VoxelShape StripYes33a = Block.m_49796_(4.0, 0.0, 9.0, 7.0, 2.0, 10.0);
    private static final VoxelShape StripYes43a = Block.m_49796_(6.0, 0.0, 10.0, 7.0, 2.0, 12.0);
    private static final VoxelShape StripYes53a = Block.m_49796_(4.0, 2.0, 9.0, 7.0, 9.0, 12.0);
    /**
     * Stripped lower-half pieces, grouped per facing. Some rods reach y 16, and others stop at y
     * 14 under a short cap that spans y 14 to 16.
     */
    private static final VoxelShape StripYesb = Block.m_49796_(6.0, 11.0, 9.0, 7.0, 16.0, 12.0);
    private static final VoxelShape StripYes1b = Block.m_49796_(9.0, 5.0, 9.0, 12.0, 14.0, 10.0);
    private static final VoxelShape StripYes2b = Block.m_49796_(9.0, 5.0, 10.0, 10.0, 14.0, 12.0);
    private static final VoxelShape StripYes3b = Block.m_49796_(10.0, 7.0, 6.0, 12.0, 16.0, 7.0);
    private static final VoxelShape StripYes4b = Block.m_49796_(9.0, 7.0, 4.0, 10.0, 16.0, 7.0);
    private static final VoxelShape StripYes5b = Block.m_49796_(4.0, 9.0, 6.0, 7.0, 16.0, 7.0);
    private static final VoxelShape StripYes6b = Block.m_49796_(6.0, 9.0, 4.0, 7.0, 16.0, 6.0);
    private static final VoxelShape StripYes7b = Block.m_49796_(4.0, 11.0, 9.0, 6.0, 16.0, 10.0);
    private static final VoxelShape StripYes8b = Block.m_49796_(9.0, 14.0, 9.0, 12.0, 16.0, 12.0);
    private static final VoxelShape StripYes01b = Block.m_49796_(6.0, 7.0, 9.0, 7.0, 16.0, 12.0);
    private static final VoxelShape StripYes11b = Block.m_49796_(9.0, 9.0, 9.0, 12.0, 16.0, 10.0);
    private static final VoxelShape StripYes21b = Block.m_49796_(9.0, 9.0, 10.0, 10.0, 16.0, 12.0);
    private static final VoxelShape StripYes31b = Block.m_49796_(10.0, 11.0, 6.0, 12.0, 16.0, 7.0);
    private static final VoxelShape StripYes41b = Block.m_49796_(9.0, 11.0, 4.0, 10.0, 16.0, 7.0);
    private static final VoxelShape StripYes51b = Block.m_49796_(4.0, 5.0, 6.0, 7.0, 14.0, 7.0);
    private static final VoxelShape StripYes61b = Block.m_49796_(6.0, 5.0, 4.0, 7.0, 14.0, 6.0);
    private static final VoxelShape StripYes71b = Block.m_49796_(4.0, 7.0, 9.0, 6.0, 16.0, 10.0);
    private static final VoxelShape StripYes81b = Block.m_49796_(4.0, 14.0, 4.0, 7.0, 16.0, 7.0);
    private static final VoxelShape StripYes02b = Block.m_49796_(6.0, 9.0, 9.0, 7.0, 16.0, 12.0);
    private static final VoxelShape StripYes12b = Block.m_49796_(9.0, 11.0, 9.0, 12.0, 16.0, 10.0);
    private static final VoxelShape StripYes22b = Block.m_49796_(9.0, 11.0, 10.0, 10.0, 16.0, 12.0);
    private static final VoxelShape StripYes32b = Block.m_49796_(10.0, 5.0, 6.0, 12.0, 14.0, 7.0);
    private static final VoxelShape StripYes42b = Block.m_49796_(9.0, 5.0, 4.0, 10.0, 14.0, 7.0);
    private static final VoxelShape StripYes52b = Block.m_49796_(4.0, 7.0, 6.0, 7.0, 16.0, 7.0);
    private static final VoxelShape StripYes62b = Block.m_49796_(6.0, 7.0, 4.0, 7.0, 16.0, 6.0);
    private static final VoxelShape StripYes72b = Block.m_49796_(4.0, 9.0, 9.0, 6.0, 16.0, 10.0);
    private static final VoxelShape StripYes82b = Block.m_49796_(9.0, 14.0, 4.0, 12.0, 16.0, 7.0);
    private static final VoxelShape StripYesb03 = Block.m_49796_(6.0, 5.0, 9.0, 7.0, 14.0, 12.0);
    private static final VoxelShape StripYes1b3 = Block.m_49796_(9.0, 7.0, 9.0, 12.0, 16.0, 10.0);
    private static final VoxelShape StripYes2b3 = Block.m_49796_(9.0, 7.0, 10.0, 10.0, 16.0, 12.0);
    private static final VoxelShape StripYes3b3 = Block.m_49796_(10.0, 9.0, 6.0, 12.0, 16.0, 7.0);
    private static final VoxelShape StripYes4b3 = Block.m_49796_(9.0, 9.0, 4.0, 10.0, 16.0, 7.0);
    private static final VoxelShape StripYes5b3 = Block.m_49796_(4.0, 11.0, 6.0, 7.0, 16.0, 7.0);
    private static final VoxelShape StripYes6b3 = Block.m_49796_(6.0, 11.0, 4.0, 7.0, 16.0, 6.0);
    private static final VoxelShape StripYes7b3 = Block.m_49796_(4.0, 5.0, 9.0, 6.0, 14.0, 10.0);
    private static final VoxelShape StripYes8b3 = Block.m_49796_(4.0, 14.0, 9.0, 7.0, 16.0, 12.0);

    /**
     * Unions of the boxes above, one for each result the shape method can return. bambooup serves
     * the plain upper half for every facing and is also the fallback shape.
     */
    private static final VoxelShape bambooup = Shapes.m_83124_(chimetopper, chimetopper1, yes, yes1, yes2, yes3);
    private static final VoxelShape bamboonorthdo = Shapes.m_83124_(yes0b, yes1b, yes2b, yes3b);
    private static final VoxelShape bamboosouthdo = Shapes.m_83124_(yes02b, yes12b, yes22b, yes32b);
    private static final VoxelShape bamboowestdo = Shapes.m_83124_(yes03b, yes13b, yes23b, yes33b);
    private static final VoxelShape bambooeastdo = Shapes.m_83124_(yes04b, yes14b, yes24b, yes34b);
    /**
     * Stripped upper halves: the topper and post, plus a per-facing mix of split rods and whole
     * rods.
     */
    private static final VoxelShape maybe1S = Shapes.m_83124_(chimetopper, chimetopper1, StripYes, StripYes1, StripYes2, StripYes3, StripYes4, StripYes5, StripYes6, StripYes7);
    private static final VoxelShape maybe2S = Shapes.m_83124_(chimetopper, chimetopper1, StripYes1a, StripYes11a, StripYes21a, StripYes31a, StripYes41a, StripYes51a, yes3, yes2);
    private static final VoxelShape maybe3S = Shapes.m_83124_(chimetopper, chimetopper1, StripYes2a, StripYes12a, StripYes22a, StripYes32a, StripYes42a, StripYes52a, yes, yes2);
    private static final VoxelShape maybe4S = Shapes.m_83124_(chimetopper, chimetopper1, StripYes3a, StripYes13a, StripYes23a, StripYes33a, StripYes43a, StripYes53a, yes, yes1);
    /**
     * Stripped lower halves, one per facing. The shape method decides which facing uses which, and
     * the suffixes do not follow facing order.
     */
    private static final VoxelShape maybe1B = Shapes.m_83124_(StripYesb, StripYes1b, StripYes2b, StripYes3b, StripYes4b, StripYes5b, StripYes6b, StripYes7b, StripYes8b);
    private static final VoxelShape maybe1B1 = Shapes.m_83124_(StripYes01b, StripYes11b, StripYes21b, StripYes31b, StripYes41b, StripYes51b, StripYes61b, StripYes71b, StripYes71b, StripYes81b);
    private static final VoxelShape maybe1B2 = Shapes.m_83124_(StripYes02b, StripYes12b, StripYes22b, StripYes32b, StripYes42b, StripYes52b, StripYes62b, StripYes72b, StripYes82b);
    private static final VoxelShape maybe1B3 = Shapes.m_83124_(StripYesb03, StripYes1b3, StripYes2b3, StripYes3b3, StripYes4b3, StripYes5b3, StripYes6b3, StripYes7b3, StripYes8b3);


    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        // flag is true for the upper half, and flag1 is true only for the plain BAMBOOCHIMES
        // block. Any other block of this class is shaped as the stripped variant.
        boolean flag = state.m_61143_(HALF) == DoubleBlockHalf.UPPER;
        boolean flag1 = state.m_60713_(ChimesBlocks.BAMBOOCHIMES.get());
        // The nested ternaries read as flag1 ? (flag ? plainUpper : plainLower) : (flag ?
        // strippedUpper : strippedLower). For example, a stripped lower half facing EAST returns
        // maybe1B3, and a stripped upper half facing WEST returns maybe4S.
        switch (state.m_61143_(FACING)) {
            case NORTH:
                return flag1 ? flag ? bambooup : bamboonorthdo : flag ? maybe1S : maybe1B;
            case SOUTH:
                return flag1 ? flag ? bambooup : bamboosouthdo : flag ? maybe3S : maybe1B1;
            case EAST:
                return flag1 ? flag ? bambooup : bambooeastdo : flag ? maybe2S : maybe1B3;
            case WEST:
                return flag1 ? flag ? bambooup : bamboowestdo : flag ? maybe4S : maybe1B2;
            // Reached only for non-horizontal facings, which fall back to the plain upper shape.
            default:
                return bambooup;
        }
    }

    @OnlyIn(Dist.CLIENT)
    public void m_214162_(BlockState stateIn, Level level, BlockPos pos, RandomSource randomSource) {
        // Block-centre coordinates. The ambient sound plays here, and posY is the top of the band
        // where leaves spawn.
        float posX = pos.m_123341_() + 0.5F;
        float posY = pos.m_123342_() + 0.5F;
        float posZ = pos.m_123343_() + 0.5F;
        // With a 2.5% chance per call, and only while not SILENCED, play the ambient chime
        // locally. The pitch is 1.0 for plain bamboo and 0.7 for anything else, the same rule
        // playChimeSound and playTieSound use.
        if (!stateIn.m_61143_(SILENCED) && randomSource.m_188501_() < 0.025F) {
            if (level.m_8055_(pos).m_60713_(ChimesBlocks.BAMBOOCHIMES.get())) {
                level.m_7785_(posX, posY, posZ, ChimesSounds.BAMBOOCHIMING.get(), SoundSource.AMBIENT, 1.2F, 1F, false);
            } else {
                level.m_7785_(posX, posY, posZ, ChimesSounds.BAMBOOCHIMING.get(), SoundSource.AMBIENT, 1.2F, 0.7f, false);

            }
        }
        // Leaves need every condition to hold: the level's client-side flag,
        // ChimesClientConfig.BAMBOOLEAN enabled, not silenced, lower half, plain bamboo, and then
        // a 35% roll. So the stripped variant and the upper half never spawn leaves.
        if (level.f_46443_ && ChimesClientConfig.BAMBOOLEAN.get() && !stateIn.m_61143_(SILENCED) && stateIn.m_61143_(HALF).equals(DoubleBlockHalf.LOWER) && stateIn.m_60713_(ChimesBlocks.BAMBOOCHIMES.get()) && randomSource.m_188501_() < 0.35F) {
            // The placement value is read through a property built from the name "placement" and
            // the Placement enum. DIRECTIONAL placements drift by the direction property, and
            // every other placement uses the north drift.
            if (stateIn.m_61143_(EnumProperty.m_61587_("placement", Placement.class)).equals(Placement.DIRECTIONAL)) {
                switch (stateIn.m_61143_(BlockStateProperties.f_61374_)) {
                    case NORTH:
                        // Spawn x and z are random within the block cell, and y lies between pos.y
                        // and pos.y + 0.5, the lower half of the cell. Velocity here is (0.01,
                        // -0.02, -0.02), so leaves sink while moving toward negative z.
                        level.m_7106_(ChimesParticles.LEAF.get(), pos.m_123341_() + Math.random(), posY - Math.random() *0.5D, pos.m_123343_() + Math.random(), 0.01f, -0.02d,  -1.0f *0.02f);
                        break;
                    case SOUTH:
                        // Same fall speed and x drift as north, with the z drift flipped to +0.02.
                        level.m_7106_(ChimesParticles.LEAF.get(), pos.m_123341_() + Math.random(), posY - Math.random() *0.5D, pos.m_123343_() + Math.random(), 0.01f, -0.02d,  1.0f *0.02f);
                        break;
                    case WEST:
                        // West and east move 0.02 along x in their own direction, with a fixed
                        // -0.01 along z and the same -0.02 fall.
                        level.m_7106_(ChimesParticles.LEAF.get(), pos.m_123341_() + Math.random(), posY - Math.random() *0.5D, pos.m_123343_() + Math.random(), -1.0f *0.02f, -0.02d, -1.0f *0.01f);
                        break;
                    case EAST:
                        level.m_7106_(ChimesParticles.LEAF.get(), pos.m_123341_() + Math.random(), posY - Math.random() *0.5D, pos.m_123343_() + Math.random(), 1.0f *0.02f, -0.02d, -1.0f * 0.01f);
                        break;
                    // Up and down directions spawn nothing.
                    default:
                        break;
                }
            } else {
                // Non-directional placement reuses the north velocity of (0.01, -0.02, -0.02).
                level.m_7106_(ChimesParticles.LEAF.get(), pos.m_123341_() + Math.random(), posY - Math.random() *0.5D, pos.m_123343_() + Math.random(), 0.01f, -0.02d,  -1.0f *0.02f);
            }
        }
    }


    /**
     * Plays the chime at pos and passes null as the player. The pitch comes from re-reading the
     * block now at pos, so it follows what the world holds there rather than this instance.
     */
    @Override
    public void playChimeSound(Level world, BlockPos pos) {
        if (world.m_8055_(pos).m_60713_(ChimesBlocks.BAMBOOCHIMES.get())) {
            world.m_5594_(null, pos, ChimesSounds.BAMBOOCHIME.get(), SoundSource.BLOCKS, 1.2F, 1.0F);
        } else {
            world.m_5594_(null, pos, ChimesSounds.BAMBOOCHIME.get(), SoundSource.BLOCKS, 1.2F, 0.7f);
        }
    }
    /**
     * Same pitch rule as playChimeSound, but plays the tie sound.
     */
    @Override
    public void playTieSound(Level world, BlockPos pos) {
        if (world.m_8055_(pos).m_60713_(ChimesBlocks.BAMBOOCHIMES.get())) {
            world.m_5594_(null, pos, ChimesSounds.BAMBOOTIE.get(), SoundSource.BLOCKS, 1.2F, 1.0F);
        } else {
            world.m_5594_(null, pos, ChimesSounds.BAMBOOTIE.get(), SoundSource.BLOCKS, 1.2F, 0.7f);
        }
    }
    /**
     * Keeps the two halves linked when a neighbor changes.
     */
    @Override
    public BlockState m_7417_(BlockState stateIn, Direction facing, BlockState facingState, LevelAccessor worldIn, BlockPos currentPos, BlockPos facingPos) {
        DoubleBlockHalf doubleblockhalf = stateIn.m_61143_(HALF);
        if (stateIn.m_61143_(WATERLOGGED)) {
        }

        // The second test parses as (half is UPPER) == (facing is DOWN). It is true for an upper
        // half looking down or a lower half looking up, which means toward its partner cell.
        if (facing.m_122434_() == Direction.Axis.Y && doubleblockhalf == DoubleBlockHalf.UPPER == (facing == Direction.DOWN)) {
            // Because && binds tighter than ||, HALF is read only from a chime block. The half
            // becomes Blocks.f_50016_'s default state when the partner cell holds neither chime
            // variant, or holds one with the same HALF; otherwise it copies FACING and SILENCED
            // from the partner. Example: replacing the upper half with stone makes the lower half
            // see a non-chime block, so the lower half is replaced too.
            return facingState.m_60734_() != ChimesBlocks.BAMBOOCHIMES.get() && facingState.m_60734_() != ChimesBlocks.STRIPPEDBAMBOOCHIMES.get() || facingState.m_61143_(HALF) == doubleblockhalf ? Blocks.f_50016_.m_49966_() : stateIn.m_61124_(FACING, facingState.m_61143_(FACING)).m_61124_(SILENCED, facingState.m_61143_(SILENCED));
        } else {
            // For any other neighbor change, an upper half whose cell above changed is replaced
            // when m_60710_ returns false for its position. All remaining cases go to the
            // superclass.
            return doubleblockhalf == DoubleBlockHalf.UPPER && facing == Direction.UP && !stateIn.m_60710_(worldIn, currentPos) ? Blocks.f_50016_.m_49966_() : super.m_7417_(stateIn, facing, facingState, worldIn, currentPos, facingPos);
        }
    }
    /**
     * Both halves get their own BambooBE, built from the given position and state.
     */
    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new BambooBE(pos, state);
    }
}
