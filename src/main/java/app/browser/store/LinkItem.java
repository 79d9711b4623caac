package app.browser.store;

/**
 * One history row as the history sheet shows it: code (the row's key), url, title and time (unix
 * seconds).
 */
public final class LinkItem {
    public int code;
    public String url;
    public String title;
    public long time;
}
