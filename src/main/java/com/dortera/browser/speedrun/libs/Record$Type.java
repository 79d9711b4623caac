/*
 * Record categories, each tied to the drawable resource id of its icon, which is fixed when the
 * constant is built.
 */
package com.dortera.browser.speedrun.libs;

import com.dortera.browser.R;

public enum Record$Type {
    FILE(R.drawable.ic_record_file),
    TEXT(R.drawable.ic_record_text),
    CODE(R.drawable.ic_record_code),
    MEDIA(R.drawable.ic_record_media),
    VIDEO(R.drawable.ic_record_video),
    AUDIO(R.drawable.ic_record_audio),
    IMAGE(R.drawable.ic_record_image),
    DOCUMENT(R.drawable.ic_record_document),
    ARCHIVE(R.drawable.ic_record_archive),
    ANDROID(R.drawable.ic_record_android),
    TORRENT(R.drawable.ic_record_torrent);

    /**
     * Drawable resource id passed in by each constant; it is final, so it never changes after
     * construction.
     */
    public final int icon;

    Record$Type(int icon) {
        this.icon = icon;
    }
}
