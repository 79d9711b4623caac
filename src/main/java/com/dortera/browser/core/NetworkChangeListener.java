package com.dortera.browser.core;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.google.android.gms.measurement.internal.W0_2;

import app.background.AppUtils;
import network.ArgsHolder;

import java.util.UUID;

public final class NetworkChangeListener extends ConnectivityManager.NetworkCallback {

    public final ArgsHolder monitor;
    public String networkId;

    public NetworkChangeListener(ArgsHolder monitor) {
        super();
        this.monitor = monitor;
    }

    @Override
    public final void onAvailable(Network network) {
        super.onAvailable(network);
        // A new id is made on every available event, and the delayed task below is given this same
        // value.
        String string = UUID.randomUUID().toString();
        this.networkId = string;
        ArgsHolder monitor = this.monitor;
        NetworkCapabilities networkCapabilities = ((ConnectivityManager) monitor.connectivityService).getNetworkCapabilities(network);
        // Transport 4 is a VPN; without capabilities or on a VPN, check again after a delay.
        if ((networkCapabilities == null || networkCapabilities.hasTransport(4))) {
            androidx.room.g task = new androidx.room.g(24, this, string, false);
            AppUtils.postDelayed2(new W0_2(1, monitor, task, false), 1000);
        } else {
            // A network is stored at once only if it has capabilities and is not a VPN.
            monitor.activeNetwork = network;
        }
    }

    @Override
    public final void onLost(Network network) {
        super.onLost(network);
        // Lost also replaces the id, so any id handed out earlier no longer equals networkId.
        this.networkId = UUID.randomUUID().toString();
        ArgsHolder monitor = this.monitor;
        // Clears only when the lost network is the stored one; losing any other network leaves
        // activeNetwork as it was.
        if ((network.equals((Network) monitor.activeNetwork))) {
            monitor.activeNetwork = null;
            monitor.getClass();
        }
    }
}
