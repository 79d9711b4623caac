/*
 * Handles clicks on the bookmarks sheet, choosing its behaviour from the integer given at
 * construction and dispatching it in onClick. Three branches open a dialog through the activity's
 * surfaceHelper, each paired with a callback that receives this listener and code 2. The remaining
 * branch builds a two-entry popup menu anchored to the clicked view.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;

import com.dortera.browser.R;
import com.dortera.browser.core.surf.DelegateHolder;

import app.tabs.TabInputCallback;
import app.downloads.SheetConfirmAction;
import app.dialog.DialEditDialog;
import app.dialog.SearchDialog;
import app.dialog.ToggleDialog;
import app.ads.ProductList;
import menu.BaseMenuAction;
import app.ui.adapter.InteractionHandler;

public final class BookmarksActionListener implements View.OnClickListener {
    public final SheetBookmarks bookmarks;
    /**
     * Picks the onClick branch: 0, 1 and 2 have their own cases, and every other value, negatives
     * included, falls to the toggle-dialog default.
     */
    public final int action;
    public BookmarksActionListener(SheetBookmarks sheet, int type) {
        action = type;
        bookmarks = sheet;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                bookmarks.activity.surfaceHelper.show(
                        SearchDialog.newInstance(true),
                        new TabInputCallback(2, this));
                break;
            case 1:
                // The menu entries carry ids 1 and 2, which the handler built below reports back
                // for this listener.
                ProductList items = new ProductList();
                items.add(BaseMenuAction.create(R.drawable.im_add,
                        R.string.ad_create, 1));
                items.add(BaseMenuAction.create(R.drawable.im_import,
                        R.string.ad_import, 2));
                // The handler is constructed only for its side effects; no reference to it is kept
                // here.
                new InteractionHandler(this, bookmarks.activity, v, items);
                break;
            case 2:
                bookmarks.activity.surfaceHelper.show(
                        DialEditDialog.newInstance(1),
                        new DelegateHolder(2, this));
                break;
            // Like the search and edit branches, this passes code 2 to its callback, so the
            // callback type decides how the result returns to this listener.
            default:
                bookmarks.activity.surfaceHelper.show(
                        ToggleDialog.newInstance(true),
                        new SheetConfirmAction(2, this));
        }
    }
}
