package com.dortera.browser.ui.sheet;

import android.animation.ValueAnimator;
import android.view.View;

import app.ui.IntCallback;
import com.dortera.browser.core.surf.SurfSession;

/**
 * Follows the visibility of the VPN sheet's "connecting" label: while it shows, the progress bar
 * runs a 0 to 100 animation over 15 s (ProgressUpdateListener kind 0 makes it determinate while a
 * connect is pending); when it hides, the animation stops.
 */
public final class VpnProgressCallback implements IntCallback {
    public final SheetVPN vpn;
    public ValueAnimator animator;

    public VpnProgressCallback(SheetVPN vpn) {
        this.vpn = vpn;
    }

    @Override
    public final void onValue(int visibility) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (visibility == View.VISIBLE) {
            animator = ValueAnimator.ofInt(0, 100);
            animator.addUpdateListener(new ProgressUpdateListener(0, new SurfSession(9, vpn, vpn)));
            animator.setDuration(15000);
            animator.start();
        }
    }
}
