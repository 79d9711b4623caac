/*
 * Tests the vanish sheet in three uses. Burn, from PLUG tile 1, clears at once and stores the
 * choice under burn. Vanish mode, from settings, stores the choice under vanish and clears at the
 * next start. Clear-data clears without storing anything. visit writes one history row straight
 * into historyStore and history counts the rows, so clearing is checked in the database.
 */
package com.dortera.browser.ui.sheet.settings;

import static com.dortera.browser.StartApp.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.StartApp;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.core.Vanish$Command;
import com.dortera.browser.ui.sheet.SheetSettings;
import com.dortera.browser.ui.sheet.SheetVanish;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The vanish sheet in its burn (options panel) and vanish (settings) modes. */
@RunWith(RobolectricTestRunner.class)
public class VanishTest {

  @After
  public void closeWindows() {
    BrowserProfiles.sessions.clear();
  }

  static void visit(BrowserActivity window, String link) {
    // A minimal history row with session 1 and unix time 1 is enough to be counted and cleared.
    ContentValues row = new ContentValues();
    row.put("sess", 1);
    row.put("link", link);
    row.put("name", link);
    row.put("unix", 1);
    window.historyStore.getWritableDatabase().insert("history", null, row);
  }

  static long history(BrowserActivity window) {
    // queryNumEntries counts every row of table history.
    return DatabaseUtils.queryNumEntries(window.historyStore.getReadableDatabase(), "history");
  }

  /** Ticks the command's row (a finger on its title), then taps the action row's button. */
  static void choose(SheetVanish sheet, Vanish$Command command) {
    RecyclerView list = sheet.rootView.findViewById(R.id.list);
    // Rows are located by indexOf in sheet.items, so a command this mode does not offer gives
    // index -1.
    StartApp.tap(row(list, sheet.items.indexOf(command)).itemView.findViewById(R.id.title));
    StartApp.tap(row(list, sheet.items.indexOf(SheetVanish.Type.ACTION)).itemView.findViewById(R.id.dialog_positive));
  }

  @Test
  public void burnClearsNowAndKeepsTheChoice() throws Exception {
    BrowserActivity window = StartApp.window("https://example.org/");
    visit(window, "https://a.example/");
    Ui.plug(window, 1);
    SheetVanish sheet = Ui.sheet(window, SheetVanish.class);
    // Tile 1 opens the sheet in BURN mode, where TABS is offered and CACHE is not.
    assertEquals(SheetVanish.Mode.BURN, sheet.callback.getMode());
    assertTrue(sheet.items.contains(Vanish$Command.TABS));
    assertFalse(sheet.items.contains(Vanish$Command.CACHE));
    // In burn mode the history is cleared immediately and the choice is saved by its name.
    choose(sheet, Vanish$Command.HISTORY);
    assertEquals(0, history(window));
    assertEquals("HISTORY", window.configStore.getConfig("burn"));
  }

  @Test
  public void vanishModeClearsAtTheNextStart() throws Exception {
    BrowserActivity window = StartApp.window("https://example.org/");
    visit(window, "https://a.example/");
    SheetSettings settings = SettingsTest.open(window);
    SettingsTest.tap(settings, "vanish-mode");
    SheetVanish sheet = Ui.sheet(window, SheetVanish.class);
    choose(sheet, Vanish$Command.HISTORY);
    assertEquals("HISTORY", window.configStore.getConfig("vanish"));
    assertEquals(1, history(window)); // kept until the next start
    // Once a command is chosen, the vanish-mode entry in allItems must be ticked.
    assertEquals(true, settings.allItems.stream().filter(b -> "vanish-mode".equals(b.getString("item")))
        .findFirst().get().getBoolean("tick"));
    StartApp.close();
    BrowserProfiles.sessions.clear();

    // After the window is closed and the sessions cleared, a new window is a fresh start, and that
    // start applies the stored vanish choice.
    BrowserActivity next = StartApp.window(null);
    assertEquals(0, history(next));
  }

  @Test
  public void clearOffersNoTabsAndKeepsNoChoice() throws Exception {
    BrowserActivity window = StartApp.window("https://example.org/");
    SheetSettings settings = SettingsTest.open(window);
    SettingsTest.tap(settings, "clear-data");
    SheetVanish clear = Ui.sheet(window, SheetVanish.class);
    // Clear-data is the reverse of burn: CACHE is offered and TABS is not, and neither burn nor
    // vanish is written.
    assertEquals(-1, clear.items.indexOf(Vanish$Command.TABS));
    assertEquals(true, clear.items.contains(Vanish$Command.CACHE));
    choose(clear, Vanish$Command.HISTORY);
    assertNull(window.configStore.getConfig("burn"));
    assertNull(window.configStore.getConfig("vanish"));
  }

  @Test
  public void burningTheTabsLeavesTheEmptyWindowWhoseTapOpensHome() throws Exception {
    BrowserActivity window = StartApp.window("https://example.org/");
    Ui.plug(window, 1);
    // Burning TABS leaves the window with no tab and with clipView shown.
    choose(Ui.sheet(window, SheetVanish.class), Vanish$Command.TABS);
    StartApp.settle();
    assertNull(window.tabManager.tab);
    assertEquals(View.VISIBLE, window.clipView.getVisibility());
    // A tap on clipView opens the home page in a new tab, shows rootLayout and hides clipView
    // again.
    StartApp.tap(window.clipView);
    StartApp.settle();
    assertEquals("dortera://home", window.tabManager.tab.getUrl());
    assertEquals(View.VISIBLE, window.tabManager.rootLayout.getVisibility());
    assertEquals(View.INVISIBLE, window.clipView.getVisibility());
  }
}
