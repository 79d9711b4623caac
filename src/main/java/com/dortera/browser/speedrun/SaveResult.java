package com.dortera.browser.speedrun;

import android.os.Bundle;

import app.download.StorageFile;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.google.android.gms.internal.appset.d_2;

/**
 * UI-thread end of saving a data: or blob: link straight to a file (no queue row): a saved file is
 * handed to the media scanner and announced, a failure (file null) shows the failure message.
 */
public final class SaveResult implements Runnable {
    public final SpeedRunManager manager;
    public final StorageFile file;
    public final d_2 request;

    public SaveResult(SpeedRunManager manager, StorageFile file, d_2 request) {
        this.manager = manager;
        this.file = file;
        this.request = request;
    }

    @Override
    public void run() {
        BrowserActivity browser = manager.browser;
        if (file == null) {
            browser.utils.toastResource(R.string.toast_queue_failed, true);
            return;
        }
        d_2.P(browser.getApplicationContext(), file, ((Bundle) request.a_3).getString("mime"));
        browser.utils.toastResource(R.string.status_done, true);
    }
}
