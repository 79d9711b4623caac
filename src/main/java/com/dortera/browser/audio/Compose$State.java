/*
 * Enumerates four playback states, each carrying a fixed, private int code.
 */
package com.dortera.browser.audio;

public enum Compose$State {

    BUFFERING(6),
    PLAYING(3),
    PAUSED(2),
    STOPPED(1);

    private final int state;

    Compose$State(int i) {
        this.state = i;
    }
}
