/*
 * Builds a client config spec with three boolean toggles grouped under one "Chimes Config"
 * section; everything is defined in a static initializer, so SPEC and the values exist as soon as
 * the class loads.
 */
package com.solvonex.chimes.forge;

import java.nio.file.Path;
import java.nio.file.Paths;

import net.minecraftforge.common.ForgeConfigSpec;

public class ChimesClientConfig {

    private static final Path CONFIG_PATH = Paths.get("config", "chimes.toml");

    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.ConfigValue<Boolean> ANIMATIONS;
    public static final ForgeConfigSpec.ConfigValue<Boolean> BAMBOOLEAN;
    public static final ForgeConfigSpec.ConfigValue<Boolean> BAMBOOTEXTURES;
    public static final ForgeConfigSpec SPEC;

    static {
        // push opens the section that pop closes; entries defined between them belong to it, and
        // build has to follow pop.
        BUILDER.push("Chimes Config");

        ANIMATIONS = BUILDER.comment("Toggle Wind Chime Animations")
                .define("Animations", true);

        BAMBOOLEAN = BUILDER.comment("Toggle falling Bamboo Leaf particles from Bamboo Wind Chimes")
                .define("Bamboo Wind Chime Leaf Particles", true);

        BAMBOOTEXTURES = BUILDER.comment("Toggle on/off pre 1.20 Bamboo Wind Chime textures")
                .define("Previous Bamboo Wind Chime texture", false);

        BUILDER.pop();

        SPEC = BUILDER.build();
    }

}
