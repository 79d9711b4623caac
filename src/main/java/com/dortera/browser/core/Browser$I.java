/*
 * Declares a distinct activity type whose behavior comes entirely from BrowserActivity.
 */
package com.dortera.browser.core;

public class Browser$I extends BrowserActivity {}
