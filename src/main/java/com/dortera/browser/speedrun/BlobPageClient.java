package com.dortera.browser.speedrun;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

/**
 * WebView client of BlobDownload's hidden WebView. The "?DorteraBlob" address it loads (the blob's
 * own origin and path) is answered with a small page, so its script runs in the blob's origin: it
 * reads "blob:" + origin + path and posts it to the "DorteraBlob" listener as base64 chunks, then
 * "done" (or "fail").
 */
public final class BlobPageClient extends WebViewClient {
    static final String PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><script>"
            + "(async function(){try{"
            + "var r=await fetch('blob:'+location.origin+location.pathname);"
            + "var reader=r.body.getReader();"
            + "for(;;){var c=await reader.read();if(c.done)break;"
            + "var v=c.value,s='';for(var i=0;i<v.length;i+=32768){"
            + "s+=String.fromCharCode.apply(null,v.subarray(i,i+32768));}"
            + "DorteraBlob.postMessage(btoa(s));}"
            + "DorteraBlob.postMessage('done');"
            + "}catch(e){DorteraBlob.postMessage('fail');}})();"
            + "</script></body></html>";

    public final BlobDownload download;

    public BlobPageClient(BlobDownload download) {
        this.download = download;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (request.isForMainFrame() && url.endsWith("?DorteraBlob")) {
            return new WebResourceResponse("text/html", "utf-8",
                    new ByteArrayInputStream(PAGE.getBytes(StandardCharsets.UTF_8)));
        }
        return super.shouldInterceptRequest(view, request);
    }
}
