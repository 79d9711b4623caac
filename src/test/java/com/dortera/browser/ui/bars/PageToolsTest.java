/*
 * Drives the options panel's tool grid through the real activity under Robolectric, with the
 * Engine shadow standing in for the WebView engine, and checks what each tool leaves behind: a
 * bookmark or speed-dial row, a config value, an archive file, a pinned shortcut, a shown dialog,
 * or the tab's last evaluated script or loaded URL. tools opens the panel from the bottom bar and
 * returns the holder of its tool row; tapTool finds the named action there, going through the null
 * "more" slot and tapToolShown when it is not shown. closePanels backs out until no panel is
 * active, so the next tapTool starts again from the bottom bar.
 */
package com.dortera.browser.ui.bars;

import static com.dortera.browser.StartApp.idle;
import static com.dortera.browser.StartApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.background.StyledToast;
import app.dialog.RangePickerDialog;

import com.dortera.browser.R;
import com.dortera.browser.StartApp;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.core.PanelManager$Code;
import com.dortera.browser.core.surf.DorteraWebView;
import com.dortera.browser.ui.element.options.ToolAdapter;
import com.dortera.browser.ui.panel.PanelOptions;
import com.dortera.browser.ui.sheet.SiteIconFragment;
import com.dortera.browser.ui.sheet.SiteInfoSheet;
import com.dortera.browser.ui.view.Editor;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The page tools of the options panel, opened from the bottom bar's menu button. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Engine.class)
public class PageToolsTest {

  /**
   * BrowserProfiles.sessions is static, so clearing it after every test keeps one test's windows
   * out of the next.
   */
  @After
  public void closeWindows() {
    BrowserProfiles.sessions.clear();
  }

  /**
   * Taps btn_sinc, requires the options panel to be visible, then returns the holder at the TOOL
   * entry's position in the panel list.
   */
  static ToolAdapter tools(BrowserActivity window) {
    tap(window.findViewById(R.id.btn_sinc));
    PanelOptions options = (PanelOptions) window.fragmentNav.panels.get(PanelManager$Code.OPTIONS);
    assertTrue(options.isVisible());
    RecyclerView rows = options.rootView.findViewById(R.id.list);
    // The index in options.items is used directly as the adapter position, so the two orders must
    // match.
    int position = options.items.indexOf(PanelOptions.Type.TOOL);
    return (ToolAdapter) rows.findViewHolderForAdapterPosition(position);
  }

  /** Opens the options panel from the bottom bar and taps the tool, behind "more" if it overflows. */
  public static void tapTool(BrowserActivity window, String name) {
    ToolAdapter tools = tools(window);
    RecyclerView grid = tools.itemView.findViewById(R.id.list);
    // Stays -1 when the name is not among the shown actions; the loop keeps the last match. With
    // visibleActions [BOOKMARK, SHARE, null], "SHARE" gives 1, while "TRANSLATE" gives -1 and the
    // null slot at 2 is tapped as "more".
    int position = -1;
    for (int i = 0; i < tools.visibleActions.size(); i++) {
      Object action = tools.visibleActions.get(i);
      // The null slot is the "more" button, not an enum, so it is skipped before the cast.
      if (action != null && ((Enum<?>) action).name().equals(name)) position = i;
    }
    if (position < 0) {
      // Tapping "more" refills visibleActions in the same adapter, which is why tapToolShown
      // searches tools again instead of a copy.
      tap(grid.findViewHolderForAdapterPosition(tools.visibleActions.indexOf(null)).itemView.findViewById(R.id.name)); // More
      tapToolShown(tools, grid, name);
      return;
    }
    tap(grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.name));
  }

  /**
   * Every entry is cast to Enum with no null check, so this runs only once the list holds no null
   * slot; if no name matches, it fails with an AssertionError naming the tool.
   */
  static void tapToolShown(ToolAdapter tools, RecyclerView grid, String name) {
    for (int i = 0; i < tools.visibleActions.size(); i++) {
      if (((Enum<?>) tools.visibleActions.get(i)).name().equals(name)) {
        tap(grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.name));
        return;
      }
    }
    throw new AssertionError("no tool " + name);
  }

  public static void closePanels(BrowserActivity window) {
    // Each Back press is followed by idle so fragment transactions run and fragmentNav.active is
    // up to date before the loop tests it again.
    while (window.fragmentNav.active) {
      window.getOnBackPressedDispatcher().onBackPressed();
      idle();
    }
  }

  @Test
  public void eachToolActsOnTheTabShown() throws Exception {
    BrowserActivity window = StartApp.start(StartApp.launcher("https://example.org/page"));
    StartApp.consent(window);
    DorteraWebView tab = window.tabManager.tab;
    String url = "https://example.org/page";

    // Every tool that leaves a panel open is followed by closePanels, because tapTool always
    // begins by tapping the bottom bar's button.
    tapTool(window, "BOOKMARK");
    assertTrue(window.bookmarksStore.findBookmarkUrl(url) != -1);
    closePanels(window);
    tapTool(window, "SPEED_DIAL");
    assertNotNull(window.sdStore.findDialCode(url));
    closePanels(window);
    tapTool(window, "DESKTOP_MODE");
    // Config values are strings: one tap leaves desktop mode at "1" and the ad blocker at "0".
    assertEquals("1", window.configStore.getConfig("browsing-mode-desktop"));
    closePanels(window);
    tapTool(window, "ADBLOCKER");
    assertEquals("0", window.configStore.getConfig("browsing-mode-adblocker"));
    closePanels(window);

    tapTool(window, "SAVE_PAGE"); // an .mht file and a row of the offline pages
    // settle runs the pending work, so the archive written through Engine.saveWebArchive and its
    // pages row exist before the query.
    StartApp.settle();
    Cursor saved = window.searchStore.getReadableDatabase().rawQuery("SELECT code FROM pages WHERE link = ?", new String[] {url});
    assertTrue(saved.moveToFirst());
    // The file is named after the row's code in searchStore.directory, so code 3 means "3.mht";
    // its length is above zero because Engine always writes a MIME header.
    assertTrue(new File(window.searchStore.directory, saved.getLong(0) + ".mht").length() > 0);
    saved.close();
    closePanels(window);

    tapTool(window, "TEXT_EDIT");
    // getLastEvaluatedJavascript keeps only the most recent script, so this check has to come
    // straight after the tap.
    assertTrue(shadowOf(tab).getLastEvaluatedJavascript().contains("contentEditable"));
    closePanels(window);
    tapTool(window, "TEXT_SIZE");
    assertTrue(window.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RangePickerDialog));
    // No closePanels after TEXT_SIZE; its RangePickerDialog is only checked for, and the next tool
    // is tapped from the bottom bar again.
    tapTool(window, "ADD_HOME"); // an empty name is refused with a message, a typed one is pinned
    SiteIconFragment a2h = (SiteIconFragment) window.surfaceHelper.find(SiteIconFragment.class);
    Editor name = a2h.rootView.findViewById(R.id.edit_input);
    name.setText("");
    a2h.rootView.findViewById(R.id.download).performClick();
    idle();
    assertEquals(window.getString(R.string.label_missing), ((StyledToast) ShadowToast.getLatestToast()).textView.getText().toString());
    ShortcutManager shortcuts = window.getSystemService(ShortcutManager.class);
    assertTrue(shortcuts.getPinnedShortcuts().isEmpty());
    name.setText("Example");
    a2h.rootView.findViewById(R.id.download).performClick();
    idle();
    assertEquals("Example", shortcuts.getPinnedShortcuts().get(0).getShortLabel().toString());
    // dismissNow removes the sheet at once, so the next tapTool does not meet a dialog still being
    // dismissed.
    a2h.dismissNow();
    tapTool(window, "SHARE");
    assertNotNull(window.surfaceHelper.find(SiteInfoSheet.class));
    ((androidx.fragment.app.DialogFragment) window.surfaceHelper.find(SiteInfoSheet.class)).dismissNow();
    // Reader mode has no tool in the grid; it is reached through the address bar's readerBar
    // control.
    window.tabManager.toolbarActions.readerBar.performClick(); // reader mode, in the address bar
    assertTrue(shadowOf(tab).getLastEvaluatedJavascript().contains("dortera-reader"));

    // TRANSLATE opens a new tab, so tabManager.tab is read again here instead of reusing tab.
    tapTool(window, "TRANSLATE"); // the page opens translated in a new tab
    assertTrue(shadowOf(window.tabManager.tab).getLastLoadedUrl().startsWith("https://translate.google.com/translate?sl=auto"));
  }

  @Test
  public void aSecondTapTakesTheBookmarkAndTheSpeedDialAwayAgain() throws Exception {
    BrowserActivity window = StartApp.start(StartApp.launcher("https://example.org/page"));
    StartApp.consent(window);
    // Two passes: the first adds the bookmark and the dial, the second takes them away, leaving -1
    // from findBookmarkUrl and null from findDialCode.
    for (int tap = 0; tap < 2; tap++) {
      tapTool(window, "BOOKMARK");
      closePanels(window);
      tapTool(window, "SPEED_DIAL");
      closePanels(window);
    }
    assertEquals(-1, window.bookmarksStore.findBookmarkUrl("https://example.org/page"));
    assertEquals(null, window.sdStore.findDialCode("https://example.org/page"));
  }
}
