package com.dortera.browser.core.surf;

/**
 * A vertical scroll direction, as View.canScrollVertically takes it.
 */
public enum Gesture$Direction {
    UP(-1), DOWN(1);

    public final int code;

    Gesture$Direction(int code) {
        this.code = code;
    }
}
