/*
 * Exercises the home page's speed-dial card against the dial store: the starting dials, opening
 * one in the tab, reordering by drag, editing in DialEditFragment and deleting. card() finds the
 * card at the APPS position of the home page's list and requires the home page to be shown. For
 * that reason, after leaving home the test loads and binds the home address before asking for the
 * card again. links() reads the card's in-memory dials, while the sdStore calls read the table, so
 * a displayed change can be told apart from a stored one.
 */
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

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.dial.DialAdapter;
import app.browser.store.StoredTask;
import app.dial.DialViewHolder;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.core.surf.HomePage;
import com.dortera.browser.ui.view.Editor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The speed dials on the home page (HomePage, DialAdapter, DialEditFragment). */
@RunWith(RobolectricTestRunner.class)
public class SpeedDialTest {

  @After
  public void closeWindows() {
    BrowserProfiles.sessions.clear();
  }

  static DialAdapter card(BrowserActivity window) {
    HomePage home = window.tabManager.toolbarActions.homePage;
    assertTrue(home.isShown());
    return (DialAdapter) row(home, home.pageList.indexOf(HomePage.Type.APPS));
  }

  static RecyclerView grid(DialAdapter card) {
    return card.itemView.findViewById(R.id.list);
  }

  /**
   * Each dial's name field holds its link.
   */
  static List<String> links(DialAdapter card) {
    List<String> links = new ArrayList<>();
    for (Object dial : card.dials) links.add(((app.browser.store.StoredTask) dial).name);
    return links;
  }

  @Test
  public void theHomePageShowsTheDialsOpensOneAndEditsAndDeletesThem() throws Exception {
    BrowserActivity window = window(null);
    DialAdapter card = card(window);
    assertEquals(List.of("https://gamesnacks.com/", "https://m.youtube.com/", "https://chatgpt.com/", "https://news.google.com/",
        "https://www.crunchyroll.com/"), links(card)); // the dial table's rows, newest first
    DialViewHolder first = (DialViewHolder) row(grid(card), 0);
    String link = first.item.name; // the columns by position: code, link, name ...
    tap(first.itemView.findViewById(R.id.name));
    // Tapping the tile's name loads that dial's link in the tab.
    assertEquals(link, shadowOf(window.tabManager.tab).getLastLoadedUrl());

    // Back home: drag the first tile onto the second (what ItemTouchHelper reports as the move).
    window.tabManager.tab.loadUrl("dortera://home");
    // The home page is brought back by binding the home address to the toolbar as well as loading
    // it; card() then asserts that it is shown.
    window.tabManager.toolbarActions.bindUrl(window.tabManager.tab, "dortera://home");
    idle();
    card = card(window);
    List<String> before = links(card);
    // ItemTouchHelper keeps its callback in the private mCallback field. Reading it lets onMove be
    // called directly, as a drag of tile 0 over tile 1 would, and onMove returns true when the
    // move is accepted.
    ItemTouchHelper.Callback drag = ReflectionHelpers.getField(card.touchHelper, "mCallback");
    assertTrue(drag.onMove(grid(card), row(grid(card), 0), row(grid(card), 1)));
    List<String> after = new ArrayList<>(before);
    // The expected order swaps the first two links: [a, b, c] becomes [b, a, c].
    Collections.swap(after, 0, 1);
    assertEquals(after, links(card));
    // Reloading from the table and getting the same order shows the swap was stored, not only
    // applied to the in-memory list.
    card.refreshDials(); // read again from the table: the new order was stored
    assertEquals(after, links(card));

    // A long press opens the dial's editor: a new name and address are saved.
    row(grid(card), 0).itemView.performLongClick();
    idle();
    DialEditFragment editor = shown(window, DialEditFragment.class);
    // Kept to compare the stored row after each save, looked up by its rowId.
    StoredTask dial = (StoredTask) card.dials.get(0);
    ((Editor) editor.rootView.findViewById(R.id.url)).setText(""); // an empty name is refused
    editor.rootView.findViewById(R.id.download).performClick();
    idle();
    // The refused save leaves the stored type as it was; a valid save below sets it to the new
    // name.
    assertEquals(dial.type, window.sdStore.getDial(dial.rowId).type);
    ((Editor) editor.rootView.findViewById(R.id.url)).setText("Tube"); // the name field
    ((Editor) editor.rootView.findViewById(R.id.title)).setText("https://www.youtube.com/"); // the address field
    editor.rootView.findViewById(R.id.download).performClick();
    idle();
    // After a valid save, the card's first link and the stored row's type both take the new
    // values, and the row keeps its id.
    assertEquals("https://www.youtube.com/", links(card).get(0));
    StoredTask edited = window.sdStore.getDial(dial.rowId);
    assertEquals("Tube", edited.type);

    // The editor's delete removes it.
    row(grid(card), 0).itemView.performLongClick();
    idle();
    // The editor's change_url control deletes the dial.
    shown(window, DialEditFragment.class).rootView.findViewById(R.id.change_url).performClick();
    idle();
    assertFalse(links(card).contains("https://www.youtube.com/"));
    // Five rows at the start, one deleted: four remain in the dial table.
    assertEquals(4, DatabaseUtils.queryNumEntries(window.sdStore.getReadableDatabase(), "dial"));
  }
}
