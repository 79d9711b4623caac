/*
 * Handles clicks on the downloads sheet. Action 0 opens a menu anchored to the tapped view, and
 * any other action shows a toggle dialog whose answer goes to SheetDownloadsDeleteDialog.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;

import app.ads.ProductList;
import app.dialog.ToggleDialog;
import com.dortera.browser.R;
import menu.BaseMenuAction;

import com.dortera.browser.core.BrowserActivity;

public final class SheetDownloadsClick implements View.OnClickListener {

    public final int action;
    public final SheetDownloads downloads;

    public SheetDownloadsClick(SheetDownloads downloads, int id) {
        this.action = id;
        this.downloads = downloads;
    }

    @Override
    public void onClick(View view) {

        switch (action) {

            default: {
                downloads.browser.surfaceHelper.showDialog(ToggleDialog.newInstance(true), new SheetDownloadsDeleteDialog(this));
                return;
            }

            case 0: {
                BrowserActivity browserActivity = downloads.browser;

                // The entry ids 1 and 2 are what SheetDownloadsMenu.onSelect receives: 1 resumes
                // all downloads and 2 pauses all of them.
                ProductList items = new ProductList();

                items.add(BaseMenuAction.create(
                        R.drawable.ic_play_arrow, R.string.downloads_menu_resume_all, 1
                ));

                items.add(BaseMenuAction.create(
                        R.drawable.ic_pause, R.string.downloads_menu_pause_all, 2
                ));

                // The menu is given this click handler so that it can reach the downloads sheet.
                new SheetDownloadsMenu(this, browserActivity, view, items);
            }

        }

    }

}
