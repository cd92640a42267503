/*
 * Drives a wind chime block entity's swing timers and, while its block state is not SILENCED,
 * clears the target of each nearby class_1593 entity on every tick. chime() queues block event 1,
 * which method_11004 handles by restarting the swing. tick() then counts the swing out and moves
 * the velocity and silence counters according to the SILENCED property.
 */
package com.solvonex.chimes.block.entity;

import com.solvonex.chimes.ChimesStates;

import java.text.DecimalFormat;
import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1593;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2746;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class WindChimeTyableBE extends class_2586 {
    public int interactTicks;
    public int velocityTicks;
    public int silenceTicks;
    public float environmentTicks;
    public boolean isSwinging;
    DecimalFormat weather = new DecimalFormat("#.##");

    public WindChimeTyableBE(class_2591<?> tileEntityTypeIn, class_2338 pos, class_2680 state) {
        super(tileEntityTypeIn, pos, state);
    }

    public static final class_2746 SILENCED = ChimesStates.SILENCED;

    @Override
    public boolean method_11004(int id, int type) {
        if (id == 1) {
            this.interactTicks = 0;
            this.isSwinging = true;
            return true;
        }
        return super.method_11004(id, type);
    }

    public void tick() {
        // Growing the block's box by 10 on x and z and by 25 on y gives a search region of 21 by
        // 51 by 21 blocks around the chime.
        class_238 aabb = new class_238(method_11016()).method_1009(10.0D, 25.0D, 10.0D);
        List<class_1309> list = this.field_11863.method_18467(class_1309.class, aabb);
        if (this.field_11863.method_8477(this.field_11867)) {
            if (isSwinging) {
                interactTicks++;
            }
            if (this.method_11010().method_11654(SILENCED) == Boolean.FALSE) {
                silenceTicks = 0;
                // velocityTicks rises by one per unsilenced tick and stops at 3, because it only
                // steps up from 2 or below.
                if (velocityTicks <= 2) {
                    velocityTicks++;
                }
                if (!list.isEmpty()) {
                    for (class_1309 entity : list) {
                        if (this.method_11010().method_11654(SILENCED) == Boolean.FALSE && entity instanceof class_1593 phantom) {
                            if (phantom.method_5968() != null) {
                                // play a sound at the phantom and clear its current target
                                this.field_11863.method_8396(null, phantom.method_24515(), class_3417.field_15149, class_3419.field_15245, 1F, 0);
                                phantom.method_5980(null);
                            }
                        }
                    }
                }
            }
        }
        // A swing lasts 200 counted ticks, and ending it resets the counter so the next swing
        // starts from zero.
        if (interactTicks >= 200) {
            this.isSwinging = false;
            this.interactTicks = 0;
        }
        if (this.method_11010().method_11654(SILENCED) == Boolean.TRUE) {
            this.isSwinging = false;
            // Because each check comes before its step, silenceTicks stops at 201 and
            // velocityTicks stops at -1.
            if (silenceTicks <= 200) {
                silenceTicks++;
            }
            if (velocityTicks >= 0) {
                velocityTicks--;
            }
        }
    }

    public void chime() {
        class_2338 blockpos = method_11016();
        // Chiming during a swing restarts its 200-tick count rather than stacking a second swing.
        if (isSwinging) {
            this.interactTicks = 0;
        } else {
            isSwinging = true;
        }
        // Event id 1 is the only id method_11004 acts on itself; any other id goes to the
        // superclass.
        field_11863.method_8427(blockpos, this.method_11010().method_26204(), 1, 0);
    }
}
