/*
 * Pairs each media type constant with a MIME type and, for TS and M4A only, a format name.
 */
package com.dortera.browser.speedrun.processor.m3u8;

public enum M3U8Process$Type {
    TS("video/mp2t", "mpegts"),
    M4A("audio/mp4", "ipod"),
    MP3("audio/mpeg"),
    OGG("audio/ogg"),
    MP4("video/mp4"),
    WEBM("video/webm"),;
    public final String mime, format;
    /**
     * Leaves format null for MP3, OGG, MP4 and WEBM.
     */
    M3U8Process$Type(String mime) {
        this.mime = mime;
        this.format = null;
    }
    M3U8Process$Type(String mime, String format) {
        this.mime = mime;
        this.format = format;
    }
}
