package com.dortera.browser.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;

import com.dortera.browser.StartApp;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.core.surf.DorteraWebView;
import com.dortera.browser.core.surf.StorageBridge;
import com.dortera.browser.core.surf.SurfJsBridge;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** What a page of the window's tab reaches through "Dortera" and "DorteraStorage". */
@RunWith(RobolectricTestRunner.class)
public class PageApiTest {

  @After
  public void closeWindows() {
    BrowserProfiles.sessions.clear();
  }

  @Test
  public void eachMethodThePageCallsDoesWhatItSays() throws Exception {
    BrowserActivity window = StartApp.start(StartApp.launcher("https://example.org/"));
    StartApp.consent(window);
    DorteraWebView tab = window.tabManager.tab;
    SurfJsBridge page = (SurfJsBridge) shadowOf(tab).getJavascriptInterface("Dortera");
    StorageBridge storage = (StorageBridge) shadowOf(tab).getJavascriptInterface("DorteraStorage");

    // Reader storage: the "reader" key only, values up to 1024 characters, kept in the window's config.
    assertTrue(storage.set("reader", "{\"font\":18}"));
    assertEquals("{\"font\":18}", storage.get("reader"));
    assertEquals("{\"font\":18}", window.configStore.getConfig("dortera-storage-reader"));
    assertFalse(storage.set("reader", "x".repeat(1025)));
    assertFalse(storage.set("token", "secret"));
    assertNull(storage.get("token"));
    assertTrue(storage.del("reader"));
    assertNull(storage.get("reader"));

    // Zoom, AMP and WebRTC answer the settings of the same names.
    assertFalse(page.forceZoom() || page.skipAMP() || page.disableRTC());
    window.settings.put("surfing-force-zoom", "1");
    window.settings.put("surfing-skip-amp", "1");
    window.settings.put("privacy-webrtc", "1");
    assertTrue(page.forceZoom() && page.skipAMP() && page.disableRTC());

    // The page's state: unpaid, no VPN, a mobile page, the device summary.
    assertFalse(page.premium());
    assertFalse(page.vpn());
    assertFalse(page.isDesktop());
    assertNotNull(page.device());

    // Script to run, selection, orientation lock, the error page's script.
    page.eval("document.title");
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    assertEquals("document.title", shadowOf(tab).getLastEvaluatedJavascript());
    page.selection("chosen words");
    assertEquals("chosen words", tab.pendingTitle);
    page.orientation("landscape-primary");
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, window.getRequestedOrientation());
    String error = page.errorCode("dGltZWQgb3V0", "https://example.org/"); // the reason comes base64, as the tab passes it
    assertTrue(error, error.contains("atob('dGltZWQgb3V0')") && error.contains("<p>https://example.org/</p>"));
    assertTrue(page.adblockerRun("commit").contains("self.DorteraADB='commit'"));
  }
}
