/*
 * Defines a single callback that receives one string message.
 */
package com.dortera.browser.core;

public interface MessageListener {

    void onMessage(String message);
}
