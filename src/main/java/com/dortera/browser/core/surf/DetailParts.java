package com.dortera.browser.core.surf;

import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;

import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import com.dortera.browser.core.media.Sniffer$Media;

/**
 * The sniffer's link to its page. As the "DorteraSniffer" message listener it records each media
 * URL the page reports (a text message, like the preview page's messages) into the sniffer's list
 * and raises the video, audio or image flag that its type falls under.
 */
public final class DetailParts implements WebViewCompat.WebMessageListener {

    public final Sniffer sniffer;
    public final DorteraWebView page;

    public DetailParts(Sniffer sniffer) {
        this(sniffer, sniffer.page);
    }

    public DetailParts(Sniffer sniffer, DorteraWebView page) {
        this.sniffer = sniffer;
        this.page = page;
    }

    @Override
    public void onPostMessage(WebView view, WebMessageCompat message, Uri sourceOrigin, boolean isMainFrame, JavaScriptReplyProxy replyProxy) {
        if (message.getType() != WebMessageCompat.TYPE_STRING || message.getData() == null) return;
        String url = message.getData();
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String mime = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        Sniffer$Media media = new Sniffer$Media(url, mime);
        media.extension = extension;
        media.timestamp = System.currentTimeMillis();
        sniffer.media.put(url, media);
        if (mime == null) return;
        // Video and audio are the preferred formats, which the sheet lists first (its default filter).
        if (mime.startsWith("video/") || mime.equals("application/vnd.apple.mpegurl") || mime.equals("application/x-mpegurl")) sniffer.videoFlag.set(media.preferred = true);
        else if (mime.startsWith("audio/")) sniffer.audioFlag.set(media.preferred = true);
        else if (mime.startsWith("image/")) sniffer.imageFlag.set(Boolean.TRUE);
    }
}
