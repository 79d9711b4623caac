/*
 * Presses back step by step and checks what each press closes. An open panel goes first, then the
 * find bar, then one step of the page's history, and only a press on the first history entry
 * finishes the window. During a fullscreen page video, back keeps the window and shows the exit
 * button. The back helper dispatches through the activity's OnBackPressedDispatcher and then idles
 * the main looper, so work the handler posts has finished before each assertion.
 */
package com.dortera.browser.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.dortera.browser.R;
import com.dortera.browser.StartApp;
import com.dortera.browser.core.surf.ActivityHolder;
import com.dortera.browser.core.surf.DorteraWebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Back closes what is open, one thing per press, in handleBackPress's order. */
@RunWith(RobolectricTestRunner.class)
public class BackTest {

  @After
  public void closeWindows() {
    // The sessions map is static, so clearing it stops a window of one test from being found by
    // the next.
    BrowserProfiles.sessions.clear();
  }

  static void back(BrowserActivity window) {
    window.getOnBackPressedDispatcher().onBackPressed();
    // Runs up to a second of main-looper work, such as a fragment removal, that the back handler
    // posts rather than does at once.
    ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
  }

  @Test
  public void backClosesThePanelThenTheFindBarThenGoesBackInThePageThenLeaves() throws Exception {
    BrowserActivity window = StartApp.start(StartApp.launcher("https://example.org/"));
    StartApp.consent(window);
    DorteraWebView tab = window.tabManager.tab;
    // Two entries give the page somewhere to go back to; the second is the current one.
    shadowOf(tab).pushEntryToHistory("https://example.org/");
    shadowOf(tab).pushEntryToHistory("https://example.org/next"); // the engine followed a link
    window.tabManager.banner.show(false); // find in page
    window.fragmentNav.open(PanelManager$Code.OPTIONS, new ActivityHolder(tab)); // the menu panel
    // Opening the panel posts a fragment transaction; without idling, isVisible below would still
    // be false.
    ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    BaseFragment panel = window.fragmentNav.panels.get(PanelManager$Code.OPTIONS);
    assertTrue(panel.isVisible());

    back(window);
    assertFalse(panel.isAdded());
    assertTrue(window.tabManager.banner.shown);
    back(window);
    assertFalse(window.tabManager.banner.shown);
    // The second press closed the find bar without navigating, so the page is still on its latest
    // entry.
    assertEquals("https://example.org/next", tab.getUrl());
    back(window);
    assertEquals("https://example.org/", tab.getUrl());
    // Going back to the first entry used the third press, and the window stays open.
    assertFalse(window.isFinishing());
    back(window);
    assertTrue(window.isFinishing());
  }

  @Test
  public void backDuringAPageVideoRevealsTheExitButtonAndKeepsTheWindow() throws Exception {
    BrowserActivity window = StartApp.window("https://example.org/");
    View exit = window.findViewById(R.id.exitFullscreen);
    // The empty callback is enough for the client to enter fullscreen.
    shadowOf(window.tabManager.tab).getWebChromeClient().onShowCustomView(new View(window), () -> {}); // the page's video fills the window
    back(window);
    assertFalse(window.isFinishing());
    assertEquals(View.VISIBLE, exit.getVisibility());
    StartApp.tap(exit);
    // Tapping the exit button leaves fullscreen without needing back.
    assertFalse(window.backHandler.isFullscreen());
  }
}
