package com.solvonex.chimes.sound;

import net.minecraft.sounds.SoundEvent;

public class ChimesSounds {
	/**
	 * Not assigned here: each loader's sounds class registers the events and fills these in.
	 */
	public static SoundEvent BAMBOOCHIME;
	public static SoundEvent BAMBOOCHIMING;
	public static SoundEvent BAMBOOTIE;
	public static SoundEvent IRONCHIME;
	public static SoundEvent IRONCHIMING;
	public static SoundEvent IRONTIE;
	public static SoundEvent COPPERCHIME;
	public static SoundEvent COPPERCHIMING;
	public static SoundEvent COPPERTIE;
	public static SoundEvent AMETHYSTTWINKLE;
	public static SoundEvent AMETHYSTTWINKLING;
	public static SoundEvent GLASSCHIME;
	public static SoundEvent AMBIENTWIND;
}
