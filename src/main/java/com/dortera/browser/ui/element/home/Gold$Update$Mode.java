/*
 * Four update states; ordinals run from 0 for AVAILABLE to 3 for IMMEDIATE.
 */
package com.dortera.browser.ui.element.home;

public enum Gold$Update$Mode {
	AVAILABLE,
	DOWNLOADING,
	INSTALL,
	IMMEDIATE
}
