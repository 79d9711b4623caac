package com.dortera.browser.core.media;

import android.graphics.Bitmap;

/**
 * bitmap is a mutable public field and is null until something assigns it.
 */
public abstract class MediaThumbnail {
    /**
     * thumbnail image of the media item.
     */
    public Bitmap bitmap;
}
