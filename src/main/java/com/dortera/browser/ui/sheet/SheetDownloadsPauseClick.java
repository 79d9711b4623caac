/*
 * Runs the PAUSE pick on the downloads sheet it was built with, whichever view was tapped.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;

public final class SheetDownloadsPauseClick implements View.OnClickListener {

    public final SheetDownloads downloads;

    public SheetDownloadsPauseClick(SheetDownloads sheetDownloads) {
        this.downloads = sheetDownloads;
    }

    @Override
    public void onClick(View view) {
        SheetDownloads.performPick(downloads, SheetDownloads.Pick.PAUSE);
    }
}
