// Stand-in for Minecraft's WaterFluid (not the real class): water.
package net.minecraft.world.level.material;

import net.minecraft.world.level.LevelReader;

public class WaterFluid extends FlowingFluid {
    public int getTickDelay(LevelReader level) {
        return 5;
    }
}
