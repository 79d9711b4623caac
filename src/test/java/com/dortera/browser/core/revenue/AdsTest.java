/*
 * Covers the ad path before a VPN connection. After consent the ad manager is ready with an empty
 * prefetch pool. Pressing connect asks for a rewarded ad, and when no ad fills, the result is
 * written to the vpn--stat file, the connection goes ahead and a "vpn" analytics event is logged
 * last. A consent form error leaves ads disabled. vpnWindow opens with the "vpn" extra set to
 * "open", gives consent and settles before returning.
 */
package com.dortera.browser.core.revenue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import app.ads.AdGate;
import app.ads.AdManager;
import app.ads.ConsentHandler;
import app.bridge2.BridgeHandler;

import com.dortera.browser.StartApp;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.ui.sheet.SheetVPN;
import com.google.android.ump.FormError;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Consent, the ad queue and the rewarded ad before a VPN connection; the ad stand-ins answer "no fill". */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

  @After
  public void closeWindows() {
    BrowserProfiles.sessions.clear();
  }

  static BrowserActivity vpnWindow() throws Exception {
    // This extra makes the window open the VPN sheet on start, which the test finds through
    // surfaceHelper.
    BrowserActivity window = StartApp.start(StartApp.launcher(null).putExtra("vpn", "open"));
    StartApp.consent(window);
    // Settling lets the consent callback, the ad start-up and the queue's prefetch finish, so
    // ready is already true when it is checked.
    StartApp.settle();
    return window;
  }

  @Test
  public void connectAsksForTheRewardedAdAndGoesOnWithoutFill() throws Exception {
    BrowserActivity window = vpnWindow();
    AdGate gate = (AdGate) window.adManager.queue;
    assertTrue(window.adManager.ready); // consent answered, ads started, the queue's prefetch ran
    // The prefetch found no fill, so nothing is pooled or pending.
    assertTrue(gate.pool.isEmpty());
    assertNull(gate.pendingAd);

    SheetVPN vpn = (SheetVPN) window.surfaceHelper.find(SheetVPN.class);
    assertTrue(vpn.showAds);
    vpn.checkout.performClick(); // connect
    StartApp.settle();

    // vpn--stat is JSON in the app's files directory: "c" holds the outcome and "i" the ad error's
    // message.
    JSONObject stat = new JSONObject(new String(Files.readAllBytes(new File(window.getFilesDir(), "vpn--stat").toPath())));
    assertEquals("fail", stat.getString("c"));
    assertEquals("No fill.", stat.getString("i"));
    // With no ad to show, adWatched is set anyway so the connection is not held up, and connecting
    // has already gone back to false.
    assertTrue(vpn.adWatched); // no ad to watch: the connection goes ahead
    assertFalse(vpn.connecting);
    List<Bundle> logged = FirebaseAnalytics.getInstance(window).logged();
    // The "vpn" event is checked as the last logged entry, after the ad failure.
    assertEquals("vpn", logged.get(logged.size() - 1).getString("name"));
  }

  @Test
  public void aConsentErrorLeavesTheAdsOff() {
    AdManager ads = new AdManager(0);
    // The handler's error path is given an error with code 1; the manager's enabled flag must stay
    // false.
    new ConsentHandler(new BridgeHandler(25, ads)).onConsentUpdate(new FormError(1, "internal"));
    assertFalse(ads.enabled);
  }
}
