/*
 * Two constants that tell a READ operation apart from a WRITE.
 */
package com.dortera.browser.speedrun.libs;

public enum Disk$FFmpegOperation {
    READ, WRITE
}
