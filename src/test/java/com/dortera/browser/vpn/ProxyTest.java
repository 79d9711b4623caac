package com.dortera.browser.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.netx.proxy.NetXServer;
import app.netx.proxy.SharedState;

import backend.ApiServer;
import backend.DnsServer;

import com.dortera.browser.StartApp;
import com.dortera.browser.WebViewHost;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.libs.netx.NetX$Gate;
import com.google.android.gms.internal.appset.d_2;
import com.dortera.browser.ui.sheet.SheetVPN;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The local proxy (NetX) the WebView is pointed at while the VPN is up, with its own DNS. */
@RunWith(RobolectricTestRunner.class)
public class ProxyTest {

  @After
  public void closeWindows() {
    BrowserProfiles.sessions.clear();
  }

  @Test
  public void webViewGoesThroughTheLocalProxyWhileConnected() throws Exception {
    SheetVPN sheet = VpnTest.openSheet();
    VpnTest.tapCountry(sheet, "DE");
    NetXServer proxy = (NetXServer) sheet.browser.pollingHelper.g_2;
    // The proxy's own DNS answers its health probe; the WebView is then pointed at the proxy.
    VpnTest.pump(() -> WebViewHost.proxyOverride != null);
    assertEquals("http://0.0.0.0:" + proxy.localPort, WebViewHost.proxyOverride.getProxyRules().get(0).getUrl());

    // What the WebView sends its proxy: CONNECT, then the request through the tunnel it opened.
    int port = ApiServer.start();
    try (Socket socket = new Socket("127.0.0.1", proxy.localPort)) {
      socket.setSoTimeout(10000);
      OutputStream out = socket.getOutputStream();
      BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
      out.write(("CONNECT api.backend.example:" + port + " HTTP/1.1\r\nHost: api.backend.example:" + port + "\r\n\r\n").getBytes());
      assertTrue(in.readLine().startsWith("HTTP/1.1 200"));
      while (!in.readLine().isEmpty()) { }
      out.write(("POST /ping HTTP/1.1\r\nHost: api.backend.example:" + port + "\r\nContent-Length: 3\r\nConnection: close\r\n\r\nabc").getBytes());
      assertEquals("HTTP/1.1 200 OK", in.readLine());
      String line;
      while (!(line = in.readLine()).isEmpty()) { }
      assertEquals("900150983cd24fb0d6963f7d28e17f72", in.readLine());
    }
    assertTrue(DnsServer.asked.contains("api.backend.example 1"));
    // A name the proxy's DNS doesn't know is answered with the browser's error, not forwarded.
    try (Socket socket = new Socket("127.0.0.1", proxy.localPort)) {
      socket.setSoTimeout(10000);
      socket.getOutputStream().write("CONNECT nowhere.backend.example:443 HTTP/1.1\r\n\r\n".getBytes());
      BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
      assertEquals("HTTP/1.1 999 net::ERR_NAME_NOT_RESOLVED", in.readLine());
    }

    // Disconnect from the sheet: the proxy stops and the WebView goes direct again.
    StartApp.tap(sheet.status); // Disconnect
    VpnTest.pump(() -> WebViewHost.proxyOverride == null);
    assertEquals(0, WireGuardDevice.service.get().state);
    assertTrue(!proxy.running);
  }

  @Test
  public void hostRouting() {
    // With the bypass on (the default), ad, Google and search-engine hosts and their subdomains go
    // around the VPN.
    try {
      assertEquals(NetX$Gate.BYPASS, d_2.e("ad.doubleclick.net"));
      assertEquals(NetX$Gate.BYPASS, d_2.e("www.google.com"));
      assertEquals(NetX$Gate.NORMAL, d_2.e("example.org"));
      assertEquals(NetX$Gate.NORMAL, d_2.e("net"));
      SharedState.enabled = false;
      assertEquals(NetX$Gate.NORMAL, d_2.e("www.google.com"));
      // Hosts the user blocked from the VPN bypass it either way.
      SharedState.blockedDomains.add("bank.example");
      assertEquals(NetX$Gate.BYPASS, d_2.e("www.bank.example"));
    } finally {
      SharedState.blockedDomains.remove("bank.example");
      SharedState.enabled = true;
    }
  }
}
