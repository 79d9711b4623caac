/*
 * Drives the media sniffer end to end against a LocalServer that serves a small page with a video
 * tag and the clip it points at. The test hands the clip's URL to the tab's "DorteraSniffer"
 * message listener the way the engine would deliver it. It then follows the path the user takes:
 * the plugin button appears, the sniffer sheet lists the one clip, the preview sheet exposes the
 * link through its "Sniffer" bridge, and the download action probes the server and ends on the
 * download confirmation. The PageEngine shadows in @Config handle the tab's WebView and message
 * listeners under Robolectric.
 */
package com.dortera.browser.site;

import static com.dortera.browser.StartApp.idle;
import static com.dortera.browser.StartApp.row;
import static com.dortera.browser.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.webkit.WebMessageCompat;

import com.dortera.browser.R;
import com.dortera.browser.StartApp;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.core.media.Sniffer$Media;
import com.dortera.browser.core.surf.DorteraWebView;
import com.dortera.browser.ui.sheet.SheetMediaSniffer;
import com.dortera.browser.ui.sheet.SheetSniffer;
import com.dortera.browser.ui.sheet.SheetSpeedRun;
import com.dortera.browser.ui.sheet.SnifferBridge;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The media sniffer (Sniffer, SheetMediaSniffer, SheetSniffer) on a page of our own. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PageEngine.Features.class, PageEngine.WebViews.class, PageEngine.Pages.class}, instrumentedPackages = {"androidx.webkit", PageEngine.SANDBOX})
public class SnifferTest {

  @After
  public void closeWindows() {
    // Empties the static BrowserProfiles.sessions after each test, so the next test in the same
    // run does not find this test's sessions.
    BrowserProfiles.sessions.clear();
  }

  @Test
  public void mediaThePageReportsIsListedPreviewedAndHandedToTheDownloader() throws Exception {
    // Try-with-resources stops the server even when an assertion fails part way.
    try (LocalServer site = new LocalServer()) {
      // The body never has to be real video: the test only checks the clip's URL, the type the
      // bridge reports and that the server was asked for it.
      site.serve("/clip.mp4", "video/mp4", "not really a video, but bytes");
      site.serve("/", "text/html", "<html><body><video src=\"/clip.mp4\"></video></body></html>");
      // The window opens on the site's root page; consent has to be given before the tab is used.
      BrowserActivity window = StartApp.start(StartApp.launcher(site.url("/")));
      StartApp.consent(window);
      DorteraWebView tab = window.tabManager.tab;

      // The page's script reports its media to the "DorteraSniffer" listener, as the engine delivers it.
      PageEngine.listener(tab, "DorteraSniffer").onPostMessage(tab, new WebMessageCompat(site.url("/clip.mp4")),
          Uri.parse(site.url("/")), true, null);
      // Runs the main looper's pending work so the reported media has reached the UI before the
      // button's visibility is read.
      idle();
      // After one reported media the second plugin button is shown.
      assertEquals(View.VISIBLE, window.tabManager.pluginButtonTwo.getVisibility());

      StartApp.tap(((ViewGroup) window.tabManager.pluginButtonTwo).getChildAt(1)); // its word, under its icon
      // The tap has opened the sniffer sheet, which the surface helper finds by its class.
      SheetMediaSniffer sheet = (SheetMediaSniffer) window.surfaceHelper.find(SheetMediaSniffer.class);
      // One report gives exactly one row.
      assertEquals(1, sheet.shownItems.size());
      assertEquals(site.url("/clip.mp4"), ((Sniffer$Media) sheet.shownItems.get(0)).url);
      // The first laid-out row holds both the badge used for the preview and the download action
      // used below.
      View row = sheet.list.getChildAt(0);

      // Preview: the preview sheet plays it in its own WebView, whose page asks the "Sniffer" bridge.
      StartApp.tap(row.findViewById(R.id.badge)); // Stream
      SheetSniffer preview = (SheetSniffer) window.surfaceHelper.find(SheetSniffer.class);
      // The preview loads the page's own URL with a "#sniffer" fragment, not the media URL; the
      // media reaches that page only through the bridge.
      assertEquals(site.url("/") + "#sniffer", shadowOf(preview.webView).getLastLoadedUrl());
      SnifferBridge bridge = (SnifferBridge) shadowOf(preview.webView).getJavascriptInterface("Sniffer");
      assertEquals(site.url("/clip.mp4"), bridge.link());
      assertEquals("video/mp4", bridge.mime());

      // Download: the downloader's link probe asks our server about the media.
      StartApp.tap(row.findViewById(R.id.download_action));
      // The link probe runs off the main thread, so this polls the server's request log up to 50
      // times at 100 ms, about five seconds.
      for (int i = 0; i < 50 && !site.requests.toString().contains("/clip.mp4"); i++) Thread.sleep(100);
      // The request log is the failure message, so a failing run shows what the server was
      // actually asked.
      assertTrue(site.requests.toString(), site.requests.toString().contains("/clip.mp4"));
      // The probe's answer goes to the download queue, which asks for the file's confirmation.
      waitFor("download confirmation", () -> window.surfaceHelper.find(SheetSpeedRun.class) != null);
      SheetSpeedRun confirm = (SheetSpeedRun) window.surfaceHelper.find(SheetSpeedRun.class);
      // The confirmation's list is looked up in the dialog's decor view, because the sheet is
      // shown as a dialog.
      RecyclerView files = confirm.getDialog().getWindow().getDecorView().findViewById(R.id.list);
      // The first row's title is the last path segment of the clip's URL.
      assertEquals("clip.mp4", ((TextView) row(files, 0).itemView.findViewById(R.id.file_title)).getText().toString());
    }
  }
}
