package com.dortera.browser.ui.sheet;

import android.widget.ImageView;

/**
 * Posted by SiteInfoSheet once its image view is attached: loads the page's icon (the favicon
 * cache's bundled or stored icon of url, else the default icon) into the view.
 */
public final class FaviconLoader implements Runnable {
    public final int kind;
    public final SiteInfoSheet sheet;
    public final ImageView view;
    public final String url;

    public FaviconLoader(int kind, SiteInfoSheet sheet, ImageView view, String url) {
        this.kind = kind;
        this.sheet = sheet;
        this.view = view;
        this.url = url;
    }

    @Override
    public final void run() {
        sheet.core.faviconCache.loadInto(view, url, null);
    }
}
