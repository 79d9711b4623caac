package com.dortera.browser.core;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on a feature tip: kind 0 on the balloon, kind 1 on the overlay around it. Each goes to
 * the tip's gesture detectors, which close it (a tap or long press inside the toolbar area counts
 * as a tap on the feature).
 */
public final class BalloonListener implements View.OnTouchListener {
    public final TooltipBalloonBuilder tip;
    public final int kind;

    public BalloonListener(TooltipBalloonBuilder tip, int kind) {
        this.tip = tip;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (kind == 0) {
            tip.balloonTapDetector.onTouchEvent(event);
        } else {
            tip.anchorTapDetector.onTouchEvent(event);
            tip.anchorLongPressDetector.onTouchEvent(event);
        }
        return false;
    }
}
