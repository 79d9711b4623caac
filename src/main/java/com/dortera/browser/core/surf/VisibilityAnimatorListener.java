/*
 * Makes the address bar's menu bar visible when an animation starts, whatever the type. For type 1
 * it also sets the bar to GONE when the animation ends, so type 1 suits a hide animation and other
 * types a show animation.
 */
package com.dortera.browser.core.surf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final int type;
    public final AddressBar panel;

    public VisibilityAnimatorListener(AddressBar panel, int type) {
        this.type = type;
        this.panel = panel;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (type) {
            case 0 -> {
                super.onAnimationStart(animation);
                panel.menuBar.setVisibility(View.VISIBLE);
            }
            default -> {
                super.onAnimationStart(animation);
                panel.menuBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Only type 1 removes the bar at the end. Other types leave it visible after the
        // animation.
        switch (type) {
            case 1 -> {
                super.onAnimationEnd(animation);
                panel.menuBar.setVisibility(View.GONE);
            }
            default -> {
                super.onAnimationEnd(animation);
            }
        }
    }
}
