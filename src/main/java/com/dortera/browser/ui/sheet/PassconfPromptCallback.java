/*
 * Connects the passcode prompt sheet back to the row that opened it: it reports the prompt type
 * and the item id, and bindItem replaces the sheet's item with the one handed back.
 */
package com.dortera.browser.ui.sheet;

import app.browser.store.StoredItem;

public final class PassconfPromptCallback implements SheetItemBinder {

    public final PassconfClickListener parent;

    public PassconfPromptCallback(PassconfClickListener parent) {
        this.parent = parent;
    }

    @Override
    public SheetBPP_Prompt.Type getType() {
        return parent.owner.owner.item.url == null?
                SheetBPP_Prompt.Type.HINT_CREATE : SheetBPP_Prompt.Type.HINT_UPDATE;
    }

    @Override
    public long getId() {
        return parent.owner.owner.item.id;
    }

    @Override
    public void bindItem(StoredItem item) {
        PassconfItemHolder holder = parent.owner;
        holder.owner.item = item;
        // Only the row at the holder's current adapter position is rebound, so it picks up the new
        // item.
        holder.owner.adapter.notifyItemChanged(holder.getAdapterPosition());
    }
}
