/*
 * Two placement modes, each serialized as the lowercase name that ChimesStates.PLACEMENT uses for
 * its values.
 */
package com.solvonex.chimes;

import java.io.Serializable;

import net.minecraft.util.StringRepresentable;

public enum Placement implements Serializable, StringRepresentable {
    NATURAL("natural"),
    DIRECTIONAL("directional");

    private final String name;

    private Placement(String name) {
        this.name = name;
    }

    public String getSerializedName() {
        return this.name;
    }
}
