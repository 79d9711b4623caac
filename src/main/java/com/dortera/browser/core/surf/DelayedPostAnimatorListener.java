/*
 * When an animation ends, schedules a SurfAnimator of kind 3 to run 100 ms later on the view's
 * queue. It passes this listener so the task can reach the view, the target alpha and the overlay.
 */
package com.dortera.browser.core.surf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class DelayedPostAnimatorListener extends AnimatorListenerAdapter {
    public final View view;
    public final float targetAlpha;
    public final View overlay;

    public DelayedPostAnimatorListener(View view, float targetAlpha, View overlay) {
        this.view = view;
        this.targetAlpha = targetAlpha;
        this.overlay = overlay;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.postDelayed(new SurfAnimator(3, this), 100L);
    }
}
