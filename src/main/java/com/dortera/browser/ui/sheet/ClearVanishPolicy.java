/*
 * Vanish callback that always reports the CLEAR mode and does nothing when applied.
 */
package com.dortera.browser.ui.sheet;

public final class ClearVanishPolicy implements SheetVanishCallback 
{
    public ClearVanishPolicy() {}

    @Override public final SheetVanish.Mode getMode() 
    {
        return SheetVanish.Mode.CLEAR;
    }

    @Override public final void onApply() {}
}
