package com.dortera.browser.core.surf;

/** What the media preview page last reported: the address it plays (BrowserActivity.preview). */
public final class SniffPreview {
    public String previewUrl;
}
