package com.dortera.browser.vpn;

import app.background.AppUtils;

import com.dortera.browser.interfaces.Debug;

/**
 * Answer of the api/sync call made when a session becomes active. The call only tells the API
 * which key the session uses; its answer is not used beyond the debug log.
 */
public final class SyncCallback implements StatusCallback {
    public final VPN vpn;

    public SyncCallback(VPN vpn) {
        this.vpn = vpn;
    }

    @Override
    public void onStatus(int state, String body) {
        if (Debug.WG.debug()) {
            AppUtils.logDebug("VPN SYNC", state, body);
        }
    }
}
