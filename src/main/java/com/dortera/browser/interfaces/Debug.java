/*
 * Named debug switches, each built with enabled false; debug() returns false for every constant
 * without reading enabled.
 */
package com.dortera.browser.interfaces;

public enum Debug {
    LOCAL_API(false), WG(false), ADB(false), EDGE(false), PROCESS_IDS(false), TIME_STAMPS(false),
    WEBVIEW_ERROR(false), WEBVIEW_CONSOLE(false), WEBVIEW_NETWORK(false),
    STRICT(false), PROXY(false), LATENCY(false), BYPASS(false), EVENTS(false), ADMOB(false);

    private final boolean enabled;

    Debug(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean debug() {
        return false;
    }
}
