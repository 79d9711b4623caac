package com.dortera.browser.ui.sheet;

import com.dortera.browser.ui.view.Hook;

// Maps Hook.Mode constants to the case labels of a switch over the mode.
public abstract class HookModeMap {

    /**
     * Entries for modes not set below stay 0, which matches no case label.
     */
    public static final int[] $SwitchMap$com$dortera$browser$ui$view$Hook$Mode = new int[Hook.Mode.values().length];

    static {
        try {
            $SwitchMap$com$dortera$browser$ui$view$Hook$Mode[Hook.Mode.ATTACHED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$dortera$browser$ui$view$Hook$Mode[Hook.Mode.DETACHED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
