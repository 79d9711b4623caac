/*
 * Holds the last coordinate on one axis; advance returns the movement since the previous call and
 * stores the new position.
 */
package com.dortera.browser.core.surf;

public final class DragTracker {

    public float last;

    public DragTracker(float x) {
        this.last = x;
    }

    public final float advance(float newPos) {
        float delta = newPos - last;
        last = newPos;
        return delta;
    }

}
