package com.dortera.browser.vpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.wireguard.android.backend.Statistics;
import com.wireguard.android.backend.Tunnel;
import com.wireguard.config.Config;
import com.wireguard.config.Peer;
import com.wireguard.crypto.Key;

import java.util.Collections;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The WireGuard device under Robolectric (robolectric.properties lists this shadow), as WebViewHost
 * plays the WebView provider: GoBackend needs a device's native library, so this plain stand-in
 * takes the tunnel config the app builds, reports the state changes the tunnel listens to and
 * counts the handshake bytes of each peer once up; nothing is sent anywhere. host() plays the
 * system for the app's VPN service: creates it, answers its binds and hands it the commands the app
 * starts it with.
 */
@Implements(className = "com.wireguard.android.backend.GoBackend", isInAndroidSdk = false)
public class WireGuardDevice {
  /** The device of the backend built last. */
  static WireGuardDevice device;
  static ServiceController<VPN> service;
  private static int startId;

  Tunnel tunnel;
  Config config;
  Tunnel.State state = Tunnel.State.DOWN;

  @Implementation
  protected void __constructor__(Context context) {
    device = this;
  }

  @Implementation
  public Tunnel.State getState(Tunnel t) {
    return t == tunnel ? state : Tunnel.State.DOWN;
  }

  @Implementation
  public Set<String> getRunningTunnelNames() {
    return state == Tunnel.State.UP ? Collections.singleton(tunnel.getName()) : Collections.emptySet();
  }

  /** WireGuard's handshake: 148 bytes sent, 92 received per peer once the tunnel is up. */
  @Implementation
  public Statistics getStatistics(Tunnel t) {
    Statistics stats = ReflectionHelpers.callConstructor(Statistics.class);
    if (getState(t) == Tunnel.State.UP) {
      for (Peer peer : config.getPeers()) {
        ReflectionHelpers.callInstanceMethod(stats, "add", ClassParameter.from(Key.class, peer.getPublicKey()),
            ClassParameter.from(long.class, 92L), ClassParameter.from(long.class, 148L),
            ClassParameter.from(long.class, System.currentTimeMillis()));
      }
    }
    return stats;
  }

  @Implementation
  public synchronized Tunnel.State setState(Tunnel t, Tunnel.State wanted, Config c) throws Exception {
    if (wanted == Tunnel.State.TOGGLE) wanted = getState(t) == Tunnel.State.UP ? Tunnel.State.DOWN : Tunnel.State.UP;
    if (wanted == Tunnel.State.UP) {
      if (c == null) throw new NullPointerException("No config");
      if (tunnel != null && tunnel != t && state == Tunnel.State.UP) drop();
      tunnel = t;
      config = c;
      state = Tunnel.State.UP;
      t.onStateChange(Tunnel.State.UP);
    } else if (t == tunnel && state == Tunnel.State.UP) {
      drop();
    }
    return getState(t);
  }

  /** The tunnel goes down (taken down, or the system revoked the VPN). */
  synchronized void drop() {
    state = Tunnel.State.DOWN;
    config = null;
    tunnel.onStateChange(Tunnel.State.DOWN);
  }

  /** Creates the VPN service and answers the app's binds to it; call before the window starts. */
  static VPN host() {
    Application app = RuntimeEnvironment.getApplication();
    service = Robolectric.buildService(VPN.class).create();
    Intent bind = new Intent(app, VPN.class);
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, VPN.class), service.get().onBind(bind));
    return service.get();
  }

  /** Hands the VPN service the commands the app started it with, as the system does. */
  static void deliver() {
    Application app = RuntimeEnvironment.getApplication();
    for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
      if (VPN.class.getName().equals(intent.getComponent().getClassName())) service.withIntent(intent).startCommand(0, ++startId);
    }
  }
}
