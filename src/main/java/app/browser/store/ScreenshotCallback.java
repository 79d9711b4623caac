/*
 * Called when a page archive write finishes. If the archive file exists and is non-empty, it
 * renders the web view's currently visible area into a bitmap and passes it with the page's URL
 * and title to an OfflinePageTask of kind 0, which stores the thumbnail and table row under code.
 * Otherwise it posts a failure result to the reload callback.
 */
package app.browser.store;

import app.background.AppUtils;
import app.dialog.DeferredAction;
import com.dortera.browser.core.surf.DorteraWebView;
import com.dortera.browser.ui.element.options.ReloadCallback;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.webkit.ValueCallback;

import java.io.File;

public final class ScreenshotCallback implements ValueCallback {

    public final OfflinePageStore store;

    public final File archiveFile;

    public final ReloadCallback callback;

    public final DorteraWebView webView;

    public final File thumbnailFile;
    public final long code;

    public ScreenshotCallback(OfflinePageStore offlinePageStore, File file, ReloadCallback reloadCallback, DorteraWebView dorteraWebView, File file2, long j) {
        this.store = offlinePageStore;
        this.archiveFile = file;
        this.callback = reloadCallback;
        this.webView = dorteraWebView;
        this.thumbnailFile = file2;
        this.code = j;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        File file = this.archiveFile;
        if (file.exists() && file.length() != 0) {
            DorteraWebView dorteraWebView = this.webView;
            String url = dorteraWebView.getUrl();
            String title = dorteraWebView.getTitle();
            int measuredWidth = dorteraWebView.getMeasuredWidth();
            int measuredHeight = dorteraWebView.getMeasuredHeight();
            // Bitmap.createBitmap throws if the view has not been measured and a dimension is 0.
            Bitmap result = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            // Shifting by the negative scroll offsets draws the visible part of the page at the
            // bitmap's origin.
            canvas.translate(-dorteraWebView.getScrollX(), -dorteraWebView.getScrollY());
            dorteraWebView.draw(canvas);
            new OfflinePageTask(this, result, url, title, 0);
        } else {
            ReloadCallback reloadCallback = this.callback;
            AppUtils.postAction(new DeferredAction(6, reloadCallback, false));
        }
    }
}
