package com.dortera.browser.speedrun;

/**
 * Distinct message-carrying type, so catch blocks can tell it apart from SpeedRunException.
 */
public final class SpeedRunMessageException extends Exception {
    public SpeedRunMessageException(String msg) {
        super(msg);
    }
}
