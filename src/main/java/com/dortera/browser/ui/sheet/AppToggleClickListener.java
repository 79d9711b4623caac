/*
 * Toggles an installed app in or out of the VPN sheet's selection when its row is tapped.
 * VpnAppHolder supplies the app and the shared SheetVPNConfig. The listener edits
 * config.selectedApps, pushes the new count to the VpnProtectionHolder reached through
 * config.appLoader, and redraws the row's toggle. Tapping the row whose package equals
 * config.packageName changes nothing and only shows a message.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;

import app.bridge2.BridgeHandler;

import com.dortera.browser.R;

public final class AppToggleClickListener implements View.OnClickListener {
    public final VpnAppHolder owner;

    public AppToggleClickListener(VpnAppHolder vpnAppHolder) {
        this.owner = vpnAppHolder;
    }

    @Override
    public final void onClick(View view) {
        VpnAppHolder holder = this.owner;
        InstalledAppInfo app = holder.app;
        if (app == null) {
            return;
        }
        String str = holder.config.packageName;
        if (str == null || !str.equals(app.appInfo.packageName)) {
            if (holder.config.selectedApps.contains(holder.app.appInfo.packageName)) {
                holder.config.selectedApps.remove(holder.app.appInfo.packageName);
            } else {
                holder.config.selectedApps.add(holder.app.appInfo.packageName);
            }
            BridgeHandler bridge = holder.config.appLoader;
            if (bridge != null) {
                // The cast relies on VpnProtectionHolder storing itself as appLoader's target in
                // its constructor. The count is written only while that header is attached;
                // otherwise its next bind shows the new size.
                VpnProtectionHolder protectionHolder = (VpnProtectionHolder) bridge.target;
                if (protectionHolder.countText.isAttachedToWindow()) {
                    protectionHolder.countText.setText(String.valueOf(protectionHolder.config.selectedApps.size()));
                }
            }
            holder.updateToggle();
            return;
        }
        // The app's own package cannot be toggled; explain why
        switch (holder.config.protection) {
            case INCLUDE:
                holder.config.activity.utils.showMessage(R.string.vpn_app_included, true);
                break;
            case EXCLUDE:
                holder.config.activity.utils.showMessage(R.string.vpn_app_excluded, true);
                break;
        }
    }
}
