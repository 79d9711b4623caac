/*
 * Runs a sheet action once a ViewRecycleListener reports completion, and marks the sheet unlocked
 * before it does so.
 */
package com.dortera.browser.ui.sheet;

import app.ui.ViewRecycleListener;

public final class BppActionCallback implements ViewRecycleListener {
    public final SheetBPP_Options sheet;
    public final SheetBPP_Options.Action action;

    public BppActionCallback(SheetBPP_Options sheet, SheetBPP_Options.Action action) {
        this.sheet = sheet;
        this.action = action;
    }

    @Override
    public final void onComplete() {
        SheetBPP_Options sheet = this.sheet;
        // Set before handleAction, so the action runs against a sheet that is already marked
        // unlocked.
        sheet.unlocked = true;
        SheetBPP_Options.handleAction(sheet, this.action);
    }
}
