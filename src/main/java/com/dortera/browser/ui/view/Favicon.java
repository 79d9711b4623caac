package com.dortera.browser.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.tasks.FaviconCache;
import app.tasks.FaviconWorker;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;

/**
 * The favicon of a page. setLink shows the bundled icon of the host, or the generic one while the
 * cached icon is read off the main thread (FaviconWorker); while on screen the view is listed in
 * the cache, so a freshly downloaded icon of its host reaches it (FaviconDownloader).
 */
public class Favicon extends AppCompatImageView {
    public final BrowserActivity activity;
    /** The host key (FaviconCache.toHostKey) of the page shown, or null. */
    public String host;

    public Favicon(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = Views.activity(context);
    }

    public String getHost() {
        return host;
    }

    public void setLink(String link) {
        host = link == null ? null : FaviconCache.toHostKey(link);
        Integer bundled = host == null ? null : FaviconCache.getDefaultIconResource(host);
        if (bundled != null) {
            setImageResource(bundled);
            return;
        }
        setImageResource(R.drawable.ic_incognito);
        if (host != null && activity != null) {
            new FaviconWorker(this, host, 1);
        }
    }

    /** A loaded icon; ignored when the view has moved on to another host meanwhile. */
    public void setBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            setImageBitmap(bitmap);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (activity != null && activity.faviconCache != null) {
            synchronized (activity.faviconCache.favicons) {
                activity.faviconCache.favicons.add(this);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (activity != null && activity.faviconCache != null) {
            synchronized (activity.faviconCache.favicons) {
                activity.faviconCache.favicons.remove(this);
            }
        }
    }
}
