/*
 * Records the wall-clock creation time in milliseconds and counts instances; the pause and resume
 * times start at -1.
 */
package com.dortera.browser.ui.sheet;

public final class ElapsedTimer {

    public static int instanceCount = 0;
    public final long startTime;
    public long pausedAt = -1;
    public long resumedAt = -1;

    public ElapsedTimer() {
        instanceCount++;
        startTime = System.currentTimeMillis();
    }
}
