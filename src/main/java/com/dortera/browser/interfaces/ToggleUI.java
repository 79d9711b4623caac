/*
 * Three UI visibility states; ToggleUiSwitchMap indexes its table by their ordinals.
 */
package com.dortera.browser.interfaces;

public enum ToggleUI {
    SHOW, HIDE, MAIN
}
