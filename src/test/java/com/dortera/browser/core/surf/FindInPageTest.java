/*
 * Checks find in page end to end, with FindHost as the WebView shadow recording the query, each
 * findNext direction and clearMatches. tapTool opens the options panel for the current tab and
 * clicks a tool in its grid by name. The test types into the banner's editor and feeds match
 * counts through the tab's webClient.onFindResultReceived, as the engine would. It then reads the
 * banner's counter, and closing the banner must reset the counter, the client's query and the
 * page's highlights.
 */
package com.dortera.browser.core.surf;

import static com.dortera.browser.StartApp.idle;
import static com.dortera.browser.StartApp.tap;
import static com.dortera.browser.StartApp.window;
import static com.dortera.browser.core.surf.WebEvents.visit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.core.PanelManager$Code;
import com.dortera.browser.ui.element.options.ToolAdapter;
import com.dortera.browser.ui.panel.PanelOptions;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Find in page, from the page tools of the menu panel. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FindHost.class)
public class FindInPageTest {

  @After
  public void closeWindows() {
    // Sessions are static, so each test closes its windows before the next one starts.
    BrowserProfiles.sessions.clear();
  }

  /** Taps the page tool of this name in the menu panel (PanelOptions). */
  static void tapTool(BrowserActivity window, String tool) {
    // Opens the options panel against the current tab. idle() then runs the fragment transaction
    // so the panel's views exist before they are read.
    window.fragmentNav.open(PanelManager$Code.OPTIONS, new ActivityHolder(window.tabManager.tab));
    idle();
    PanelOptions options = (PanelOptions) window.fragmentNav.panels.get(PanelManager$Code.OPTIONS);
    RecyclerView list = options.rootView.findViewById(R.id.list);
    // The tool grid is the row at the index of Type.TOOL in the panel's items. Its visibleActions
    // give each cell's name in grid order, so indexOf(tool) is the cell's position. A name that is
    // not visible gives -1, and the click below fails.
    ToolAdapter tools = (ToolAdapter) list.findViewHolderForAdapterPosition(options.items.indexOf(PanelOptions.Type.TOOL));
    List<String> names = new ArrayList<>();
    for (Object action : tools.visibleActions) names.add(String.valueOf(action));
    RecyclerView grid = tools.itemView.findViewById(R.id.list);
    grid.findViewHolderForAdapterPosition(names.indexOf(tool)).itemView.performClick();
    idle();
  }

  @Test
  public void findsInThePageStepsThroughTheMatchesAndCloses() throws Exception {
    BrowserActivity window = window("https://example.org/");
    DorteraWebView tab = window.tabManager.tab;
    visit(tab, "https://example.org/", "Example Domain");
    SurfBanner bar = window.tabManager.banner;

    tapTool(window, "TEXT_FIND");
    assertTrue(bar.shown);
    assertEquals(View.VISIBLE, bar.root.getVisibility());
    // Typing alone starts the search: the editor's text reaches findAllAsync with no submit step.
    bar.editor.setText("domain");
    assertEquals("domain", FindHost.of(tab).query);
    // The arguments are the active match ordinal, the match count and whether counting is done.
    // Ordinal 0 of 3 is shown one-based as 1/3.
    tab.webClient.onFindResultReceived(0, 3, true); // the WebView's answer to its find listener
    assertEquals("1/3", bar.counter.getText().toString());

    tap(bar.root.findViewById(R.id.btn_findnext));
    tap(bar.root.findViewById(R.id.btn_findnext));
    tap(bar.root.findViewById(R.id.btn_findprev));
    // The shadow only records the steps. The counter moves only when the engine answers, here with
    // ordinal 1, shown as 2/3.
    assertEquals(List.of(true, true, false), FindHost.of(tab).steps);
    tab.webClient.onFindResultReceived(1, 3, true);
    assertEquals("2/3", bar.counter.getText().toString());

    // Hiding the banner clears the counter text, forgets the client's query and clears the page's
    // highlights.
    tap(bar.hideButton);
    assertFalse(bar.shown);
    assertEquals("", bar.counter.getText().toString());
    assertNull(tab.webClient.query);
    assertTrue(FindHost.of(tab).cleared);
  }
}
