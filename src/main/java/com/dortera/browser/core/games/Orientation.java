/*
 * Enumerates two orientation values, landscape and portrait, carrying no extra state or behavior.
 */
package com.dortera.browser.core.games;

public enum Orientation {
    LANDSCAPE, PORTRAIT
}
