/*
 * Defines the amethyst wind chime, a two-block-tall chime whose outline is built from pixel-unit
 * boxes chosen by facing and half, with its own sounds and block entity. getShape picks one of
 * eight prebuilt shapes. animateTick occasionally plays an ambient twinkle on the client,
 * playChimeSound plays the strike sound, and newBlockEntity pairs the block with the amethyst
 * chime entity. Everything else is inherited from WindChimeBlock.
 */
package com.solvonex.chimes.block;

import com.solvonex.chimes.block.entity.WindChimeBE;
import com.solvonex.chimes.sound.ChimesSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class AmethystWindChimeBlock extends WindChimeBlock {
	public AmethystWindChimeBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}
	/**
	 * box takes coordinates in sixteenths of a block, from 0 to 16; this plate spans y 7 to 9 and
	 * tops every upper-half shape.
	 */
	private static final VoxelShape chimetopper = box(3, 7, 3, 13, 9, 13);
	private static final VoxelShape chimetopper1 = box(3.5, 0, 3.5, 12.5, 6, 12.5);
	private static final VoxelShape amethystupper = Shapes.or(chimetopper, chimetopper1);

	private static final VoxelShape chimetopper2 = box(3.5, 7.5, 3.5, 12.5, 16, 12.5);
	private static final VoxelShape chime = box(0, 0, 0, 0, 0, 0);

	/**
	 * Four 2x2 crystals sit around the centre, one per side, and the four facing variants differ
	 * only in crystal heights, so the longest crystal moves with facing. For example, the crystal
	 * at x 10 to 12 is 6 pixels tall in this west variant, while in the north variant the one at z
	 * 10 to 12 is 6 tall.
	 */
	private static final VoxelShape amethystsmaA = box(7, 0, 10, 9, 3, 12);
	private static final VoxelShape amethystmedA = box(4, 0, 7, 6, 4, 9);
	private static final VoxelShape amethystbigA = box(7, 0, 4, 9, 5, 6);
	private static final VoxelShape amethystlarA = box(10, 0, 7, 12, 6, 9);

	private static final VoxelShape amethystwestup = Shapes.or(chimetopper, amethystsmaA, amethystbigA, amethystlarA, amethystmedA);

	private static final VoxelShape amethystsmaA1 = box(7, 0, 10, 9, 6, 12);
	private static final VoxelShape amethystmedA1 = box(4, 0, 7, 6, 3, 9);
	private static final VoxelShape amethystbigA1 = box(7, 0, 4, 9, 4, 6);
	private static final VoxelShape amethystlarA1 = box(10, 0, 7, 12, 5, 9);

	private static final VoxelShape amethystnorthup = Shapes.or(chimetopper, amethystsmaA1, amethystbigA1, amethystlarA1, amethystmedA1);


	private static final VoxelShape amethystsmaA2 = box(7, 0, 10, 9, 5, 12);
	private static final VoxelShape amethystmedA2 = box(4, 0, 7, 6, 6, 9);
	private static final VoxelShape amethystbigA2 = box(7, 0, 4, 9, 3, 6);
	private static final VoxelShape amethystlarA2 = box(10, 0, 7, 12, 4, 9);

	private static final VoxelShape amethysteastup = Shapes.or(chimetopper, amethystsmaA2, amethystbigA2, amethystlarA2, amethystmedA2);

	private static final VoxelShape amethystsmaA3 = box(7, 0, 10, 9, 4, 12);
	private static final VoxelShape amethystmedA3 = box(4, 0, 7, 6, 5, 9);
	private static final VoxelShape amethystbigA3 = box(7, 0, 4, 9, 6, 6);
	private static final VoxelShape amethystlarA3 = box(10, 0, 7, 12, 3, 9);

	private static final VoxelShape amethystsouthup = Shapes.or(chimetopper, amethystsmaA3, amethystbigA3, amethystlarA3, amethystmedA3);

	/**
	 * Lower-half crystals hang down from the top face at y 16 at the same x and z positions,
	 * continuing the upper crystals across the block boundary. Here the one at x 4 to 6 starts at
	 * y 8, making it the longest at 8 pixels.
	 */
	private static final VoxelShape amethystsmaB = box(7.0D,9.0D,10.0D,9.0D,16.0D,12.0D);
	private static final VoxelShape amethystmedB = box(4.0D,8.0D,7.0D,6.0D,16.0D,9.0D);
	private static final VoxelShape amethystbigB = box(7.0D,12.0D,4.0D,9.0D,16.0D,6.0D);
	private static final VoxelShape amethystlarB = box(10.0D,14.0D,7.0D,12.0D,16.0D,9.0D);

	private static final VoxelShape amethystwestlo = Shapes.or(amethystsmaB,amethystbigB,amethystlarB, amethystmedB);

	private static final VoxelShape amethystsmaB1 = box(7.0D,14.0D,10.0D,9.0D,16.0D,12.0D);
	private static final VoxelShape amethystmedB1= box(4.0D,9.0D,7.0D,6.0D,16.0D,9.0D);
	private static final VoxelShape amethystbigB1 = box(7.0D,8.0D,4.0D,9.0D,16.0D,6.0D);
	private static final VoxelShape amethystlarB1= box(10.0D,12.0D,7.0D,12.0D,16.0D,9.0D);

	private static final VoxelShape amethystnorthlo = Shapes.or(amethystsmaB1,amethystbigB1,amethystlarB1, amethystmedB1);

	private static final VoxelShape amethystsmaB2 = box(7.0D,12.0D,10.0D,9.0D,16.0D,12.0D);
	private static final VoxelShape amethystmedB2 = box(4.0D,14.0D,7.0D,6.0D,16.0D,9.0D);
	private static final VoxelShape amethystbigB2 = box(7.0D,9.0D,4.0D,9.0D,16.0D,6.0D);
	private static final VoxelShape amethystlarB2 = box(10.0D,8.0D,7.0D,12.0D,16.0D,9.0D);

	private static final VoxelShape amethysteastlo = Shapes.or(amethystsmaB2,amethystbigB2,amethystlarB2, amethystmedB2);

	private static final VoxelShape amethystsmaB3 = box(7.0D,8.0D,10.0D,9.0D,16.0D,12.0D);
	private static final VoxelShape amethystmedB3 = box(4.0D,12.0D,7.0D,6.0D,16.0D,9.0D);
	private static final VoxelShape amethystbigB3 = box(7.0D,14.0D,4.0D,9.0D,16.0D,6.0D);
	private static final VoxelShape amethystlarB3 = box(10.0D,9.0D,7.0D,12.0D,16.0D,9.0D);

	private static final VoxelShape amethystsouthlo = Shapes.or(amethystsmaB3,amethystbigB3,amethystlarB3, amethystmedB3);

	@Override
	public VoxelShape getShape(BlockState state, BlockGetter getter, BlockPos pos, CollisionContext context) {
		// flag is true for the upper block, which gets the plate plus crystal stubs; the lower
		// block gets only the hanging crystals.
		boolean flag = state.getValue(HALF) == DoubleBlockHalf.UPPER;
		// Any other facing gets the zero-size box.
		return switch (state.getValue(FACING)) {
			case NORTH -> flag ? amethystnorthup : amethystnorthlo;
			case SOUTH -> flag ? amethystsouthup : amethystsouthlo;
			case WEST -> flag ? amethystwestup : amethystwestlo;
			case EAST -> flag ? amethysteastup : amethysteastlo;
			default -> chime;
		};
	}

	@Override
	public void animateTick(BlockState stateIn, Level level, BlockPos pos, RandomSource randomSource) {
		if (level.isClientSide) {
			// The centre of the block is used as the sound's origin.
			float posX = (float) pos.getX() + 0.5F;
			float posY = (float) pos.getY() + 0.5F;
			float posZ = (float) pos.getZ() + 0.5F;
			double chance = randomSource.nextDouble();

			// This gives about a 1.5% chance per animate tick. The pitch falls between 0.5 and
			// 1.5, and the final true delays the sound by the listener's distance.
			if (chance < 0.015) {
				level.playLocalSound(posX, posY, posZ, ChimesSounds.AMETHYSTTWINKLING, SoundSource.AMBIENT, 1, (float) Math.random() + 0.5F, true);
			}
		}

	}

	@Override
	public void playChimeSound(Level world, BlockPos pos) {
		// A null player sends the sound to every nearby listener, with a random pitch from 0.5 up
		// to 1.5.
		world.playSound(null, pos, ChimesSounds.AMETHYSTTWINKLE, SoundSource.BLOCKS, 1f, (float) Math.random() + 0.5F);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		// Each placed amethyst chime gets its own amethyst chime block entity.
		return new WindChimeBE.AmethystBE(pos, state);
	}
}
