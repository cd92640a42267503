/*
 * Holds one static Block slot, bamboo_chimes, which stays null until some code assigns it.
 */
package com.solvonex.chimes.lists;

import net.minecraft.block.Block;

public class BlockList {
    public static Block bamboo_chimes;
}
