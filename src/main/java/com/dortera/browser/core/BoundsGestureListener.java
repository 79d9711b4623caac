/*
 * Turns taps and long presses seen by a GestureDetector into closeBalloon calls on the tooltip
 * builder. Each call carries a flag saying whether the touch fell in an area around the given
 * view: single taps pass false first and long presses pass true, while flings, scrolls and downs
 * are ignored.
 */
package com.dortera.browser.core;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class BoundsGestureListener implements GestureDetector.OnGestureListener {

    public final TooltipBalloonBuilder callback;

    public final View view;

    public BoundsGestureListener(TooltipBalloonBuilder callback, View view) {
        this.callback = callback;
        this.view = view;
    }

    /**
     * Accepts a point within one view width or height beyond each edge, a box three times the
     * view's size centred on it. For example, a view at screen x 100 and width 50 accepts x
     * strictly between 50 and 200; event coordinates are compared against the view's on-screen
     * position.
     */
    public boolean isWithinView(MotionEvent motionEvent) {

        View view = this.view;

        int viewWidth = view.getMeasuredWidth();
        int viewHeight = view.getMeasuredHeight();

        int x = (int)motionEvent.getX();
        int y = (int)motionEvent.getY();

        int[] loc = new int[2];
        view.getLocationOnScreen(loc);

        int viewX = loc[0];
        int viewY = loc[1];

        return x > viewX - viewWidth
                && x < viewX + viewWidth + viewWidth
                && y > viewY - viewHeight
                && y < viewY + viewHeight + viewHeight;
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float f, float f1) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        callback.closeBalloon(true, isWithinView(motionEvent));
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float f, float f1) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {}

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        callback.closeBalloon(false, isWithinView(motionEvent));
        return false;
    }
}
