/*
 * Covers how a session starts. The first start shows the consent with no tabs, stores consent as
 * "true" in the global store and then loads the home page. A profile with a passcode shows the
 * passcode view and opens no tab until the right digits are typed. A launch URL opens in a tab
 * that the next start restores with the same page code. The "sess.size" counter grows only when a
 * start comes more than 30 minutes after "sess.unix".
 */
package com.dortera.browser.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import app.browser.store.SpeedrunDatabase;
import app.browser.store.StoredItem;

import com.dortera.browser.R;
import com.dortera.browser.StartApp;
import com.dortera.browser.core.surf.DorteraWebView;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Consent, passcode and the start of the session. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

  @After
  public void closeWindows() {
    BrowserProfiles.sessions.clear();
  }

  static Map<String, DorteraWebView> tabs(BrowserActivity window) {
    // The map is empty until the session opens its first tab, which the consent and passcode
    // checks use to tell that no session has started yet.
    return (Map<String, DorteraWebView>) window.tabController.tabLookup.g_2;
  }

  static String shownUrl(BrowserActivity window) {
    // This is the last URL the app asked the tab to load, not the engine's history, so it shows
    // what the session chose to open.
    return shadowOf(window.tabManager.tab).getLastLoadedUrl();
  }

  static SpeedrunDatabase global() {
    return new SpeedrunDatabase(RuntimeEnvironment.getApplication(), 1);
  }

  @Test
  public void firstStartShowsTheConsentThenTheHomePage() throws Exception {
    BrowserActivity window = StartApp.start(StartApp.launcher(null));
    assertNotNull(window.findViewById(R.id.consent_check));
    // Before consent is given, no tab has been created.
    assertTrue(tabs(window).isEmpty());
    StartApp.consent(window);
    assertEquals("true", global().getString("consent"));
    assertEquals("dortera://home", shownUrl(window));
  }

  @Test
  public void lockedProfileAsksForItsPasscodeBeforeTheSession() throws Exception {
    StoredItem kestrel = new StoredItem("Kestrel", 0L);
    // This field holds profile 0's passcode; typing the same digits below unlocks the session.
    kestrel.type = 246810;
    new SpeedrunDatabase(RuntimeEnvironment.getApplication(), "browsers.db", null, 2, 0).saveBrowser(kestrel);
    BrowserActivity window = StartApp.start(StartApp.launcher(null));
    StartApp.consent(window);
    View passcode = window.findViewById(R.id.passcode);
    assertEquals(View.VISIBLE, passcode.getVisibility());
    assertTrue(tabs(window).isEmpty());
    StartApp.typePasscode(window, "246810");
    assertEquals("dortera://home", shownUrl(window));
  }

  @Test
  public void launchUrlOpensInATabAndTheNextStartShowsTheLastTab() throws Exception {
    BrowserActivity window = StartApp.start(StartApp.launcher("https://example.org/"));
    StartApp.consent(window);
    assertEquals("https://example.org/", shownUrl(window));
    // Without a history entry the tab has no current URL to save, and getUrl after the restart
    // would have nothing to return.
    shadowOf(window.tabManager.tab).pushEntryToHistory("https://example.org/"); // the engine loaded it
    // The page code identifies the tab; the same code after the restart shows that this tab was
    // restored rather than a new one opened.
    String code = window.tabManager.tab.getPageCode();
    StartApp.close();
    window = StartApp.start(StartApp.launcher(null));
    assertEquals(code, window.tabManager.tab.getPageCode());
    assertEquals("https://example.org/", window.tabManager.tab.getUrl());
  }

  @Test
  public void sessionCounterGrowsPerStart() throws Exception {
    StartApp.start(StartApp.launcher(null));
    StartApp.close();
    assertEquals(1L, global().getLong(0, "sess.size"));
    // 31 minutes later (a new session starts after 30 minutes without activity)
    global().put("sess.unix", String.valueOf(global().getLong(0, "sess.unix") - 31 * 60));
    StartApp.start(StartApp.launcher(null));
    StartApp.close();
    assertEquals(2L, global().getLong(0, "sess.size"));
    // at once again: the same session
    StartApp.start(StartApp.launcher(null));
    // The new start comes at once after the last one, within the 30-minute window, so it continues
    // session 2.
    assertEquals(2L, global().getLong(0, "sess.size"));
  }
}
