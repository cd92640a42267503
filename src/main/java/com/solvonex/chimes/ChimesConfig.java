/*
 * Keeps the mod's settings in one static ChimesConfigVariables object and writes it out as JSON
 * with Gson. initialize only makes sure the config directory exists. save serializes whatever
 * object config holds at call time, and it reports any failure on standard error instead of
 * throwing.
 */
package com.solvonex.chimes;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileWriter;

public class ChimesConfig {
	private static final Gson GSON = new Gson();
	private static final File CONFIG_DIR = new File("config");
	private static final File CONFIG_FILE = new File(CONFIG_DIR, "chimes-client.toml");
	private static final File CONFIG_FILE_COMMON = new File(CONFIG_DIR, "chimes-common.toml");



	/**
	 * Shared by every caller, and save writes this exact object, so changes must be made here
	 * before saving.
	 */
	public static ChimesConfigVariables config;

	public static class ChimesConfigVariables {
		public boolean windChimeAnimations;
		public boolean bambooLeafParticles;

		public boolean legacyBambooWindChimeTextures;

		/**
		 * Determines the phantom repel radius on the top and bottom planes.
		 */
		public int phantomRepelRadiusVertical;

		/**
		 * Determines the phantom repel radius on the horizontal plane.
		 */
		public int phantomRepelRadiusHorizontal;

		/**
		 * Defaults are animations and leaf particles on, legacy textures off, and a repel radius
		 * of 25 on both axes.
		 */
		public ChimesConfigVariables() {
			windChimeAnimations = true;
			bambooLeafParticles = true;
			legacyBambooWindChimeTextures = false;
			phantomRepelRadiusVertical = 25;
			phantomRepelRadiusHorizontal= 25;

		}
	}

	public static void initialize() {
		if (!CONFIG_DIR.exists()) {
			CONFIG_DIR.mkdirs();
		}
	}

	public static void save() {
		try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
			GSON.toJson(config, writer);
		} catch (Exception e) {
			System.err.println("Failed to save config: " + e.getMessage());
		}
	}
}
