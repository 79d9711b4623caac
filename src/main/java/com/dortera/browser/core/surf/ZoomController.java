package com.dortera.browser.core.surf;

import android.net.Uri;

import app.background.AppUtils;
import app.dialog.RatingInputSource;

/**
 * The text-size picker of the page tools (RangePickerDialog 5..20, tenths of the text zoom).
 * The chosen zoom is kept per host in the config store as "ts:&lt;host&gt;", which
 * DorteraWebView.applyTextZoom reads: the confirm button stores the value, the other button
 * removes the host's value; closing the picker without a button changes nothing.
 */
public final class ZoomController extends RatingInputSource {
    public final ToolbarMarginListener marginListener;
    public final DorteraWebView page;
    /** The page's text zoom when the picker opened. */
    public final int initialZoom;

    public ZoomController(ToolbarMarginListener marginListener, DorteraWebView page, int initialZoom) {
        this.marginListener = marginListener;
        this.page = page;
        this.initialZoom = initialZoom;
    }

    @Override
    public final void commit(int value, boolean confirm, boolean apply) {
        // (0, false, false) is a picker closed without a button.
        if (!confirm && value == 0) return;
        String host = Uri.parse(AppUtils.buildOrigin(marginListener.toolbar.browser, page.getUrl())).getHost();
        marginListener.toolbar.browser.configStore.setConfig("ts:" + host, confirm ? String.valueOf(value * 10) : null);
        page.applyTextZoom(null);
    }

    @Override
    public final void reset() {
    }

    @Override
    public final String formatValue(int value) {
        return value * 10 + "%";
    }
}
