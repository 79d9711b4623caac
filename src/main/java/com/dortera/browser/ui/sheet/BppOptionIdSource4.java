/*
 * Wraps SheetBPP_Options as SheetArgs whose getId returns the current options.target id on each
 * call.
 */
package com.dortera.browser.ui.sheet;

import callback.SheetArgs;

public final class BppOptionIdSource4 implements SheetArgs {
    public final SheetBPP_Options options;

    public BppOptionIdSource4(SheetBPP_Options options) {
        this.options = options;
    }

    @Override
    public final long getId() {
        return this.options.target.id;
    }
}
