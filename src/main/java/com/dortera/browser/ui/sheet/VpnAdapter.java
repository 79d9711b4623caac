/*
 * Feeds SheetVPNConfig.items to a RecyclerView whose entries are SheetVPNConfig.Type markers or
 * InstalledAppInfo apps. getItemViewType maps each entry to a Type ordinal, and onCreateViewHolder
 * maps that ordinal to a holder. Binding is left to holders that implement Bindable; the others
 * show static layouts.
 */
package com.dortera.browser.ui.sheet;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import binding.Bindable;
import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;
import common.SimpleHolder;
import holder.FallbackViewHolder;

public final class VpnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final SheetVPNConfig config;

    public VpnAdapter(SheetVPNConfig vpnConfig) {
        this.config = vpnConfig;
    }

    @Override
    public final int getItemCount() {
        return this.config.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        Object obj = this.config.items.get(i);
        // All apps share the APPS_ITEM type, and any other object falls back to NONE.
        if (obj instanceof InstalledAppInfo) {
            return SheetVPNConfig.Type.APPS_ITEM.ordinal();
        }
        if (obj instanceof SheetVPNConfig.Type) {
            return ((SheetVPNConfig.Type) obj).ordinal();
        }
        return SheetVPNConfig.Type.NONE.ordinal();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int i) {
        // Holders that are not Bindable stay as inflated.
        if (recyclerViewHolder instanceof Bindable) {
            ((Bindable) recyclerViewHolder).bind(i);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        SheetVPNConfig vpnConfig = this.config;
        // Ordinals 0 to 3 share VpnConfigViewHolder, and 4 and 7 are the static load and foot
        // layouts. 5 is the protection header and 6 an app row. Negative or other values give an
        // empty element_none row.
        if (i > -1) {
            switch (SheetVPNConfig.Type.values()[i].ordinal()) {
                case 0:
                case 1:
                case 2:
                case 3:
                    return new VpnConfigViewHolder(vpnConfig, viewGroup);
                case 4:
                    return new SimpleHolder(ThemeSwitcher.inflate(vpnConfig.host, R.layout.element_vpn_c_apps_load, viewGroup, false), 3);
                case 5:
                    return new VpnProtectionHolder(vpnConfig, viewGroup);
                case 6:
                    return new VpnAppHolder(vpnConfig, viewGroup);
                case 7:
                    return new SimpleHolder(ThemeSwitcher.inflate(vpnConfig.host, R.layout.element_vpn_c_apps_foot, viewGroup, false), 2);
                default:
                    break;
            }
        }
        return new FallbackViewHolder(ThemeSwitcher.inflate(vpnConfig.activity, R.layout.element_none, viewGroup, false));
    }
}
