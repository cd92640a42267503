/*
 * Runs a chime block entity whose swing lasts a set number of ticks. chime() either restarts the
 * running swing or starts one, then passes id 1 and the block to m_7696_, and m_7531_ handles id 1
 * by zeroing ringingTicks and setting isSwinging. While swinging, tick() adds one to ringingTicks
 * per call. At 200 it zeroes velX, velZ and the counter and ends the swing. Each tick also calls
 * m_6710_(null) on every Phantom in the box around the block whose m_5448_ is not null.
 */
package com.solvonex.chimes.blocks.entity;

import com.solvonex.chimes.blocks.ChimesBlocks;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class AmethystWindChimeBE extends BlockEntity {
    public int ringingTicks;
    public boolean isSwinging;
    public float velX;
    public float velZ;


    public AmethystWindChimeBE(BlockPos pWorldPosition, BlockState pBlockState) {
        super(ChimesBlocks.AMETHYST_WIND_CHIME_BLOCK_ENTITY.get(), pWorldPosition, pBlockState);
    }
    @Override
    public boolean m_7531_(int id, int type) {
        if (id == 1) {
            this.velX = this.velX;
            this.velZ = this.velZ;
            ringingTicks = 0;
            isSwinging = true;
            return true;
        } else {
            return super.m_7531_(id, type);
        }
    }
    public void tick() {
        AABB aabb = (new AABB(m_58899_())).m_82377_(10.0D, 25.0D, 10.0D);
        List<LivingEntity> list = this.f_58857_.m_45976_(LivingEntity.class, aabb);
        if (this.f_58857_.m_46749_(this.f_58858_)) {
            if (isSwinging) {
                ringingTicks++;
            }

            // Nearby phantoms lose their current target
            if (!list.isEmpty()) {
                for (LivingEntity livingentity : list) {
                    if (livingentity instanceof Phantom phantom) {
                        if(phantom.m_5448_() != null) {
                            phantom.m_6710_(null);
                        }
                    }
                }
            }
            // Example: a swing that starts at ringingTicks 0 ends after 200 ticks that pass the
            // m_46749_ check. A chime() call during that time sets the counter back to 0, so the
            // swing runs longer.
            if(ringingTicks >= 200) {
                this.velX = 0;
                this.velZ = 0;
                isSwinging = false;
                ringingTicks = 0;
            }
        }
    }

    public void chime() {
        BlockPos blockpos = m_58899_();
        if (this.isSwinging) {
            this.ringingTicks = 0;
        } else {
            this.isSwinging = true;
        }

        this.f_58857_.m_7696_(blockpos, m_58900_().m_60734_(), 1, 0);
    }

    public AABB getRenderBoundingBox() {
        return new AABB(this.m_58899_(), this.m_58899_().m_7918_(2, 5, 2));
    }
}
