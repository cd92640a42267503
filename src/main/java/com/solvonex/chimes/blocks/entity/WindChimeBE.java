/*
 * Shared block entity for wind chimes; the subclasses shown only pass in their registered type.
 * chime starts a swing or restarts its count and sends block event 1, the id m_7531_ handles the
 * same way, and tick ends a swing after 200 counted ticks. When the block at the position is a
 * WindChimeTyableBlock, tick also moves velocityTicks and silenceTicks with its
 * ChimesStates.SILENCED value and, while untied, acts on Phantom entities in a box sized by
 * ChimesCommonConfig radii.
 */
package com.solvonex.chimes.blocks.entity;

import com.solvonex.chimes.ChimesCommonConfig;
import com.solvonex.chimes.ChimesStates;
import com.solvonex.chimes.blocks.WindChimeTyableBlock;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class WindChimeBE extends BlockEntity {

    /**
     * Bounds as the code keeps them: velocityTicks climbs from 0 to 3 while untied and falls to -1
     * while tied, and silenceTicks climbs to 201 while tied and is reset to 0 when untied.
     */
    public int interactTicks;
    public int velocityTicks;
    public int silenceTicks;
    public boolean isSwinging;

    public WindChimeBE(BlockEntityType<?> tileEntityTypeIn, BlockPos pos, BlockState state) {
        super(tileEntityTypeIn, pos, state);
    }

    public boolean m_7531_(int id, int type) {
        if (id == 1)
        {
            this.interactTicks = 0;
            this.isSwinging = true;
            return true;
        } else
            return super.m_7531_(id, type);
    }

    public void tick() {
        AABB aabb = new AABB(m_58899_()).m_82377_(ChimesCommonConfig.PHANTOM_REPELL_RADIUS_HORIZONTAL.get(), ChimesCommonConfig.PHANTOM_REPELL_RADIUS_VERTICAL.get(), ChimesCommonConfig.PHANTOM_REPELL_RADIUS_HORIZONTAL.get());
        List<LivingEntity> list = this.f_58857_.m_45976_(LivingEntity.class, aabb);
        boolean flag = this.f_58857_.m_8055_(this.f_58858_).m_60734_() instanceof WindChimeTyableBlock;
        if (f_58857_.m_46749_(f_58858_)) {
            if (this.isSwinging) {
                interactTicks++;
            }
            if (this.f_58857_.m_8055_(this.f_58858_).m_60734_() instanceof WindChimeTyableBlock) {
                if (!this.f_58857_.m_8055_(this.f_58858_).m_61143_(ChimesStates.SILENCED)) {
                    this.silenceTicks = 0;
                    if (velocityTicks <= 2) {
                        ++this.velocityTicks;
                    }
                }
                if (!list.isEmpty()) {
                    for (LivingEntity livingentity : list) {
                        // flag is already true inside this branch, so only the SILENCED check
                        // decides and tied chimes leave phantoms alone. A matched Phantom gets a
                        // sound at volume 0.5 and pitch 0, then m_6710_ with null.
                        if (flag && this.m_58900_().m_61143_(ChimesStates.SILENCED) == false || (!flag)) {
                            if (livingentity instanceof Phantom phantom && phantom.m_5448_() != null) {
                                phantom.m_5496_(SoundEvents.f_12231_, 0.5f, 0F);
                                phantom.m_6710_(null);
                            }
                        }
                    }
                }
            }
        }
        // Runs whether or not the position passed the m_46749_ check, though the count only grows
        // inside it.
        if (interactTicks >= 200) {
            this.isSwinging = false;
            this.interactTicks = 0;
        }
        // While tied, isSwinging is cleared every tick, so a chime on a tied block lasts at most
        // until the next tick.
        if (this.f_58857_.m_8055_(this.f_58858_).m_60734_() instanceof WindChimeTyableBlock && this.f_58857_.m_8055_(this.f_58858_).m_61143_(ChimesStates.SILENCED)) {
            this.isSwinging = false;
            if (silenceTicks <= 200) {
                ++this.silenceTicks;
            }
            if (velocityTicks >= 0) {
                --this.velocityTicks;
            }
        }
    }

    public void chime() {
        BlockPos blockpos = this.m_58899_();
        if (this.isSwinging) {
            this.interactTicks = 0;
        } else this.isSwinging = true;
        this.f_58857_.m_7696_(blockpos, m_58900_().m_60734_(), 1, 0);
    }

    public AABB getRenderBoundingBox()
    {
        return new AABB(m_58899_(), m_58899_().m_7918_(1, 3, 1));
    }
}
