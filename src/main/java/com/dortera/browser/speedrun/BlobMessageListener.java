/*
 * Messages arrive on this one listener, and the output file is opened only when the first data
 * chunk arrives, so a blob that sends "done" at once ends with nothing saved. The finished flag
 * means end runs once and every later message is ignored. end closes the file, destroys the hidden
 * WebView and reports the result to BlobDownload.finish.
 */
package com.dortera.browser.speedrun;

import android.net.Uri;
import android.util.Base64;
import android.webkit.WebView;

import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import java.io.OutputStream;

/**
 * Receives the "DorteraBlob" messages of BlobDownload's hidden WebView: base64 chunks are appended
 * to the target file and counted for the progress label; "done" or "fail" ends the download, closes
 * the file and destroys the WebView.
 */
public final class BlobMessageListener implements WebViewCompat.WebMessageListener {
    public final BlobDownload download;
    public final WebView webView;
    public OutputStream output;
    public long written;
    public boolean finished;

    public BlobMessageListener(BlobDownload download, WebView webView) {
        this.download = download;
        this.webView = webView;
    }

    @Override
    public void onPostMessage(WebView view, WebMessageCompat message, Uri sourceOrigin, boolean isMainFrame,
            JavaScriptReplyProxy replyProxy) {
        if (finished) {
            return;
        }
        String data = message.getData();
        if (data == null || "fail".equals(data)) {
            end(false);
            return;
        }
        if ("done".equals(data)) {
            end(true);
            return;
        }
        try {
            if (output == null) {
                // Any failure to open, decode or write ends the download as failed.
                output = com.google.android.gms.internal.appset.d_2.H(download.browser, download.target, true);
            }
            byte[] chunk = Base64.decode(data, Base64.DEFAULT);
            output.write(chunk);
            // written counts decoded bytes, not base64 characters: a chunk "AAEC" adds 3.
            written += chunk.length;
            download.updateProgress(written, download.contentLength);
        } catch (Exception e) {
            end(false);
        }
    }

    public final void end(boolean success) {
        finished = true;
        boolean saved = success && output != null;
        try {
            if (output != null) {
                output.flush();
                output.close();
            }
        } catch (Exception e) {
            // A flush or close failure turns a success into a failed save.
            saved = false;
        }
        // The WebView is destroyed on every end, success or failure, before finish is told.
        webView.destroy();
        BlobDownload.finish(download, saved);
    }
}
