package com.dortera.browser.core.surf;

import com.dortera.browser.R;

/**
 * Runs on the UI thread when the first page of a popup tab was refused (no user gesture, a killed
 * popup, or a navigation the filters block): the popup tab is closed again and the user is told.
 * The refused link and the tab's user agent are kept for the message's owner.
 */
public final class PageErrorRunnable implements Runnable {

    public final SurfToolbar toolbar;
    public final String url;
    public final String userAgent;

    public PageErrorRunnable(SurfToolbar toolbar, String url, String userAgent) {
        this.toolbar = toolbar;
        this.url = url;
        this.userAgent = userAgent;
    }

    @Override
    public void run() {
        DorteraWebView tab = this.toolbar.tab;
        if (tab != null && tab.pendingTransport != null && !tab.pendingTransport.handled) {
            tab.pendingTransport.handled = true;
            if (tab.fromCode != null && !tab.canGoBack()) {
                this.toolbar.browser.tabController.tabLookup.close(tab.getPageCode(), false);
            }
        }
        this.toolbar.browser.utils.toastResource(R.string.popup_blocked, true);
    }
}
