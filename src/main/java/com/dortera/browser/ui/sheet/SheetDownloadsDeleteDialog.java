/*
 * Listens to the delete confirmation dialog. Binding fills its four text views, and only a true
 * toggle runs the DELETE pick on the downloads sheet.
 */
package com.dortera.browser.ui.sheet;

import app.dialog.ToggleListener;

import com.dortera.browser.R;

public final class SheetDownloadsDeleteDialog extends ToggleListener {

    public final SheetDownloadsClick handler;

    public SheetDownloadsDeleteDialog(SheetDownloadsClick parent) {
        this.handler = parent;
    }

    @Override
    public void onToggled(boolean value) {
        // A false toggle leaves the downloads as they are.
        if (value) {
            SheetDownloads.performPick(handler.downloads, SheetDownloads.Pick.DELETE);
        }
    }

    @Override
    public void onBound() {
        this.dialog.setTextRes(R.id.accept, R.string.downloads_delete_accept);
        this.dialog.setTextRes(R.id.description, R.string.downloads_delete_message);
        this.dialog.setTextRes(R.id.cancel, R.string.downloads_delete_cancel);
        this.dialog.setTextRes(R.id.delete, R.string.downloads_delete_files);
    }
}
