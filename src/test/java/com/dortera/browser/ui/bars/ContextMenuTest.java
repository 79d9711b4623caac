/*
 * Checks the page's context menu (PanelContextMenu) under Robolectric, with Engine installed as a
 * shadow through @Config. A test sets Engine's static url, title and src before each long press,
 * and those values decide which rows the menu lists. The longPress and tapRow helpers open the
 * menu and click a row by its action. Results are read from the clipboard, started intents, the
 * tab controller and the menu's items. Because Engine's fields are static, each test sets all
 * three before pressing; one test sets url and src back to null to reach the case with nothing
 * under the finger.
 */
package com.dortera.browser.ui.bars;

import static com.dortera.browser.StartApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.MultiModeDialog;

import com.dortera.browser.StartApp;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.core.PanelManager$Code;
import com.dortera.browser.ui.panel.PanelContextMenu;
import com.dortera.browser.ui.sheet.settings.ProfilesTest;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Base64;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/** A long-press on a link or an image in the page opens the context menu (PanelContextMenu). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Engine.class)
public class ContextMenuTest {

  @After
  public void closeWindows() {
    // The static sessions list is cleared so one test's windows do not carry into the next.
    BrowserProfiles.sessions.clear();
  }

  /**
   * Sets all three Engine fields, long-clicks the tab, idles, and asserts the CONTEXT_MENU panel
   * is visible before returning it.
   */
  static PanelContextMenu longPress(BrowserActivity window, String url, String title, String src) {
    Engine.url = url;
    Engine.title = title;
    Engine.src = src;
    window.tabManager.tab.performLongClick();
    idle();
    PanelContextMenu menu = (PanelContextMenu) window.fragmentNav.panels.get(PanelManager$Code.CONTEXT_MENU);
    assertTrue(menu.isVisible());
    return menu;
  }

  /**
   * The row's position is the action's index in menu.items; scrolling there first makes the list
   * bind a holder, since findViewHolderForAdapterPosition gives null for a position with no bound
   * view.
   */
  static void tapRow(PanelContextMenu menu, PanelContextMenu.Action action) {
    RecyclerView list = (RecyclerView) menu.rootView.findViewById(com.dortera.browser.R.id.list);
    int position = menu.items.indexOf(action);
    list.scrollToPosition(position);
    idle();
    list.findViewHolderForAdapterPosition(position).itemView.performClick();
    idle();
  }

  @Test
  public void aLinksMenuOpensItInABackgroundTabAndCopiesIt() throws Exception {
    BrowserActivity window = StartApp.start(StartApp.launcher("https://example.org/"));
    StartApp.consent(window);
    // The first tab's page code is kept because a tab opened from it gets that code plus ".1", as
    // the last assert relies on.
    String first = window.tabManager.tab.getPageCode();

    PanelContextMenu menu = longPress(window, "https://example.org/next", "Next", null);
    assertEquals("https://example.org/next", menu.urlView.getText().toString());
    assertEquals("Next", menu.titleView.getText().toString());
    tapRow(menu, PanelContextMenu.Action.URL_COPY_LINK);
    ClipboardManager clipboard = (ClipboardManager) window.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("https://example.org/next", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

    // The QR code row opens a MultiModeDialog whose queryField holds the link; the dialog is
    // closed by tapping the view carrying the button_close text.
    tapRow(menu, PanelContextMenu.Action.URL_QRCODE);
    MultiModeDialog code = (MultiModeDialog) window.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof MultiModeDialog).findFirst().get();
    assertEquals("https://example.org/next", ((TextView) code.getView().findViewById(com.dortera.browser.R.id.queryField)).getText().toString());
    StartApp.tap(StartApp.word(code.getView(), window.getString(com.dortera.browser.R.string.button_close)));
    assertFalse(code.isAdded());
    // Share starts an activity whose EXTRA_TEXT carries the link, taken here from the shadow's
    // started activities.
    tapRow(menu, PanelContextMenu.Action.URL_SHARE);
    Intent shared = shadowOf(window).getNextStartedActivity();
    assertEquals("https://example.org/next", shared.getStringExtra(Intent.EXTRA_TEXT));

    // Opening in a new tab closes the menu but keeps the current page on show, and the new tab
    // holds the link.
    tapRow(menu, PanelContextMenu.Action.URL_NEW_TAB);
    assertFalse(menu.isAdded());
    assertEquals(first, window.tabManager.tab.getPageCode()); // the page stays on show
    assertEquals("https://example.org/next", window.tabController.getTab(first + ".1").link);
  }

  @Test
  public void openInAnotherProfileListsTheProfilesAndOpensTheLinkInTheOneTapped() throws Exception {
    BrowserActivity window = StartApp.window("https://example.org/");
    // Adds a profile called Work from the profiles sheet, then back closes that sheet so the page
    // can be long-pressed.
    ProfilesTest.open(window).rootView.findViewById(com.dortera.browser.R.id.new_profile).performClick(); // add a profile
    idle();
    ProfilesTest.prompt(window, "Work");
    window.getOnBackPressedDispatcher().onBackPressed();
    idle();
    PanelContextMenu menu = longPress(window, "https://example.org/next", "Next", null);
    // URL_BROWSER turns the menu's list into a list of profiles, so row 0 is Work; tapping it
    // starts an activity whose data is the link.
    tapRow(menu, PanelContextMenu.Action.URL_BROWSER);
    RecyclerView.ViewHolder row = StartApp.row((RecyclerView) menu.rootView.findViewById(com.dortera.browser.R.id.list), 0);
    assertEquals("Work", ((TextView) row.itemView.findViewById(com.dortera.browser.R.id.name)).getText().toString());
    row.itemView.performClick();
    idle();
    assertEquals(Uri.parse("https://example.org/next"), shadowOf(window).getNextStartedActivity().getData());
  }

  @Test
  public void theMenuListsTheRowsForWhatIsUnderTheFingerAndNothingOnBareText() throws Exception {
    BrowserActivity window = StartApp.start(StartApp.launcher("https://example.org/"));
    StartApp.consent(window);
    // With only an image source, the link rows are left out and the image search row is listed.
    PanelContextMenu menu = longPress(window, null, null, "https://example.org/a.png");
    assertFalse(menu.items.contains(PanelContextMenu.Action.URL_COPY_LINK));
    assertTrue(menu.items.contains(PanelContextMenu.Action.IMG_SEARCH));
    menu = longPress(window, "https://example.org/next", null, null);
    // A link with no title lists no copy-name row, and without an image source no image-copy row.
    assertFalse(menu.items.contains(PanelContextMenu.Action.URL_COPY_NAME)); // no text to copy
    assertFalse(menu.items.contains(PanelContextMenu.Action.IMG_COPY));
    menu.dismiss();
    idle();
    Engine.url = null;
    Engine.src = null;
    // With both url and src null, a long press must open no panel, so fragmentNav.active stays
    // false.
    window.tabManager.tab.performLongClick();
    idle();
    assertFalse(window.fragmentNav.active);
  }

  @Test
  public void anImagesMenuCopiesTheImage() throws Exception {
    // Port 0 lets the system pick a free local port; the handler answers /cat.png with the fixed
    // bytes and an image/png type.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");
    server.createContext("/cat.png", exchange -> {
      exchange.getResponseHeaders().add("Content-Type", "image/png");
      exchange.sendResponseHeaders(200, png.length);
      exchange.getResponseBody().write(png);
      exchange.close();
    });
    server.start();
    try {
      // The device: notifications allowed, and one shared storage that holds the Downloads folder.
      shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
      // Shared storage is set to the parent of the public Downloads folder, so that folder lies on
      // it for the copy to use.
      ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
      BrowserActivity window = StartApp.start(StartApp.launcher("https://example.org/"));
      StartApp.consent(window);
      String src = "http://127.0.0.1:" + server.getAddress().getPort() + "/cat.png";
      PanelContextMenu menu = longPress(window, null, null, src);
      // With no link title, the menu's title falls back to the menu_image string.
      assertEquals(window.getString(com.dortera.browser.R.string.menu_image), menu.titleView.getText().toString());
      tapRow(menu, PanelContextMenu.Action.IMG_COPY);
      StartApp.settle(); // the image is fetched off the main thread
      ClipboardManager clipboard = (ClipboardManager) window.getSystemService(Context.CLIPBOARD_SERVICE);
      // The copied image lands on the clipboard as a content URI rather than text, and its .png
      // ending comes from the type the server sent.
      Uri copied = clipboard.getPrimaryClip().getItemAt(0).getUri();
      assertEquals("content", copied.getScheme());
      assertTrue(copied.getPath().endsWith(".png")); // named after the type the server sent
    } finally {
      // Stopping the server in finally releases its port even when an assert fails.
      server.stop(0);
    }
  }
}
