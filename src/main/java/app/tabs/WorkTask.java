/*
 * Runs one background job chosen by kind on a payload whose type must match that kind, or the
 * casts throw. The jobs prune the tab table and its files, capture a web view, gray a stored
 * thumbnail, refresh a cached plugin against a published MD5, look up a site's age and country,
 * and load scaled thumbnails for list holders. Results for the screen are handed on through
 * runOnUiThread or AppUtils.postDelayed2, never returned.
 */
package app.tabs;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.dortera.browser.R;
import com.google.android.gms.measurement.internal.W0_2;
import com.google.android.play.core.appupdate.b_2;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.surf.DorteraWebView;
import com.dortera.browser.core.surf.PluginCache;
import com.dortera.browser.core.surf.SurfTask;
import app.panel.FaviconHolder;
import app.panel.TabItemHolder;
import app.panel.TabObserver;
import com.dortera.browser.ui.sheet.SheetSite;
import com.dortera.browser.ui.sheet.SheetTask;

import app.background.AppUtils;
import app.bridge.UiUpdate;
import app.browser.net.RequestBuilder;
import app.dialog.DeferredAction;
import app.graphics.BitmapUtils;

import app.work.SyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class WorkTask extends SyncTask {
    /**
     * Selects the job in run: 0 to 6 have their own case, and every other value, negative ones
     * included, falls to the default thumbnail job, which needs a SheetTask payload.
     */
    public final int kind;
    public final Object payload;

    public WorkTask(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public void run() {
        // Scratch string shared by case 0, where it holds a file stem, and case 3, where it holds
        // the computed digest.
        String str = null;
        switch (kind) {
            case 0:
                // Drop killed tabs, keep only the 100 newest recently closed ones, then remove orphaned tab files.
                final TabStore tabStore = (TabStore) this.payload;
                tabStore.getWritableDatabase().execSQL("DELETE FROM tabs WHERE kill = 2");
                // The subquery keeps the 100 highest unix values among kill = 1 rows; with 130
                // such rows, the 30 oldest are deleted.
                tabStore.getWritableDatabase().execSQL("DELETE FROM tabs WHERE kill = 1 AND code NOT IN (SELECT code FROM tabs WHERE kill = 1 ORDER BY unix DESC LIMIT 100)");
                final ArrayList arrayList = new ArrayList();
                // Codes are read only after both deletes, so files of the rows just removed count
                // as orphans below; an empty table makes every matching file an orphan.
                Cursor rawQuery = tabStore.getReadableDatabase().rawQuery("SELECT code FROM tabs", null);
                for (rawQuery.moveToFirst(); !rawQuery.isAfterLast(); rawQuery.moveToNext()) {
                    arrayList.add(rawQuery.getString(0));
                }
                rawQuery.close();
                // When the directory is not ready, the rows are pruned but no file is touched.
                if (tabStore.dirReady) {
                    // The greedy stem takes everything before the last suffix, so a.b.snap yields
                    // a.b; names without .snap or .bmap never match and are kept.
                    final Matcher matcher = Pattern.compile("^(.+)\\.(bmap|snap)$").matcher("");
                    final File[] listFiles = tabStore.tabsDir.listFiles();
                    if (listFiles != null) {
                        for (final File file : listFiles) {
                            matcher.reset(file.getName());
                            if (matcher.find() && (str = matcher.group(1)) != null && !arrayList.contains(str)) {
                                file.delete();
                            }
                        }
                    }
                    return;
                }
                return;
            case 1:
                final DeferredAction deferredAction = (DeferredAction) this.payload;
                final DorteraWebView dorteraWebView = (DorteraWebView) deferredAction.target;
                try {
                    // A zero measured width or height makes createBitmap throw; the catch below
                    // then ends the job with only a stack trace.
                    final Bitmap createBitmap = Bitmap.createBitmap(dorteraWebView.getMeasuredWidth(), dorteraWebView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    final Canvas canvas = new Canvas(createBitmap);
                    // With flag set, the surrounding layout is drawn; otherwise only the web view
                    // is drawn, shifted by its scroll, so at scrollY 600 the content from y 600
                    // lands at row 0.
                    if (deferredAction.flag) {
                        dorteraWebView.surf.rootLayout.draw(canvas);
                    } else {
                        canvas.translate(-dorteraWebView.getScrollX(), -dorteraWebView.getScrollY());
                        dorteraWebView.draw(canvas);
                    }
                    dorteraWebView.app.runOnUiThread(new W0_2(5, this, createBitmap, false));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                final DorteraWebView dorteraWebView2 = ((SurfTask) this.payload).surf;
                final TabStore tabController = dorteraWebView2.app.tabController;
                Bitmap bitmap = tabController.loadThumbnail(dorteraWebView2.pageCode);
                // Grayscale copy of the stored thumbnail.
                try {
                    if (bitmap == null) {
                        // Throwing here skips the conversion with bitmap still null, which the
                        // check below rejects, so nothing is posted.
                        throw new RuntimeException("");
                    }
                    final ColorMatrix colorMatrix = new ColorMatrix();
                    // Saturation 0 maps every pixel to gray; the result goes into a new ARGB_8888
                    // bitmap of the same size, so the loaded thumbnail is not drawn over.
                    colorMatrix.setSaturation(0.0f);
                    final Paint paint = new Paint();
                    paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                    final Bitmap createBitmap2 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    new Canvas(createBitmap2).drawBitmap(bitmap, 0.0f, 0.0f, paint);
                    bitmap = createBitmap2;
                } catch (Exception ignored) {
                }
                // If the conversion fails after the null check, the original colour bitmap is
                // posted instead. Visibility 0 is View.VISIBLE, so nothing is posted while the
                // indicator is hidden.
                if (bitmap != null && dorteraWebView2.surf.toolbarActions.indicator.getVisibility() == 0) {
                    dorteraWebView2.app.runOnUiThread(new W0_2(6, this, bitmap, false));
                    return;
                }
                return;
            case 3:
                // Load the cached plugin, then replace it when the published MD5 differs and the new payload matches it.
                File file2 = new File(((PluginCache) payload).dir, ((PluginCache) payload).name.name() + ".paw");
                String str2 = null;
                if (file2.exists()) {
                    try {
                        // A failed unpack or read throws into the catch, which empties entries
                        // under their own lock so no partly loaded set stays visible.
                        if (!PluginCache.unpack((PluginCache) payload, b_2.readFully(new FileInputStream(file2)).toByteArray())) {
                            throw new RuntimeException("invalid plugin");
                        }
                    } catch (Exception e2) {
                        synchronized (((PluginCache) payload).entries) {
                            ((PluginCache) payload).entries.clear();
                        }
                    }
                    str2 = com.google.common.reflect.d_2.md5OfFile(file2);
                }
                // fetch with true yields the published hash; 32 bytes is the length of an MD5 in
                // hex, and any other length ends the job with the local copy as loaded.
                byte[] expectedHash = PluginCache.fetch((PluginCache) payload, true);
                if (expectedHash.length == 32) {
                    if (str2 == null || !str2.equals(new String(expectedHash))) {
                        byte[] pluginBytes = PluginCache.fetch((PluginCache) payload, false);
                        if (pluginBytes.length != 0) {
                            String str3 = new String(expectedHash);
                            try {
                                str = com.google.common.reflect.d_2.toHex(MessageDigest.getInstance("MD5").digest(pluginBytes));
                            } catch (Exception ignored) {
                                str = null;
                            }
                            // Only bytes whose MD5 equals the published hash are written and
                            // unpacked; a mismatch, or a digest failure that leaves str null,
                            // keeps the file as it was.
                            if (str3.equals(str)) {
                                b_2.writeBytes(file2, pluginBytes);
                                // The file is written before unpacking, so if unpacking fails the
                                // entries are cleared but the new file stays.
                                if (PluginCache.unpack((PluginCache) payload, pluginBytes)) {
                                    return;
                                }
                                synchronized (((PluginCache) payload).entries) {
                                    ((PluginCache) payload).entries.clear();
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 4:
                RequestBuilder requestBuilder = (RequestBuilder) payload;
                String siteText = null;
                String str4 = null;
                try {
                    // The DNS address lookup feeds the domain query; a null answer still posts an
                    // update, with both texts null.
                    JSONObject queryDomainInfo = RequestBuilder.queryDomainInfo((RequestBuilder) payload, RequestBuilder.queryDnsAddress((RequestBuilder) payload));
                    if (queryDomainInfo == null) {
                        if (((SheetSite) ((RequestBuilder) payload).responseBody).isResumed()) {
                            ((SheetSite) ((RequestBuilder) payload).responseBody).host.runOnUiThread(new UiUpdate(17, requestBuilder, null, null));
                            return;
                        }
                        return;
                    }
                    BrowserActivity browserActivity = (BrowserActivity) ((RequestBuilder) payload).context;
                    // Three message forms cover both keys, only the age, or only the country; with
                    // neither key, siteText stays null.
                    if (queryDomainInfo.has("unix") && queryDomainInfo.has("country")) {
                        final StringBuilder sb = new StringBuilder();
                        final Calendar instance = Calendar.getInstance();
                        // unix is in seconds, hence the factor 1000; 1000000000 becomes September
                        // 2001, so the message shows 2001.
                        instance.setTimeInMillis(queryDomainInfo.getLong("unix") * 1000);
                        // An empty language with a country code gives a locale whose display name
                        // is that country's name.
                        sb.append(browserActivity.getString(R.string.site_info_age_country, new Object[]{instance.get(Calendar.YEAR), new Locale("", queryDomainInfo.getString("country")).getDisplayName()}));
                        siteText = sb.toString();
                    } else if (queryDomainInfo.has("unix")) {
                        final StringBuilder sb2 = new StringBuilder();
                        final Calendar instance2 = Calendar.getInstance();
                        instance2.setTimeInMillis(queryDomainInfo.getLong("unix") * 1000);
                        sb2.append(browserActivity.getString(R.string.site_info_age, new Object[]{instance2.get(Calendar.YEAR)}));
                        siteText = sb2.toString();
                    } else if (queryDomainInfo.has("country")) {
                        final StringBuilder sb3 = new StringBuilder();
                        sb3.append(browserActivity.getString(R.string.site_info_country, new Object[]{new Locale("", queryDomainInfo.getString("country")).getDisplayName()}));
                        siteText = sb3.toString();
                    }
                    // text is read in its own try, so a bad value there keeps the age and country
                    // message.
                    try {
                        if (queryDomainInfo.has("text")) {
                            str4 = queryDomainInfo.getString("text");
                        }
                    } catch (Exception ignored) {
                    }
                } catch (Exception ignored2) {
                    // Any failure before this point, such as a non-numeric unix, drops the site
                    // text; str4 is still null in that case.
                    siteText = null;
                }
                if (((SheetSite) ((RequestBuilder) payload).responseBody).isResumed()) {
                    ((SheetSite) ((RequestBuilder) payload).responseBody).host.runOnUiThread(new UiUpdate(17, requestBuilder, siteText, str4));
                    return;
                }
                return;
            case 5:
                final FaviconHolder faviconHolder = (FaviconHolder) ((W0_2) payload).g;
                // The stored thumbnail for the holder's url is scaled to the icon view's measured
                // size before it is posted.
                final Bitmap favicon = BitmapUtils.scale(faviconHolder.panel.core.tabController.loadThumbnail(faviconHolder.url), faviconHolder.icon.getMeasuredWidth(), faviconHolder.icon.getMeasuredHeight());
                AppUtils.postDelayed2(new W0_2(17, this, favicon, false));
                return;
            case 6:
                final TabItemHolder tabItemHolder = (TabItemHolder) ((W0_2) payload).g;
                // Same as case 5, but keyed by the tab code and sized to the holder's thumbnail
                // view.
                final Bitmap tabThumb = BitmapUtils.scale(tabItemHolder.core.tabController.loadThumbnail(tabItemHolder.code), tabItemHolder.thumbnail.getMeasuredWidth(), tabItemHolder.thumbnail.getMeasuredHeight());
                AppUtils.postDelayed2(new W0_2(19, this, tabThumb, false));
                return;
            default:
                final TabObserver tabObserver = (TabObserver) ((SheetTask) this.payload).target;
                final TabItemHolder observedHolder = tabObserver.holder;
                final Bitmap observedThumb = BitmapUtils.scale(observedHolder.core.tabController.loadThumbnail(observedHolder.code), tabObserver.holder.thumbnail.getMeasuredWidth(), tabObserver.holder.thumbnail.getMeasuredHeight());
                AppUtils.postDelayed2(new W0_2(21, this, observedThumb, false));
        }
    }
}
