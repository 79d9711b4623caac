/*
 * Checks HLS handling from the sniffer to the queue. A LocalServer serves a master playlist with
 * two variants, a 640x360 one at 800000 bandwidth and a 1280x720 one at 2500000, and both variant
 * URIs serve the same one-segment media playlist. The master URL is reported to the tab's sniffer
 * listener and downloaded from the sniffer sheet. The test then checks that the stream choice
 * sheet lists both variants, that picking the second leads to a confirmation named "v720", and
 * that the queued task stores the variant URL resolved against the master's folder.
 */
package com.dortera.browser.speedrun;

import static com.dortera.browser.StartApp.idle;
import static com.dortera.browser.StartApp.row;
import static com.dortera.browser.StartApp.waitFor;
import static com.dortera.browser.speedrun.Downloads.column;
import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.webkit.WebMessageCompat;

import com.dortera.browser.R;
import com.dortera.browser.StartApp;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.core.surf.DorteraWebView;
import com.dortera.browser.site.LocalServer;
import com.dortera.browser.site.PageEngine;
import com.dortera.browser.ui.sheet.SheetMediaSniffer;
import com.dortera.browser.ui.sheet.SheetSpeedRun;
import com.dortera.browser.ui.sheet.SheetVPNConfig2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A master playlist the page plays, found by the sniffer, its stream chosen and queued as a LINK. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PageEngine.Features.class, PageEngine.WebViews.class, PageEngine.Pages.class}, instrumentedPackages = {"androidx.webkit", PageEngine.SANDBOX})
public class HlsTest {

  @After
  public void closeWindows() {
    // Empties the static session map, so the next test does not see this window's sessions.
    BrowserProfiles.sessions.clear();
  }

  @Test
  public void masterPlaylistOffersItsStreamsAndTheChosenOneIsQueued() throws Exception {
    String mpegurl = "application/vnd.apple.mpegurl";
    // A complete media playlist: one 4-second segment, closed by ENDLIST.
    String media = "#EXTM3U\n#EXT-X-TARGETDURATION:4\n#EXTINF:4,\nseg0.ts\n#EXT-X-ENDLIST\n";
    try (LocalServer server = new LocalServer()) {
      // The variant URIs are relative, so against /hls/master.m3u8 they resolve to
      // /hls/low/v360.m3u8 and /hls/high/v720.m3u8, the two paths served on the next line.
      server.serve("/hls/master.m3u8", mpegurl, "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360\nlow/v360.m3u8\n"
          + "#EXT-X-STREAM-INF:BANDWIDTH=2500000,RESOLUTION=1280x720\nhigh/v720.m3u8\n");
      server.serve("/hls/low/v360.m3u8", mpegurl, media).serve("/hls/high/v720.m3u8", mpegurl, media);
      // The base has no trailing slash, so every path below is appended to it as written.
      String site = server.url("");
      // Downloads.window grants notifications and turns the torrent engine off in Settings before
      // returning.
      BrowserActivity window = Downloads.window(site + "/");
      DorteraWebView tab = window.tabManager.tab;
      // The page's script reports the stream to the sniffer; the user downloads it from the sniffer's sheet.
      PageEngine.listener(tab, "DorteraSniffer").onPostMessage(tab, new WebMessageCompat(site + "/hls/master.m3u8"),
          Uri.parse(site + "/"), true, null);
      // Lets the reported stream reach the UI before the plugin button is clicked.
      idle();
      window.tabManager.pluginButtonTwo.performClick();
      idle();
      SheetMediaSniffer sniffer = (SheetMediaSniffer) window.surfaceHelper.find(SheetMediaSniffer.class);
      // The sheet's first and only row is the master playlist.
      StartApp.tap(sniffer.list.getChildAt(0).findViewById(R.id.download_action));

      // The link probe reads the master playlist: the stream choice lists its two variants.
      waitFor("stream choice", () -> window.surfaceHelper.find(SheetVPNConfig2.class) != null);
      RecyclerView streams = Downloads.sheet(window, SheetVPNConfig2.class).findViewById(R.id.list);
      // One row for each STREAM-INF entry.
      assertEquals(2, streams.getAdapter().getItemCount());
      View second = row(streams, 1).itemView;
      assertEquals("File #2", ((TextView) second.findViewById(R.id.name)).getText().toString());
      // The subtitle joins the RESOLUTION with the BANDWIDTH, where 2500000 bits per second is
      // shown as 2.5 Mbps.
      assertEquals("1280x720 • 2.5 Mbps", ((TextView) second.findViewById(R.id.subtitle)).getText().toString());
      StartApp.tap(second.findViewById(R.id.name));

      // The chosen variant is probed and confirmed as a download named without ".m3u8"; its row is a web
      // link, which the service runs as a LINK.
      waitFor("confirmation", () -> window.surfaceHelper.find(SheetSpeedRun.class) != null);
      RecyclerView files = Downloads.sheet(window, SheetSpeedRun.class).findViewById(R.id.list);
      // The confirmed name is the variant's last path segment without ".m3u8".
      assertEquals("v720", ((TextView) row(files, 0).itemView.findViewById(R.id.file_title)).getText().toString());
      StartApp.tap(row(files, files.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.buttonTwo)); // Start
      int task = Downloads.lastTask(window);
      // The task's link column holds the resolved variant URL, not the master's.
      assertEquals(site + "/hls/high/v720.m3u8", column(window, task, "link"));
      assertEquals("v720", column(window, task, "name"));
    }
  }
}
