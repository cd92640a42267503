// Stand-in for Minecraft's Fluids (not the real class): the fluids in use.
package net.minecraft.world.level.material;

public class Fluids {
    public static final Fluid EMPTY = new EmptyFluid();
    public static final WaterFluid WATER = new WaterFluid();
}
