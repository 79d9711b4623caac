/*
 * Callback receiving one string code; ScannerFragment passes its scanned text, or null when
 * nothing was read.
 */
package com.dortera.browser.ui.panel;

public interface ResultListener {

    void onMessage(String code);
}
