/*
 * Switches the web sheet between its loading, page and error views as the WebView reports
 * progress, and handles loss of the renderer. The page and error views exclude each other:
 * whichever becomes visible first keeps the other hidden.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.background.AppUtils;

public final class SheetWebClient extends WebViewClient {

    public final SheetWebFragment host;
    public final View errorView;
    public final View loadingView;

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        // Once the error view is showing, a later committed page does not replace it.
        if (errorView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
            host.webView.setVisibility(View.VISIBLE);
        }
        super.onPageCommitVisible(view, url);
    }

    @Override
    public void onReceivedError(WebView view,
                                WebResourceRequest request,
                                WebResourceError error) {
        // Errors after the page is already visible leave it on screen. This matters because
        // onReceivedError also fires for failed subresources.
        if (host.webView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
        super.onReceivedError(view, request, error);
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // The host is told about the crash with the tag "doc", and SheetTask with code 3 is posted
        // to run after 1000 ms.
        host.host.onWebViewCrash("doc");
        SheetTask sideEffect = new SheetTask(3, this);
        AppUtils.postDelayed2(sideEffect, 1000);
        // Returning true tells WebView the loss was handled, so the app process is not killed.
        return true;
    }

    public SheetWebClient(SheetWebFragment host,
                          View errorView,
                          View loadingView) {
        super();
        this.host = host;
        this.errorView = errorView;
        this.loadingView = loadingView;
    }
}
