/*
 * A worker bound to the browser activity that also keeps its VpnController and a pending flag.
 * VpnController reads the current Signal from it through getSignal to decide whether the VPN is
 * connected.
 */
package com.dortera.browser.vpn;

import com.dortera.browser.core.BrowserActivity;

import app.background.BaseWorker;
import app.background.BasicWorker;

public final class SessionStateHolder extends BasicWorker {
    public final VpnController outer;
    public final BrowserActivity appContext;
    public boolean pending;

    public SessionStateHolder(VpnController outer, BrowserActivity e, BrowserActivity appContext) {
        super(e);
        this.outer = outer;
        this.appContext = appContext;
    }
}
