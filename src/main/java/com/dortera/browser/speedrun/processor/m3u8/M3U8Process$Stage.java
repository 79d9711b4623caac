/*
 * Enumerates six named stages; each constant's ordinal follows its position here.
 */
package com.dortera.browser.speedrun.processor.m3u8;

public enum M3U8Process$Stage {
    PREPARE_DISK,
    DOWNLOAD_M3U,
    GRAB_STREAMS,
    GENERATE_M3U,
    BUILD_OUTPUT,
    CLEAR_DEBRIS
}
