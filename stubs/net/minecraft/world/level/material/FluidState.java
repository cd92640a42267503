// Stand-in for Minecraft's FluidState (not the real class): the fluid in a block, source or flowing.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class FluidState {
    private final Fluid type;
    private final boolean source;

    FluidState(Fluid type, boolean source) {
        this.type = type;
        this.source = source;
    }

    public Fluid getType() {
        return type;
    }

    public boolean is(Fluid fluid) {
        return type == fluid;
    }

    public boolean isEmpty() {
        return type == Fluids.EMPTY;
    }

    public boolean isSource() {
        return source;
    }

    /** The block this fluid stands as when nothing else holds it. */
    public BlockState createLegacyBlock() {
        return isEmpty() ? Blocks.AIR.defaultBlockState() : Blocks.WATER.defaultBlockState();
    }
}
