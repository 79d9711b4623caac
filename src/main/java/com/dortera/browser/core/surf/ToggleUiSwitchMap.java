/*
 * Fixed table mapping each ToggleUI constant, by ordinal, to a case number from 1 to 3 for switch
 * statements.
 */
package com.dortera.browser.core.surf;

import com.dortera.browser.interfaces.ToggleUI;

public abstract class ToggleUiSwitchMap {
    /**
     * Sized to the enum count; SHOW (ordinal 0) maps to 1, HIDE (ordinal 1) to 3, and MAIN
     * (ordinal 2) to 2.
     */
    public static final int[] $SwitchMap$com$dortera$browser$interfaces$ToggleUI = new int[ToggleUI.values().length];

    static {
        // Catching NoSuchFieldError lets the table still load if a constant is absent at run time;
        // its slot stays 0.
        try {
            $SwitchMap$com$dortera$browser$interfaces$ToggleUI[ToggleUI.SHOW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dortera$browser$interfaces$ToggleUI[ToggleUI.MAIN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$dortera$browser$interfaces$ToggleUI[ToggleUI.HIDE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
