/*
 * Signals that no filter load was needed: loaded recently or unchanged.
 */
package com.dortera.browser.core;

public final class UpdateSkippedException extends Exception {
	public UpdateSkippedException(String message) {
		super(message);
	}
}
