/*
 * Tracks which network the shared ArgsHolder should treat as active, writing it into
 * monitor.activeNetwork as connectivity callbacks arrive. Each onAvailable or onLost call replaces
 * networkId with a fresh random UUID, and that UUID works as a token. A network that has
 * capabilities and is not a VPN is taken at once. Otherwise onAvailable posts a delayed task that
 * holds the new token, and recheck acts only when the token it receives still matches networkId.
 */
package com.dortera.browser.core;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;


import app.background.AppUtils;
import args.ArgsHolder;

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
        // Each event gets a new token. For example, onAvailable sets token X and posts a task for
        // X, then onLost sets token Y, so recheck(X) returns without touching activeNetwork.
        String string = UUID.randomUUID().toString();
        this.networkId = string;
        ArgsHolder monitor = this.monitor;
        NetworkCapabilities networkCapabilities = ((ConnectivityManager) monitor.connectivityService).getNetworkCapabilities(network);
        // Transport 4 is a VPN; without capabilities or on a VPN, check again after a delay.
        if ((networkCapabilities == null || networkCapabilities.hasTransport(4))) {
            // The task captures this event's token, so a later event can make it stale before the
            // 1000 ms delay ends.
            androidx.room.g task = new androidx.room.g(24, this, string, false);
            AppUtils.postDelayed2(task, 1000);
        } else {
            monitor.activeNetwork = network;
        }
    }

    @Override
    public final void onLost(Network network) {
        super.onLost(network);
        this.networkId = UUID.randomUUID().toString();
        ArgsHolder monitor = this.monitor;
        // Only the stored network is cleared. Losing some other network, or any loss while
        // activeNetwork is null, leaves the field unchanged.
        if ((network.equals((Network) monitor.activeNetwork))) {
            monitor.activeNetwork = null;
            monitor.getClass();
        }
    }

    /**
     * The delayed check of an available network: still the latest event, the active network is
     * taken when it has capabilities and is not a VPN.
     */
    public final void recheck(String id) {
        if (!id.equals(this.networkId)) {
            return;
        }
        ConnectivityManager connectivity = (ConnectivityManager) monitor.connectivityService;
        // Reads the current active network rather than the one from the earlier callback, since it
        // may have changed during the delay. A null network or missing capabilities leaves
        // activeNetwork as it was.
        Network network = connectivity.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : connectivity.getNetworkCapabilities(network);
        if (capabilities != null && !capabilities.hasTransport(4)) {
            monitor.activeNetwork = network;
        }
    }
}
