/*
 * Tracks networks that offer internet access and reports the type of the newest one to a target
 * chosen by mode. The callback is registered in the constructor, so calls can arrive as soon as it
 * returns, and the owner must unregister it through connectivity. onAvailable keeps an ordered
 * list of networks, newest last, and classifies the newest one. onLost falls back to the newest
 * network still available when the current one disappears.
 */
package com.dortera.browser.speedrun;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import com.dortera.browser.core.Internet$Network;

public final class NetworkMonitor extends ConnectivityManager.NetworkCallback {
  public final int mode;
  public final Object target;
  public final ConnectivityManager connectivity;
  public Network currentNetwork;
  /**
   * Ordered oldest to newest, and each network appears at most once.
   */
  private final java.util.ArrayList<Network> available = new java.util.ArrayList<>();

  public NetworkMonitor(int mode, Context context, Object target) {
    super();
    this.mode = mode;
    this.target = target;
    this.connectivity = (ConnectivityManager) context.getSystemService("connectivity");
    // Capability 12 is NET_CAPABILITY_INTERNET, so only internet-capable networks reach these
    // callbacks.
    this.connectivity.registerNetworkCallback(new NetworkRequest.Builder()
        .addCapability(12)
        .build(), this);
  }

  // mode 0 reports to a SpeedRunManager, any other mode to the SpeedRun service
  public final void dispatchNetwork(Internet$Network network) {
    switch (mode) {
      case 0:
        ((SpeedRunManager) target).networkState.set(network);
        break;
      default:
        ((SpeedRun) target).network = network;
        break;
    }
  }

  @Override
  public final void onAvailable(Network network) {
    // Removing before adding moves a repeated network to the end instead of listing it twice.
    available.remove(network);
    available.add(network);
    currentNetwork = network;
    super.onAvailable(network);
    NetworkCapabilities caps = connectivity.getNetworkCapabilities(network);
    if (caps != null) {
      // Wi-Fi (transport 1) is checked before cellular (transport 0). A network with neither
      // transport, or with no capabilities, is reported as NONE.
      if (caps.hasTransport(1)) {
        dispatchNetwork(Internet$Network.WIFI);
        return;
      }
      if (caps.hasTransport(0)) {
        dispatchNetwork(Internet$Network.DATA);
        return;
      }
    }
    dispatchNetwork(Internet$Network.NONE);
  }

  @Override
  public final void onLost(Network network) {
    super.onLost(network);
    available.remove(network);
    // Losing a network that is not the current one changes nothing that has been reported.
    if (network.equals(currentNetwork)) {
      if (!available.isEmpty()) {
        onAvailable(available.get(available.size() - 1));
        return;
      }
      dispatchNetwork(Internet$Network.NONE);
    }
  }
}
