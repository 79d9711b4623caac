/*
 * Adapts one class to several callbacks: cookie jar, activity result, picture loading, balloon,
 * web message and speech result. Each instance holds a type code and one target object. The target
 * must be of the class the invoked callback casts it to: a CookieManager for cookies, a7 for
 * balloon events, and so on. Every shown method acts the same whatever the type, so the type code
 * changes behaviour only through which constructor set it up.
 */
package com.dortera.browser.core.surf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import androidx.activity.result.ActivityResult;


import app.dial.DialAction;
import app.proxy.NetworkUtils;



import features.FeatureFlags;

import com.google.android.gms.internal.ads.a7;
import com.dortera.browser.R;
import com.dortera.browser.core.Assist$Feature;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

public final class SurfAdapter implements okhttp3.CookieJar, androidx.activity.result.ActivityResultCallback, app.tasks.PictureCallback, com.dortera.browser.core.BalloonCallback, com.dortera.browser.ui.panel.ResultListener, androidx.webkit.WebViewCompat.WebMessageListener, app.ui.SpeechResultCallback {
    public final int type;
    public final Object target;

    /**
     * The target is a Matcher for a pattern of font-file URLs in three weights, bound to an empty
     * string. It has to be reset with a real input before it can match anything.
     */
    public SurfAdapter() {
        this.type = 2;

        Pattern p = Pattern.compile("^https\\:\\/\\/app\\.sitehost\\.example\\/fonts\\/barlow\\-(300|400|500)\\.ttf");
        this.target = p.matcher("");
    }

    public SurfAdapter(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Builds one PluginCache per Plugins$Name, all sharing one HTTP client and the "plugins"
     * directory. If that directory can't be created, the map stays empty and every lookup returns
     * an empty array.
     */
    public SurfAdapter(SurfToolbar surf) {
        this.type = 4;
        this.target = new HashMap<Plugins$Name, PluginCache>();

        okhttp3.OkHttpClient client = NetworkUtils.createHttpClient(true);
        File dir = new File(surf.browser.getFilesDir(), "plugins");
        if (dir.exists() || dir.mkdir()) {
            synchronized (target) {
                for (var name : Plugins$Name.values()) ((HashMap<Plugins$Name, PluginCache>) target).put(name, new PluginCache(dir, client, name));
            }
        }
    }

    /**
     * The cache is looked up under the map's lock, then the URL under the cache's entries lock;
     * the two locks are never held together. A missing name, a missing URL or a null entry all
     * give a zero-length array, never null.
     */
    public byte[] getPluginData(Plugins$Name name, String url) {
        PluginCache cache = null;
        byte[] data = null;
        HashMap<Plugins$Name, PluginCache> listeners = (HashMap<Plugins$Name, PluginCache>) target;
        synchronized (listeners) {
            if (listeners.containsKey(name)) cache = listeners.get(name);
        }
        if (cache != null) {
            HashMap<String, byte[]> entries = cache.entries;
            synchronized (entries) {
                if (entries.containsKey(url)) {
                    byte[] d = entries.get(url);
                    if (d != null) data = d;
                }
            }
        }
        if (data == null) data = new byte[0];
        return data;
    }

    @Override
    public void onMessage(String msg) {
        switch (type) {
            case 8 -> {
                ActionClickListener listener = (ActionClickListener) target;
                listener.toolbar.browser.navBar.setText(msg);
            }
            default -> {
                ActionClickListener listener = (ActionClickListener) target;
                listener.toolbar.browser.navBar.setText(msg);
            }
        }
    }

    @Override
    public List<okhttp3.Cookie> loadForRequest(okhttp3.HttpUrl url) {
        switch (type) {
            default -> {
                String url_val = url.toString();

                CookieManager manager = (CookieManager) target;
                String line = manager.getCookie(url_val);
                if (line == null || line.isEmpty()) return Collections.emptyList();

                String[] raw = line.split(";");
                List<okhttp3.Cookie> result = new ArrayList<>(raw.length);
                for (String cookie_val : raw) {
                    result.add(okhttp3.Cookie.parse(url, cookie_val));
                }
                return result;
            }
        }
    }

    @Override
    public void onPostMessage(android.webkit.WebView view, androidx.webkit.WebMessageCompat msg, Uri origin, boolean isMainFrame, androidx.webkit.JavaScriptReplyProxy channel) {
        switch (type) {
            default -> {
                if (msg.getType() != androidx.webkit.WebMessageCompat.TYPE_STRING) return;

                String url = msg.getData();
                if (url == null) return;
                if (!FeatureFlags.isSupported("WEB_MESSAGE_LISTENER")) return;
                Sniffer sniffer = ((DetailParts) target).sniffer;
                sniffer.page.surf.browser.preview.previewUrl = url;
                sniffer.ready.set(Boolean.TRUE);
                channel.postMessage("render");
            }
        }
    }

    /**
     * Together with onBalloonCreated this keeps a7.g pointing at the balloon only between its
     * creation and its detach.
     */
    @Override
    public void onDetach() {
        a7 adapter = (a7) target;
        adapter.g = null;
    }

    @Override
    public void onBalloonCreated(com.skydoves.balloon.Balloon holder) {
        a7 adapter = (a7) target;
        adapter.g = holder;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        switch (type) {
            default -> {
                if (isVisible) {
                    a7 adapter = (a7) target;
                    ((SurfToolbar) adapter.d).browser.pageTracker.markShown(Assist$Feature.IANA);
                    new DialAction(2, this, ((SurfToolbar) adapter.d).tab);
                }
            }
        }
    }

    @Override
    public void onStateChanged(boolean isVisible) {
        switch (type) {
            default -> {
                if (isVisible) {
                    a7 adapter = (a7) target;
                    ((SurfToolbar) adapter.d).browser.pageTracker.markShown(Assist$Feature.IANA);
                    new DialAction(2, this, ((SurfToolbar) adapter.d).tab);
                }
            }
        }
    }

    @Override
    public void saveFromResponse(okhttp3.HttpUrl url, List<okhttp3.Cookie> cookies) {
        String url_val = url.toString();

        CookieManager manager = (CookieManager) target;
        for (okhttp3.Cookie cookie : cookies) manager.setCookie(url_val, cookie.toString());
        manager.flush();
    }

    @Override
    public void onActivityResult(Object result) {
        switch (type) {
            default -> {
                ActivityResult actvResult = (ActivityResult) result;
                androidx.room.g executor = (androidx.room.g) target;
                // Only RESULT_OK with data reaches the URI handling. A null result, any other
                // result code, or data with neither a URI nor clip data sends an empty array,
                // which the WebView treats as a cancelled chooser.
                if (actvResult != null && actvResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = actvResult.getData();
                    if (data != null) {
                        Uri uri;
                        if ((uri = data.getData()) != null) {
                            ((ValueCallback<Uri[]>) executor.g).onReceiveValue(new Uri[] {uri});
                            return;
                        }
                        ClipData clip;
                        if ((clip = data.getClipData()) != null) {
                            Uri[] uris = new Uri[clip.getItemCount()];
                            for (int i = 0; i < clip.getItemCount(); i++)
                            uris[i] = clip.getItemAt(i).getUri();
                            ((ValueCallback<Uri[]>) executor.g).onReceiveValue(uris);
                            return;
                        }
                    }
                }
                ((ValueCallback<Uri[]>) executor.g).onReceiveValue(new Uri[0]);
            }
        }
    }

    @Override
    public void onPictureReady(PictureDrawable drawable) {
        switch (type) {
            default -> {
                PageViewHolder holder = (PageViewHolder) target;
                String tag = new StringBuilder().append(holder.item.id).append("").toString();
                if (Objects.equals(tag, holder.card.getTag(R.id.list_reference))) holder.card.setPicture(drawable);
                else holder.card.setPicture(null);
            }
        }
    }
}
