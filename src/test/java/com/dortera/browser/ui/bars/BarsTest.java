/*
 * Checks the bars and the page gestures under Robolectric: the bottom bar's buttons open the tabs
 * and options panels, and the address bar follows load progress, security icon and tab count, and
 * copies the URL on a long press. Gestures are sent as synthetic MotionEvents, mostly through
 * swipe, to check that swipes run the back, shortcut and pull-down actions. Web pages are
 * simulated by pushing history entries and calling the shadow WebView's clients.
 */
package com.dortera.browser.ui.bars;

import static com.dortera.browser.StartApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dortera.browser.R;
import com.dortera.browser.StartApp;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.core.PanelManager$Code;
import com.dortera.browser.core.surf.AddressBar;
import com.dortera.browser.core.surf.DorteraWebView;
import com.dortera.browser.ui.panel.PanelOptions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bars (address bar state, bottom bar) and the gestures on the page. */
@RunWith(RobolectricTestRunner.class)
public class BarsTest {

  @After
  public void closeWindows() {
    // sessions is static, so it is cleared after each test to keep windows from carrying over.
    BrowserProfiles.sessions.clear();
  }

  /** A finger put down at x, y, moved along the points given (x, y pairs) and lifted. */
  static void swipe(View view, float... points) throws InterruptedException {
    // Every event shares this down time, and each event's time grows by 20 ms per array index: for
    // 10 values the moves land at +40, +80, +120 and +160 ms and the lift at +200 ms.
    long start = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, points[0], points[1], 0));
    // Index 0 and 1 are the down point, so moves start at the second pair; an odd-length array
    // would read past its end.
    for (int i = 2; i < points.length; i += 2) {
      view.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 20, MotionEvent.ACTION_MOVE, points[i], points[i + 1], 0));
    }
    // last is the index of the final pair's x, so for 10 values the lift is at points[8],
    // points[9].
    int last = points.length - 2;
    view.dispatchTouchEvent(MotionEvent.obtain(start, start + points.length * 20, MotionEvent.ACTION_UP, points[last], points[last + 1], 0));
    idle();
  }

  @Test
  public void theBottomBarOpensTheTabsAndThePageOptions() throws Exception {
    // A launcher with no URL starts on the home page, whose options panel adds the HOME section
    // checked at the end.
    BrowserActivity window = StartApp.start(StartApp.launcher(null)); // the home page
    StartApp.consent(window);
    StartApp.tap(window.findViewById(R.id.btn_tinc));
    assertTrue(window.fragmentNav.panels.get(PanelManager$Code.TABS).isVisible());
    // Back closes the tabs panel first so that the options panel can open next.
    window.getOnBackPressedDispatcher().onBackPressed();
    idle();
    StartApp.tap(window.findViewById(R.id.btn_sinc));
    PanelOptions options = (PanelOptions) window.fragmentNav.panels.get(PanelManager$Code.OPTIONS);
    assertTrue(options.isVisible());
    assertTrue(options.items.contains(PanelOptions.Type.HOME)); // the home page's own section
  }

  @Test
  public void theAddressBarShowsTheSiteTheLoadAndTheTabCountAndALongPressCopiesIt() throws Exception {
    BrowserActivity window = StartApp.window("https://example.org/");
    DorteraWebView tab = window.tabManager.tab;
    AddressBar bar = window.tabManager.toolbarActions;
    // The history entry gives the shadow WebView a URL; progress 40 must show the bar, and page
    // finished plus 100 must hide it.
    shadowOf(tab).pushEntryToHistory("https://example.org/");
    shadowOf(tab).getWebChromeClient().onProgressChanged(tab, 40);
    assertEquals(View.VISIBLE, bar.progressBar.getVisibility());
    shadowOf(tab).getWebViewClient().onPageFinished(tab, "https://example.org/");
    shadowOf(tab).getWebChromeClient().onProgressChanged(tab, 100);
    assertEquals(View.GONE, bar.progressBar.getVisibility());
    // An https page shows the lock icon, compared by the resource id the drawable was created
    // from.
    assertEquals(R.drawable.icon_addr_lock, shadowOf(bar.pageIcon.getDrawable()).getCreatedFromResId());
    assertEquals("1", bar.countText.getText().toString());

    // A long press on the title copies the page URL, read back as the clipboard's first item.
    bar.titleText.performLongClick();
    ClipboardManager clipboard = (ClipboardManager) window.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("https://example.org/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
  }

  @Test
  public void aSwipeFromTheLeftEdgeGoesBack() throws Exception {
    BrowserActivity window = StartApp.window("https://example.org/");
    DorteraWebView tab = window.tabManager.tab;
    shadowOf(tab).pushEntryToHistory("https://example.org/");
    shadowOf(tab).pushEntryToHistory("https://example.org/next");
    // The finger starts 5 px from the left edge and moves right to x=300 at a steady y=200, which
    // must go back from /next to the first entry.
    swipe(tab, 5, 200, 60, 200, 150, 200, 250, 200, 300, 200);
    assertEquals("https://example.org/", tab.getUrl());
  }

  @Test
  public void slidingFromTheTabsButtonRunsAShortcut() throws Exception {
    BrowserActivity window = StartApp.window("https://example.org/");
    // Past 50 px the shortcuts show (a new incognito tab, close this, close others); the finger
    // stops on the first.
    View tabs = window.findViewById(R.id.btn_tinc);
    int[] at = new int[2];
    tabs.getLocationInWindow(at);
    // getLocationInWindow gives the button's offset, so the events sent to the root view land on
    // the button; the finger moves 75 px right, from +5 to +80, past the 50 px at which the
    // shortcuts show.
    swipe(tabs.getRootView(), at[0] + 5, at[1] + 5, at[0] + 60, at[1] + 5, at[0] + 80, at[1] + 5); // in the window, from the button
    assertTrue(window.tabManager.tab.incognito);
  }

  @Test
  public void pullingThePageDownOffersItsShortcuts() throws Exception {
    BrowserActivity window = StartApp.window("https://example.org/");
    DorteraWebView tab = window.tabManager.tab;
    shadowOf(tab).pushEntryToHistory("https://example.org/");
    // This first full drag goes to the bars, so only the second drag below reaches the page's
    // pull-down.
    swipe(tab, 160, 100, 160, 300); // the bars take the first drag
    long start = SystemClock.uptimeMillis();
    tab.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 160, 100, 0));
    tab.dispatchTouchEvent(MotionEvent.obtain(start, start + 20, MotionEvent.ACTION_MOVE, 160, 250, 0));
    Thread.sleep(300); // the bar shows before the finger may pick
    // The event times jump to +320 ms to match the real 300 ms sleep; the finger then moves left
    // and down to (130, 400) before lifting.
    tab.dispatchTouchEvent(MotionEvent.obtain(start, start + 320, MotionEvent.ACTION_MOVE, 130, 400, 0));
    tab.dispatchTouchEvent(MotionEvent.obtain(start, start + 340, MotionEvent.ACTION_UP, 130, 400, 0));
    idle();
    // findBookmarkId returns -1 when the URL is not stored, so any other value shows that the
    // bookmark row ran.
    assertTrue(window.bookmarksStore.findBookmarkId("https://example.org/") != -1); // its first: bookmark
  }
}
