// Stand-in for Minecraft's ServerLevelData (not the real interface): a level's saved weather.
package net.minecraft.world.level.storage;

public interface ServerLevelData {
    int getRainTime();

    void setRainTime(int rainTime);
}
