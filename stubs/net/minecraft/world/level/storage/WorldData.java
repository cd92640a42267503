// Stand-in for Minecraft's WorldData (not the real interface): a save's data, here only the overworld's.
package net.minecraft.world.level.storage;

public interface WorldData {
    ServerLevelData overworldData();
}
