/*
 * Pairs an activity with a string key and stamps the pair with its creation time, in wall-clock
 * epoch milliseconds.
 */
package com.dortera.browser.core;

public final class TimedEntry {

    public final BrowserActivity component;
    public final String key;
    public final long createdAt;

    public TimedEntry(BrowserActivity activity, String key) {
        this.component = activity;
        this.key = key;
        this.createdAt = System.currentTimeMillis();
    }
}
