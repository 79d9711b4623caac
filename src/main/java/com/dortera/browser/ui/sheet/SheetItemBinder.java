/*
 * Contract for a sheet element that fills itself from a StoredItem and reports its
 * SheetBPP_Prompt.Type.
 */
package com.dortera.browser.ui.sheet;

import callback.SheetArgs;
import app.browser.store.StoredItem;

public interface SheetItemBinder extends SheetArgs {
    void bindItem(StoredItem item);
    SheetBPP_Prompt.Type getType();
}
