package com.dortera.browser.core;

/**
 * Whoever asked for runtime permissions (RequestBuilder.requestPermissions) gets the answer here.
 */
public interface BrowserTab {
    void onPermissionResult(boolean granted);
}
