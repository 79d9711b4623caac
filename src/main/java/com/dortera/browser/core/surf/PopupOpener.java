package com.dortera.browser.core.surf;

import android.os.Bundle;

import app.tabs.BundleHolder;

/**
 * Opens a popup's link as a plain new tab of its opener instead of letting the page make a window.
 */
public final class PopupOpener implements Runnable {

    public final SurfToolbar toolbar;
    public final String link;
    public final String from;

    public PopupOpener(SurfToolbar toolbar, String link, String from) {
        this.toolbar = toolbar;
        this.link = link;
        this.from = from;
    }

    @Override
    public void run() {
        if (this.link == null) {
            return;
        }
        Bundle data = new Bundle();
        data.putString("link", this.link);
        data.putString("from", this.from);
        data.putBoolean("group", false);
        this.toolbar.browser.tabController.tabLookup.create(new BundleHolder(data));
    }
}
