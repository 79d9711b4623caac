package com.dortera.browser.ui.sheet;

import static com.dortera.browser.StartApp.idle;
import static com.dortera.browser.StartApp.row;
import static com.dortera.browser.StartApp.tap;
import static com.dortera.browser.StartApp.word;
import static com.dortera.browser.StartApp.window;
import static com.dortera.browser.ui.sheet.Library.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

import app.browser.store.BookmarkEntry;
import app.browser.store.BrowserDatabase;
import app.dialog.DialEditDialog;

import com.dortera.browser.R;
import com.dortera.browser.core.BaseFragment;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.core.PanelManager$Code;
import com.dortera.browser.core.surf.NoopPanelListener;
import com.dortera.browser.ui.element.bookmarks.BookmarkViewHolder;
import com.dortera.browser.ui.panel.PanelOptions;
import com.dortera.browser.ui.panel.PanelTabs;
import com.dortera.browser.ui.panel.TabsTest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Bookmarks made from the page and kept in the bookmarks sheet (SheetBookmarks, DialEditDialog). */
@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

  @After
  public void closeWindows() {
    BrowserProfiles.sessions.clear();
  }

  static BookmarkViewHolder item(SheetBookmarks sheet, String name) {
    for (int i = 0; i < sheet.items.size(); i++) {
      if (sheet.items.get(i) instanceof Integer) {
        BookmarkViewHolder row = (BookmarkViewHolder) row(sheet.list, i);
        if (name.equals(row.item.name)) return row;
      }
    }
    throw new AssertionError("no row " + name);
  }

  /** The name of the folder picker's row at this position. */
  static View folder(DialEditDialog picker, int position) {
    return row(picker.itemList, position).itemView.findViewById(R.id.name);
  }

  static List<String> names(SheetBookmarks sheet) {
    List<String> names = new ArrayList<>();
    for (Object code : sheet.items) {
      if (code instanceof Integer) names.add(sheet.activity.bookmarksStore.getBookmark((Integer) code).name);
    }
    return names;
  }

  @Test
  public void aPageIsBookmarkedEditedFiledInAFolderSearchedAndDeleted() throws Exception {
    BrowserActivity window = window("https://example.org/");
    visit(window, "https://example.org/");
    BrowserDatabase store = window.bookmarksStore;

    // The options panel's bookmark tool; the undo bar offers to edit what it made.
    PanelOptions panel = (PanelOptions) tool(window, "BOOKMARK");
    int code = store.findBookmarkUrl("https://example.org/");
    assertTrue(code > 0);
    panel.getUndoBar().actionView.performClick();
    DialEditDialog editor = dialog(window, DialEditDialog.class);
    editor.titleField.setText("Example");
    editor.urlField.setText("https://example.org/home");
    tap(editor.getView().findViewById(R.id.panelButton)); // the folder picker
    tap(editor.getView().findViewById(R.id.deleteButton)); // its Back at the top folder: the edit panel again
    assertEquals(View.VISIBLE, editor.contentPanel.getVisibility());
    tap(editor.getView().findViewById(R.id.saveButton));
    BookmarkEntry saved = store.getBookmark(code);
    assertEquals("Example", saved.name);
    assertEquals("https://example.org/home", saved.data);

    SheetBookmarks sheet = more(window, 1, SheetBookmarks.class);
    assertEquals(List.of("Example"), names(sheet));

    // A new folder.
    tap(sheet.rootView.findViewById(R.id.add_button));
    prompt(window, "Reading");
    assertEquals(List.of("Reading", "Example"), names(sheet)); // folders first
    int folder = item(sheet, "Reading").item.code;

    // Select all from a selection of one; a second tap, with all selected, leaves the selection.
    item(sheet, "Reading").itemView.performLongClick();
    idle();
    tap(sheet.rootView.findViewById(R.id.clear_selection));
    assertEquals(2, sheet.selected.size());
    tap(sheet.rootView.findViewById(R.id.clear_selection));
    assertEquals(0, sheet.selected.size());

    // Select the link and move it: the folder picker lists the folders; pick one and go.
    item(sheet, "Example").itemView.performLongClick();
    idle();
    tap(sheet.rootView.findViewById(R.id.remove_button));
    DialEditDialog picker = dialog(window, DialEditDialog.class);
    tap(folder(picker, 0)); // "Reading"
    tap(picker.getView().findViewById(R.id.saveButton));
    assertEquals(folder, store.getBookmark(code).root);
    assertEquals(folder, sheet.folderId); // the folder it went to is open
    assertEquals(List.of("Example"), names(sheet));
    sheet.animateDismiss(); // back: up to the top
    assertEquals(List.of("Reading"), names(sheet));

    // Search finds links inside folders.
    tap(sheet.rootView.findViewById(R.id.cancel_selection)); // the search control
    sheet.searchField.setText("examp");
    idle();
    assertEquals(List.of("Example"), names(sheet));
    sheet.searchField.setText("");
    idle();

    // The folder's menu renames it.
    tap(word(item(sheet, "Reading").itemView.findViewById(R.id.bookmark_actions)));
    choose(window, R.string.bookmark_menu_rename);
    prompt(window, "Later");
    assertEquals("Later", store.getBookmark(folder).name);

    // Delete the selected folder, with what is in it.
    item(sheet, "Later").itemView.performLongClick();
    idle();
    tap(sheet.rootView.findViewById(R.id.edit_button));
    confirm(window);
    assertTrue(names(sheet).isEmpty());
    assertEquals(null, store.getBookmark(code));
  }

  @Test
  public void theOpenTabsPickedInTheTabsPanelAreSavedAsAFolder() throws Exception {
    BrowserActivity window = window("https://example.org/");
    String first = window.tabManager.tab.getPageCode();
    window.tabController.tabLookup.j("https://example.net/", first); // a second tab, opened from the first
    idle();
    String second = window.tabManager.tab.getPageCode();

    window.fragmentNav.open(PanelManager$Code.TABS, new NoopPanelListener());
    idle();
    PanelTabs panel = (PanelTabs) window.fragmentNav.panels.get(PanelManager$Code.TABS);
    TabsTest.press(panel, R.id.historyButton); // the panel's "more" menu
    choose(window, R.string.tabs_option_select);
    for (int i = 0; i < panel.tabsList.size(); i++) TabsTest.open(row(panel.tabList, i));
    TabsTest.press(panel, R.id.pinButton); // what to do with the picked tabs
    choose(window, R.string.tabs_pick_bookmark);
    prompt(window, "Trip");

    BrowserDatabase store = window.bookmarksStore;
    List<Integer> top = store.searchCodes(null, -1, false);
    assertEquals(1, top.size());
    BookmarkEntry folder = store.getBookmark(top.get(0));
    assertEquals("Trip", folder.name);
    List<String> links = new ArrayList<>();
    for (Object code : store.searchCodes(null, folder.code, false)) links.add(store.getBookmark((Integer) code).data);
    Collections.sort(links);
    assertEquals(List.of("https://example.net/", "https://example.org/"), links);
  }

  @Test
  public void aDragSwapsTheStoredOrderOfLikeRowsOnlyAndAFolderCannotMoveIntoItself() throws Exception {
    BrowserActivity window = window("https://example.org/");
    BrowserDatabase store = window.bookmarksStore;
    int outer = store.addFolder(-1, "Outer");
    int inner = store.addFolder(outer, "Inner");
    int a = store.addLink(-1, "A", "https://a.example/");
    int b = store.addLink(-1, "B", "https://b.example/");
    int c = store.addLink(-1, "C", "https://c.example/");
    long unix = 1_700_000_000L;
    for (int code : new int[] {a, b, c}) {
      store.getWritableDatabase().execSQL("UPDATE bookmarks SET unix = ? WHERE code = ?", new Object[] {unix++, code});
    }
    SheetBookmarks sheet = more(window, 1, SheetBookmarks.class);
    assertEquals(List.of("Outer", "A", "B", "C"), names(sheet));

    // A finger drags A by its handle down past B: the rows trade places, as stored, and the sheet stays.
    View handle = word(item(sheet, "A").itemView.findViewById(R.id.picker));
    View screen = handle.getRootView();
    int[] at = new int[2];
    handle.getLocationInWindow(at);
    float x = at[0] + handle.getWidth() / 2f;
    float y = at[1] + handle.getHeight() / 2f;
    float height = item(sheet, "A").itemView.getHeight();
    long now = SystemClock.uptimeMillis();
    screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    for (int i = 1; i <= 6; i++) {
      screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50 * i, MotionEvent.ACTION_MOVE, x, y + height * 1.6f * i / 6, 0));
      idle();
    }
    screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 400, MotionEvent.ACTION_UP, x, y + height * 1.6f, 0));
    idle();
    assertEquals(List.of("Outer", "B", "A", "C"), names(sheet));
    assertTrue(sheet.getDialog().isShowing());
    sheet.loadItems(); // as stored
    assertEquals(List.of("Outer", "B", "A", "C"), names(sheet));
    // A link does not trade places with a folder (what ItemTouchHelper asks while C is dragged past Outer).
    ItemTouchHelper.Callback drag = ReflectionHelpers.getField(sheet.touchHelper, "mCallback");
    assertFalse(drag.onMove(sheet.list, item(sheet, "C"), item(sheet, "Outer")));
    assertEquals(List.of("Outer", "B", "A", "C"), names(sheet));

    // "Outer" picked and sent into its own "Inner": refused, nothing moves.
    item(sheet, "Outer").itemView.performLongClick();
    idle();
    tap(sheet.rootView.findViewById(R.id.remove_button));
    DialEditDialog picker = dialog(window, DialEditDialog.class);
    tap(folder(picker, 0)); // into Outer
    tap(folder(picker, 0)); // into Inner
    assertEquals(inner, picker.groupId);
    tap(picker.getView().findViewById(R.id.saveButton));
    assertEquals(-1, store.getBookmark(outer).root);
    assertEquals(outer, store.getBookmark(inner).root);
  }
}
