/*
 * Two placement modes for a chime block, each carrying the lowercase name used when it is
 * serialized.
 */
package com.solvonex.chimes.common.blocks;

import net.minecraft.util.IStringSerializable;

public enum Placement implements IStringSerializable {
	NATURAL("natural"),
	DIRECTIONAL("directional");
	
	private final String name;
	
	Placement(String name) {
		this.name = name;
	}
	
	public String getString() {
		return this.name;
	}
	
	@Override
	public String func_176610_l() {
		return this == NATURAL ? "natural" : "directional";
	}
	
}
