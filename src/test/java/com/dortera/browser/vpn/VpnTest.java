package com.dortera.browser.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.StartApp;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.ui.sheet.InstalledAppInfo;
import com.dortera.browser.ui.sheet.SheetVPN;
import com.dortera.browser.ui.sheet.SheetVPNConfig;
import com.wireguard.android.backend.Tunnel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The VPN sheet, connect and disconnect through the backend stand-in and the device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VpnTest {

  @After
  public void closeWindows() {
    BrowserProfiles.sessions.clear();
  }

  /** Starts the window with the VPN service hosted and opens the VPN sheet from the toolbar. */
  static SheetVPN openSheet() throws Exception {
    WireGuardDevice.host();
    BrowserActivity browser = StartApp.start(StartApp.launcher(null));
    StartApp.consent(browser);
    // The user allowed notifications before; the VPN consent dialog is answered "OK".
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
    browser.findViewById(R.id.lay_vpn).performClick();
    ShadowLooper.idleMainLooper();
    ShadowActivity.IntentForResult consent = shadowOf(browser).getNextStartedActivityForResult();
    shadowOf(browser).receiveResult(consent.intent, Activity.RESULT_OK, null);
    StartApp.settle();
    return (SheetVPN) browser.getSupportFragmentManager().getFragments().get(0);
  }

  static List<String> countries(SheetVPN sheet) {
    List<String> codes = new ArrayList<>();
    for (Object item : sheet.items) if (item instanceof DataCenter$Country) codes.add(((DataCenter$Country) item).code);
    return codes;
  }

  /** Taps a country row (a finger on its name) and lets the service, the backend and the device answer. */
  static void tapCountry(SheetVPN sheet, String code) throws Exception {
    int position = 0;
    while (!(sheet.items.get(position) instanceof DataCenter$Country && ((DataCenter$Country) sheet.items.get(position)).code.equals(code))) position++;
    StartApp.tap(StartApp.row(sheet.list, position).itemView.findViewById(R.id.label));
    pump(() -> sheet.browser.vpnController.listeners.get() != null && sheet.browser.vpnController.listeners.get().state == 3);
  }

  /** Lets the app, the service, the backend and the device work until done holds (at most ~15 s). */
  static void pump(BooleanSupplier done) throws Exception {
    for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
      WireGuardDevice.deliver();
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
      Thread.sleep(50);
    }
    ShadowLooper.idleMainLooper();
  }

  @Test
  public void listsCountriesConnectsAndDisconnects() throws Exception {
    SheetVPN sheet = openSheet();
    // The stand-in's countries that are not secure; the one with the best preference comes first.
    assertEquals(List.of("DE", "NL", "US"), countries(sheet));

    tapCountry(sheet, "NL");
    VPN vpn = WireGuardDevice.service.get();
    assertEquals(3, vpn.state);
    assertEquals(3, sheet.browser.vpnController.listeners.get().state);
    // The device holds the config the app built from the install answer: NL's datacenter, the DNS.
    assertEquals("127.0.0.13:51820", WireGuardDevice.device.config.getPeers().get(0).getEndpoint().get().toString());
    assertEquals("[/1.1.1.1, /1.0.0.1, /2606:4700:4700:0:0:0:0:1111, /2606:4700:4700:0:0:0:0:1001]",
        WireGuardDevice.device.config.getInterface().getDnsServers().toString());
    NotificationManager notifications = (NotificationManager) vpn.getSystemService(Context.NOTIFICATION_SERVICE);
    Notification shown = shadowOf(notifications).getNotification(-69);
    assertNotNull(shown);

    // The notification's disconnect action.
    shown.actions[0].actionIntent.send();
    pump(() -> vpn.state == 0);
    assertEquals(0, vpn.state);
    assertEquals(Tunnel.State.DOWN, WireGuardDevice.device.state);
    assertNull(shadowOf(notifications).getNotification(-69));
  }

  @Test
  public void configSheetChoicesGoIntoTheTunnel() throws Exception {
    // An app of the user's to send through the VPN next to the browser.
    PackageInfo reader = new PackageInfo();
    reader.packageName = "org.example.reader";
    reader.applicationInfo = new ApplicationInfo();
    reader.applicationInfo.packageName = reader.packageName;
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(reader);
    SheetVPN sheet = openSheet();
    StartApp.tap(sheet.retry); // Settings
    StartApp.settle();
    SheetVPNConfig config = (SheetVPNConfig) sheet.browser.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof SheetVPNConfig).findFirst().get();
    RecyclerView rows = config.getView().findViewById(R.id.list);
    // DNS: CloudFlare -> Google; protection: whole device -> this app -> selected apps and this app.
    tapRow(rows, config.items.indexOf(SheetVPNConfig.Type.DNS_SERVERS), R.id.title);
    tapRow(rows, config.items.indexOf(SheetVPNConfig.Type.PROTECTION), R.id.title);
    TextView summary = StartApp.row(rows, config.items.indexOf(SheetVPNConfig.Type.PROTECTION)).itemView.findViewById(R.id.summary);
    assertEquals(config.getString(R.string.vpn_protection_browser), summary.getText().toString());
    // Quick taps round the modes back to this app before the app lists come: its auto-disconnect
    // row stays.
    View protection = StartApp.row(rows, config.items.indexOf(SheetVPNConfig.Type.PROTECTION)).itemView;
    for (int i = 0; i < 4; i++) protection.performClick();
    Thread.sleep(500);
    pump(() -> !config.loadingApps);
    assertTrue(config.items.contains(SheetVPNConfig.Type.AUTO_DISCONNECT));
    tapRow(rows, config.items.indexOf(SheetVPNConfig.Type.PROTECTION), R.id.title);
    pump(() -> !config.loadingApps);
    // The apps' head: System apps shows the system's apps too, and again hides them.
    for (int i = 0; i < 2; i++) {
      ViewGroup systemApps = StartApp.row(rows, config.items.indexOf(SheetVPNConfig.Type.APPS_HEAD)).itemView.findViewById(R.id.apps_list_row);
      StartApp.tap(systemApps.getChildAt(1)); // its word
      pump(() -> !config.loadingApps);
      assertEquals(i == 0, config.includeSystemApps);
    }
    int app = 0;
    while (!(config.items.get(app) instanceof InstalledAppInfo && ((InstalledAppInfo) config.items.get(app)).appInfo.packageName.equals("org.example.reader"))) app++;
    tapRow(rows, app, R.id.name);
    // Closing the sheet saves the choices.
    config.dismiss();
    StartApp.settle();

    tapCountry(sheet, "DE");
    assertEquals("[/8.8.8.8, /8.8.4.4, /2001:4860:4860:0:0:0:0:8888, /2001:4860:4860:0:0:0:0:8844]",
        WireGuardDevice.device.config.getInterface().getDnsServers().toString());
    assertEquals(Set.of("org.example.reader", "com.dortera.browser"),
        WireGuardDevice.device.config.getInterface().getIncludedApplications());
  }

  /** A finger on the row's word (the view with id word). */
  static void tapRow(RecyclerView rows, int position, int word) {
    StartApp.tap(StartApp.row(rows, position).itemView.findViewById(word));
  }
}
