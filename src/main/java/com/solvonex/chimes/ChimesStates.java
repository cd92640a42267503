package com.solvonex.chimes;

import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class ChimesStates {

    /**
     * The Java field is SILENCED, but block state data sees the property name "tied".
     */
    public static final BooleanProperty SILENCED = BooleanProperty.create("tied");
    /**
     * Its values are the strings Placement returns from getSerializedName.
     */
    public static final EnumProperty<Placement> PLACEMENT = EnumProperty.create("placement", Placement.class);
}
