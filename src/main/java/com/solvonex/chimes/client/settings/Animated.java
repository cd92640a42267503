/*
 * Names the two Animated modes, each carrying its label's translation key; the constructor rejects
 * a null key, so getTranslateKey never returns null.
 */
package com.solvonex.chimes.client.settings;

import java.util.Objects;

public enum Animated {
    ANIMATED("chimes.configGui.options.animated"),
    STATIC("chimes.configGui.options.static");

    private final String translateKey;

    Animated(String translateKey) {
        this.translateKey = Objects.requireNonNull(translateKey, "translateKey");
    }

    public String getTranslateKey() {
        return this.translateKey;
    }
}
