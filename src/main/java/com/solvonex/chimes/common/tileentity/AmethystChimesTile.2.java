/*
 * A ticking tile entity that clears phantom targets and runs a swing timer. On each tick it
 * collects LivingEntity instances in a box around its position and calls func_70624_b(null) on
 * every PhantomEntity whose func_70638_az is non-null. chime() starts or restarts the timer and
 * passes id 1 to func_175641_c, and func_145842_c treats id 1 by zeroing ringingTicks and setting
 * isSwinging.
 */
package com.solvonex.chimes.common.tileentity;

import com.solvonex.chimes.util.lists.ChimesBlocks;

import java.util.List;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.monster.PhantomEntity;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class AmethystChimesTile extends TileEntity implements ITickableTileEntity {


    /**
     * While isSwinging is set, ringingTicks rises by one per tick, and at 290 both reset. A chime
     * at tick 0 therefore stops swinging after 290 ticks unless another chime zeroes the count
     * first.
     */
    public boolean isSwinging;
    public int ringingTicks;


    public AmethystChimesTile() {
        super(ChimesBlocks.AMETHYSTCHIMES_TILE);
    }


    /**
     * Id 1 restarts the swing from zero, and any other id is handed to the superclass.
     */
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
        // The box is built from the tile's block position and widened with 12, 25 and 12 on the
        // three axes.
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

        if (this.isSwinging) {
            ++this.ringingTicks;
        }

        if (this.ringingTicks >= 290){
            this.isSwinging = false;
            this.ringingTicks = 0;
        }

    }

    public void chime() {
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
        // The render box reaches from the tile's position to that position offset by 1, 3, 1, so
        // it covers three block heights.
        return new AxisAlignedBB(this.func_174877_v(), this.func_174877_v().func_177982_a(1, 3, 1));
    }

}
