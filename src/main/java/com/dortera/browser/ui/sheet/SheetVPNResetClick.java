/*
 * Handles a long press by resetting the VPN config to its defaults, rebuilding and redrawing the
 * list, and showing a restored toast.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;

import com.dortera.browser.R;
import com.dortera.browser.vpn.VPN;

public final class SheetVPNResetClick implements View.OnLongClickListener {

    public final SheetVPNConfig config;

    public SheetVPNResetClick(SheetVPNConfig config) {
        this.config = config;
    }

    @Override
    public boolean onLongClick(View view) {
        config.smartConnect = false;
        config.dnsServer = VPN.DnsServer.CloudFlareDNS;
        config.protection = VPN.Protection.MOBILE;
        config.autoDisconnect = false;
        config.includeSystemApps = false;
        config.selectedApps.clear();
        // The items are rebuilt before the adapter is notified, so the list draws from the reset
        // settings.
        config.rebuildItems();
        config.appsAdapter.notifyDataSetChanged();
        config.activity.utils.toastResource(R.string.vpn_config_restored, true);
        // Returning true consumes the long press, so no normal click follows.
        return true;
    }
}
