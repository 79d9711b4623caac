/*
 * Long press on a VpnProtectionHolder row clears the selected apps. Only under INCLUDE protection
 * with a non-null package name is that one package added back. Then the adapter refreshes and a
 * message is shown.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;

import com.dortera.browser.R;
import com.dortera.browser.vpn.VPN;

public final class VpnLongClickListener implements View.OnLongClickListener {
    public final VpnProtectionHolder holder;

    public VpnLongClickListener(VpnProtectionHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        VpnProtectionHolder holder = this.holder;
        holder.config.selectedApps.clear();
        SheetVPNConfig config = holder.config;
        String name = config.packageName;
        if (name != null && config.protection == VPN.Protection.INCLUDE)
            config.selectedApps.add(name);
        config.appsAdapter.notifyDataSetChanged();
        config.activity.utils.showMessage(R.string.vpn_app_added,
                true);
        // Returning true consumes the long press.
        return true;
    }
}
