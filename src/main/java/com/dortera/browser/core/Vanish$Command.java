package com.dortera.browser.core;

/**
 * One kind of browsing data the "vanish" (at every start), "burn" and "clear" modes can remove.
 */
public enum Vanish$Command {
    HISTORY,
    PERMISSIONS,
    TABS,
    COOKIES,
    DATABASE,
    CACHE,
    SERVICE_WORKER,
    RESET
}
