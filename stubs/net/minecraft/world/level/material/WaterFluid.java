// Stand-in for Minecraft's WaterFluid (not the real class): water.
package net.minecraft.world.level.material;

public class WaterFluid extends FlowingFluid {
}
