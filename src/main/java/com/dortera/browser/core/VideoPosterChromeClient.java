/*
 * Supplies the video poster a WebView shows before playback: mode 1 returns a blank, fully
 * transparent 100 by 100 bitmap in place of the default poster, and any other mode keeps WebView's
 * default.
 */
package com.dortera.browser.core;

import android.graphics.Bitmap;
import android.webkit.WebChromeClient;

public final class VideoPosterChromeClient extends WebChromeClient {
    public final int mode;

    public VideoPosterChromeClient(int mode) {
        this.mode = mode;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        switch (mode) {
            case 1:
                return Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
            default:
                return super.getDefaultVideoPoster();
        }
    }
}
