// Stand-in for Minecraft's ScheduledTickAccess (not the real interface): nothing is scheduled or run in the stand-in world.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.material.Fluid;

public interface ScheduledTickAccess {
    default void scheduleTick(BlockPos pos, Fluid fluid, int delay) {
    }
}
