package com.dortera.browser.vpn;

/**
 * Receives the text of a fetched page on the main thread, or null when it could not be fetched.
 */
public interface PageRequest {
    void onResult(String value);
}
