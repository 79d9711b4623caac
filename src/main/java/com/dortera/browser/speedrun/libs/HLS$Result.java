/*
 * Three outcome constants, named INVALID, STREAMS and SEGMENTS.
 */
package com.dortera.browser.speedrun.libs;

public enum HLS$Result {
    INVALID, STREAMS, SEGMENTS
}
