package app.netx.proxy;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps track of the device's own internet network, the one underneath the VPN. The NetX BYPASS
 * gate binds its sockets to it; network is null while there is none. It is the d slot of the
 * NetX host (BrowserActivity.pollingHelper) and stays registered for the activity's life.
 */
public final class BypassNetwork extends ConnectivityManager.NetworkCallback {
    public volatile Network network;
    private final List<Network> available = new ArrayList<>();

    public BypassNetwork(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                .build();
        connectivity.registerNetworkCallback(request, this);
    }

    @Override
    public void onAvailable(Network network) {
        synchronized (available) {
            available.remove(network);
            available.add(network);
            this.network = network;
        }
    }

    @Override
    public void onLost(Network network) {
        synchronized (available) {
            available.remove(network);
            if (network.equals(this.network)) {
                this.network = available.isEmpty() ? null : available.get(available.size() - 1);
            }
        }
    }
}
