/*
 * JavaScript bridge methods that give page scripts the URL and MIME type of the current media
 * item, read fresh from the owning SheetSniffer's data on each call.
 */
package com.dortera.browser.ui.sheet;

import android.webkit.JavascriptInterface;

public final class SnifferBridge 
{
    public final SheetSniffer owner;

    public SnifferBridge(SheetSniffer owner) 
    {
        this.owner = owner;
    }

    @JavascriptInterface 
    public String link() 
    {
        return this.owner.data.parent.owner.currentMedia.url;
    }

    @JavascriptInterface 
    public String mime() 
    {
        return this.owner.data.parent.owner.currentMedia.mime;
    }
}
