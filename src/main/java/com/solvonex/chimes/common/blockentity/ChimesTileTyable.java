/*
 * Shared block entity for chimes that read the SILENCED block-state flag. A swing starts or
 * restarts through chime() or an m_7531_ event with id 1, and ends after 200 counted ticks. While
 * the block is not silenced and the m_46749_ check passes, tick() ramps velocityTicks up and
 * clears phantom targets in a box around it. While silenced, tick() stops any swing at once,
 * counts silenceTicks up and velocityTicks down.
 */
package com.solvonex.chimes.common.blockentity;

import com.solvonex.chimes.util.lists.ChimesStates;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.AABB;

public class ChimesTileTyable extends BlockEntity {

    /**
     * Ticks of the current swing; zeroed at 200 and when chime() hits a swinging chime.
     */
    public int interactTicks;
    /**
     * Rises while unsilenced and falls while silenced. The checks allow increments at 0, 1 and 2,
     * so it tops out at 3, and decrements at 0 and above, so it bottoms out at -1.
     */
    public int velocityTicks;
    /**
     * Zeroed on every unsilenced tick; while silenced it still increments at 200, so it can reach
     * 201.
     */
    public int silenceTicks;

    public boolean isSwinging;

    public ChimesTileTyable(BlockEntityType<?> tileEntityTypeIn, BlockPos pPos, BlockState pBlockState) {
        super(tileEntityTypeIn, pPos, pBlockState);
    }

    /**
     * Same property object as ChimesStates.SILENCED, read from this block's state in tick().
     */
    public static final BooleanProperty SILENCED = ChimesStates.SILENCED;



    @Override
    public boolean m_7531_(int id, int type) {
        if (id == 1) {
            this.interactTicks = 0;
            this.isSwinging = true;
            return true;
        }
        return super.m_7531_(id, type);
    }

    public void tick() {
        AABB aabb = (new AABB(this.m_58899_())).m_82377_(10.0D, 25.0D, 10.0D);
        List<LivingEntity> list = this.f_58857_.m_45976_(LivingEntity.class, aabb);
        if (this.f_58857_.m_46749_(this.f_58858_)) {
            if (this.isSwinging) {
                this.interactTicks++;
            }
            if (this.m_58900_().m_61143_(SILENCED) == Boolean.FALSE) {
                this.silenceTicks = 0;
                if (this.velocityTicks <= 2) {
                    this.velocityTicks++;
                }
                if (!list.isEmpty()) {
                    // Unsilenced chimes make nearby phantoms lose their current target
                    for (LivingEntity entity : list) {
                        if (this.m_58900_().m_61143_(SILENCED) == Boolean.FALSE) {
                            if (entity instanceof Phantom) {
                                Phantom phantom = (Phantom) entity;
                                if (phantom.m_5448_() != null) {
                                    phantom.m_6710_(null);
                                }
                            }
                        }
                    }
                }
            }
        }
        // This end-of-swing check sits outside the m_46749_ test, so it runs on every tick.
        if (this.interactTicks >= 200) {
            this.isSwinging = false;
            this.interactTicks = 0;
        }
        // Silencing ends a swing at once instead of waiting for the 200-tick limit, and
        // interactTicks then stays where it is because it only advances while swinging.
        if (this.m_58900_().m_61143_(SILENCED) == Boolean.TRUE) {
            this.isSwinging = false;
            if (this.silenceTicks <= 200) {
                this.silenceTicks++;
            }
            if (this.velocityTicks >= 0) {
                this.velocityTicks--;
            }
        }
    }
    /**
     * Extends a running swing by zeroing its count or starts an idle one, then sends event id 1,
     * type 0 for this block, the id m_7531_ handles.
     */
    public void chime(float vX, float vZ) {
        BlockPos blockpos = this.m_58899_();
        if (this.isSwinging) {
            this.interactTicks = 0;
        } else {
            this.isSwinging = true;
        }
        this.f_58857_.m_7696_(blockpos, this.m_58900_().m_60734_(), 1, 0);
    }

    /**
     * Box from the block position to m_142082_(1, 3, 1) of it, smaller than the amethyst tile's 2,
     * 5, 2 box.
     */
    public AABB getRenderBoundingBox() {
        return new AABB(this.m_58899_(), this.m_58899_().m_142082_(1, 3, 1));
    }


}
