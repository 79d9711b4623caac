/*
 * Rebuilds the tail of the VPN sheet's item list once the country list has loaded. It drops the
 * waiting row. With countries, it updates the auto-connect and header state and appends the
 * selected country, the eligible others and a footer, then marks the sheet ready. Without
 * countries, it appends a failure row.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdGate;
import app.background.AsciiConstants;
import com.dortera.browser.R;
import com.dortera.browser.core.Assist$Feature;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.revenue.Subscribe$State;
import com.dortera.browser.vpn.DataCenter$Country;
import com.dortera.browser.vpn.Signal;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

/**
 * Fills the VPN sheet list with the loaded countries, or with a failure row when there are none
 */

public final class VpnListUpdater implements Runnable {
    public final ArrayList countries;
    public final VpnCallback owner;

    public VpnListUpdater(VpnCallback owner, ArrayList countries) {
        this.owner = owner;
        this.countries = countries;
    }

    @Override
    public final void run() {
        RecyclerView.Adapter adapter = owner.vpn.adapter;
        ArrayList items = owner.vpn.items;

        // indexOf gives -1 when no waiting row is present, which skips the removal.
        int pending = items.indexOf(SheetVPN.Type.WAIT);

        if (pending > -1) {
            items.remove(pending);
            adapter.notifyItemRemoved(pending);
        }

        // count is taken after the removal so that the later insert range covers only the rows
        // added below.
        int count = items.size();

        if (countries != null && !countries.isEmpty()) {

            // track activity
            owner.vpn.activity.pageTracker.track(Assist$Feature.VPN);

            BrowserActivity core = owner.vpn.activity;
            File config = new File(core.getFilesDir(), "connect." + AsciiConstants.SUFFIX);
            boolean isConfigured = true;

            if (config.exists()) {
                try {
                    FileInputStream file = new FileInputStream(config);
                    String mode = com.google.android.play.core.appupdate.b_2.readText(file);
                    // Only a saved value of exactly no turns auto-connect off; a missing or
                    // unreadable file keeps it on.
                    if ("no".equals(mode)) {
                        isConfigured = false;
                    }
                } catch (Exception ignored) {
                }
            }

            owner.vpn.autoConnect = isConfigured;
            owner.vpn.ignoreAutoConnect = ((AdGate) core.adsController.queue).placement == null;

            owner.vpn.signalObservable.set(core.vpnController.sessionMonitor.getSignal());

            owner.vpn.headerView.setVisibility(View.VISIBLE);

            View switchContainer = owner.vpn.headerView.findViewById(R.id.vpn_switch);
            // The switch shows only when auto-connect is not ignored and is enabled, the user is
            // not subscribed, and the ad queue reports availability.
            switchContainer.setVisibility(!owner.vpn.ignoreAutoConnect
                    && owner.vpn.autoConnect
                    && owner.vpn.subscriptionState != Subscribe$State.SUBSCRIBED
                    && ((AdGate) owner.vpn.host.adsController.queue).isAvailable() ? View.VISIBLE : View.GONE);

            if (!owner.vpn.ignoreAutoConnect) {
                Subscribe$State state = Subscribe$State.UNSPECIFIED;
            }

            // Only the first selected country is added, followed by a gap row.
            for (Object value : countries) {
                DataCenter$Country country = (DataCenter$Country) value;
                if (country.selected) {
                    items.add(country);
                    items.add(SheetVPN.Type.GAPS);
                    break;
                }
            }

            for (Object value : countries) {
                DataCenter$Country country = (DataCenter$Country) value;
                if (!country.selected) {
                    // Other countries are added unless they are free and the user is not
                    // subscribed.
                    if (!country.free || owner.vpn.subscriptionState == Subscribe$State.SUBSCRIBED) {
                        items.add(country);
                    }
                }
            }

            items.add(SheetVPN.Type.FOOT);
            // Math.max maps a missing waiting row to 0. For example, with WAIT at index 2 in three
            // items, count is 2. Adding the selected country, a gap, four countries and the footer
            // then gives a range of 7 starting at 2.
            adapter.notifyItemRangeInserted(Math.max(pending, 0), items.size() - count);

            owner.vpn.ready = true;
            // The signal stored above is replayed now that ready is true.
            SheetVPN.onSignal(owner.vpn, (Signal) owner.vpn.signalObservable.get());
            return;
        }

        items.add(SheetVPN.Type.FAIL);

        adapter.notifyItemRangeInserted(Math.max(pending, 0), items.size() - count);
    }

}
