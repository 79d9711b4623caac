/*
 * Finishes blob downloads that SpeedRunManager.startDownload hands over, using a hidden,
 * JavaScript-enabled WebView. BlobMessageListener and BlobPageClient each hold this object while
 * the page loads. updateProgress writes a throttled percentage into the speedrun_status label.
 * finish deletes the target on failure, hides and clears the label, and passes the result to
 * SaveResult on the UI thread. Without web-message-listener support, the constructor goes straight
 * to finish with failure.
 */
package com.dortera.browser.speedrun;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.webkit.WebViewCompat;

import com.google.android.gms.internal.appset.d_2;
import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;

import app.background.AppUtils;
import app.download.StorageFile;

import features.FeatureFlags;

import java.util.HashSet;
import java.util.regex.Matcher;

/**
 * Saves a blob link by loading it in a hidden WebView that posts data back through the "DorteraBlob"
 * message listener. The outcome is reported via finish.
 */
public final class BlobDownload {
    public final SpeedRunManager manager;
    public final d_2 request;
    public final BrowserActivity browser;
    public final StorageFile target;
    public final long contentLength;
    public final TextView progressView;

    /**
     * Time in ms of the last label update, used by the throttle in updateProgress; starts at 0, so
     * the first call always updates.
     */
    public long time;

    public BlobDownload(SpeedRunManager manager, BrowserActivity browser, boolean incognito, StorageFile target, String link, long length, d_2 request) {
        this.manager = manager;
        this.request = request;
        this.browser = browser;
        // Drops the first five characters of the link before it is loaded.
        link = link.substring(5);
        this.contentLength = length;
        this.target = target;

        if (FeatureFlags.isSupported("WEB_MESSAGE_LISTENER")) {
            WebView w = new WebView(browser.getDorteraView().getContext());

            WebSettings settings = w.getSettings();

            ObservableField lock = BrowserProfiles.lock;
            if (FeatureFlags.isSupported("MULTI_PROFILE")) {
                // With multi-profile support the WebView uses the profile named by the user id
                // plus "i" for incognito or "n" otherwise, e.g. user 4 incognito gives "4i".
                WebViewCompat.setProfile(w, browser.userId + "" + (incognito ? "i" : "n"));
            }

            updateProgress(0, length);

            settings.setJavaScriptEnabled(true);

            BlobMessageListener listener = new BlobMessageListener(this, w);

            HashSet<String> rules = new HashSet<>();
            // The "*" rule lets a page from any origin post to the listener.
            rules.add("*");

            WebViewCompat.addWebMessageListener(w, "DorteraBlob", rules, listener);

            w.setWebViewClient(new BlobPageClient(this));

            // The "?DorteraBlob" query is appended to the link that is loaded.
            w.loadUrl(link + "?DorteraBlob");
        } else {
            finish(this, false);
        }
        progressView = manager.browser.findViewById(R.id.speedrun_status);
    }

    /**
     * Static so that listeners and the page client can end a task they hold. A null target in
     * SaveResult marks failure.
     */
    public static void finish(BlobDownload task, boolean success) {
        StorageFile file = task.target;
        if (!success) {
            file.delete();
            Matcher matcher = AppUtils.matcher;
        }
        StorageFile target = !success ? null : file;
        TextView p = task.progressView;
        if (p != null) {
            p.setVisibility(View.GONE);
            p.setText("");
        }
        SpeedRunManager manager = task.manager;
        manager.browser.runOnUiThread(new SaveResult(manager, target, task.request));
    }

    public final void updateProgress(long done, long total) {
        TextView p = progressView;
        if (p == null) return;
        long time = System.currentTimeMillis();
        // Throttle label updates to one per 100 ms
        if (time > this.time + 100) {
            this.time = time;
            p.setVisibility(View.VISIBLE);
            Matcher matcher = AppUtils.matcher;
            p.setText(manager.browser.getString(R.string.speedrun_progress,
                    (int) (total > 0 ? done / (total / 100.0f) : 0)));
        }
    }
}
