/*
 * Shared block state properties: a boolean chiming flag and a placement property whose values come
 * from the Placement enum's serialized names.
 */
package com.solvonex.chimes.util;

import com.solvonex.chimes.common.blocks.Placement;

import net.minecraft.state.BooleanProperty;
import net.minecraft.state.EnumProperty;

public class BlockStates {

	public static final BooleanProperty CHIMING = BooleanProperty.func_177716_a("chiming");
	public static final EnumProperty<Placement> PLACEMENT = EnumProperty.func_177709_a("placement", Placement.class);
}
