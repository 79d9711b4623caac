/*
 * Runs the RESUME pick on the downloads sheet it was built with, whichever view was tapped.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;

public final class SheetDownloadsResumeClick implements View.OnClickListener {

    public final SheetDownloads downloads;

    public SheetDownloadsResumeClick(SheetDownloads sheetDownloads) {
        this.downloads = sheetDownloads;
    }

    @Override
    public void onClick(View view) {
        SheetDownloads.performPick(downloads, SheetDownloads.Pick.RESUME);
    }
}
