/*
 * Registers, at construction, a launcher that starts an activity and returns its result to an
 * ActionDispatcher built with 28 and this requester. It also keeps a BridgeHandler slot,
 * pendingResult. androidx requires this registration before the activity reaches STARTED, so the
 * requester must be built early in the activity's lifecycle.
 */
package com.dortera.browser.vpn;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.dortera.browser.core.BrowserActivity;

import app.bridge2.BridgeHandler;
import app.webkit.compat.ActionDispatcher;

public final class VpnPermissionRequester {
    public final BrowserActivity context;
    public final ActivityResultLauncher launcher;
    public BridgeHandler pendingResult;

    public VpnPermissionRequester(BrowserActivity context) {
        this.context = context;
        this.launcher = context.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActionDispatcher(28, this));
    }
}
