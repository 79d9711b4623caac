package com.dortera.browser.ui.sheet;

import static com.dortera.browser.StartApp.idle;
import static com.dortera.browser.StartApp.row;
import static com.dortera.browser.StartApp.tap;
import static com.dortera.browser.StartApp.window;
import static com.dortera.browser.ui.sheet.Library.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.HistoryViewHolder;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The history sheet (SheetHistory) opened from the options panel. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

  @After
  public void closeWindows() {
    BrowserProfiles.sessions.clear();
  }

  static long rows(BrowserActivity window) {
    return DatabaseUtils.queryNumEntries(window.historyStore.getReadableDatabase(), "history");
  }

  static HistoryViewHolder item(SheetHistory sheet, String url) {
    for (int i = 0; i < sheet.allItems.size(); i++) {
      if (sheet.allItems.get(i) instanceof Integer) {
        HistoryViewHolder row = (HistoryViewHolder) row(sheet.list, i);
        if (row.item.url.equals(url)) return row;
      }
    }
    throw new AssertionError("no row " + url);
  }

  @Test
  public void historyListsVisitsByDaySearchesOpensSelectsDeletesAndClears() throws Exception {
    BrowserActivity window = window("https://example.org/");
    visit(window, "https://example.org/");
    visit(window, "https://example.net/news");
    visit(window, "https://example.com/shop");
    // One visit of an earlier day.
    window.historyStore.getWritableDatabase().execSQL("UPDATE history SET unix = unix - 172800 WHERE link = ?", new Object[] {"https://example.org/"});

    SheetHistory sheet = more(window, 0, SheetHistory.class);
    assertEquals(5, sheet.allItems.size()); // today: a day row and two visits, then the earlier day and its visit
    assertTrue(sheet.allItems.get(0) instanceof String && sheet.allItems.get(3) instanceof String);
    assertEquals("https://example.org/", ((HistoryViewHolder) row(sheet.list, 4)).item.url);
    assertFalse(sheet.selectionBar.isShown()); // it comes with the first row chosen

    // Search.
    tap(sheet.rootView.findViewById(R.id.sheet_search));
    sheet.searchField.setText("news");
    idle();
    assertEquals(2, sheet.allItems.size());
    assertEquals("https://example.net/news", ((HistoryViewHolder) row(sheet.list, 1)).item.url);
    tap(sheet.searchClearButton);
    idle();
    assertEquals(5, sheet.allItems.size());

    // A tap opens the visit in the tab and closes the sheet.
    window.tabManager.tab.loadUrl("https://example.org/other");
    tap(item(sheet, "https://example.net/news").itemView.findViewById(R.id.name));
    assertEquals("https://example.net/news", shadowOf(window.tabManager.tab).getLastLoadedUrl());
    assertFalse(sheet.isAdded());
    sheet = more(window, 0, SheetHistory.class);

    // A long press selects, a tap then adds to the selection; delete the selection.
    item(sheet, "https://example.net/news").itemView.performLongClick();
    tap(item(sheet, "https://example.com/shop").itemView.findViewById(R.id.name));
    assertEquals(2, sheet.selectedItems.size());
    tap(sheet.rootView.findViewById(R.id.sheet_selection_delete));
    confirm(window);
    assertEquals(1, rows(window));
    assertEquals(1, sheet.allItems.stream().filter(o -> o instanceof Integer).count());
    assertTrue(sheet.selectedItems.isEmpty());

    // The row's menu deletes one entry.
    tap(item(sheet, "https://example.org/").itemView.findViewById(R.id.menu));
    choose(window, R.string.bookmark_menu_delete);
    assertEquals(0, rows(window));
    assertEquals(0, sheet.allItems.stream().filter(o -> o instanceof Integer).count());

    // "Clear history" opens the clear sheet; history chosen there is cleared.
    visit(window, "https://example.org/again");
    tap(sheet.rootView.findViewById(R.id.sheet_right)); // closed and opened again, it lists the visit
    sheet = more(window, 0, SheetHistory.class);
    HistoryViewHolder again = item(sheet, "https://example.org/again");
    tap(sheet.rootView.findViewById(R.id.sheet_history_clear));
    SheetVanish clear = shown(window, SheetVanish.class);
    RecyclerView options = clear.rootView.findViewById(R.id.list);
    row(options, 0).itemView.performClick(); // history
    row(options, options.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.dialog_positive).performClick(); // apply
    idle();
    assertEquals(0, rows(window));
    // The cleared visit's row, drawn again when all rows are picked, shows nothing.
    again.itemView.performLongClick();
    idle();
    tap(sheet.rootView.findViewById(R.id.sheet_selection_all));
    idle();
    assertEquals("", again.titleView.getText().toString());
  }
}
