/*
 * Provides the shared block entity for the tyable chimes, driven by the SILENCED block state
 * property. chime() and m_7531_ start or restart a swing through block event id 1, as the amethyst
 * chime does, and tick() counts interactTicks during a swing and ends it at 200. While SILENCED is
 * false, tick() zeroes silenceTicks and raises velocityTicks. For each Phantom in range whose
 * m_5448_ is not null, it also plays a sound on that phantom and calls m_6710_(null). While
 * SILENCED is true, tick() stops the swing, raises silenceTicks and lowers velocityTicks.
 */
package com.solvonex.chimes.blocks.entity;

import com.solvonex.chimes.ChimesStates;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.AABB;

public class WindChimeTyableBE extends BlockEntity {
    public int interactTicks;
    public int velocityTicks;
    public int silenceTicks;
    public boolean isSwinging;

    public WindChimeTyableBE(BlockEntityType<?> tileEntityTypeIn, BlockPos pos, BlockState state) {
        super(tileEntityTypeIn, pos, state);
    }

    public static final BooleanProperty SILENCED = ChimesStates.SILENCED;

    @Override
    public boolean m_7531_(int id, int type) {
        if (id == 1) {
            interactTicks = 0;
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
                interactTicks++;
            }

            if (this.m_58900_().m_61143_(SILENCED) == false) {
                silenceTicks = 0;
                // velocityTicks goes up by one on each unsilenced tick and stops once it passes 2.
                // Starting from 0 it reads 1, 2, 3 and then holds at 3.
                if(velocityTicks <= 2) {
                    velocityTicks++;
                }
                // Unsilenced chimes make nearby phantoms drop their target
                if (!list.isEmpty()) {
                    for (LivingEntity livingentity : list) {
                        if(this.m_58900_().m_61143_(SILENCED) == false) {
                            if (livingentity instanceof Phantom phantom) {
                                if(phantom.m_5448_() != null) {
                                    phantom.m_5496_(SoundEvents.f_12231_, 0.5F, 0.0F);
                                    phantom.m_6710_(null);
                                }
                            }
                        }
                    }
                }
            }
        }
        if(interactTicks >= 200) {
            isSwinging = false;
            interactTicks = 0;

        }
        if (this.m_58900_().m_61143_(SILENCED) == true) {
            isSwinging = false;
            // silenceTicks stops growing at 201, because 200 still passes the check. velocityTicks
            // drops by one on each silenced tick and stops at -1, because 0 still passes its
            // check.
            if(silenceTicks <= 200) {
                silenceTicks++;
            }
            if(velocityTicks >= 0) {
                velocityTicks--;
            }
        }
    }


    public void chime() {
        BlockPos blockpos = m_58899_();
        if (this.isSwinging) {
            this.interactTicks = 0;
        } else {
            this.isSwinging = true;
        }

        this.f_58857_.m_7696_(blockpos, m_58900_().m_60734_(), 1, 0);
    }

    public AABB getRenderBoundingBox() {
        return new AABB(this.m_58899_(), this.m_58899_().m_7918_(1, 3, 1));
    }
}
