/*
 * Checked exception whose only content is the message passed to its constructor.
 */
package com.dortera.browser.speedrun;

public final class SpeedRunException extends Exception {
    public SpeedRunException(String msg) {
        super(msg);
    }
}
