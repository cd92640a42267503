// Stand-in for Minecraft's FlowingFluid (not the real class): a fluid with a source form.
package net.minecraft.world.level.material;

public abstract class FlowingFluid extends Fluid {
    private final FluidState source = new FluidState(this, true);
    private final FluidState flowing = new FluidState(this, false);

    public FluidState getSource(boolean falling) {
        return source;
    }

    public FluidState getFlowing() {
        return flowing;
    }

    @Override
    public FluidState defaultFluidState() {
        return source;
    }
}
