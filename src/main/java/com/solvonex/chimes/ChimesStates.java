package com.solvonex.chimes;

import net.minecraft.class_2746;
import net.minecraft.class_2754;

public class ChimesStates {

    /**
     * The Java field is SILENCED, but block state data sees the property name "tied".
     */
    public static final class_2746 SILENCED = class_2746.method_11825("tied");
    /**
     * Its values are the strings Placement returns from method_15434.
     */
    public static final class_2754<Placement> PLACEMENT = class_2754.method_11850("placement", Placement.class);
}
