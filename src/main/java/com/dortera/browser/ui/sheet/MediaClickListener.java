/*
 * Handles clicks for an ItemViewHolder. Action 0 calls selectNextFile on the holder, and any other
 * action opens a search dialog on the torrent sheet's host activity with a TabInputCallback
 * carrying code 4.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;

import com.dortera.browser.ui.panel.ItemViewHolder;

import app.tabs.TabInputCallback;
import app.dialog.SearchDialog;

public final class MediaClickListener implements View.OnClickListener {
    public final ItemViewHolder owner;
    public final int action;
    public MediaClickListener(ItemViewHolder sheet, int type) {
        owner = sheet;
        action = type;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                owner.selectNextFile();
                break;
            // Casts the holder's owner to SheetTorrent, so this branch needs the holder to belong
            // to a torrent sheet or a ClassCastException follows.
            default:
                ((SheetTorrent) owner.owner).hostActivity.surfaceHelper.show(
                        SearchDialog.newInstance(true),
                        new TabInputCallback(4, this));
                break;
        }
    }
}
