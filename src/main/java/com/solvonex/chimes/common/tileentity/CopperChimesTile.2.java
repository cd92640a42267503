/*
 * A ticking tile entity with the same swing timer, chime() and id-1 handling as the amethyst
 * chimes, plus counters driven by the block state's CHIMING value. On each tick the timer advances
 * first, and then CHIMING is tested twice. While it is true, silencingTicks is zeroed,
 * velocityTicks rises and phantom targets in the 12, 25, 12 box are cleared. While it is false,
 * swinging stops, silencingTicks rises and velocityTicks falls.
 */
package com.solvonex.chimes.common.tileentity;

import com.solvonex.chimes.util.lists.ChimesBlocks;
import com.solvonex.chimes.util.lists.ChimesStates;

import java.util.List;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.monster.PhantomEntity;
import net.minecraft.state.BooleanProperty;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class CopperChimesTile extends TileEntity implements ITickableTileEntity {


    /**
     * velocityTicks rises only while it is at most 2, so it peaks at 3, and it falls only while it
     * is at least 0, so it bottoms out at -1. From 0, four chiming ticks give 1, 2, 3, 3.
     * silencingTicks stops at 201.
     */
    public int ringingTicks;
    public int velocityTicks;
    public int silencingTicks;
    public boolean isSwinging;
    public static final BooleanProperty CHIMING = ChimesStates.CHIMING;

    public CopperChimesTile() {
        super(ChimesBlocks.COPPERCHIMES_TILE);
    }


    public boolean func_145842_c(int id, int type) {
        if (id == 1) {
            this.ringingTicks = 0;
            this.isSwinging = true;
            return true;
        } else {
            return super.func_145842_c(id, type);
        }
    }

    public void func_73660_a() {

        if (this.isSwinging) {
            ++this.ringingTicks;
        }
        if (this.ringingTicks >= 290){
            this.isSwinging = false;
            this.ringingTicks = 0;
        }

        if (this.func_195044_w() == this.func_195044_w().func_206870_a(CHIMING, true)) {
            this.silencingTicks = 0;
            if (this.velocityTicks <= 2) {
                ++this.velocityTicks;
            }
            List<LivingEntity> list = this.func_145831_w().func_217357_a(LivingEntity.class, (new AxisAlignedBB(this.func_174877_v())).func_72314_b(12.0D, 25.0D, 12.0D));
            if (!list.isEmpty()) {
                for(LivingEntity entity : list) {
                    if (entity instanceof PhantomEntity) {
                        PhantomEntity phantom = (PhantomEntity) entity.getEntity();
                        if (phantom.func_70638_az() !=null){
                            phantom.func_70624_b(null);
                        }
                    }
                }
            }
        }

        // isSwinging is cleared after the timer has already advanced this tick, and ringingTicks
        // is left at its current value.
        if(this.func_195044_w() == this.func_195044_w().func_206870_a(CHIMING, false)){
            this.isSwinging = false;
            if (this.silencingTicks <= 200) {
                ++this.silencingTicks;
            }
            if (this.velocityTicks >= 0) {
                --this.velocityTicks;
            }
        }

    }
    /**
     * When not swinging, only isSwinging is set here. The count is zeroed when func_145842_c
     * handles the id 1 sent below.
     */
    public void chime(){
        BlockPos blockpos = this.func_174877_v();
        if (this.isSwinging) {
            this.ringingTicks = 0;
        } else {
            this.isSwinging = true;
        }
        this.field_145850_b.func_175641_c(blockpos, this.func_195044_w().func_177230_c(), 1, 0);
    }

    @OnlyIn(Dist.CLIENT)
    public double func_145833_n() {
        return 100.0D;
    }

    public AxisAlignedBB getRenderBoundingBox() {
        return new AxisAlignedBB(this.func_174877_v(), this.func_174877_v().func_177982_a(1, 3, 1));
    }

}
