/*
 * SheetItemBinder for the rename entry of a SheetBPP_Options target. getId reads options.target.id
 * on each call, getType is always BWSR_RENAME, and bindItem leaves the StoredItem untouched.
 */
package com.dortera.browser.ui.sheet;

import app.browser.store.StoredItem;

public final class RenameOptionItem implements SheetItemBinder {
    public final SheetBPP_Options options;

    public RenameOptionItem(SheetBPP_Options options) {
        this.options = options;
    }

    @Override
    public final void bindItem(StoredItem storedItem) {
    }

    @Override
    public final long getId() {
        return this.options.target.id;
    }

    @Override
    public final SheetBPP_Prompt.Type getType() {
        return SheetBPP_Prompt.Type.BWSR_RENAME;
    }
}
