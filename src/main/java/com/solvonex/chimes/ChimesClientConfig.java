/*
 * Declares the client-side Forge config spec: three boolean toggles for chime animations, bamboo
 * leaf particles and the older bamboo texture. All three sit in one "Chimes Config" section and
 * are then built into SPEC.
 */
package com.solvonex.chimes;

import java.nio.file.Path;
import java.nio.file.Paths;

import net.minecraftforge.common.ForgeConfigSpec;

public class ChimesClientConfig
{
	private static final Path CONFIG_PATH = Paths.get("config", "chimes.toml");

	public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

	public static final ForgeConfigSpec.ConfigValue<Boolean> ANIMATIONS;
	public static final ForgeConfigSpec.ConfigValue<Boolean> BAMBOOLEAN;
	public static final ForgeConfigSpec.ConfigValue<Boolean> BAMBOOTEXTURES;

	static
	{
		// Every define between this push and the pop below is nested inside the section, and a
		// define placed after the pop would sit at the top level instead.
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
	}

	/**
	 * Static initializers run in textual order, so SPEC is built only after the static block has
	 * defined all three values; moved above the block, it would be built with none of them.
	 */
	public static final ForgeConfigSpec SPEC = BUILDER.build();
}
