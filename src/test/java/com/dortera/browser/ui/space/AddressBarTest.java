/*
 * Robolectric tests that drive the browser window's address bar panel. open() clicks the toolbar
 * title and checks that the panel shows. type() sets the editor text, waits for the suggestions,
 * then presses Enter. shown() reads the URL the tab last loaded. rows() collects the suggestion
 * rows on screen. The tests cover loading an address in the same tab, searching words with the
 * chosen or the default engine, the page, clipboard and history rows, and the isUrl rules.
 */
package com.dortera.browser.ui.space;

import static com.dortera.browser.StartApp.idle;
import static com.dortera.browser.StartApp.tap;
import static com.dortera.browser.StartApp.word;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.browser.store.LinkEntry;

import com.dortera.browser.R;
import com.dortera.browser.StartApp;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.core.Search$Engine;
import com.dortera.browser.core.surf.DorteraWebView;
import com.dortera.browser.ui.sheet.SheetChoice;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The address bar (SpacePanel) opened from the toolbar's address. */
@RunWith(RobolectricTestRunner.class)
public class AddressBarTest {

  @After
  public void closeWindows() {
    // BrowserProfiles.sessions is static and outlives each test, so windows from one test would
    // otherwise leak into the next.
    BrowserProfiles.sessions.clear();
  }

  /** Taps the address in the toolbar: the address bar opens over the page. */
  public static SpacePanel open(BrowserActivity window) {
    window.tabManager.toolbarActions.titleText.performClick();
    idle();
    assertTrue(window.spaceManager.isShown());
    return window.spaceManager;
  }

  /** Types the text and presses Enter on the keyboard. */
  public static void type(SpacePanel bar, String text) throws InterruptedException {
    bar.editor.setText(text);
    StartApp.settle(); // the suggestions are gathered off the main thread
    // Only a key-down event is sent; the assertions after type() show that it alone is enough to
    // submit the text.
    bar.editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    idle();
  }

  static String shown(BrowserActivity window) {
    // This reads the Robolectric shadow of the current tab's WebView, so it reports the last URL
    // passed to it even though no page is fetched.
    return shadowOf(window.tabManager.tab).getLastLoadedUrl();
  }

  static List<SpaceItemHolder> rows(SpacePanel bar) {
    List<SpaceItemHolder> rows = new ArrayList<>();
    // Only the child views the RecyclerView has laid out are collected, so index i is the
    // on-screen order and rows scrolled out of view are absent.
    for (int i = 0; i < bar.list.getChildCount(); i++) {
      rows.add((SpaceItemHolder) bar.list.getChildViewHolder(bar.list.getChildAt(i)));
    }
    return rows;
  }

  @Test
  public void anAddressLoadsInTheTabAndWordsSearchWithTheEngineChosenInTheSettings() throws Exception {
    BrowserActivity window = StartApp.window("https://example.org/");
    DorteraWebView tab = window.tabManager.tab;

    type(open(window), "example.com/news");
    assertEquals("http://example.com/news", shown(window));
    assertTrue(window.tabManager.tab == tab);
    assertFalse(window.spaceManager.isShown());

    // The engine button of the bar opens the engine choice (the settings' search-engine sheet).
    SpacePanel bar = open(window);
    bar.editor.setText("hello world");
    tap(word(bar.root.findViewById(R.id.find_header), window.getString(R.string.control_engine)));
    SheetChoice choice = (SheetChoice) window.surfaceHelper.find(SheetChoice.class);
    RecyclerView engines = choice.getView().findViewById(R.id.list);
    // The enum ordinal is used as the adapter position, which relies on the sheet listing the
    // engines in enum order.
    int duck = Search$Engine.DUCKDUCKGO.ordinal();
    // Scrolling first binds the row; findViewHolderForAdapterPosition returns null for a position
    // that has no bound view.
    engines.scrollToPosition(duck);
    idle();
    engines.findViewHolderForAdapterPosition(duck).itemView.performClick();
    idle();
    // The chosen engine is stored as its enum name under this config key.
    assertEquals("DUCKDUCKGO", window.configStore.getConfig("search-engine-v4"));

    // Back in the bar, still holding the words: Enter searches them with the new engine.
    assertTrue(bar.isShown());
    type(bar, "hello world");
    // The space in the words is percent-encoded as %20 in the engine's query.
    assertEquals("https://duckduckgo.com/?q=hello%20world", shown(window));
  }

  @Test
  public void rowsOfferTheCopiedTextAndTheVisitedPagesThatMatch() throws Exception {
    BrowserActivity window = StartApp.window("https://example.org/");
    DorteraWebView tab = window.tabManager.tab;
    shadowOf(tab).pushEntryToHistory("https://example.org/");
    // Reporting the visit to the WebViewClient is what puts the page into the history that later
    // shows up as a LinkEntry row.
    shadowOf(tab).getWebViewClient().doUpdateVisitedHistory(tab, "https://example.org/", false); // the engine visited it
    ((ClipboardManager) window.getSystemService(Context.CLIPBOARD_SERVICE))
        .setPrimaryClip(ClipData.newPlainText("link", "https://copied.example/page"));

    SpacePanel bar = open(window);
    StartApp.settle();
    // The open page, the copied text, then the pages visited lately.
    assertEquals(List.of(FindType.PAGE, FindType.CLIP), bar.items.subList(0, 2));
    assertTrue(bar.items.get(2) instanceof LinkEntry);
    SpaceItemHolder page = rows(bar).get(0);
    assertEquals(View.VISIBLE, page.actionRow.getVisibility()); // share, copy, edit
    assertEquals("https://example.org/", page.subtitleView.getText().toString());
    SpaceItemHolder clip = rows(bar).get(1);
    assertEquals(window.getString(R.string.found_url), clip.titleView.getText().toString());
    assertEquals("https://copied.example/page", clip.subtitleView.getText().toString());
    tap(clip.titleView);
    assertEquals("https://copied.example/page", shown(window));

    bar = open(window);
    // With text in the editor, the page and clipboard rows give way, and the visited page matching
    // "exam" becomes the first row.
    bar.editor.setText("exam");
    StartApp.settle();
    assertTrue(bar.items.get(0) instanceof LinkEntry);
    SpaceItemHolder visited = rows(bar).get(0);
    assertEquals("https://example.org/", visited.subtitleView.getText().toString());
    tap(word(visited.itemView, window.getString(R.string.control_edit))); // fill the bar with it instead of opening it
    assertEquals("https://example.org/", bar.editor.getText().toString());
    StartApp.settle(); // the rows found for the new text
    // Tapping a row's title opens its address, unlike the edit control used above.
    tap(rows(bar).get(0).titleView);
    assertEquals("https://example.org/", shown(window));

    bar = open(window);
    StartApp.settle();
    // The editor is empty again after reopening, so row 0 is the open page with its action row.
    tap(word(rows(bar).get(0).itemView, window.getString(R.string.control_copy_link))); // the open page's address
    ClipboardManager clipboard = (ClipboardManager) window.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("https://example.org/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
  }

  @Test
  public void whatCountsAsAnAddress() throws Exception {
    SpacePanel bar = StartApp.window("https://example.org/").spaceManager;
    assertTrue(bar.isUrl("https://example.org"));
    assertTrue(bar.isUrl("example.com/a"));
    // A punycode host with a path counts as an address.
    assertTrue(bar.isUrl("xn--bcher-kva.example/"));
    // A bare IPv4 address counts with or without a path.
    assertTrue(bar.isUrl("192.168.0.1"));
    assertTrue(bar.isUrl("10.0.0.2/admin"));
    assertFalse(bar.isUrl("example.com")); // a bare domain needs the host list
    assertFalse(bar.isUrl("hello world"));
    assertFalse(bar.isUrl(null));
  }

  @Test
  public void wordsWithoutAChosenEngineGoToTheDefaultEngineAndAreTrimmed() throws Exception {
    BrowserActivity window = StartApp.window("https://example.org/");
    type(open(window), "  cats and dogs ");
    // Leading and trailing spaces are trimmed, while the inner spaces stay in the search words.
    assertEquals(Search$Engine.DORTERA.link("cats and dogs"), shown(window));
  }
}
