/*
 * Lists plugins, each with a string code and a live flag.
 */
package com.dortera.browser.core.surf;

public enum Plugins$Name {
    READER_MODE("reader-mode", true);

    public final String code;
    public final boolean live;

    Plugins$Name(String code, boolean live) {
        this.code = code;
        this.live = live;
    }
}
