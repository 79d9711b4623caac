/*
 * Checked exception carrying no message and no fields of its own.
 */
package com.dortera.browser.speedrun;

public final class SpeedRunAbortException extends Exception {
}
