package com.dortera.browser.vpn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives "<package>:AppUse", which the browser sends while it is in use, and remembers when it
 * came. AutoDisconnectTask disconnects a Dortera-only VPN after 5 minutes without it.
 */
public final class AppUseReceiver extends BroadcastReceiver {
    public final VPN vpn;

    public AppUseReceiver(VPN vpn) {
        this.vpn = vpn;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        vpn.pendingSince = System.currentTimeMillis();
    }
}
