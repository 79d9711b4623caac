/*
 * Receives a VPN state number together with a protection name.
 */
package com.dortera.browser.vpn;

public interface StatusCallback {
    void onStatus(int state, String protection);
}
