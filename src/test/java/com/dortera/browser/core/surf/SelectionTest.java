/*
 * Tests the selection actions the app adds to the tab's floating action mode. A call on the
 * page-script bridge first records the selected text. The test then starts an engine-style menu on
 * the tab and triggers the search and translate items by id. Search opens a child tab whose page
 * code is the parent's with ".1" appended, and loads an encoded query URL. Translate shows
 * TranslateDialog with the page's URL, and after settling it shows the translated text and the
 * detected language.
 */
package com.dortera.browser.core.surf;

import static com.dortera.browser.StartApp.idle;
import static com.dortera.browser.StartApp.window;
import static com.dortera.browser.core.surf.WebEvents.shown;
import static com.dortera.browser.core.surf.WebEvents.visit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import app.dialog.TranslateDialog;

import com.dortera.browser.R;
import com.dortera.browser.StartApp;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The actions the app adds to a text selection: search it, translate it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PageScriptHost.Features.class, PageScriptHost.WebViews.class})
public class SelectionTest {

  // Runs after each test so that windows and their sessions do not carry into the next test.
  @After
  public void closeWindows() {
    BrowserProfiles.sessions.clear();
  }

  /** The engine's own selection menu: Copy and Share. */
  static final class EngineMenu implements ActionMode.Callback {
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
      // Returning true lets the mode start; false would cancel it before any menu exists.
      return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
      // Clearing first stops a repeated prepare from stacking duplicate Copy and Share items; the
      // search and translate items asserted later do not come from this callback.
      menu.clear();
      menu.add(Menu.NONE, 1, 1, android.R.string.copy);
      menu.add(Menu.NONE, 2, 2, "Share");
      return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
      // Leaves every click unhandled here, so the items the test triggers are handled by the app's
      // own code.
      return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {}
  }

  @Test
  public void theSelectionIsSearchedInANewTabOrTranslated() throws Exception {
    BrowserActivity window = window("https://example.org/");
    DorteraWebView tab = window.tabManager.tab;
    // Gives the tab a loaded page, with a history entry and a title, before anything is selected.
    visit(tab, "https://example.org/", "Example Domain");
    ((SurfJsBridge) shadowOf(tab).getJavascriptInterface("Dortera")).selection("kestrel nest"); // the page script
    // The mode is started on the tab, so whatever the tab wraps around this callback takes part.
    ActionMode mode = tab.startActionMode(new EngineMenu(), ActionMode.TYPE_FLOATING);
    // Invalidating runs onPrepareActionMode, which fills the menu; without it, the item lookup has
    // nothing to search.
    mode.invalidate(); // the menu is prepared
    Menu menu = mode.getMenu();
    assertEquals(window.getString(R.string.action_search_selection), menu.findItem(R.id.menu_search_text).getTitle().toString());

    // Saved before the search, because window.tabManager.tab switches to the new tab afterwards.
    String page = tab.getPageCode();
    menu.performIdentifierAction(R.id.menu_search_text, 0);
    idle();
    DorteraWebView results = window.tabManager.tab;
    // For example, a page code of "3" gives "3.1" for the results tab.
    assertEquals(page + ".1", results.getPageCode()); // a child of the page
    // The space in the selection is sent as %20 in the query.
    assertEquals("https://search.browser.example/?q=kestrel%20nest", shadowOf(results).getLastLoadedUrl());

    // tabLookup.q is given the saved page code before the second selection is made on the original
    // tab.
    window.tabController.tabLookup.q(page); // back to the page
    idle();
    ((SurfJsBridge) shadowOf(tab).getJavascriptInterface("Dortera")).selection("Turmfalke und Nest");
    // The translate item is triggered by id on a fresh action mode, with no explicit invalidate.
    tab.startActionMode(new EngineMenu(), ActionMode.TYPE_FLOATING).getMenu().performIdentifierAction(R.id.menu_translate_text, 0);
    TranslateDialog translate = shown(window, TranslateDialog.class);
    assertEquals("https://example.org/", ((TextView) translate.getView().findViewById(R.id.url)).getText().toString());
    // Lets the translation request complete before the dialog's fields are read.
    StartApp.settle(); // the app's translation service (the backend stand-in in the tests) answers
    assertEquals("kestrel and nest", ((TextView) translate.getView().findViewById(R.id.text)).getText().toString());
    // The "from" label is the detect_lang string formatted with the detected language's name.
    assertEquals(window.getString(R.string.detect_lang, "German"), translate.fromText.getText().toString());
  }
}
