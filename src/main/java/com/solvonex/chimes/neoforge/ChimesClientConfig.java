/*
 * Declares the client-side config: three boolean toggles for chime animations, bamboo leaf
 * particles and the older bamboo textures, all grouped under one section. The static block defines
 * every value before building SPEC, which ChimesNeoForge registers as the CLIENT config.
 */
package com.solvonex.chimes.neoforge;

import java.nio.file.Path;
import java.nio.file.Paths;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ChimesClientConfig {
    private static final Path CONFIG_PATH = Paths.get("config", "chimes.toml");
    public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    public static final ModConfigSpec.ConfigValue<Boolean> ANIMATIONS;
    public static final ModConfigSpec.ConfigValue<Boolean> BAMBOOLEAN;
    public static final ModConfigSpec.ConfigValue<Boolean> BAMBOOTEXTURES;
    public static final ModConfigSpec SPEC;

    static {
        // Values defined between push and pop are nested under this section, and pop has to come
        // before build so the spec is built from the top level.
        BUILDER.push("Chimes Config");

        ANIMATIONS = BUILDER
                .comment("Toggle Wind Chime Animations")
                .define("Animations", true);
        BAMBOOLEAN = BUILDER
                .comment("Toggle falling Bamboo Leaf particles from Bamboo Wind Chimes")
                .define("Bamboo Wind Chime Leaf Particles", true);
        BAMBOOTEXTURES = BUILDER
                .comment("Toggle on/off pre 1.20 Bamboo Wind Chime textures")
                .define("Previous Bamboo Wind Chime texture", false);

        BUILDER.pop();

        SPEC = BUILDER.build();
    }
}
