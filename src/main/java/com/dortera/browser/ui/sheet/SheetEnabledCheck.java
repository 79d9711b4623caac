/*
 * Single-method contract that reports whether something is currently enabled.
 */
package com.dortera.browser.ui.sheet;

public interface SheetEnabledCheck {
	boolean isEnabled();
}
