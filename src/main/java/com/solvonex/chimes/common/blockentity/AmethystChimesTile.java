/*
 * Block entity for the amethyst chimes. It holds a swing flag, a ringing tick count and a
 * horizontal swing vector. chime() and an m_7531_ event with id 1 start or restart a swing. Each
 * tick that passes the level's m_46749_ check on its position, tick() advances the count, clears
 * the target of every phantom in a box around the block, and at 200 ticks ends the swing and
 * zeroes the vector.
 */
package com.solvonex.chimes.common.blockentity;

import com.solvonex.chimes.util.lists.ChimesBlocks;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class AmethystChimesTile extends BlockEntity {

    /**
     * Ticks since the current swing began or was last restarted; it grows only while isSwinging
     * and goes back to 0 when it reaches 200.
     */
    public int ringingTicks;
    public boolean isSwinging;

    /**
     * Horizontal swing vector, written from the player's offset by AmethystChimes and zeroed when
     * a swing ends.
     */
    public float velX;
    public float velZ;

    public AmethystChimesTile(BlockPos pPos, BlockState pBlockState) {
        super(ChimesBlocks.AMETHYSTCHIMES_TILE, pPos, pBlockState);
    }

    @Override
    public boolean m_7531_(int id, int type) {
        // Id 1 restarts the swing from zero ticks and reports the event as handled; every other id
        // goes to the superclass.
        if (id == 1) {
            velX = this.velX;
            velZ = velZ;
            ringingTicks = 0;
            this.isSwinging = true;
            return true;
        }
        return super.m_7531_(id, type);
    }

    public void tick() {
        // Entities come from a box built from the block position with the amounts 10, 25 and 10,
        // and the list is fetched every tick, even when the check below fails.
        AABB aabb = (new AABB(this.m_58899_())).m_82377_(10.0D, 25.0D, 10.0D);
        List<LivingEntity> list = this.f_58857_.m_45976_(LivingEntity.class, aabb);
        if (this.f_58857_.m_46749_(this.f_58858_)) {
            if (this.isSwinging) {
                this.ringingTicks++;
            }
            if (!list.isEmpty()) {
                // Nearby phantoms lose their current target
                for (LivingEntity entity : list) {
                    if (entity instanceof Phantom) {
                        Phantom phantom = (Phantom) entity;
                        if (phantom.m_5448_() != null) {
                            phantom.m_6710_(null);
                        }
                    }
                }
            }
            // A restart pushes this end back, e.g. chime() at count 150 sets it to 0, so the swing
            // lasts 200 more ticks.
            if (this.ringingTicks >= 200) {
                this.velZ = 0.0F;
                this.velX = 0.0F;
                this.isSwinging = false;
                this.ringingTicks = 0;
            }
        }
    }

    /**
     * A running swing is extended by zeroing its count; an idle one starts with the count already
     * 0 from its last end. Event id 1, type 0 is then sent for this block, the same id m_7531_
     * acts on.
     */
    public void chime() {
        BlockPos blockpos = this.m_58899_();
        if (this.isSwinging) {
            this.ringingTicks = 0;
        } else {
            this.isSwinging = true;
        }
        this.f_58857_.m_7696_(blockpos, this.m_58900_().m_60734_(), 1, 0);
    }

    /**
     * Box from the block position to m_142082_(2, 5, 2) of it, larger than the 1, 3, 1 box of
     * ChimesTileTyable.
     */
    public AABB getRenderBoundingBox() {
        return new AABB(this.m_58899_(), this.m_58899_().m_142082_(2, 5, 2));
    }


}
