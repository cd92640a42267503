/*
 * Builds a common config spec holding the two phantom repel radii, each an integer that defaults
 * to 25 and is limited to 0 through 35.
 */
package com.solvonex.chimes.forge;

import net.minecraftforge.common.ForgeConfigSpec;

public class ChimesCommonConfig {

    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec.ConfigValue<Integer> PHANTOM_REPELL_RADIUS_VERTICAL;
    public static final ForgeConfigSpec.ConfigValue<Integer> PHANTOM_REPELL_RADIUS_HORIZONTAL;
    public static final ForgeConfigSpec SPEC;

    static {
        BUILDER.push("Chimes Config");

        // defineInRange attaches a range check, so values outside 0 to 35 fail it.
        PHANTOM_REPELL_RADIUS_VERTICAL = BUILDER
                .comment("Customize the radius needed to repel Phantoms from a chiming Wind Chime. [Default is 25]")
                .defineInRange("Phantom Repel Radius Vertical", 25, 0, 35);

        PHANTOM_REPELL_RADIUS_HORIZONTAL = BUILDER
                .comment("Customize the radius needed to repel Phantoms from a chiming Wind Chime. [Default is 25]")
                .defineInRange("Phantom Repel Radius Horizontal", 25, 0, 35);

        BUILDER.pop();

        SPEC = BUILDER.build();
    }

}
