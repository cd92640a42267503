/*
 * Declares the common Forge config spec with two integer phantom-repel radii for a chiming wind
 * chime, under the same "Chimes Config" section name the client spec uses.
 */
package com.solvonex.chimes;

import net.minecraftforge.common.ForgeConfigSpec;

public class ChimesCommonConfig
{
	public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

	public static final ForgeConfigSpec.ConfigValue<Integer> PHANTOM_REPELL_RADIUS_VERTICAL;
	public static final ForgeConfigSpec.ConfigValue<Integer> PHANTOM_REPELL_RADIUS_HORIZONTAL;

	static
	{
		BUILDER.push("Chimes Config");

		// Vertical defaults to 25 within 0 to 35 and horizontal defaults to 10 within 0 to 20, and
		// loaded values are checked against these bounds.
		PHANTOM_REPELL_RADIUS_VERTICAL = BUILDER
				.comment("Customize the radius needed to repel Phantoms from a chiming Wind Chime. [Default is 25]")
				.defineInRange("Phantom Repel Radius Vertical", 25, 0, 35);
		PHANTOM_REPELL_RADIUS_HORIZONTAL = BUILDER
				.comment("Customize the radius needed to repel Phantoms from a chiming Wind Chime. [Default is 10]")
				.defineInRange("Phantom Repel Radius Horizontal", 10, 0, 20);

		BUILDER.pop();
	}

	/**
	 * This line comes after the static block for the same ordering reason as the client spec, so
	 * both ranged values are defined before build runs.
	 */
	public static final ForgeConfigSpec SPEC = BUILDER.build();
}
