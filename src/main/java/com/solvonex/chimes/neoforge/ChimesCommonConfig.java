/*
 * Declares the common config holding two integer radii, vertical and horizontal, for repelling
 * Phantoms around a chiming wind chime; SPEC is built once both are defined and is registered by
 * ChimesNeoForge as the COMMON config.
 */
package com.solvonex.chimes.neoforge;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ChimesCommonConfig {
    public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    public static final ModConfigSpec.ConfigValue<Integer> PHANTOM_REPELL_RADIUS_VERTICAL;
    public static final ModConfigSpec.ConfigValue<Integer> PHANTOM_REPELL_RADIUS_HORIZONTAL;

    public static final ModConfigSpec SPEC;

    static {
        BUILDER.push("Chimes Config");

        // Defaults to 25, and the spec only accepts values from 0 to 35; the horizontal radius
        // below uses the same default and bounds.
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
