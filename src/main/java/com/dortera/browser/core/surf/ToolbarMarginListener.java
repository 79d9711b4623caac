package com.dortera.browser.core.surf;

/**
 * The window's helper for a main-frame link that was handed elsewhere (a download, an app, a
 * magnet link): a tab that was opened only for that link and so shows nothing is closed again,
 * and the opener's tab comes back; any other tab just gets its address bar rebound.
 */
public final class ToolbarMarginListener {

    public final SurfToolbar toolbar;

    public ToolbarMarginListener(SurfToolbar toolbar) {
        this.toolbar = toolbar;
    }

    public static void scheduleRefresh(DorteraWebView webView) {
        webView.postDelayed(new ToolbarRefresh(webView), 500);
    }

    static final class ToolbarRefresh implements Runnable {
        final DorteraWebView webView;

        ToolbarRefresh(DorteraWebView webView) {
            this.webView = webView;
        }

        @Override
        public void run() {
            DorteraWebView webView = this.webView;
            if (webView.destroyed) {
                return;
            }
            if (webView.fromCode != null && webView.copyBackForwardList().getSize() == 0) {
                webView.app.tabController.tabLookup.close(webView.getPageCode(), false);
            } else if (webView.isActive()) {
                webView.surf.toolbarActions.bindUrl(webView, null);
            }
        }
    }
}
