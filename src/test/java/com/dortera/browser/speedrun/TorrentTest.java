package com.dortera.browser.speedrun;

import static com.dortera.browser.StartApp.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.StartApp;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.ui.sheet.SheetTorrent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J33, the part that runs without libtorrent4j's natives: a magnet link sent to the app opens the
 * torrent sheet, which waits for the metadata the SpeedRun service's session fetches.
 */
@RunWith(RobolectricTestRunner.class)
public class TorrentTest {

  @After
  public void closeWindows() {
    BrowserProfiles.sessions.clear();
  }

  @Test
  public void magnetFromALaunchIntentOpensTheTorrentSheet() throws Exception {
    String magnet = "magnet:?xt=urn:btih:0123456789abcdef0123456789abcdef01234567&dn=film";
    BrowserActivity window = Downloads.window(magnet);
    View sheet = Downloads.sheet(window, SheetTorrent.class);
    assertNotNull(sheet);
    SheetTorrent torrent = (SheetTorrent) window.surfaceHelper.find(SheetTorrent.class);
    assertEquals(magnet, torrent.link);
    assertEquals(SheetTorrent.Type.WAIT, torrent.waitItems.get(0));
    RecyclerView list = sheet.findViewById(R.id.list);
    assertNotNull(row(list, 0).itemView);
    // the sheet waits on the service connection for the magnet's metadata
    assertEquals(1, ((java.util.ArrayList<?>) window.speedrunController.helper.d).size());
    assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size() > 0);
  }
}
