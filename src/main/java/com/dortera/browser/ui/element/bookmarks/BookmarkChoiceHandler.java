/*
 * Turns the entry picked in a bookmark pop-up menu into an action on the bookmark row that opened
 * it. kind picks the menu. Kind 0 maps index 0 to rename and index 1 to delete. Any other kind
 * maps indices 0 to 4 to open, copy link, share, edit and delete. The row holder comes from the
 * owning ActionClickListener2's target field, and the activity from its extra field, so both must
 * be set when the menu is built.
 */
package com.dortera.browser.ui.element.bookmarks;

import com.android.billingclient.api.G_2;
import app.dialog.ActionClickListener2;

import android.view.View;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;

import menu.BaseMenuAction;
import app.browser.store.BookmarkEntry;
import app.background.AppUtils;

import java.util.ArrayList;

public final class BookmarkChoiceHandler extends BaseMenuAction {

        /**
         * Picks which index mapping onSelect uses: 0 is the two-entry menu, and every other value
         * is the five-entry menu.
         */
        public final int kind;
        public final ActionClickListener2 owner;

        public BookmarkChoiceHandler(ActionClickListener2 owner, BrowserActivity activity, View view, ArrayList list, int kind) {
            super(activity, view, list);
            this.kind = kind;
            this.owner = owner;
        }

        @Override
        public final void onSelect(Object o) {
            switch (kind) {
                case 0:
                    // The selected object is unboxed as an Integer, so a non-Integer throws
                    // ClassCastException. Indices other than 0 and 1 reach the outer break and do
                    // nothing.
                    int intValue0 = (Integer) o;
                    ActionClickListener2 owner = this.owner;
                    if (intValue0 != 0) {
                        if (intValue0 == 1) {
                            BookmarkViewHolder.perform((BookmarkViewHolder) owner.target, Item$Action.DELETE);
                            break;
                        }
                    } else {
                        BookmarkViewHolder.perform((BookmarkViewHolder) owner.target, Item$Action.RENAME);
                        break;
                    }
                    break;
                default:
                    int intValue1 = (Integer) o;
                    ActionClickListener2 owner0 = this.owner;
                    // extra must hold the BrowserActivity and target must hold the row's
                    // BookmarkViewHolder, or these casts fail.
                    BrowserActivity activity = (BrowserActivity) owner0.extra;
                    BookmarkViewHolder holder = (BookmarkViewHolder) owner0.target;
                    switch (intValue1) {
                        case 0:
                            // Index 0 loads the bookmark's stored data through the URL bar. An
                            // index above 4 matches no case and does nothing.
                            activity.tabController.urlBar.load(null, holder.item.data);
                            break;
                        case 1:
                            G_2.copyToClipboard(activity.getApplicationContext(), "Copy link", holder.item.data);
                            activity.utils.toastResource(R.string.text_48, true);
                            break;
                        case 2:
                            AppUtils utils1 = activity.utils;
                            BookmarkEntry bookmark = holder.item;
                            utils1.shareText(bookmark.name, bookmark.data);
                            break;
                        case 3:
                            BookmarkViewHolder.perform(holder, Item$Action.MODIFY);
                            break;
                        case 4:
                            BookmarkViewHolder.perform(holder, Item$Action.DELETE);
                            break;
                    }
            }
        }
}
