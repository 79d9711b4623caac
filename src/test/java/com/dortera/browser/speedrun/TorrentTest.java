package com.dortera.browser.speedrun;

import static com.dortera.browser.StartApp.row;
import static com.dortera.browser.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.StartApp;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.ui.sheet.SheetTorrent;
import com.dortera.browser.ui.space.AddressBarTest;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Torrents, the part that runs without libtorrent4j's natives: a magnet link sent to the app or typed in
 * the address bar opens the torrent sheet, which asks the SpeedRun service for its metadata.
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
    // Nothing hosts the service in this test: Robolectric answers the sheet's bind without one, and
    // the sheet's request is answered as with no service, with its failure row.
    assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size() > 0);
    assertTrue(((java.util.ArrayList<?>) window.speedrunController.helper.d).isEmpty());
    assertEquals(SheetTorrent.Type.FAIL, torrent.waitItems.get(0));
    RecyclerView list = sheet.findViewById(R.id.list);
    assertNotNull(row(list, 0).itemView);
  }

  @Test
  public void typedMagnetAsksTheServiceForItsMetadata() throws Exception {
    String magnet = "magnet:?xt=urn:btih:0123456789abcdef0123456789abcdef01234567&dn=film";
    BrowserActivity window = Downloads.window();
    // The system answers the window's bind with the SpeedRun service.
    Intent bind = new Intent(RuntimeEnvironment.getApplication(), SpeedRun.class);
    SpeedRun service = Robolectric.buildService(SpeedRun.class, bind).create().get();
    shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
        bind, new ComponentName(RuntimeEnvironment.getApplication(), SpeedRun.class), service.onBind(bind));
    // The service's engine thread fetches the metadata through libtorrent4j, whose natives don't
    // load here: that is where the torrent stops on this machine.
    List<Throwable> engine = new CopyOnWriteArrayList<>();
    Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler((thread, error) -> engine.add(error));
    try {
      AddressBarTest.type(AddressBarTest.open(window), magnet);
      SheetTorrent torrent = (SheetTorrent) window.surfaceHelper.find(SheetTorrent.class);
      assertEquals(magnet, torrent.link);
      waitFor("the engine asked", () -> engine.stream().anyMatch(error -> error instanceof LinkageError
          && Arrays.toString(error.getStackTrace()).contains("engine.MagnetCache.load")));
    } finally {
      Thread.setDefaultUncaughtExceptionHandler(before);
    }
    // the sheet's request went to the service, once; no metadata comes back here
    assertTrue(((java.util.ArrayList<?>) window.speedrunController.helper.d).isEmpty());
    SheetTorrent torrent = (SheetTorrent) window.surfaceHelper.find(SheetTorrent.class);
    assertEquals(SheetTorrent.Type.WAIT, torrent.waitItems.get(0));
  }
}
