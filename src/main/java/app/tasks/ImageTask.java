/*
 * Background fetch threads whose kind chooses what run does: serve a picture from a SQLite cache
 * or download and store it, load and check cached torrent bytes, upload an image for a Google
 * reverse search, or download a thumbnail. Each branch ends by handing its outcome back through a
 * callback object or a UI-thread post, and most failures are caught and turned into a null result
 * or a silent skip. The result field doubles as branch input and, for thumbnails, as the output
 * read by the UI task.
 */
package app.tasks;

import engine.TorrentService;
import app.background.CookieSettings;
import app.bridge2.BridgeHandler;
import app.browser.net.RequestBuilder;

import app.core.TaggedHolder;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gms.measurement.internal.W0_2;
import com.dortera.browser.TorrentBytes;
import com.dortera.browser.core.DatabaseQueries;
import com.dortera.browser.core.surf.SurfSession;
import com.dortera.browser.speedrun.SpeedRun;
import com.dortera.browser.ui.panel.ActionViewHolder;
import com.dortera.browser.ui.panel.DownloadTask;
import com.dortera.browser.ui.panel.PanelContextMenu;
import com.dortera.browser.ui.panel.UrlTask;
import com.dortera.browser.ui.sheet.SheetTask;
import com.dortera.browser.ui.space.SpaceItemHolder;
import com.dortera.browser.ui.space.SpacePanel;

import java.util.ArrayList;
import java.util.Objects;

public final class ImageTask extends Thread {
    /**
     * Mutable on purpose: it holds the surf session for kind 0, the bridge handler for kind 1 and
     * the content string for kind 2, while the default branch overwrites it with the decoded
     * bitmap.
     */
    public Object result;
    public final String key;
    public final Object target;
    public final int kind;
    
    public ImageTask(int kind, Object target, Object result, String key) {
        this.kind = kind;
        this.target = target;
        this.key = key;
        this.result = result;
    }
    
    /**
     * Builds a thumbnail task: kind 3 has no case of its own, so it runs the default branch, and
     * result starts as null.
     */
    public ImageTask(SpaceItemHolder holder, String url) {
        kind = 3;
        target = holder;
        key = url;
    }
    
    @Override
    public final void run() {
        switch(kind) {
        case 0: {
        // The Thread was built without a Runnable, so super.run does nothing; every branch calls
        // it anyway.
        super.run();
        String url = key;
        PictureCache cache = (PictureCache) target;
        SQLiteDatabase db = cache.getReadableDatabase();
        // Rows are looked up by d_2.md5Hex of the url, not by the url itself.
        Object[] args = { com.google.common.reflect.d_2.md5Hex(url) };
        Cursor c = DatabaseQueries.queryFirst(args, db, "SELECT blob FROM pic WHERE hash = ?");
        byte[] cached = null;
        // Keeps the blob of the last row reached; with no matching row, cached stays null and the
        // picture is downloaded.
        while(!c.isAfterLast()) {
            cached = c.getBlob(0);
            c.moveToNext();
        }
        c.close();
        byte[] b = cached;
        SurfSession session = (SurfSession) result;
        if(b != null) {
            cache.decodeAndShow(b, url, session);
        } else {
            // Not cached yet: download the picture and store it
            try {
                OkHttpClient httpClient = cache.client;
                Request.Builder request = new Request.Builder();
                request.url(url);
                Response httpResponse = httpClient.newCall(request.build()).execute();
                // Only a 200 response supplies a body; any other status leaves b null.
                if(httpResponse.code() == 200) b = httpResponse.body().bytes();
                httpResponse.close();
                // An empty body is treated as no picture, so it is neither saved nor shown.
                if(b != null && b.length == 0) b = null;
                if(b != null) cache.save(url, b);
            } catch(Exception e) {}
            final byte[] fetched = b;
            cache.decodeAndShow(fetched != null && fetched.length != 0 ? fetched : null, url, session);
        }
        break;
        }
        case 1: {
        TorrentBytes torrentBytes = (TorrentBytes) ((BridgeHandler) result).target;
        TorrentService argsHolder = (TorrentService) target;
        super.run();
        try {
            byte[] bytes = argsHolder.torrentCache().load(
                argsHolder.service.getCacheDir(), key);
            // Cached bytes are accepted only if they are non-empty and bdecode finds at least one
            // file; otherwise control falls through to the null callback.
            if(bytes != null && bytes.length > 0
                && org.libtorrent4j.TorrentInfo.bdecode(bytes).numFiles() > 0) {
                try {
                    torrentBytes.receiveBytes(bytes);
                    // Both breaks skip the null callback, so receiveBytes is invoked once, even
                    // when delivering the bytes throws.
                    break;
                } catch(Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
        } catch(Exception e) {}
        try {
            torrentBytes.receiveBytes(null);
        } catch(Exception e) {
            e.printStackTrace();
        }
        break;
        }
        case 2: {
        super.run();
        UrlTask panel2 = (UrlTask) target;
        ActionViewHolder panel = panel2.panel;
        panel.menu.activity.getClass();
        Request.Builder b = TaggedHolder.buildHeaders(
            "https://www.google.com/searchbyimage/upload", key, (String) result);
        TaggedHolder tagger = new TaggedHolder(21, (byte) 0);
        tagger.setType(MultipartBody.FORM);
        tagger.addHeader("safe", "off");
        tagger.addHeader("sbisrc", "examplebrowser");
        // The upload file name is derived from the mime type, and the same mime type sets the
        // part's content type.
        String name = DownloadTask.buildFileName(panel2.mimeType);
        byte[] bytes = panel2.body;
        MediaType contentType = MediaType.parse(panel2.mimeType);
        int length = bytes.length;
        okhttp3.internal.Util.checkOffsetAndCount(bytes.length, 0, length);
        MultipartBody.Part part = MultipartBody.Part.createFormData("encoded_image", name, RequestBody.create(bytes, contentType));
        ((ArrayList) tagger.first).add(part);
        MultipartBody multipartBody = tagger.buildMultipartBody();
        b.method("POST", multipartBody);
        String link;
        try {
            PanelContextMenu menu = panel.menu;
            OkHttpClient client = CookieSettings.clientFor(menu.activity, panel2.isIncognito);
            Response response = client.newCall(b.build()).execute();
            // Only a redirect to a search results page is usable
            if(response.code() == 200) {
                // The url of the response's final request after redirects is used, and only a
                // search results url counts as a hit.
                link = response.request().url().toString();
                if(!link.contains("/search?")) link = null;
            } else {
                link = null;
            }
            try {
                response.close();
            } catch(Exception e) {}
        } catch(Exception e) {
            link = null;
        }
        // The link, or null on any failure, is handed to the UI thread in a W0_2 built with this
        // task.
        panel.menu.activity.runOnUiThread(new W0_2(10, this, link, false));
        break;
        }
        default: {
        super.run();
        try {
            Bitmap bitmap;
            SpacePanel panel = ((SpaceItemHolder) target).owner;
            // The incognito client is used only when a current tab exists and is incognito.
            OkHttpClient client = CookieSettings.clientFor(panel.context, panel.currentTab != null && panel.currentTab.incognito);
            Request.Builder b = TaggedHolder.buildHeaders(key, 
                ((SpaceItemHolder) target).owner.userAgent, "https://www.google.com/");
            Response response = client.newCall(b.build()).execute();
            byte[] bytes = null;
            if(response.code() == 200) bytes = response.body().bytes();
            response.close();
            if(bytes != null) {
                // Bytes are cached under the cache's lock before decoding, so a body that is not a
                // valid image is still cached.
                synchronized(((SpaceItemHolder) target).owner.thumbnailCache) {
                    ((SpaceItemHolder) target).owner.thumbnailCache.put(key, bytes);
                }
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                // A failed decode throws here and is swallowed below, so no UI update is posted.
                Objects.requireNonNull(bitmap);
                // The bitmap is stored in result before the SheetTask is posted, since that task
                // receives this thread.
                result = bitmap;
                ((SpaceItemHolder) target).owner.context.runOnUiThread(
                    new SheetTask(13, this));
            }
        } catch(Exception e) {}
        break;
        }
        }
    }
}
