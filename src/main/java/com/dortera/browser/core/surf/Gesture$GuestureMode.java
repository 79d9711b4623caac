package com.dortera.browser.core.surf;

/**
 * The touch gesture GestureController follows: a drag from the left edge (back), from the right
 * edge (next page), or anywhere else on the page (the bars and the pull-down bar).
 */
public enum Gesture$GuestureMode {
    BACK, NEXT, PAGE
}
