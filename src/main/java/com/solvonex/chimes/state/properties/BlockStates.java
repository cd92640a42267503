/*
 * Holds one shared boolean block-state property named "chiming", created once when the class
 * loads.
 */
package com.solvonex.chimes.state.properties;

import net.minecraft.state.BooleanProperty;

public class BlockStates {

    public static final BooleanProperty CHIMING = BooleanProperty.func_177716_a("chiming");

}
