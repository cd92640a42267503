/*
 * Lets a player strip a bamboo wind chime with an axe. Right-clicking a bamboo chime block swaps
 * the clicked block, and its other half when present, for stripped bamboo chime blocks. These keep
 * their shared state properties but are forced unsilenced. The handler also spawns leaf particles,
 * plays carving sounds, swings the hand and takes one point of durability from the axe. It listens
 * on the Forge game bus, so it sees every block right-click.
 */
package com.solvonex.chimes.forge.event;

import com.solvonex.chimes.ChimesStates;
import com.solvonex.chimes.forge.ChimesBlocksForge;
import com.solvonex.chimes.particle.ChimesParticles;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "chimes", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CarveBambooEvent {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    /**
     * The half property of the two-block chime; it tells which neighbour holds the partner half.
     */
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.DOUBLE_BLOCK_HALF;

    @SubscribeEvent
    public static void rightClick(PlayerInteractEvent.RightClickBlock event) {


        Player player = event.getEntity();

        if (event.getEntity() instanceof Player) {
            Level world = event.getLevel();
            BlockPos pos = event.getPos();
            BlockState state = world.getBlockState(pos);
            BlockState stateAbove = world.getBlockState(pos.above());
            BlockState stateBelow = world.getBlockState(pos.below());


            // Needs an axe in the hand used, a bamboo chime at the clicked position and a player
            // allowed to build; otherwise this handler does nothing.
            if (((player.getItemInHand(event.getHand()).getItem() instanceof AxeItem)) && (state.is(ChimesBlocksForge.BAMBOOCHIMES.get())) && player.mayBuild()) {
                // The partner half is only carved when it is really there. For example, clicking
                // an upper half at y=65 converts y=64 as well only if y=64 is also a bamboo chime;
                // otherwise only y=65 changes.
                boolean carvedUpper = state.getValue(HALF) == DoubleBlockHalf.UPPER && stateBelow.is(ChimesBlocksForge.BAMBOOCHIMES.get());
                boolean carvedLower = state.getValue(HALF) == DoubleBlockHalf.LOWER && stateAbove.is(ChimesBlocksForge.BAMBOOCHIMES.get());

                // Six particles (i from 5 to 10), each at a random point inside the clicked
                // block's cube, drifting down at -0.005.
                for (int i = 5; i <= 10; i++) {
                    world.addParticle(ChimesParticles.LEAF, event.getHitVec().getBlockPos().getX() + Math.random(), event.getHitVec().getBlockPos().getY() + Math.random(), (event.getHitVec().getBlockPos().getZ() + Math.random()), 0, -0.005, 0);
                }

                // Flag 35: notify neighbours, send to clients, suppress drops
                if (carvedUpper) {
                    // withPropertiesOf copies the properties both blocks share, such as facing and
                    // half, so the stripped chime keeps its placement.
                    world.setBlock(pos.below(), ChimesBlocksForge.STRIPPEDBAMBOOCHIMES.get().withPropertiesOf(stateBelow).setValue(ChimesStates.SILENCED, false), 35);
                } else if (carvedLower) {
                    world.setBlock(pos.above(), ChimesBlocksForge.STRIPPEDBAMBOOCHIMES.get().withPropertiesOf(stateAbove).setValue(ChimesStates.SILENCED, false), 35);
                }
                // The clicked block is replaced whether or not a partner half was found.
                world.setBlock(pos, ChimesBlocksForge.STRIPPEDBAMBOOCHIMES.get().withPropertiesOf(state).setValue(ChimesStates.SILENCED, false), 35);

                // Both sounds play at pitch 0.9. The null player argument means every nearby
                // player hears them, including the one who clicked.
                world.playSound(null, pos, SoundEvents.PUMPKIN_CARVE, SoundSource.BLOCKS, 1.0F, 0.9F);
                world.playSound(null, pos, SoundEvents.AXE_STRIP, SoundSource.BLOCKS, 1.0F, 0.9F);

                player.swing(event.getHand(), false);
                // Costs one durability point, charged to the equipment slot of the hand used; the
                // stack breaks if that was its last point.
                player.getItemInHand(event.getHand()).hurtAndBreak(1, player, LivingEntity.getSlotForHand(event.getHand()));


            }

        }
    }
}
