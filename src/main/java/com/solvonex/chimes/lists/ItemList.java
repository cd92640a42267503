/*
 * Holds one static Item slot, bamboo_chimes, which stays null until some code assigns it.
 */
package com.solvonex.chimes.lists;

import net.minecraft.item.Item;

public class ItemList {
    public static Item bamboo_chimes;
}
