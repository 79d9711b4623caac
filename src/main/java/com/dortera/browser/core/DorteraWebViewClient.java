/*
 * Serves one fixed page URL from an in-memory HTML template with the flare value filled in, and
 * reports a crashed render process to the activity. Every other request goes to the network as
 * usual, because shouldInterceptRequest returns null for it.
 */
package com.dortera.browser.core;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.internal.ads.In;

import java.io.ByteArrayInputStream;

public final class DorteraWebViewClient extends WebViewClient {
    public final In owner;
    public final String flareValue;

    public DorteraWebViewClient(In linkExporter, String flareValue) {
        this.owner = linkExporter;
        this.flareValue = flareValue;
    }

    @Override
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        ((BrowserActivity) owner.d).onWebViewCrash("flare");
        // Returning true tells WebView the crash was handled, so the app process is not terminated
        // along with the renderer.
        return true;
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        String host;
        // The match is on the whole URL string, so the same page with a query or fragment falls
        // through to the network.
        host = request.getUrl().toString();

        if ("https://app.vexlo.example/".equals(host)) {
            In linkExporter = owner;
            // The template is read from owner.x on every request and stays unchanged, since
            // replace returns a new string.
            String html = (String) linkExporter.x;
            // fill the placeholder in the page template
            html = html.replace("//FLARE//", flareValue);
            ByteArrayInputStream stream = new ByteArrayInputStream(html.getBytes());
            return new WebResourceResponse("text/html", "UTF-8", 200, "OK", null, stream);
        }
        return null;
    }
}
