/*
 * Sheet that loads a page in a WebView with the current media item's link and MIME type available
 * to its scripts. onCreate takes the SniffClickHolder bound to the fragment. onViewCreated
 * configures the WebView to match the source tab's profile and user agent, exposes a
 * SnifferBridge, and loads a referring page. onDestroy destroys the WebView. onViewCreated reads
 * data throughout, so onCreate must run first.
 */
package com.dortera.browser.ui.sheet;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import app.background.SheetWebViewClient;
import com.dortera.browser.R;
import com.dortera.browser.core.BaseSheetFragment;
import com.dortera.browser.core.VideoPosterChromeClient;
import com.dortera.browser.ui.view.SheetHttp;

import java.util.ArrayList;

public class SheetSniffer extends BaseSheetFragment 
{
    public SniffClickHolder data;
    public SheetHttp webView;

    @Override public final int getLayoutId() 
    {
        return R.layout.sheet_preview;
    }

    @Override public final void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // boundObject is cast without a check, so the fragment must be bound to a
        // SniffClickHolder.
        this.data = (SniffClickHolder) this.boundObject;
    }

    @Override public final void onViewCreated(View view, Bundle savedInstanceState) 
    {
        super.onViewCreated(view, savedInstanceState);
        this.sheet.setClipToOutline(true);
        this.webView = view.findViewById(R.id.webview);
        // -16777216 is opaque black (0xFF000000).
        this.webView.setBackgroundColor(-16777216);
        if (androidx.webkit.WebViewFeature.isFeatureSupported("MULTI_PROFILE")) 
        {
            // The profile name is the host's userId followed by i for an incognito source tab or n
            // otherwise, which keeps incognito and normal pages in separate WebView profiles.
            androidx.webkit.WebViewCompat.setProfile(this.webView, this.host.userId + "" + (this.data.parent.owner.sniffer.tabHolder.tab.webView.incognito ? "i" : "n"));
        }
        // Page scripts reach the bridge's link and mime methods through window.Sniffer.
        this.webView.addJavascriptInterface(new SnifferBridge(this), "Sniffer");
        WebSettings settings = this.webView.getSettings();
        this.webView.setVerticalScrollBarEnabled(false);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setTextZoom(100);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(false);
        // Copies the source tab's user agent so requests carry the same agent string as that tab.
        settings.setUserAgentString(this.data.parent.owner.sniffer.tabHolder.tab.webView.getSettings().getUserAgentString());
        this.webView.setWebChromeClient(new VideoPosterChromeClient(1));
        // Prefer the Referer header, then the current tab's URL, then the media link itself.
        String referer = null;
        ArrayList headers = this.data.parent.owner.currentMedia.headers;
        for (Object hdr : headers) 
        {
            String s = (String) hdr;
            // Header lines are matched case-insensitively, and substring(8) drops the
            // eight-character prefix; for example, "Referer:  x " gives "x".
            if (s.toLowerCase().startsWith("referer:")) 
            {
                referer = s.substring(8).trim();
                break;
            }
        }
        if (referer == null) referer = this.data.parent.owner.sniffer.tabHolder.tab.webView.getUrl();
        if (referer == null) referer = this.data.parent.owner.currentMedia.url;
        this.webView.setWebViewClient(new SheetWebViewClient(0x4, this));
        this.webView.setMain(this.sheet);
        // A URL fragment is not sent in the HTTP request, so the server sees the plain referring
        // address.
        this.webView.loadUrl(referer + "#sniffer");
    }

    @Override public final void onDestroy() 
    {
        super.onDestroy();
        this.webView.destroy();
    }
}
