package com.dortera.browser.core;

/**
 * Tooltip events; closeBalloon calls exactly one of the two abstract methods.
 */
public interface BalloonCallback {
    default public void onShow() {
    }

    default public void onBalloonCreated(com.skydoves.balloon.Balloon balloon) {
    }

    /** The balloon is ready to be placed (Balloon's show path, DispatchTask's arrow step): as onBalloonCreated. */
    default public void onBalloonReady(com.skydoves.balloon.Balloon balloon) {
        onBalloonCreated(balloon);
    }

    /** The balloon was taken off the screen. */
    default public void onDetach() {
    }

    public void onVisibilityChanged(boolean value);

    public void onStateChanged(boolean value);
}
