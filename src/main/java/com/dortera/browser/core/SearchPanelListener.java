package com.dortera.browser.core;

import android.animation.AnimatorListenerAdapter;

/**
 * The listener of a "show" animation (kind 1 SurfBanner, kind 2 the tabs panel's shortcut bar). It
 * reacts to nothing: setting it replaces the listener of the view's previous (hide) animation, so
 * that one's end action does not run when it is cancelled by the new animation.
 */
public final class SearchPanelListener extends AnimatorListenerAdapter {
    public final int kind;

    public SearchPanelListener(int kind) {
        this.kind = kind;
    }
}
