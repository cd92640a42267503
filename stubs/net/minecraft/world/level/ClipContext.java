// Stand-in for Minecraft's ClipContext (not the real class): which fluids a ray stops at.
package net.minecraft.world.level;

import net.minecraft.world.level.material.FluidState;

public class ClipContext {
    public enum Fluid {
        NONE, SOURCE_ONLY, ANY, WATER;

        public boolean canPick(FluidState state) {
            return switch (this) {
                case NONE -> false;
                case SOURCE_ONLY -> state.isSource();
                case ANY -> !state.isEmpty();
                case WATER -> state.is(net.minecraft.world.level.material.Fluids.WATER);
            };
        }
    }
}
