/*
 * Handles taps on a passcode settings row by the row holder's type: HINT opens the prompt sheet
 * with a PassconfPromptCallback, FREQ flips the row's toggle and saves the result as the item's
 * pinned flag, DELX only shows a message, and any other type does nothing.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;

import com.dortera.browser.R;

import app.browser.store.StoredItem;

public final class PassconfClickListener implements View.OnClickListener {

    public final PassconfItemHolder owner;

    public PassconfClickListener(PassconfItemHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        StoredItem item;
        switch (owner.type) {
            case HINT:
                owner.owner.host.surfaceHelper
                        .openSheet(SheetBPP_Prompt.class, new PassconfPromptCallback(this));
                break;

            case FREQ:
                // The toggle flips before checked is read, so pinned receives the new state.
                owner.toggle.toggle();
                item = owner.owner.item;
                item.pinned = owner.toggle.checked;
                owner.owner.host.browsersDb.saveItem(item);
                break;

            case DELX:
                owner.owner.showMessageRes(R.string.remove_lock);
                break;
        }
    }
}
