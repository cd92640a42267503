/*
 * Drives the four wind chime block entities, whose subclasses differ only in the registered type
 * each passes up. chime and block event 1 start or restart a 200-tick swing, and tick advances it,
 * tracks a silenced state for tyable chimes, and clears the target of phantoms in a wide box
 * around the chime, playing a hurt sound on each one. Phantoms are left alone only while the chime
 * is a tyable block in its silenced state.
 */
package com.solvonex.chimes.block.entity;

import com.solvonex.chimes.ChimesStates;
import com.solvonex.chimes.block.ChimesBlocks;
import com.solvonex.chimes.block.WindChimeTyableBlock;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class WindChimeBE extends BlockEntity {

    public int interactTicks;
    public int velocityTicks;
    public int silenceTicks;

    public boolean isSwinging;

    public WindChimeBE(BlockEntityType<?> type, BlockPos pPos, BlockState pBlockState) {
        super(type, pPos, pBlockState);
    }

    /**
     * Each subclass reads its type from ChimesBlocks, which initBlocksForge fills, so instances
     * can be made only after that has run.
     */
    public static class IronBE extends WindChimeBE {
        public IronBE(BlockPos pPos, BlockState pBlockState) {
            super(ChimesBlocks.IRON_WIND_CHIME_BLOCK_ENTITY, pPos, pBlockState);
        }
    }

    public static class CopperBE extends WindChimeBE {
        public CopperBE(BlockPos pPos, BlockState pBlockState) {
            super(ChimesBlocks.COPPER_WIND_CHIME_BLOCK_ENTITY, pPos, pBlockState);
        }

    }

    public static class AmethystBE extends WindChimeBE {
        public AmethystBE(BlockPos pPos, BlockState pBlockState) {
            super(ChimesBlocks.AMETHYST_WIND_CHIME_BLOCK_ENTITY, pPos, pBlockState);
        }
    }

    public static class BambooBE extends WindChimeBE {
        public BambooBE(BlockPos pPos, BlockState pBlockState) {
            super(ChimesBlocks.BAMBOO_WIND_CHIME_BLOCK_ENTITY, pPos, pBlockState);
        }
    }

    @Override
    public boolean triggerEvent(int pId, int pType) {
        if(pId == 1) {
            interactTicks = 0;
            isSwinging = true;
            return true;
        } else {
            return super.triggerEvent(pId, pType);
        }
    }

    public void tick(){
        // Inflated by 20 horizontally and 25 vertically, the search covers a 41 by 51 by 41 region
        // around the chime.
        AABB searchArea = new AABB(this.getBlockPos()).inflate(20D, 25D, 20D);
        //searches through the list of entities if the (Class class) matches, then within the (AABB aabb).
        List<Phantom> phantoms = level.getEntitiesOfClass(Phantom.class, searchArea);
        BlockState blockState = getBlockState();
        boolean typable = this.level.getBlockState(this.worldPosition).getBlock() instanceof WindChimeTyableBlock;
        // Starts false on every tick and becomes true only in the silenced branch below, so it
        // reflects the current state alone.
        boolean isSilenced = false;

        if(level.isLoaded(worldPosition)){

            if(isSwinging){
                interactTicks++;
            }

            if(interactTicks >= 200) {
                isSwinging = false;
                interactTicks = 0;
            }

            if(blockState.getBlock() instanceof WindChimeTyableBlock){
                if(!blockState.getValue(ChimesStates.SILENCED)) {
                    // velocityTicks rises only while it is at most 2, so it tops out at 3.
                    if(velocityTicks <= 2){
                        //if unsilenced, ease the velocity of the agitated Wind Chime.
                        velocityTicks++;
                    }
                    // Unsilencing resets the silence count, so a later silence starts from 0.
                    silenceTicks = 0;
                } else {
                    if(!isSilenced) {
                        isSilenced = true;
                    }
                    // A silenced chime stops swinging at once, whatever interactTicks holds.
                    isSwinging = false;
                    if(silenceTicks <= 200) {
                        //if silenced, count how long the Wind Chime has been silent
                        silenceTicks++;
                    }
                    // Decrementing while at least 0 lets the value settle at -1; starting from 3
                    // it takes four silenced ticks to get there.
                    if(velocityTicks >= 0){
                        //if silenced, slow the velocity of the agitated Wind Chime relative to the Block Entities tick.
                        velocityTicks--;
                    }
                }
            }
            if(!phantoms.isEmpty()) {
                for(Phantom phantom : phantoms) {
                    // Equivalent to not (typable and silenced): every non-tyable chime repels
                    // phantoms, and a tyable one does so only while unsilenced.
                    if((typable && !isSilenced) || (!typable)){
                        if(phantom.getTarget() != null) {
                            phantom.playSound(SoundEvents.PHANTOM_HURT, 0.5F, 0.0F);
                            phantom.setTarget(null);
                        }
                    }

                }
            }

        }
    }

    public void chime(){
        BlockPos pos = getBlockPos();

        // As in the bell, chiming mid-swing restarts interactTicks from 0.
        if(isSwinging){
            interactTicks = 0;
        } else {
            isSwinging = true;
        }
        this.level.blockEvent(pos, getBlockState().getBlock(), 1, 0);
    }

    public AABB getRenderBoundingBox() {
        // Same box as the bell: one column three blocks high, from Y-2 up to Y+1.
        return new AABB(this.getBlockPos().getX(),
                this.getBlockPos().getY() + 1,
                this.getBlockPos().getZ(),
                this.getBlockPos().getX() + 1,
                this.getBlockPos().getY() -2,
                this.getBlockPos().getZ() + 1);
    }
}
