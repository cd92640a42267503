/*
 * Registers items: registerItem stores an item in registry field_11142 under a "chimes:" id and
 * returns it.
 */
package com.solvonex.chimes.item;

import net.minecraft.class_1792;
import net.minecraft.class_2378;

public class ChimesItems {

    private static class_1792 registerItem(String name, class_1792 item) {
        return class_2378.method_10226(class_2378.field_11142, "chimes:" + name, item);
    }
    public static void registerChimesItems() {

    }
}
