/*
 * Header row of the VPN app list. It shows the protection mode title, the number of selected apps
 * and an icon for whether system apps are included. Its constructor stores a BridgeHandler
 * targeting this holder in config.appLoader, which AppToggleClickListener casts back to update
 * countText after each toggle. A header created later replaces the earlier one there.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bridge2.BridgeHandler;
import binding.Bindable;
import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;

public final class VpnProtectionHolder extends RecyclerView.ViewHolder implements Bindable {
    public final SheetVPNConfig config;
    public final View listView;
    public final View loadingView;
    public final TextView titleText;
    public final TextView countText;
    public final ImageView iconView;

    public VpnProtectionHolder(SheetVPNConfig vpnConfig, ViewGroup viewGroup) {
        super(ThemeSwitcher.inflate(vpnConfig.activity, R.layout.element_vpn_c_apps_head, viewGroup, false));
        View view = this.itemView;
        this.config = vpnConfig;
        this.titleText = (TextView) view.findViewById(R.id.apps_title);
        this.countText = (TextView) view.findViewById(R.id.count);
        this.loadingView = view.findViewById(R.id.apps_loading);
        this.listView = view.findViewById(R.id.apps_list_row);
        this.iconView = (ImageView) view.findViewById(R.id.apps_icon);
        this.listView.setOnClickListener(new VpnClickListener(this, 0));
        view.findViewById(R.id.apps_message_row).setOnClickListener(new VpnClickListener(this, 1));
        view.findViewById(R.id.apps_message_row).setOnLongClickListener(new VpnLongClickListener(this));
        vpnConfig.appLoader = new BridgeHandler(28, this);
    }

    @Override
    public final void bind(int i) {
        int titleRes;
        // INCLUDE and EXCLUDE have their own titles; every other protection value shows
        // vpn_protection_all.
        switch (this.config.protection) {
            case INCLUDE:
                titleRes = R.string.vpn_protection_include;
                break;
            case EXCLUDE:
                titleRes = R.string.vpn_protection_exclude;
                break;
            default:
                titleRes = R.string.vpn_protection_all;
        }
        this.titleText.setText(titleRes);
        // The count is the size of selectedApps, so three selected packages show 3.
        String orDefault = String.valueOf(this.config.selectedApps.size());
        this.countText.setText(orDefault);
        // Binding always leaves the loading state: apps_loading is hidden and the list row is
        // shown.
        this.loadingView.setVisibility(8);
        this.listView.setVisibility(0);
        int icon = this.config.includeSystemApps ? R.drawable.ic_apps_system : R.drawable.ic_apps_user;
        this.iconView.setImageResource(icon);
    }
}
