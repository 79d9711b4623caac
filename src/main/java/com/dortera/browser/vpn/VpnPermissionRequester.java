package com.dortera.browser.vpn;

import androidx.fragment.app.K_2;

import com.dortera.browser.core.BrowserActivity;

import app.bridge2.BridgeHandler;
import app.webkit.compat.ActionDispatcher;
import result.ActivityLauncher;

/**
 * Holds the activity result launcher, registered once when the requester is built, and the handler
 * awaiting its result.
 */
public final class VpnPermissionRequester {
    public final BrowserActivity context;
    public final ActivityLauncher launcher;
    public BridgeHandler pendingResult;

    public VpnPermissionRequester(BrowserActivity context) {
        this.context = context;
        this.launcher = context.k(new K_2(2), new ActionDispatcher(28, this));
    }
}
