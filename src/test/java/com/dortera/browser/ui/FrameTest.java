/*
 * Checks the frame shared by the app's screens: sheets opened through surfaceHelper.showSheet and
 * panels opened through fragmentNav.open must show and then close on a tap outside, on back, or on
 * closeSheet. The shown helper asserts that a sheet is fully up before a test acts on it. Each
 * action is followed by idle() so queued fragment transactions and posts run before the asserts. A
 * sheet's bound object is stored in surfaceHelper under the sheet's bindKey while the sheet is
 * open.
 */
package com.dortera.browser.ui;

import static com.dortera.browser.StartApp.idle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;

import com.dortera.browser.StartApp;
import com.dortera.browser.core.BaseFragment;
import com.dortera.browser.core.BaseSheetFragment;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.core.PanelManager$Code;
import com.dortera.browser.core.surf.ActivityHolder;
import com.dortera.browser.core.surf.NoopPanelListener;
import com.dortera.browser.ui.sheet.SheetHistory;
import com.dortera.browser.ui.sheet.SheetSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The frame every screen uses: sheets (SheetNavigator) and panels (FragmentRegistry) open and close. */
@RunWith(RobolectricTestRunner.class)
public class FrameTest {

  @After
  public void closeWindows() {
    // Clearing the static sessions list keeps the windows of one test out of the next.
    BrowserProfiles.sessions.clear();
  }

  /**
   * Fails unless the sheet is found, its dialog exists and is showing, and its root view is
   * attached, then returns the fragment.
   */
  static BaseSheetFragment shown(BrowserActivity window, Class<?> sheet) {
    BaseSheetFragment fragment = (BaseSheetFragment) window.surfaceHelper.find(sheet);
    assertNotNull(sheet.getSimpleName() + " is open", fragment);
    Dialog dialog = fragment.getDialog();
    assertTrue(dialog != null && dialog.isShowing());
    assertTrue(fragment.rootView.isAttachedToWindow());
    return fragment;
  }

  @Test
  public void sheetOpensAndClosesOnATapOutsideOrOnBack() throws Exception {
    BrowserActivity window = StartApp.window("https://example.org/");

    window.surfaceHelper.showSheet(SheetHistory.class, null);
    idle();
    BaseSheetFragment history = shown(window, SheetHistory.class);
    // A click on the backdrop must both remove the sheet from surfaceHelper and detach the
    // fragment, hence the two asserts.
    history.backdrop.performClick(); // a tap beside the sheet
    idle();
    assertNull(window.surfaceHelper.find(SheetHistory.class));
    assertFalse(history.isAdded());

    window.surfaceHelper.showSheet(SheetSettings.class, null);
    idle();
    Dialog dialog = shown(window, SheetSettings.class).getDialog();
    // Both key down and key up are sent because a dialog treats back as pressed only when the key
    // comes up after a tracked down.
    dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    idle();
    assertNull(window.surfaceHelper.find(SheetSettings.class));
    assertFalse(dialog.isShowing());
  }

  @Test
  public void sheetGetsTheObjectItWasOpenedWithAndDropsItOnClose() throws Exception {
    BrowserActivity window = StartApp.window("https://example.org/");
    Object bound = new Object();
    window.surfaceHelper.showSheet(SheetHistory.class, bound);
    idle();
    BaseSheetFragment sheet = shown(window, SheetHistory.class);
    // The sheet holds the very object it was opened with, checked by identity rather than equals.
    assertTrue(sheet.boundObject == bound);
    String key = sheet.bindKey;
    assertTrue(window.surfaceHelper.get(key) == bound);
    sheet.closeSheet();
    idle();
    // After closeSheet the entry under the same bindKey is gone, so the object is not kept after
    // the sheet closes.
    assertNull(window.surfaceHelper.get(key));
  }

  @Test
  public void panelsOpenOverTheWindowAndCloseOnATapOutsideOrOnBack() throws Exception {
    BrowserActivity window = StartApp.window("https://example.org/");

    // The options panel gets an ActivityHolder wrapping the current tab as its listener; the tabs
    // panel below gets a NoopPanelListener.
    window.fragmentNav.open(PanelManager$Code.OPTIONS, new ActivityHolder(window.tabManager.tab));
    idle();
    BaseFragment options = window.fragmentNav.panels.get(PanelManager$Code.OPTIONS);
    assertTrue(options.isVisible());
    // active stays true while a panel is open, and the tap on the root view, the dimmed area, must
    // close the panel and reset it.
    assertTrue(window.fragmentNav.active);
    options.rootView.performClick(); // the dimmed area around the menu
    idle();
    assertFalse(options.isAdded());
    assertFalse(window.fragmentNav.active);

    window.fragmentNav.open(PanelManager$Code.TABS, new NoopPanelListener());
    idle();
    BaseFragment tabs = window.fragmentNav.panels.get(PanelManager$Code.TABS);
    assertTrue(tabs.isVisible());
    assertTrue(window.fragmentNav.tabsShown);
    // Back must close the tabs panel and clear tabsShown rather than finish the activity, as the
    // isFinishing check confirms.
    window.getOnBackPressedDispatcher().onBackPressed();
    idle();
    assertFalse(tabs.isAdded());
    assertFalse(window.fragmentNav.tabsShown);
    assertFalse(window.isFinishing());
  }
}
