package com.dortera.browser.ui.sheet;

import android.view.View;

import app.dialog.ToggleDialog;
import app.downloads.SheetConfirmAction;

/**
 * Kind 0 ("clear history") opens the vanish sheet in CLEAR mode. Any other kind asks for
 * confirmation and then deletes the selected history rows (SheetConfirmAction kind 3).
 */
public final class VanishClickListener implements View.OnClickListener {
    public final SheetHistory history;
    public final int kind;

    public VanishClickListener(SheetHistory sheet, int type) {
        kind = type;
        history = sheet;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                history.browser.surfaceHelper.showSheet(SheetVanish.class, new ClearVanishPolicy());
                break;
            default:
                history.browser.surfaceHelper.show(ToggleDialog.newInstance(true), new SheetConfirmAction(3, this));
                break;
        }
    }
}
