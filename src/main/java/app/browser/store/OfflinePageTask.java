/*
 * Background job with two modes chosen by kind. Kind 0 saves an offline page record: it writes the
 * captured bitmap as a WEBP thumbnail, inserts the page's code, link, title and time into the
 * store's pages table, then posts the outcome to the reload callback. Any other kind sends the
 * translate dialog's pending text to a translation endpoint over HTTP and hands a result object
 * back to the dialog on the UI thread. The owner, image, link and title slots take different types
 * per kind.
 */
package app.browser.store;

import app.dialog.DeferredAction;
import app.dialog.TranslateDialog;
import com.dortera.browser.R;
import com.dortera.browser.ui.element.options.ReloadCallback;
import com.google.android.gms.internal.appset.d_2;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import app.work.SyncTask;
import v4.AppLookup;

import app.bridge.TaskRunner;
import app.background.AppUtils;
import app.background.AsciiConstants;
import app.proxy.NetworkUtils;
import app.web.WebViewHelper;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Build;

import java.io.FileOutputStream;
import java.util.UUID;

public final class OfflinePageTask extends SyncTask {

    public final Object owner;
    public final Object image;
    public final Object link;
    public final Object title;
    /**
     * 0 for the offline page save; any other value runs the translation.
     */
    public final int kind;

    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 0 stores a saved page with its thumbnail; other kinds translate text
            case 0:
                ScreenshotCallback screenshotCallback = (ScreenshotCallback) this.owner;
                String pageLink = (String) this.link;
                String pageName = (String) this.title;
                // Quality 0x50 (80) on a lossy WEBP; a failed thumbnail write is only printed and
                // the row is still inserted.
                try (FileOutputStream thumbnailOut = new FileOutputStream(screenshotCallback.thumbnailFile)) {
                    ((Bitmap) this.image).compress(Bitmap.CompressFormat.WEBP, 0x50, thumbnailOut);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ContentValues values = new ContentValues();
                values.put("code", screenshotCallback.code);
                values.put("link", pageLink);
                values.put("name", pageName);
                values.put("unix", AppUtils.nowSeconds());
                ReloadCallback tab = screenshotCallback.callback;
                SQLiteDatabase database = screenshotCallback.store.getWritableDatabase();
                // Conflict mode 0x4 is SQLiteDatabase.CONFLICT_IGNORE, so an existing row with the
                // same code leaves the table as is and insert returns -1, which is reported as
                // failure.
                AppUtils.postDelayed2(new DeferredAction(6, tab, database.insertWithOnConflict("pages", null, values, 0x4) != -1L));
                return;

            default:
                // A fresh id per run lets a later run replace this one; the delivery check below
                // compares against it.
                String s3 = UUID.randomUUID().toString();
                TranslateDialog translateDialog = (TranslateDialog) this.owner;
                translateDialog.requestId = s3;
                d_2 result;
                // Blank text is answered with a message id without contacting the server.
                if (translateDialog.host3.callback.page.pendingTitle.trim().length() == 0) {
                    result = new d_2((Integer) R.string.txtpresettrans2);
                } else {
                    String sourceLang = null;
                    String translation = null;
                    try {
                        OkHttpClient client = translateDialog.host.analyticsClient.httpClient;
                        FormBody.Builder hlsPlaylist = new FormBody.Builder();
                        Request.Builder builder = new Request.Builder();
                        hlsPlaylist.add("content", translateDialog.host3.callback.page.pendingTitle);
                        hlsPlaylist.add("from", translateDialog.fromLang);
                        hlsPlaylist.add("to", translateDialog.toLang);
                        builder.url(NetworkUtils.buildHostUrl("api", "translate"));
                        builder.method("POST", hlsPlaylist.build());
                        builder.addHeader("device", translateDialog.host.analyticsClient.installId);
                        builder.addHeader("os-version", String.valueOf(Build.VERSION.SDK_INT));
                        // 0x68 is sent as the decimal version 104.
                        builder.addHeader("app-version", String.valueOf(0x68));
                        builder.addHeader(AsciiConstants.HEADER_INSTALL_ID, WebViewHelper.readInstallId(translateDialog.host));
                        builder.addHeader(AsciiConstants.HEADER_APP_ID, AppLookup.lookupAppId(translateDialog.host));
                        Response response = client.newCall(builder.build()).execute();
                        int code = response.code();

                        if (code == 200) {
                            sourceLang = response.header("Source-Lang");
                            // The body is read before close, since the response cannot be read
                            // afterwards.
                            translation = response.body().string();
                        }

                        response.close();
                        // 413 gets its own message; a 200 with a blank body, any other status, or
                        // an exception all fall back to the generic message id.
                        if (code == 413) {
                            result = new d_2((Integer) R.string.txtpresettrans3);
                        } else if (code == 200 && translation.trim().length() > 0) {
                            // A successful result carries no message id, the translated text and
                            // the source language header, which may be null.
                            result = new d_2();
                            result.a_3 = null;
                            result.d = translation;
                            result.g_2 = sourceLang;
                        } else {
                            result = new d_2((Integer) R.string.txtpresettrans);
                        }
                    } catch (Exception e2) {
                        result = new d_2((Integer) R.string.txtpresettrans);
                    }
                }
                // Deliver only if no newer request replaced this one and the dialog is still resumed
                if (s3.equals(translateDialog.requestId) && translateDialog.isResumed()) {
                    translateDialog.host.runOnUiThread(new TaskRunner(5, this, result, false));
                }
                return;
        }
    }

    public OfflinePageTask(Object owner, Object image, Object link, Object title, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.image = image;
        this.link = link;
        this.title = title;
        this.bitmap = image;
        this.url = link;
    }

    /** TaskRunner kind 5's names for image and link (the translate dialog's views). */
    public final Object bitmap;
    public final Object url;
}
