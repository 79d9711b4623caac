package com.dortera.browser.core;

import android.os.Handler;
import android.os.Looper;

import com.dortera.browser.core.surf.DorteraWebView;
import com.dortera.browser.core.surf.NavBarController;
import com.dortera.browser.core.surf.SurfAnimator;

/**
 * A tap on a bottom-bar shortcut whose view is tagged with an action name (kind 1): the named
 * shortcut runs through the bar's handleAction, and the menu bar slides back in (SurfAnimator
 * kind 5). An unknown name only brings the menu bar back.
 */
public final class AnimationTarget {
    public final Object owner;
    public final DorteraWebView tab;
    public final String action;
    public final int kind;

    public AnimationTarget(Object owner, DorteraWebView tab, String action, int kind) {
        this.owner = owner;
        this.tab = tab;
        this.action = action;
        this.kind = kind;
        ((NavBarController) owner).runShortcut(action);
        new Handler(Looper.getMainLooper()).post(new SurfAnimator(5, this));
    }
}
