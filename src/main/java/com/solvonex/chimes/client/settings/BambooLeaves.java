/*
 * Defines an on/off choice whose constants each hold a translation key, checked non-null at
 * construction, for showing the option's label.
 */
package com.solvonex.chimes.client.settings;

import java.util.Objects;

public enum BambooLeaves {
    ON("chimes.configGui.options.on"),
    OFF("chimes.configGui.options.off");

    private final String translateKey;

    BambooLeaves(String translateKey) {
        this.translateKey = Objects.requireNonNull(translateKey, "translateKey");
    }

    public String getTranslateKey() {
        return this.translateKey;
    }
}
