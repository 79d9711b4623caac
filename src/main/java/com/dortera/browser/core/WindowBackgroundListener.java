/*
 * Animator update listener that, on each frame, sets the window background to a ColorDrawable of
 * the animator's current colour. BaseSheetFragment.animateOut uses it to fade the dim behind a
 * closing sheet.
 */
package com.dortera.browser.core;

import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public final class WindowBackgroundListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final Window window;
    public final ValueAnimator animator;

    public WindowBackgroundListener(Window w, ValueAnimator va, int i) {
        this.mode = i;
        this.window = w;
        this.animator = va;
    }

    @Override  // android.animation.ValueAnimator$AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.mode) {
            case 0: {
                // Reads the stored animator rather than the argument and casts its value to
                // Integer, which ArgbEvaluator produces; both modes do the same thing.
                ColorDrawable colorDrawable = new ColorDrawable((int)((Integer)this.animator.getAnimatedValue()));
                this.window.setBackgroundDrawable(colorDrawable);
                break;
            }
            default: {
                ColorDrawable colorDrawable2 = new ColorDrawable((int)((Integer)this.animator.getAnimatedValue()));
                this.window.setBackgroundDrawable(colorDrawable2);
                break;
            }
        }
    }
}
