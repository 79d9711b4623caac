/*
 * Exposes options.target.id as SheetArgs, reading the target afresh on every getId call instead of
 * copying it.
 */
package com.dortera.browser.ui.sheet;

import callback.SheetArgs;

public final class BppOptionIdSource implements SheetArgs {
    public final SheetBPP_Options options;

    public BppOptionIdSource(SheetBPP_Options options) {
        this.options = options;
    }

    @Override
    public final long getId() {
        return options.target.id;
    }
}
