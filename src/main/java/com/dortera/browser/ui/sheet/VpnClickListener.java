/*
 * Handles taps on a VpnProtectionHolder row. Kind 0 flips whether system apps are listed and
 * reloads the app list through an AppListLoader. Any other kind only shows the apps-locked
 * message.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;

import com.dortera.browser.R;

public final class VpnClickListener implements View.OnClickListener {
    public final int kind;
    public final VpnProtectionHolder holder;

    public VpnClickListener(VpnProtectionHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                VpnProtectionHolder holder = this.holder;
                holder.config.includeSystemApps = !holder.config.includeSystemApps;
                // The loading view replaces the list while the loader runs.
                holder.loadingView.setVisibility(View.VISIBLE);
                holder.listView.setVisibility(View.GONE);
                SheetVPNConfig config = holder.config;
                // Read after the flip, so the loader gets the new setting; loadingApps is set to
                // true before the loader starts.
                boolean include = config.includeSystemApps;
                VpnConfigCallback callback = new VpnConfigCallback(this);
                config.loadingApps = true;
                new AppListLoader(config, include, callback).start();
                break;
            default:
                VpnProtectionHolder holder2 = this.holder;
                holder2.config.activity.utils.showMessage(R.string.vpn_apps_locked, true);
                break;
        }
    }
}
