package com.dortera.browser.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import client.ChromeClient;

import com.dortera.browser.core.tab.Tab;

import mhmd.NativeLoader;

/**
 * This class extends the Android WebView; URL loading and scroll
 * handling are implemented natively.
 */
public class Page extends WebView {

    static {
        // Runs once at class initialization, before any instance or native method is used.
        NativeLoader.classesInit0(251);
    }

    public Page(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Over-scrolling is never allowed, so the WebView draws no edge effect.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Not set by the constructor; stays null until assigned.
     */
    public ChromeClient chromeClient;

    /**
     * A reference to the Tab associated with this Page instance.
     */
    public Tab tab;

    public com.google.android.gms.internal.location.a_2 locationClient;

    @Override
    public final native void loadUrl(String url);

    @Override
    public final native void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY);

    @Override
    public final native void onScrollChanged(int left, int top, int oldLeft, int oldTop);
}
