/*
 * Defines shared block-state properties: a boolean named chiming and a placement property whose
 * values come from Placement.
 */
package com.solvonex.chimes.util.lists;

import com.solvonex.chimes.common.blocks.Placement;

import net.minecraft.state.BooleanProperty;
import net.minecraft.state.EnumProperty;

public class ChimesStates {

	/**
	 * One static instance, referenced by any block using it.
	 */
	public static final BooleanProperty CHIMING = BooleanProperty.func_177716_a("chiming");
	public static final EnumProperty<Placement> PLACEMENT = EnumProperty.func_177709_a("placement", Placement.class);
}
