/*
 * Two-valued enum whose constants each carry a lowercase string, which m_7912_ returns as their
 * StringRepresentable form.
 */
package com.solvonex.chimes.blocks;

import java.io.Serializable;

import net.minecraft.util.StringRepresentable;

public enum Placement implements Serializable, StringRepresentable {
    NATURAL("natural"),
    DIRECTIONAL("directional");

    private final String name;

    private Placement(String name) {
        this.name = name;
    }

    public String m_7912_() {
        return this.name;
    }
}
