/*
 * Removes the passcode on a long press of the DELX row: the stored item's type is set to -1 and
 * its url cleared, the item is saved, a message reports whether saveItem returned true, and the
 * sheet animates out either way.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;

import com.dortera.browser.R;

import app.browser.store.StoredItem;

public final class PassconfLongClickListener implements View.OnLongClickListener {

    public final PassconfItemHolder owner;

    public PassconfLongClickListener(PassconfItemHolder owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        if (owner.type == SheetBPP_Passconf.Type.DELX) {
            StoredItem item = owner.owner.item;
            item.type = -1;
            item.url = null;
            owner.owner.showMessageRes(owner.owner.host.browsersDb.saveItem(item)?
                    R.string.passcode_deleted : R.string.failed_to_delete_passcode);
            owner.owner.animateOut();
            // Returning true consumes the long press; rows of any other type return false and
            // leave it unconsumed.
            return true;
        } else
        return false;
    }
}
