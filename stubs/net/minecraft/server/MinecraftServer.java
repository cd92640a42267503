// Stand-in for Minecraft's MinecraftServer (not the real class): only the saved world data a server-side level can reach.
package net.minecraft.server;

import net.minecraft.world.level.storage.PrimaryLevelData;
import net.minecraft.world.level.storage.WorldData;

public class MinecraftServer {
    private final PrimaryLevelData worldData = new PrimaryLevelData();

    public WorldData getWorldData() {
        return worldData;
    }
}
