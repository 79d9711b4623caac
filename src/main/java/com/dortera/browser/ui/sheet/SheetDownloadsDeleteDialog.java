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
        // Only a true result deletes; false does nothing.
        if (value) {
            SheetDownloads.performPick(handler.downloads, SheetDownloads.Pick.DELETE);
        }
    }

    @Override
    public void onBound() {
        // Texts are set once the dialog view is bound.
        this.dialog.setTextRes(R.id.accept, 2131689775);
        this.dialog.setTextRes(R.id.description, 2131689772);
        this.dialog.setTextRes(R.id.cancel, 2131689774);
        this.dialog.setTextRes(R.id.delete, 2131689773);
    }
}
