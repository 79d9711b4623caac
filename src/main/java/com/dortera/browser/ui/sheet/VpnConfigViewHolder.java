/*
 * Each row reads its values from the shared SheetVPNConfig when bound and writes a tap's change
 * back into that same object. After a tap it asks its adapter to redraw the row, so bind shows the
 * new value. Changing the protection mode instead rebuilds the sheet's item list and refreshes the
 * whole apps adapter, because the rows shown depend on that mode.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ObservableArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import binding.Bindable;
import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.core.revenue.Subscribe$Pack;
import com.dortera.browser.core.revenue.Subscribe$State;
import com.dortera.browser.ui.view.Toggle;
import com.dortera.browser.vpn.VPN;

/**
 * One option row of the VPN config sheet (element_vpn_c_toggle): smart connect (premium only),
 * DNS server, protection mode or auto-disconnect, picked by the row's SheetVPNConfig.Type. A tap
 * flips the switch or moves to the next value; the choices are saved when the sheet closes.
 */
public final class VpnConfigViewHolder extends RecyclerView.ViewHolder implements Bindable, View.OnClickListener {
    public final SheetVPNConfig config;
    public final TextView titleView;
    public final TextView summaryView;
    public final Toggle toggle;
    /**
     * Set by bind; it stays null until the first bind, and onClick ignores taps until then.
     */
    public SheetVPNConfig.Type type;

    public VpnConfigViewHolder(SheetVPNConfig config, ViewGroup parent) {
        super(ThemeSwitcher.inflate(config.host, R.layout.element_vpn_c_toggle, parent, false));
        this.config = config;
        titleView = itemView.findViewById(R.id.title);
        summaryView = itemView.findViewById(R.id.summary);
        toggle = itemView.findViewById(R.id.toggle);
        // Clips the row's drawing to its outline, so content follows the shape of the row's
        // background.
        itemView.setClipToOutline(true);
        itemView.setOnClickListener(this);
    }

    @Override
    public final void bind(int position) {
        type = (SheetVPNConfig.Type) config.items.get(position);
        // Only the two on/off options show the switch; DNS and protection show a summary line in
        // its place.
        boolean isSwitch = type == SheetVPNConfig.Type.SMART_CONNECT || type == SheetVPNConfig.Type.AUTO_DISCONNECT;
        toggle.setVisibility(isSwitch ? View.VISIBLE : View.GONE);
        summaryView.setVisibility(isSwitch ? View.GONE : View.VISIBLE);
        switch (type) {
            case SMART_CONNECT:
                titleView.setText(R.string.vpn_smart_connect);
                toggle.setChecked(config.smartConnect);
                break;
            case DNS_SERVERS:
                titleView.setText(config.dnsServer.label);
                summaryView.setText(config.dnsServer.description);
                break;
            case PROTECTION:
                titleView.setText(R.string.vpn_protection);
                // Any mode other than the three named ones is shown as the "all" summary.
                switch (config.protection) {
                    case INCLUDE:
                        summaryView.setText(R.string.vpn_protection_include);
                        break;
                    case EXCLUDE:
                        summaryView.setText(R.string.vpn_protection_exclude);
                        break;
                    case DORTERA:
                        summaryView.setText(R.string.vpn_protection_browser);
                        break;
                    default:
                        summaryView.setText(R.string.vpn_protection_all);
                }
                break;
            // Reached by AUTO_DISCONNECT, the only type not named above.
            default:
                titleView.setText(R.string.vpn_auto_disconnect);
                toggle.setChecked(config.autoDisconnect);
                break;
        }
    }

    @Override
    public final void onClick(View view) {
        if (type == null) {
            return;
        }
        switch (type) {
            case SMART_CONNECT:
                // Smart connect is a premium option; without the premium pack the upgrade sheet
                // opens instead.
                if (((ObservableArrayMap) config.host.menuController.states).get(Subscribe$Pack.PREMIUM) != Subscribe$State.SUBSCRIBED) {
                    config.host.surfaceHelper.showSheet(SheetUpgrade.class, null);
                    return;
                }
                config.smartConnect = !config.smartConnect;
                break;
            case DNS_SERVERS:
                VPN.DnsServer[] servers = VPN.DnsServer.values();
                // Steps to the next server and wraps around: with four values, ordinal 3 gives (3
                // + 1) % 4 = 0, back to the first.
                config.dnsServer = servers[(config.dnsServer.ordinal() + 1) % servers.length];
                break;
            case PROTECTION:
                VPN.Protection[] modes = VPN.Protection.values();
                config.protection = modes[(config.protection.ordinal() + 1) % modes.length];
                // The rows below the options depend on the mode.
                config.rebuildItems();
                config.appsAdapter.notifyDataSetChanged();
                // Returns early because the full data-set refresh above already redraws this row.
                return;
            default:
                config.autoDisconnect = !config.autoDisconnect;
                break;
        }
        // Redrawing this single row calls bind again, which shows the new value from config.
        RecyclerView.Adapter adapter = getBindingAdapter();
        if (adapter != null) {
            adapter.notifyItemChanged(getBindingAdapterPosition());
        }
    }
}
