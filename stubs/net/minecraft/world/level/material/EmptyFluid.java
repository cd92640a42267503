// Stand-in for Minecraft's EmptyFluid (not the real class): no fluid.
package net.minecraft.world.level.material;

public class EmptyFluid extends Fluid {
    private final FluidState state = new FluidState(this, false);

    @Override
    public FluidState defaultFluidState() {
        return state;
    }
}
