package com.dortera.browser.core.surf;

import android.webkit.ValueCallback;

/**
 * The answer to "typeof window.DorteraADB" once a page has finished: when the ad-block content
 * script never ran in it ("undefined"), it is injected now.
 */
public final class AdblockStateCallback implements ValueCallback<String> {
    public final SurfWebViewClient client;

    public AdblockStateCallback(SurfWebViewClient client) {
        this.client = client;
    }

    @Override
    public void onReceiveValue(String value) {
        if ("\"undefined\"".equals(value) && !client.tab.destroyed) {
            client.injectAdblocker(client.tab.getUrl(), "finish");
        }
    }
}
