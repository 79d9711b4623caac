package com.dortera.browser.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End listener of a sheet's range animation (BridgeHandler kind 22, kind 1 here): it keeps the
 * offset and height the animation was started for. The sheet's state is set before the animation
 * starts, so its end needs no further step.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final Object owner;
    public final int offset;
    public final int height;
    public final int kind;

    public AnimationEndListener(Object owner, int offset, int height, int kind) {
        this.owner = owner;
        this.offset = offset;
        this.height = height;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }
}
