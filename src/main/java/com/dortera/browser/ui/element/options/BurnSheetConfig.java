/*
 * Sheet vanish callback that always reports BURN mode and does nothing when applied.
 */
package com.dortera.browser.ui.element.options;

import com.dortera.browser.ui.sheet.SheetVanish;
import com.dortera.browser.ui.sheet.SheetVanishCallback;

public final class BurnSheetConfig implements SheetVanishCallback {
    @Override
    public final void onApply() {
    }

    @Override
    public final SheetVanish.Mode getMode() {
        return SheetVanish.Mode.BURN;
    }
}
