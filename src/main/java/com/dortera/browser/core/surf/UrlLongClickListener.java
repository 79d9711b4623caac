/*
 * Copies the current tab's address to the clipboard on a long press, then shows a confirmation
 * message and shakes the pressed view.
 */
package com.dortera.browser.core.surf;

import android.view.View;

import app.background.AppUtils;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;

public final class UrlLongClickListener implements View.OnLongClickListener {

    public final SurfToolbar host;

    public UrlLongClickListener(SurfToolbar host) {
        this.host = host;
    }

    @Override
    public final boolean onLongClick(View view) {
        DorteraWebView webView = this.host.tab;
        if (webView == null) return false;

        String url = webView.getUrl();

        // With no tab, or on the home page, the long press is left unconsumed.
        if ("dortera://home".equals(url)) return false;

        BrowserActivity browser = host.browser;

        com.android.billingclient.api.G_2.copyToClipboard(browser.getApplicationContext(), browser.getString(R.string.clipboard_address), host.tab.getUrl());
        browser.utils.showMessage(R.string.clipboard_address, true);
        AppUtils.shake(view);

        // Returning true consumes the long press.
        return true;
    }

}
