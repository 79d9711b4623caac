/*
 * Gives SheetArgs the id of options.target, looked up through options on each call, not stored at
 * construction.
 */
package com.dortera.browser.ui.sheet;

import callback.SheetArgs;

public final class BppOptionIdSource2 implements SheetArgs {
    public final SheetBPP_Options options;

    public BppOptionIdSource2(SheetBPP_Options options) {
        this.options = options;
    }

    @Override
    public final long getId() {
        return this.options.target.id;
    }
}
