package com.solvonex.chimes;

import java.io.Serializable;

import net.minecraft.class_3542;

public enum Placement implements Serializable, class_3542 {
    NATURAL("natural"),
    DIRECTIONAL("directional");

    private final String name;

    private Placement(String name) {
        this.name = name;
    }

    /**
     * This string is the stored property value, so renaming it changes saved block states.
     */
    public String method_15434() {
        return this.name;
    }
}
