/*
 * Two-value enum naming the mute mode, either MUTE or UNMUTE.
 */
package com.dortera.browser.core.surf;

public enum Page$MuteMode {
    MUTE,
    UNMUTE
}
