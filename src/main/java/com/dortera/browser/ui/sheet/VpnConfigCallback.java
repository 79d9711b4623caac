/*
 * Receives the loaded app list and rebuilds SheetVPNConfig.items in this order: smart connect, DNS
 * servers, protection and apps header, then the apps, then the apps footer. It then refreshes the
 * adapter and reports whether system apps are now shown or hidden.
 */
package com.dortera.browser.ui.sheet;

import com.dortera.browser.R;
import java.util.ArrayList;
import java.util.List;

public final class VpnConfigCallback implements SelectionCallback {
    public final VpnClickListener owner;

    public VpnConfigCallback(VpnClickListener owner) {
        this.owner = owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onSelected(ArrayList selection) {
        VpnProtectionHolder holder = owner.holder;
        List items = holder.config.items;
        // The protection changed while the apps loaded: its own rows stay.
        if (!items.contains(SheetVPNConfig.Type.APPS_HEAD)) return;
        items.clear();
        items.add(SheetVPNConfig.Type.SMART_CONNECT);
        items.add(SheetVPNConfig.Type.DNS_SERVERS);
        items.add(SheetVPNConfig.Type.PROTECTION);
        items.add(SheetVPNConfig.Type.APPS_HEAD);
        // The selection is inserted as given, between the apps header and the apps footer.
        items.addAll(selection);
        items.add(SheetVPNConfig.Type.APPS_FOOT);
        holder.config.appsAdapter.notifyDataSetChanged();
        SheetVPNConfig config = holder.config;
        // The message reflects includeSystemApps as VpnClickListener left it before the load
        // began.
        config.activity.utils.showMessage(config.includeSystemApps ?
                        R.string.vpn_system_apps_shown
                        : R.string.vpn_system_apps_hidden,
                true);
    }
}
