/*
 * An item binder of type BWSR_CREATE with id 0; its bindItem ignores the stored item, so binding
 * changes nothing.
 */
package com.dortera.browser.ui.sheet;

import app.browser.store.StoredItem;

public final class SheetPromptNone implements SheetItemBinder {

    @Override
    public SheetBPP_Prompt.Type getType() {
        return SheetBPP_Prompt.Type.BWSR_CREATE;
    }

    @Override
    public long getId() {
        return 0;
    }

    @Override
    public void bindItem(StoredItem storedItem) {
// empty
    }


}
