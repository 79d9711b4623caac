package com.dortera.browser.core.surf;

/**
 * Holds one DorteraWebView, fixed at construction.
 */
public final class ActivityHolder {
    public final DorteraWebView activity;

    public ActivityHolder(DorteraWebView activity) {
        this.activity = activity;
    }
}
