// Stand-in for Minecraft's ScheduledTickAccess (not the real interface): nothing is scheduled in the stand-in world.
package net.minecraft.world.level;

public interface ScheduledTickAccess {
}
