package com.dortera.browser.core;

import android.net.Uri;

/**
 * The search engines offered in the settings ("search-engine-v4" stores the constant's name). The
 * query is placed in the parameter BrowserDb reads back when it records search terms.
 */
public enum Search$Engine {
    DORTERA("https://search.browser.example/?q="),
    GOOGLE("https://www.google.com/search?q="),
    BING("https://www.bing.com/search?q="),
    DUCKDUCKGO("https://duckduckgo.com/?q="),
    BRAVE("https://search.brave.com/search?q="),
    ECOSIA("https://www.ecosia.org/search?q="),
    QWANT("https://www.qwant.com/?q="),
    YAHOO("https://search.yahoo.com/search?p="),
    YANDEX("https://yandex.com/search/?term="),
    BAIDU("https://www.baidu.com/s?wd=");

    public final String prefix;

    Search$Engine(String prefix) {
        this.prefix = prefix;
    }

    /** The search page for the query. */
    public String link(String query) {
        return prefix + Uri.encode(query == null ? "" : query);
    }

    /** The engine's site as shown in the settings, e.g. "www.google.com". */
    public String site() {
        return Uri.parse(prefix).getHost();
    }
}
