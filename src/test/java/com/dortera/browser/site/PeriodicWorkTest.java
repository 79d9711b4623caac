package com.dortera.browser.site;

import static com.dortera.browser.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.RoboCookieManager;

import app.background.AppUtils;
import app.background.CookieSettings;

import com.dortera.browser.StartApp;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.core.surf.Plugins$Name;
import com.dortera.browser.speedrun.SpeedRun;
import com.dortera.browser.vpn.AppUseReceiver;
import com.dortera.browser.vpn.VPN;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The window's periodic work (BrowserActivity's 10-second ScheduledTask: download tick,
 * cookie flush, the "app in use" broadcast). The app schedules it with java.util.Timer, not
 * WorkManager, so it runs here on its own timer), and the plugin update at the start. The daily
 * filter update is in AdBlockTest.
 */
@RunWith(RobolectricTestRunner.class)
public class PeriodicWorkTest {

  @After
  public void closeWindows() {
    BrowserProfiles.sessions.clear();
  }

  @Test
  public void theWindowsTimerTicksTheQueueFlushesCookiesAndTellsTheVpnTheAppIsInUse() throws Exception {
    // The VPN service's own onCreate needs the WireGuard tunnel's native library (a
    // stand-in here); its AppUseReceiver is registered here as onCreate registers it.
    VPN vpn = Robolectric.buildService(VPN.class).get();
    AppUtils.registerReceiverCompat(vpn, new AppUseReceiver(vpn), new IntentFilter(vpn.getPackageName() + ":AppUse"));
    // Notifications allowed, as the user answered the system's prompt: the tick may start the queue.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
    int[] flushes = {0};
    long before = System.currentTimeMillis();
    BrowserActivity window = StartApp.start(StartApp.launcher(null));
    StartApp.consent(window);
    ((CookieSettings) window.tabManager.storage.third).cookieManager = new RoboCookieManager() {
      @Override
      public void flush() {
        flushes[0]++;
      }
    };
    // The first run comes a second after the window's start, then every ten seconds.
    waitFor("first run", () -> vpn.pendingSince >= before && flushes[0] > 0);
    // What the start itself asked of the download service is dropped; the next run asks again.
    while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) ;
    waitFor("second run", () -> flushes[0] >= 2);
    Intent begin = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    while (begin != null && !"BEGIN".equals(begin.getStringExtra("action"))) {
      begin = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }
    assertNotNull("the tick asks the download queue to begin", begin);
    assertEquals(SpeedRun.class.getName(), begin.getComponent().getClassName());
  }

  @Test
  public void theReaderPluginIsUpdatedFromTheBackendWhenItsChecksumChanges() throws Exception {
    // The backend stand-in packs its plugin folder stubs/backend/dyn/reader-mode as dyn/reader-mode.paw.
    String script = new String(Files.readAllBytes(Paths.get("stubs/backend/dyn/reader-mode/process.js")));
    BrowserActivity window = StartApp.start(StartApp.launcher(null));
    StartApp.consent(window);
    byte[] process = null;
    for (int i = 0; i < 200 && (process == null || process.length == 0); i++) {
      Thread.sleep(50);
      process = window.tabManager.plugins.getPluginData(Plugins$Name.READER_MODE, "process.js");
    }
    assertEquals(script, new String(process));
  }
}
