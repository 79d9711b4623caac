package com.dortera.browser.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import backend.ApiServer;

import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.ui.sheet.SheetVPN;

import java.util.ArrayList;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The session watch of a connected VPN (MonitorTask, AutoDisconnectTask). */
@RunWith(RobolectricTestRunner.class)
public class SessionWatchTest {

  @After
  public void closeWindows() {
    BrowserProfiles.sessions.clear();
  }

  static VPN connect(String code) throws Exception {
    SheetVPN sheet = VpnTest.openSheet();
    VpnTest.tapCountry(sheet, code);
    VPN vpn = WireGuardDevice.service.get();
    assertEquals(3, vpn.state);
    return vpn;
  }

  @Test
  public void watchPingsTheServerAndTheTunnel() throws Exception {
    VPN vpn = connect("DE");
    // The session's public address, as the echo node sees it, replaces the datacenter's (127.0.0.11).
    VpnTest.pump(() -> "127.0.0.1".equals(vpn.serverAddress));
    assertEquals("127.0.0.1", vpn.serverAddress);
    // The service's own watch takes its first sample 5 s after the session starts.
    ArrayList<TunnelStats> samples = (ArrayList<TunnelStats>) vpn.connectionPrefs.second;
    for (int i = 0; i < 40 && samples.isEmpty(); i++) Thread.sleep(250);
    TunnelStats sample = samples.get(0);
    assertTrue(sample.latencyPref.hasResult());
    assertTrue(sample.latencyReal.hasResult());
    assertEquals(3, vpn.state);
  }

  @Test
  public void reconnectsWhenTheTunnelStopsAnswering() throws Exception {
    VPN vpn = connect("NL");
    int installs = ApiServer.received("install").size();
    String firstKey = WireGuardDevice.device.config.getInterface().getKeyPair().getPublicKey().toBase64();
    ApiServer.outage("127.0.0.13");
    MonitorTask watch = new MonitorTask(vpn);
    // The first run takes the byte baseline; five failed runs are borne, the sixth reconnects to
    // the same country with a new key.
    for (int i = 0; i < 6; i++) watch.run();
    assertEquals(installs, ApiServer.received("install").size());
    watch.run();
    VpnTest.pump(() -> ApiServer.received("install").size() > installs && vpn.state == 3);
    assertEquals(installs + 1, ApiServer.received("install").size());
    assertEquals("NL", ApiServer.received("install").get(installs).form.get("country"));
    assertEquals(3, vpn.state);
    assertTrue(!firstKey.equals(WireGuardDevice.device.config.getInterface().getKeyPair().getPublicKey().toBase64()));
  }

  @Test
  public void peerDiagnosticWhenOnlyTheTunnelFails() throws Exception {
    VPN vpn = connect("NL");
    String key = WireGuardDevice.device.config.getInterface().getKeyPair().getPublicKey().toBase64();
    ApiServer.outage("127.0.0.13");
    // The first run takes the byte baseline (the handshake); in the second the server answers
    // directly, the tunnel not, nothing came in: the sample asks the backend about the peer
    // (multipart/mixed) and keeps its answer.
    MonitorTask watch = new MonitorTask(vpn);
    watch.run();
    watch.run();
    ArrayList<TunnelStats> samples = (ArrayList<TunnelStats>) vpn.connectionPrefs.second;
    Predicate<TunnelStats> answered = s -> s.status != -9 && s.status != -7;
    VpnTest.pump(() -> samples.stream().anyMatch(answered));
    TunnelStats sample = samples.stream().filter(answered).findFirst().get();
    assertEquals(200, sample.status);
    assertTrue(sample.peerData.contains("\"country\":\"NL\""));
    ApiServer.Call peer = ApiServer.received("peer").get(ApiServer.received("peer").size() - 1);
    assertEquals("127.0.0.13", peer.form.get("server"));
    assertEquals(key, peer.form.get("public-key"));
  }

  @Test
  public void unpaidSessionEndsAfterSixHours() throws Exception {
    VPN vpn = connect("DE");
    MonitorTask watch = new MonitorTask(vpn);
    watch.run();
    assertEquals(3, vpn.state);
    ReflectionHelpers.setField(watch, "startedAt", System.currentTimeMillis() - 21600001L);
    watch.run();
    VpnTest.pump(() -> vpn.state == 0);
    assertEquals(0, vpn.state);
    assertEquals("timeup", vpn.connectionPrefs.third);
  }

  @Test
  public void autoDisconnectOnlyForTheBrowserOnlyProtection() throws Exception {
    VPN vpn = connect("DE");
    vpn.appCore.eventHelper.put("vpn-c-auto-disconnect", "1");
    // The browser tells the service it is in use; five minutes later it no longer is.
    vpn.sendBroadcast(new Intent(vpn.getPackageName() + ":AppUse"));
    VpnTest.pump(() -> vpn.pendingSince > 0);
    assertTrue(vpn.pendingSince > 0);
    vpn.pendingSince -= 300001L;
    new AutoDisconnectTask(vpn).run();
    assertEquals(3, vpn.state);
    vpn.appCore.eventHelper.put("vpn-c-protection", "DORTERA");
    vpn.pendingSince = System.currentTimeMillis() - 300001L;
    new AutoDisconnectTask(vpn).run();
    VpnTest.pump(() -> vpn.state == 0);
    assertEquals(0, vpn.state);
    assertEquals("auto-disconnect", vpn.connectionPrefs.first);
  }
}
