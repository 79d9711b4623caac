package com.dortera.browser.vpn;

import app.background.BackgroundTask;

import java.util.TimerTask;

/**
 * Cancels itself once appUseReceiver is null.
 */
public final class AutoDisconnectTask extends TimerTask {
    public final VPN vpn;

    public AutoDisconnectTask(VPN vpn) {
        this.vpn = vpn;
    }

    @Override
    public final void run() {
        final VPN v = this.vpn;
        if (v.appUseReceiver == null) {
            cancel();
        } else {
            long lastVpnActive = v.pendingSince;
            // Disconnects when pendingSince is set and over 5 minutes (300000 ms) old, the tunnel
            // is up, protection is DORTERA and auto-disconnect is "1".
            if (lastVpnActive > 0 && lastVpnActive < System.currentTimeMillis() - 300 * 1000 && v.isTunnelUp()
                    && VPN.Protection.DORTERA.name().equals(v.appCore.eventHelper.get("vpn-c-protection"))
                    && "1".equals(v.appCore.eventHelper.get("vpn-c-auto-disconnect"))) {
                v.connectionPrefs.first = "auto-disconnect";
                new BackgroundTask(7, v).start();
            }
        }
    }
}
