/*
 * Shows model.url in a SheetHttp WebView inside a bottom sheet. onCreate takes the UrlEvent from
 * boundObject, and onViewCreated later reads model.url. onViewCreated configures settings,
 * attaches the chrome client for the progress bar and SheetWebClient for loading and error views,
 * then loads the URL. Dismissing goes back through the page history before the sheet closes.
 */
package com.dortera.browser.ui.sheet;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import com.dortera.browser.R;
import com.dortera.browser.core.BaseSheetFragment;
import com.dortera.browser.ui.space.UrlEvent;
import com.dortera.browser.ui.view.SheetHttp;

public class SheetWebFragment extends BaseSheetFragment {

    public UrlEvent model;
    public SheetHttp webView;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clipping keeps the web content inside the sheet's rounded outline.
        sheet.setClipToOutline(true);
        webView = view.findViewById(R.id.httpWebView);
        WebSettings api = webView.getSettings();
        View loadingView = view.findViewById(R.id.progress);
        View errorView = view.findViewById(R.id.errorPage);
        View progressView = view.findViewById(R.id.pageProgress);
        webView.setVerticalScrollBarEnabled(false);
        // JavaScript and DOM storage are on, and media may play without a user gesture.
        api.setJavaScriptEnabled(true);
        api.setDomStorageEnabled(true);
        api.setMediaPlaybackRequiresUserGesture(false);
        // Text zoom is fixed at 100 percent. Pinch zoom works, but the on-screen zoom buttons are
        // hidden.
        api.setTextZoom(100);
        api.setSupportZoom(true);
        api.setBuiltInZoomControls(true);
        api.setDisplayZoomControls(false);
        // The loading view shows until SheetWebClient hides it on first commit or on an error.
        loadingView.setVisibility(View.VISIBLE);
        ProgressChromeClient chromeClient = new ProgressChromeClient(this, progressView);
        webView.setWebChromeClient(chromeClient);
        SheetWebClient webViewClient = new SheetWebClient(this, errorView, loadingView);
        webView.setWebViewClient(webViewClient);
        webView.setMain(sheet);
        String url = model.url;
        webView.loadUrl(url);
    }

    @Override
    public final void animateDismiss() {
        // Each dismiss call goes back one page; the sheet animates out only when no history
        // remains.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            animateOut();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.sheet_doc;
    }

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        UrlEvent cast = (UrlEvent) boundObject;
        model = cast;
    }
}
