/*
 * Builds a synthetic WebResourceRequest for a URL in a DorteraWebView. It always reports a
 * main-frame GET with a user gesture and no redirect, and it takes its headers from the view's
 * settings and current page.
 */
package com.dortera.browser.core.surf;

import android.net.Uri;
import android.webkit.WebResourceRequest;

import app.netx.proxy.StatusReport;

import java.util.Map;

public final class PageRequest implements WebResourceRequest{
    public final DorteraWebView view;
    public final String url;

    public PageRequest(DorteraWebView view, String url){
        this.view = view;
        this.url = url;
    }

    @Override
    public Uri getUrl(){
        return Uri.parse(url);
    }

    @Override
    public boolean isForMainFrame(){
        return true;
    }

    @Override
    public boolean isRedirect(){
        return false;
    }

    @Override
    public boolean hasGesture(){
        return true;
    }

    @Override
    public String getMethod(){
        return "GET";
    }

    @Override
    public Map<String, String> getRequestHeaders(){
        // Headers are built anew on each call: the User-Agent comes from the view's settings and
        // the Referer is the page the view currently shows.
        StatusReport headers = new StatusReport();
        headers.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.7");
        headers.put("User-Agent", view.getSettings().getUserAgentString());
        headers.put("Referer", view.getUrl());
        return (Map) headers;
    }
}
