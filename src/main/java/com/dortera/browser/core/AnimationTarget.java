package com.dortera.browser.core;

import android.os.Handler;
import android.os.Looper;

import com.dortera.browser.core.surf.ActivityHolder;
import com.dortera.browser.core.surf.DorteraWebView;
import com.dortera.browser.core.surf.NavBarController;
import com.dortera.browser.core.surf.NoopPanelListener;
import com.dortera.browser.core.surf.SurfAnimator;

/**
 * A tap on a bottom-bar shortcut whose view is tagged with an action name (kind 1): "tabs" opens
 * the tab switcher, "menu" the page options of the tab, another name runs the named shortcut
 * through the bar's handleAction; then the menu bar slides back in (SurfAnimator kind 5).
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
        BrowserActivity browser = ((NavBarController) owner).toolbar.browser;
        if ("tabs".equals(action)) browser.fragmentNav.open(PanelManager$Code.TABS, new NoopPanelListener());
        else if ("menu".equals(action) && tab != null) browser.fragmentNav.open(PanelManager$Code.OPTIONS, new ActivityHolder(tab));
        else ((NavBarController) owner).runShortcut(action);
        new Handler(Looper.getMainLooper()).post(new SurfAnimator(5, this));
    }
}
