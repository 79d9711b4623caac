/*
 * Checks that an incognito tab leaves no history or link rows, and that its downloads are marked
 * deleted when the app starts again. The test visits one page normally, switches to incognito from
 * the tabs panel, visits another page and compares table rows. queued writes two completed
 * download rows straight into the speedrun table, one incognito and one not. After
 * StartApp.close() and a fresh window, the incognito row's mode must be DELETED while the other
 * stays COMPLETED, and the new tab is not incognito.
 */
package com.dortera.browser.core.surf;

import static com.dortera.browser.StartApp.idle;
import static com.dortera.browser.StartApp.window;
import static com.dortera.browser.core.surf.WebEvents.rows;
import static com.dortera.browser.core.surf.WebEvents.visit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import com.dortera.browser.R;
import com.dortera.browser.StartApp;
import com.dortera.browser.core.BaseFragment;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.core.PanelManager$Code;
import com.dortera.browser.speedrun.libs.Data$Mode;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An incognito tab opened from the tabs panel records nothing; its downloads go at the next start. */
@RunWith(RobolectricTestRunner.class)
public class IncognitoTest {

  @After
  public void closeWindows() {
    // Sessions are static, so each test closes its windows before the next one starts.
    BrowserProfiles.sessions.clear();
  }

  /** A download row as the queue writes it (SpeedRunManager), in or out of incognito. */
  static void queued(BrowserActivity window, String link, boolean incognito) {
    // Fills the columns of a speedrun row. inco is 1 for an incognito download, and mode starts at
    // COMPLETED so that only the start-up pass can change it.
    ContentValues row = new ContentValues();
    row.put("born", System.currentTimeMillis());
    row.put("user", window.userId);
    row.put("inco", incognito ? 1 : 0);
    row.put("type", "LINK");
    row.put("name", link.substring(link.lastIndexOf('/') + 1));
    row.put("mime", "application/pdf");
    row.put("link", link);
    row.put("host", "example.org");
    row.put("size", 1024);
    row.put("wifi", 0);
    row.put("conf", new byte[0]);
    row.put("last", 0);
    row.put("mode", Data$Mode.COMPLETED.ordinal());
    row.put("note", "");
    row.put("file", "");
    // Inserted directly through the controller's database rather than through the queue, so the
    // test sets every field itself.
    window.speedrunController.database.getWritableDatabase().insert("speedrun", null, row);
  }

  @Test
  public void anIncognitoTabRecordsNothingAndItsDownloadsAreDroppedAtTheNextStart() throws Exception {
    BrowserActivity window = window("https://example.org/");
    visit(window.tabManager.tab, "https://example.org/", "Example Domain");

    window.fragmentNav.open(PanelManager$Code.TABS, new NoopPanelListener());
    idle();
    BaseFragment panel = window.fragmentNav.panels.get(PanelManager$Code.TABS);
    panel.rootView.findViewById(R.id.groupButton).performClick(); // the incognito switch
    idle();
    DorteraWebView tab = window.tabManager.tab;
    assertTrue(tab.incognito);
    // Incognito tabs run in their own WebView profile, named after the user id with an i suffix,
    // so their storage is kept apart from normal tabs.
    assertEquals(window.userId + "i", androidx.webkit.WebViewCompat.getProfile(tab).getName());
    visit(tab, "https://example.net/secret", "Secret");
    // Only the visit made before the switch appears in history and in links; the secret page added
    // a row to neither.
    assertEquals(List.of("https://example.org/"), rows(window.historyStore, "SELECT link FROM history"));
    assertEquals(List.of("https://example.org/"), rows(window.browserDb, "SELECT code FROM links"));

    queued(window, "https://example.net/secret.pdf", true);
    queued(window, "https://example.org/kept.pdf", false);
    // Closing and opening a new window runs the start-up pass over the download table.
    StartApp.close();
    window = window(null);
    // The incognito download stays as a row with mode DELETED rather than being removed; the
    // normal one is left as it was.
    assertEquals(List.of("https://example.net/secret.pdf | " + Data$Mode.DELETED.ordinal(), "https://example.org/kept.pdf | " + Data$Mode.COMPLETED.ordinal()),
        rows(window.speedrunController.database, "SELECT link, mode FROM speedrun ORDER BY task"));
    assertFalse(window.tabManager.tab.incognito);
  }
}
