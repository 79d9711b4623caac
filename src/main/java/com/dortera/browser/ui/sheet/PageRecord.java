package com.dortera.browser.ui.sheet;

/**
 * One row of the pages table as PagesAdapter reads it: code, url, title and time (seconds).
 */
public final class PageRecord {
    public long code;
    public String url;
    public String title;
    public long time;
}
