package com.dortera.browser.core;

/**
 * Told that a permission request of the window's RequestBuilder has been answered (the listener
 * kept in its responseBody; BridgeHandler's onSuccess role).
 */
public interface BrowserPageListener {
    void onResult();
}
