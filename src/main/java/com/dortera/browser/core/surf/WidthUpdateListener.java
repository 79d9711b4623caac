/*
 * On each animation frame, copies the animator's current value into the progress fill's width and
 * sets the params again so the new width is laid out. The animator must produce Integer values, or
 * the cast fails.
 */
package com.dortera.browser.core.surf;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public final class WidthUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AddressBar panel;

    public WidthUpdateListener(AddressBar panel) {
        this.panel = panel;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams params = panel.progressFill.getLayoutParams();
        params.width = (Integer) animation.getAnimatedValue();
        panel.progressFill.setLayoutParams(params);
    }
}
