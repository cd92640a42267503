/*
 * Single-method contract through which callers obtain a World; ClientProxy implements it.
 */
package com.solvonex.chimes.setup;

import net.minecraft.world.World;

public interface IProxy {

    World getClientWorld();
}
