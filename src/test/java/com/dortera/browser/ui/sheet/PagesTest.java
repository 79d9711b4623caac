/*
 * Checks saved pages end to end. The SAVE_PAGE tool writes a page archive through the WebEngine
 * shadow, and the pages sheet lists it. Tapping the page loads the archive while the tab reports
 * the original address. Deleting it removes both the table row and the files in the store's
 * directory. Because the archive callback is posted to the main looper and the rest of the work
 * runs off the main thread, the test settles repeatedly until the row appears.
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

import com.dortera.browser.R;
import com.dortera.browser.StartApp;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Pages saved offline with the page tool, listed in SheetPages, opened and deleted with their files. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebEngine.class)
public class PagesTest {

  @After
  public void closeWindows() {
    BrowserProfiles.sessions.clear();
  }

  @Test
  public void aSavedPageIsListedOpensInTheTabAndIsDeletedWithItsFiles() throws Exception {
    BrowserActivity window = window("https://example.org/");
    visit(window, "https://example.org/story");
    tool(window, "SAVE_PAGE");
    // Settles at most 20 times, stopping once the pages table has a row; the assertion that
    // follows fails if none appeared by then.
    for (int i = 0; i < 20 && DatabaseUtils.queryNumEntries(window.ticketStore.getReadableDatabase(), "pages") == 0; i++) {
      StartApp.settle(); // the archive, its picture and the row are written off the main thread
    }
    assertEquals(1, DatabaseUtils.queryNumEntries(window.ticketStore.getReadableDatabase(), "pages"));
    File[] files = window.ticketStore.directory.listFiles();
    assertEquals(2, files.length); // <code>.mht and <code>.img

    SheetPages sheet = more(window, 3, SheetPages.class);
    assertEquals(2, sheet.allPages.size()); // the day, the page
    // Row 0 is the day header, so the page sits at position 1.
    PageHolder page = (PageHolder) row(sheet.list, 1);
    assertTrue(page.titleView.getText().length() > 0);
    assertFalse(sheet.selectionBar.isShown()); // it comes with the first page chosen
    tap(page.titleView);
    // The tab loads the archive file, but getUrl must still report the page's original address.
    String opened = shadowOf(window.tabManager.tab).getLastLoadedUrl();
    assertTrue(opened, opened.endsWith(".mht"));
    assertEquals("https://example.org/story", window.tabManager.tab.getUrl()); // shown with its own address
    assertFalse(sheet.isAdded());

    sheet = more(window, 3, SheetPages.class);
    // A long press selects the page, which shows the selection bar holding the delete control.
    row(sheet.list, 1).itemView.performLongClick();
    idle();
    tap(sheet.rootView.findViewById(R.id.sheet_selection_delete));
    confirm(window);
    assertEquals(0, DatabaseUtils.queryNumEntries(window.ticketStore.getReadableDatabase(), "pages"));
    assertEquals(0, window.ticketStore.directory.listFiles().length);
    // Page rows are the Long entries in allPages; none may remain after the delete.
    assertFalse(sheet.allPages.stream().anyMatch(o -> o instanceof Long));
  }
}
