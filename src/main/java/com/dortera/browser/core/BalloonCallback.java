package com.dortera.browser.core;

/**
 * Tooltip events; closeBalloon calls exactly one of the two abstract methods.
 */
public interface BalloonCallback {
    default public void onShow() {
    }

    default public void onBalloonCreated(i3.j_2 balloon) {
    }

    public void onVisibilityChanged(boolean value);

    public void onStateChanged(boolean value);
}
