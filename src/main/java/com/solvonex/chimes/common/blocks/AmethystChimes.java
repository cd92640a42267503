/*
 * Two-high amethyst chimes block. Its shape is picked from facing and half, and the client side
 * plays random ambient twinkles. Using it without an axe copies the player's horizontal offset
 * into the swing vector of the clicked half and of the other half, plays three layered sounds, and
 * calls chime() on each half, which starts the swing in that half's AmethystChimesTile. Every
 * block entity it creates is an AmethystChimesTile, and its ticker forwards each tick to that
 * tile's tick().
 */
package com.solvonex.chimes.common.blocks;

import com.solvonex.chimes.common.blockentity.AmethystChimesTile;
import com.solvonex.chimes.util.lists.ChimesBlocks;
import com.solvonex.chimes.util.lists.ChimesSounds;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

public class AmethystChimes extends ChimesBlock {

    /**
     * Both properties are the shared BlockStateProperties objects; HALF tells the upper block from
     * the lower one in the shape, use and chime code.
     */
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.f_61401_;


    /**
     * Set once per block instance, to a value from 0.75 up to just below 0.80.
     */
    float pitch = (float) Math.random() * 0.05F + 0.75F;

    public AmethystChimes(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state starts with WATERLOGGED false.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(WATERLOGGED, Boolean.valueOf(false)));
    }

    /**
     * Runs on the client only, with two independent random rolls per call, each playing a sound at
     * the block centre.
     */
    @OnlyIn(Dist.CLIENT)
    public void m_7100_(BlockState stateIn, Level worldIn, BlockPos pos, Random rand) {
        double x = pos.m_123341_() + 0.5D;
        double y = pos.m_123342_() + 0.5D;
        double z = pos.m_123343_() + 0.5D;
        // About one call in 40 plays a twinkle. When m_45517_ for LightLayer.BLOCK gives 10 or
        // less, it plays AMETHYSTTWINKLE at volume 1 and pitch 0.4 to 1.4; above 10, it plays a
        // quieter sound at volume 0.1 and pitch 1.4 to 2.4.
        if (rand.nextDouble() < 0.025D) {
            if (worldIn.m_45517_(LightLayer.BLOCK, pos) <= 10) {
                worldIn.m_7785_(x, y, z, ChimesSounds.AMETHYSTTWINKLE, SoundSource.AMBIENT, 1F, (float) Math.random() + 0.4F, false);
            } else {
                worldIn.m_7785_(x, y, z, SoundEvents.f_144243_, SoundSource.AMBIENT, 0.1F, (float) Math.random() + 1.4F, false);
            }
        }
        // Half the calls add a faint sound at volume 0.01 and pitch 1.25 to 2.25.
        if (rand.nextDouble() < 0.5D) {
            worldIn.m_7785_(x, y, z, SoundEvents.f_144052_, SoundSource.AMBIENT, 0.01F, (float) Math.random() + 1.25F, false);
        }
    }

    /**
     * Box coordinates run from 0 to 16 across the block. Each upper-half shape joins the topper
     * slab, spanning heights 7 to 9, with four crystals hanging from height 0.
     */
    private static final VoxelShape chimetopper = Block.m_49796_(3, 7, 3, 13, 9, 13);
    private static final VoxelShape chimetopper1 = Block.m_49796_(3.5D, 0, 3.5D, 12.5D, 6, 12.5D);
    private static final VoxelShape amethystupper = Shapes.m_83110_(chimetopper, chimetopper1);

    private static final VoxelShape chimetopper2 = Block.m_49796_(3.5D, 7.5D, 3.5D, 12.5D, 16, 12.5D);

    /**
     * Empty box, returned when the facing matches none of the checked cases.
     */
    private static final VoxelShape chime = Block.m_49796_(0, 0, 0, 0, 0, 0);
    /**
     * The four crystals keep fixed x/z columns: small at 7-9/10-12, medium at 4-6/7-9, big at
     * 7-9/4-6 and large at 10-12/7-9. Only their heights, 3 to 6, change between the A sets.
     */
    private static final VoxelShape amethystsmaA = Block.m_49796_(7, 0, 10, 9, 3, 12);

    private static final VoxelShape amethystmedA = Block.m_49796_(4, 0, 7, 6, 4, 9);
    private static final VoxelShape amethystbigA = Block.m_49796_(7, 0, 4, 9, 5, 6);
    private static final VoxelShape amethystlarA = Block.m_49796_(10, 0, 7, 12, 6, 9);

    private static final VoxelShape amethystnorthup = Shapes.m_83124_(chimetopper, amethystsmaA, amethystbigA, amethystlarA, amethystmedA);

    private static final VoxelShape amethystsmaA1 = Block.m_49796_(7, 0, 10, 9, 6, 12);

    private static final VoxelShape amethystmedA1 = Block.m_49796_(4, 0, 7, 6, 3, 9);
    private static final VoxelShape amethystbigA1 = Block.m_49796_(7, 0, 4, 9, 4, 6);
    private static final VoxelShape amethystlarA1 = Block.m_49796_(10, 0, 7, 12, 5, 9);

    private static final VoxelShape amethysteastup = Shapes.m_83124_(chimetopper, amethystsmaA1, amethystbigA1, amethystlarA1, amethystmedA1);

    private static final VoxelShape amethystsmaA2 = Block.m_49796_(7, 0, 10, 9, 5, 12);
    private static final VoxelShape amethystmedA2 = Block.m_49796_(4, 0, 7, 6, 6, 9);
    private static final VoxelShape amethystbigA2 = Block.m_49796_(7, 0, 4, 9, 3, 6);
    private static final VoxelShape amethystlarA2 = Block.m_49796_(10, 0, 7, 12, 4, 9);

    private static final VoxelShape amethystsouthup = Shapes.m_83124_(chimetopper, amethystsmaA2, amethystbigA2, amethystlarA2, amethystmedA2);

    private static final VoxelShape amethystsmaA3 = Block.m_49796_(7, 0, 10, 9, 4, 12);

    private static final VoxelShape amethystmedA3 = Block.m_49796_(4, 0, 7, 6, 5, 9);
    private static final VoxelShape amethystbigA3 = Block.m_49796_(7, 0, 4, 9, 6, 6);
    private static final VoxelShape amethystlarA3 = Block.m_49796_(10, 0, 7, 12, 3, 9);

    private static final VoxelShape amethystwestup = Shapes.m_83124_(chimetopper, amethystsmaA3, amethystbigA3, amethystlarA3, amethystmedA3);

    /**
     * The B sets belong to the lower half and have no topper. Each crystal reaches down from the
     * top face at 16 to a bottom between 8 and 14.
     */
    private static final VoxelShape amethystsmaB = Block.m_49796_(7, 9, 10, 9, 16, 12);
    private static final VoxelShape amethystmedB = Block.m_49796_(4, 8, 7, 6, 16, 9);
    private static final VoxelShape amethystbigB = Block.m_49796_(7, 12, 4, 9, 16, 6);
    private static final VoxelShape amethystlarB = Block.m_49796_(10, 14, 7, 12, 16, 9);

    private static final VoxelShape amethystwestlo = Shapes.m_83124_(amethystsmaB, amethystbigB, amethystlarB, amethystmedB);

    private static final VoxelShape amethystsmaB1 = Block.m_49796_(7, 14, 10, 9, 16, 12);
    private static final VoxelShape amethystmedB1 = Block.m_49796_(4, 9, 7, 6, 16, 9);
    private static final VoxelShape amethystbigB1 = Block.m_49796_(7, 8, 4, 9, 16, 6);
    private static final VoxelShape amethystlarB1 = Block.m_49796_(10, 12, 7, 12, 16, 9);

    private static final VoxelShape amethystsouthlo = Shapes.m_83124_(amethystsmaB1, amethystbigB1, amethystlarB1, amethystmedB1);

    private static final VoxelShape amethystsmaB2 = Block.m_49796_(7, 12, 10, 9, 16, 12);
    private static final VoxelShape amethystmedB2 = Block.m_49796_(4, 14, 7, 6, 16, 9);
    private static final VoxelShape amethystbigB2 = Block.m_49796_(7, 9, 4, 9, 16, 6);
    private static final VoxelShape amethystlarB2 = Block.m_49796_(10, 8, 7, 12, 16, 9);

    private static final VoxelShape amethysteastlo = Shapes.m_83124_(amethystsmaB2, amethystbigB2, amethystlarB2, amethystmedB2);

    private static final VoxelShape amethystsmaB3 = Block.m_49796_(7, 8, 10, 9, 16, 12);
    private static final VoxelShape amethystmedB3 = Block.m_49796_(4, 12, 7, 6, 16, 9);
    private static final VoxelShape amethystbigB3 = Block.m_49796_(7, 14, 4, 9, 16, 6);
    private static final VoxelShape amethystlarB3 = Block.m_49796_(10, 9, 7, 12, 16, 9);

    private static final VoxelShape amethystnorthlo = Shapes.m_83124_(amethystsmaB3, amethystbigB3, amethystlarB3, amethystmedB3);

    /**
     * Facing, from FACING of ChimesBlock, and half together pick one of eight fixed shapes by
     * table. For example, NORTH gives amethysteastup on the upper half, where the small crystal
     * hangs 6 high and the medium one 3 high, and amethystsouthlo on the lower half.
     */
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        Direction direction = state.m_61143_(FACING);
        DoubleBlockHalf half = state.m_61143_(HALF);
        if (half == DoubleBlockHalf.UPPER) {
            if (direction == Direction.NORTH) {
                return amethysteastup;
            } else if (direction == Direction.SOUTH) {
                return amethystwestup;
            } else if (direction == Direction.WEST) {
                return amethystnorthup;
            } else if (direction == Direction.EAST) {
                return amethystsouthup;
            }
        }
        if (half == DoubleBlockHalf.LOWER) {
            if (direction == Direction.NORTH) {
                return amethystsouthlo;
            } else if (direction == Direction.SOUTH) {
                return amethystnorthlo;
            } else if (direction == Direction.WEST) {
                return amethystwestlo;
            } else if (direction == Direction.EAST) {
                return amethysteastlo;
            }
        }
        // Reached when the facing is none of the four checked directions, which gives an empty
        // shape.
        return chime;
    }

    /**
     * Three sounds are layered: the twinkle at full volume and pitch 1, plus two chime sounds at
     * volumes 0.1 and 0.15. Each chime sound rolls its own pitch from 0.5 up to about 1.7.
     */
    @Override
    protected void playchimesound(Level world, BlockPos pos) {
        world.m_5594_(null, pos, ChimesSounds.AMETHYSTTWINKLE, SoundSource.BLOCKS, 1.0F, 1.0F);
        world.m_5594_(null, pos, SoundEvents.f_144052_, SoundSource.BLOCKS, 0.1F, (float) (0.5 + Math.random() * 1.2000000476837158D));
        world.m_5594_(null, pos, SoundEvents.f_144052_, SoundSource.BLOCKS, 0.15F, (float) (0.5 + Math.random() * 1.2000000476837158D));
    }

    /**
     * Returns true only where f_46443_ is false and the position holds an AmethystChimesTile;
     * anywhere else it changes nothing and returns false.
     */
    @Override
    public boolean chime(Level world, BlockPos pos) {
        BlockEntity tileentity = world.m_7702_(pos);
        if (!world.f_46443_ && tileentity instanceof AmethystChimesTile) {
            ((AmethystChimesTile) tileentity).chime();
            return true;
        }
        return false;
    }

    /**
     * An AxeItem from m_21205_ gives FAIL before any sound or state change. Otherwise the swing
     * vector is the player's x/z minus the block centre. For example, a player at x 10.2 using a
     * block at x 9 gets velX = 10.2 - 9.5 = 0.7.
     */
    @Override
    public InteractionResult m_6227_(BlockState state, Level worldIn, BlockPos pos, Player player, InteractionHand handIn, BlockHitResult hit) {
        player.m_21120_(handIn).m_41720_();
        BlockPos blockpos = hit.m_82425_();
        // The clicked position must hold an AmethystChimesTile, since it is cast without a check;
        // the other half is only written after an instanceof test.
        if (!(player.m_21205_().m_41720_() instanceof AxeItem)) {
            // Both halves share the swing direction, taken from the player's offset to the block
            if (state.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
                ((AmethystChimesTile) worldIn.m_7702_(pos)).velX = (float) (player.m_20185_() - (pos.m_123341_() + 0.5F));
                ((AmethystChimesTile) worldIn.m_7702_(pos)).velZ = (float) (player.m_20189_() - (pos.m_123343_() + 0.5F));
                if (worldIn.m_7702_(pos.m_7495_()) instanceof AmethystChimesTile) {
                    ((AmethystChimesTile) worldIn.m_7702_(pos.m_7495_())).velX = ((AmethystChimesTile) worldIn.m_7702_(pos)).velX;
                    ((AmethystChimesTile) worldIn.m_7702_(pos.m_7495_())).velZ = ((AmethystChimesTile) worldIn.m_7702_(pos)).velZ;
                }
            } else {
                ((AmethystChimesTile) worldIn.m_7702_(pos)).velX = (float) (player.m_20185_() - (pos.m_123341_() + 0.5F));
                ((AmethystChimesTile) worldIn.m_7702_(pos)).velZ = (float) (player.m_20189_() - (pos.m_123343_() + 0.5F));
                if (worldIn.m_7702_(pos.m_7494_()) instanceof AmethystChimesTile) {
                    ((AmethystChimesTile) worldIn.m_7702_(pos.m_7494_())).velX = ((AmethystChimesTile) worldIn.m_7702_(pos)).velX;
                    ((AmethystChimesTile) worldIn.m_7702_(pos.m_7494_())).velZ = ((AmethystChimesTile) worldIn.m_7702_(pos)).velZ;
                }
            }
        } else {
            return InteractionResult.FAIL;
        }
        // The sound plays even when chime() below returns false. chime() uses the hit result's
        // position, while the partner test reads pos.
        this.playchimesound(worldIn, pos);
        this.chime(worldIn, blockpos);
        // The partner half is chimed only if its block is AMETHYSTCHIMES, so a lone half still
        // rings by itself; HALF is read again from the level rather than from state.
        if (worldIn.m_8055_(pos).m_61143_(HALF) == DoubleBlockHalf.UPPER && worldIn.m_8055_(pos.m_7495_()).m_60734_() == ChimesBlocks.AMETHYSTCHIMES) {
            this.chime(worldIn, blockpos.m_7495_());
        } else if (worldIn.m_8055_(pos).m_61143_(HALF) == DoubleBlockHalf.LOWER && worldIn.m_8055_(pos.m_7494_()).m_60734_() == ChimesBlocks.AMETHYSTCHIMES) {
            this.chime(worldIn, blockpos.m_7494_());
        }
        // SUCCESS is returned whether or not either chime() call started a swing.
        return InteractionResult.SUCCESS;
    }

    /**
     * The same ticker is returned for any level, state or type. It casts to AmethystChimesTile,
     * which m_142194_ always creates.
     */
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        return (tickLevel, tickPos, tickState, blockEntity) -> ((AmethystChimesTile) blockEntity).tick();
    }

    /**
     * Each position gets a new AmethystChimesTile, the type that the ticker and m_6227_ cast to.
     */
    @Override
    @javax.annotation.Nullable
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new AmethystChimesTile(pPos, pState);
    }


}
