/*
 * Routes touches on the view it is attached to into one of the owner's two gesture detectors:
 * target 0 feeds anchorTapDetector and any other value feeds anchorLongPressDetector.
 */
package com.dortera.browser.core;

import android.view.MotionEvent;
import android.view.View;

public final class TouchForwarder implements View.OnTouchListener {

    public final int target;

    public final TooltipBalloonBuilder owner;

    public TouchForwarder(TooltipBalloonBuilder owner, int target) {
        this.target = target;
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // Returns true whatever the detector reports, so the view keeps receiving the rest of each
        // gesture.
        switch (target) {
            case 0:
                owner.anchorTapDetector.onTouchEvent(motionEvent);
                return true;
            default:
                owner.anchorLongPressDetector.onTouchEvent(motionEvent);
                return true;
        }
    }
}
