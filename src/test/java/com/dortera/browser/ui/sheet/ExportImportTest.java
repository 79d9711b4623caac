/*
 * Drives the bookmarks sheet and the home page's dial card through export and import, standing in
 * for the system document picker. Each flow taps a menu row. save() then checks the
 * CREATE_DOCUMENT request, registers an in-memory output stream under a fixed content URI and
 * delivers that URI as the picker's result, so the written HTML can be asserted on. open() does
 * the same for OPEN_DOCUMENT with an input stream holding the given HTML. The WebEngine shadow is
 * installed so the converter page that both directions go through can run its scripts.
 */
package com.dortera.browser.ui.sheet;

import static com.dortera.browser.StartApp.row;
import static com.dortera.browser.StartApp.window;
import static com.dortera.browser.ui.sheet.Library.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import app.browser.store.BookmarkEntry;
import app.browser.store.BrowserDatabase;
import app.browser.store.StoredTask;
import app.dial.DialAdapter;

import com.dortera.browser.R;
import com.dortera.browser.StartApp;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.core.surf.HomePage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Browser data exported as an HTML file through CREATE_DOCUMENT, speed dials and bookmarks imported from one. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebEngine.class)
public class ExportImportTest {

  /**
   * Sessions are kept in a static list, so clearing it after each test keeps one test's windows
   * out of the next.
   */
  @After
  public void closeWindows() {
    BrowserProfiles.sessions.clear();
  }

  /**
   * One URI serves as both the created and the opened document; save() and open() register a
   * stream under it with the shadow content resolver, so the app's writes and reads through it hit
   * in-memory buffers.
   */
  static final Uri DOCUMENT = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADownload%2Fdata.html");

  /**
   * Lets pending work finish, then takes the next activity started for result and checks that it
   * is the expected picker action asking for HTML; the returned request is what the result is
   * answered to.
   */
  static ShadowActivity.IntentForResult asked(BrowserActivity window, String action) throws Exception {
    StartApp.settle(); // the converter page runs, then the picker is asked for
    ShadowActivity.IntentForResult asked = shadowOf(window).getNextStartedActivityForResult();
    assertEquals(action, asked.intent.getAction());
    assertEquals("text/html", asked.intent.getType());
    return asked;
  }

  /** The system's CREATE_DOCUMENT picker answers with a new document; what the app writes there. */
  static String save(BrowserActivity window, String title) throws Exception {
    ShadowActivity.IntentForResult asked = asked(window, Intent.ACTION_CREATE_DOCUMENT);
    assertEquals(title, asked.intent.getStringExtra(Intent.EXTRA_TITLE));
    ByteArrayOutputStream document = new ByteArrayOutputStream();
    // The buffer is registered before the result is delivered, so the write that the result
    // triggers lands in it.
    shadowOf(window.getContentResolver()).registerOutputStream(DOCUMENT, document);
    shadowOf(window).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(DOCUMENT));
    StartApp.settle();
    // Returns whatever the app wrote, decoded as UTF-8; an empty string means nothing reached the
    // document.
    return document.toString(StandardCharsets.UTF_8.name());
  }

  /** The system's OPEN_DOCUMENT picker answers with a document of this content. */
  static void open(BrowserActivity window, String html) throws Exception {
    ShadowActivity.IntentForResult asked = asked(window, Intent.ACTION_OPEN_DOCUMENT);
    // Registered before the result is delivered, so the app's read of the URI sees exactly these
    // UTF-8 bytes.
    shadowOf(window.getContentResolver()).registerInputStream(DOCUMENT, new ByteArrayInputStream(html.getBytes(StandardCharsets.UTF_8)));
    shadowOf(window).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(DOCUMENT));
    StartApp.settle();
  }

  /**
   * The dial card is the home page row at the position of the APPS entry in its page list.
   */
  static DialAdapter dialCard(BrowserActivity window) {
    HomePage home = window.tabManager.toolbarActions.homePage;
    return (DialAdapter) row(home, home.pageList.indexOf(HomePage.Type.APPS));
  }

  /**
   * Reads the dial store rather than the card, so the list reflects what was stored; each item's
   * name holds its link.
   */
  static List<String> dialLinks(BrowserActivity window) {
    List<String> links = new ArrayList<>();
    for (Object dial : window.sdStore.items()) links.add(((StoredTask) dial).name);
    return links;
  }

  @Test
  public void bookmarksAreExportedAsAnHtmlFileAndReadBackIn() throws Exception {
    BrowserActivity window = window("https://example.org/");
    BrowserDatabase store = window.bookmarksStore;
    // -1 is passed as the parent for top-level entries; the new folder and the second link both go
    // there.
    int folder = store.addFolder(-1, "Reading & more");
    // The title and URL contain characters that HTML must escape, so the export has to write &lt;,
    // &gt; and &amp;, and the import has to decode them back.
    store.addLink(folder, "A <b> story", "https://example.org/story?a=1&b=2");
    store.addLink(-1, "Example", "https://example.org/");

    // Tile 1 of the options panel opens the bookmarks sheet; its done button opens the menu whose
    // rows choose() taps.
    SheetBookmarks sheet = more(window, 1, SheetBookmarks.class);
    sheet.rootView.findViewById(R.id.done_button).performClick();
    choose(window, R.string.ad_create); // "Export bookmarks"
    // The suggested file name is the profile title followed by " Bookmarks".
    String html = save(window, window.profile().title + " Bookmarks");
    assertTrue(html, html.startsWith("<!DOCTYPE NETSCAPE-Bookmark-file-1>"));
    assertTrue(html, html.contains("<DT><H3>Reading &amp; more</H3>"));
    assertTrue(html, html.contains("<DT><A HREF=\"https://example.org/story?a=1&amp;b=2\">A &lt;b&gt; story</A>"));
    assertTrue(html, html.contains("<DT><A HREF=\"https://example.org/\">Example</A>"));

    // The same file read back in: the tree comes back as it was.
    store.deleteBookmark(-1);
    sheet.rootView.findViewById(R.id.done_button).performClick();
    choose(window, R.string.ad_import);
    open(window, html);
    // Top-level order comes back as it was exported: the folder first, then the link.
    assertEquals(List.of("Reading & more", "Example"), BookmarksTest.names(sheet));
    // Index 1 of the sheet's items holds the folder's id as an Integer; searchCodes with it as
    // parent lists its one child, whose title and URL must be decoded back to the originals.
    int restored = (Integer) sheet.items.get(1);
    assertEquals(1, store.searchCodes(null, restored, false).size());
    BookmarkEntry story = store.getBookmark((Integer) store.searchCodes(null, restored, false).get(0));
    assertEquals("A <b> story", story.name);
    assertEquals("https://example.org/story?a=1&b=2", story.data);
  }

  @Test
  public void speedDialsAreExportedAndTheChosenOnesImportedFromTheHomePage() throws Exception {
    // A null start URL leaves the window on the home page, where the dial card is shown.
    BrowserActivity window = window(null);
    DialAdapter card = dialCard(window);
    card.itemView.findViewById(R.id.menu).performClick();
    choose(window, R.string.dial_menu_edit); // "Export speed dials"
    // Every stored dial link must appear as an anchor, and the suggested name is the profile title
    // plus " Speed Dial Links".
    String html = save(window, window.profile().title + " Speed Dial Links");
    for (String link : dialLinks(window)) assertTrue(html, html.contains("<DT><A HREF=\"" + link + "\">"));
    assertFalse(html, html.contains("<H3>")); // dials are a flat list

    // A file of the user's: a folder of links and a link; what is picked from it becomes dials.
    card.itemView.findViewById(R.id.menu).performClick();
    choose(window, R.string.dial_menu_remove); // "Import speed dials"
    // The file nests Mail inside a Work folder and lists three top-level links, one of which is
    // already a dial.
    open(window, "<!DOCTYPE NETSCAPE-Bookmark-file-1>\n<DL><p>\n<DT><H3>Work</H3>\n<DL><p>\n"
        + "<DT><A HREF=\"https://mail.example.com/\" ADD_DATE=\"1\">Mail</A>\n</DL><p>\n"
        + "<DT><A HREF=\"https://news.example.com/\">News &amp; more</A>\n"
        + "<DT><A HREF=\"https://docs.example.com/\">Docs</A>\n"
        + "<DT><A HREF=\"https://m.youtube.com/\">YouTube</A>\n</DL><p>\n");
    // The import does not add dials directly; it first shows a choice sheet.
    SheetChoice choice = shown(window, SheetChoice.class);
    RecyclerView rows = choice.rootView.findViewById(R.id.list);
    assertEquals(4, choice.choices.size()); // every entry starts picked: the folder, two links, a dial already there
    StartApp.tap(row(rows, 1).itemView.findViewById(R.id.title)); // leave "News & more" out
    // The last row of the choice list holds the sheet's buttons.
    StartApp.tap(row(rows, rows.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.buttonTwo)); // import
    StartApp.settle();
    List<String> links = dialLinks(window);
    assertFalse(links.contains("https://news.example.com/"));
    assertTrue(links.contains("https://docs.example.com/"));
    assertFalse(links.contains("https://mail.example.com/")); // a folder is no dial
    // 5 existing dials plus Docs gives 6: the duplicate is not added twice, News was unpicked, and
    // the link inside the folder is not imported.
    assertEquals(6, links.size()); // the five it had (YouTube once) and Docs
  }
}
