/*
 * Exposes three methods to JavaScript running in a WebView. Two of them return string fields read
 * from the held webData object, and the third forwards a message to the listener.
 */
package com.dortera.browser.core;

import android.webkit.JavascriptInterface;

import com.google.android.gms.internal.ads.In;

public final class JsBridge {

    public final In webData;
    public final MessageListener listener;

    public JsBridge(In webData, MessageListener listener) {
        this.webData = webData;
        this.listener = listener;
    }

    @JavascriptInterface
    public String data() {
        // The cast throws ClassCastException if the field holds something other than a String; a
        // null field is returned as null.
        return (String) webData.B;
    }

    @JavascriptInterface
    public void dump(String mes) {
        listener.onMessage(mes);
    }

    @JavascriptInterface
    public String name() {
        return (String) webData.A;
    }
}
