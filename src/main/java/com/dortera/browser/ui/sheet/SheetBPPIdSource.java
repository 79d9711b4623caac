/*
 * Supplies sheet arguments whose id is read from the clicked row's browser each time getId is
 * called.
 */
package com.dortera.browser.ui.sheet;

import callback.SheetArgs;

public final class SheetBPPIdSource implements SheetArgs {

    public final SheetBPPItemClick holder;

    public SheetBPPIdSource(SheetBPPItemClick sheetBPPItemClick) {
        holder = sheetBPPItemClick;
    }

    @Override
    public long getId() {
        return holder.holder.browser.id;
    }
}
