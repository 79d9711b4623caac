/*
 * Declares two hooks: onApply, with no arguments or result, and getMode, which returns a
 * SheetVanish.Mode.
 */
package com.dortera.browser.ui.sheet;

public interface SheetVanishCallback {

    void onApply();

    SheetVanish.Mode getMode();

}
