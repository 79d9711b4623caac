/*
 * Opens the site sheet from the address bar's page icon and checks its certificate, permissions
 * and domain sections. A LocalServer answers DNS-over-HTTPS JSON at the address set in the
 * "doh.url" system property. PageEngine's shadows, sandboxed through instrumentedPackages, let the
 * test hand the tab a certificate, and onPageStarted gives the tab its URL. The test cycles the
 * camera permission, waits for the domain lookup to resolve through DoH and then call ApiServer's
 * "domain" service, and reopens the sheet to confirm that the permission was kept.
 */
package com.dortera.browser.site;

import static com.dortera.browser.StartApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.http.SslCertificate;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.StartApp;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.core.surf.DorteraWebView;
import com.dortera.browser.data.Permissions$Perm;
import com.dortera.browser.ui.sheet.SheetSite;

import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.ApiServer;

/** The site sheet (SheetSite) from the page icon of the address bar. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PageEngine.Features.class, PageEngine.WebViews.class, PageEngine.Pages.class}, instrumentedPackages = {"androidx.webkit", PageEngine.SANDBOX})
public class SiteSheetTest {

  @After
  public void closeWindows() {
    // Clears sessions after each test so that windows do not leak between tests.
    BrowserProfiles.sessions.clear();
  }

  // Returns the sheet that surfaceHelper holds once idle has run the click's work.
  static SheetSite open(BrowserActivity window) throws InterruptedException {
    window.tabManager.toolbarActions.pageIcon.performClick();
    idle();
    return (SheetSite) window.surfaceHelper.find(SheetSite.class);
  }

  static View row(RecyclerView list, int position) {
    // Gives the item view of the holder at that position in the list.
    return StartApp.row(list, position).itemView;
  }

  @Test
  public void thePageIconShowsTheSitesPermissionsWhichAreChangedAndRememberedItsCertificateAndDomain() throws Exception {
    // The DNS-over-HTTPS resolver (not the app's backend) is a server of our own; the "doh.url" setting points at it.
    try (LocalServer doh = new LocalServer()) {
      doh.serve("/dns-query", "application/dns-json", "{\"Answer\":[{\"type\":5,\"data\":\"cdn.example.org.\"},{\"type\":1,\"data\":\"192.0.2.7\"}]}");
      // setProperty returns the previous value, which is kept so that it can be restored after the
      // domain checks.
      String resolver = System.setProperty("doh.url", doh.url("/dns-query"));
      BrowserActivity window = StartApp.start(StartApp.launcher("https://example.org/"));
      StartApp.consent(window);
      DorteraWebView tab = window.tabManager.tab;
      // PageEngine.Pages returns this map's entry for the tab as its certificate: issued to
      // CN=example.org, by CN=Test Authority.
      PageEngine.CERTIFICATES.put(tab, new SslCertificate("CN=example.org", "CN=Test Authority, O=Tests", new Date(0), new Date(4102444800000L)));
      // Gives the tab example.org as its current page before the sheet reads it.
      shadowOf(tab).getWebViewClient().onPageStarted(tab, "https://example.org/", null);

      SheetSite sheet = open(window);
      View view = sheet.getView();
      assertEquals("Example.org", ((TextView) view.findViewById(R.id.sheet_title_host)).getText().toString());
      RecyclerView list = view.findViewById(R.id.sheet_list);

      // Certificate: who it was issued to and by.
      RecyclerView cert = row(list, 2).findViewById(R.id.list);
      assertEquals(View.VISIBLE, cert.getVisibility());
      // Row 0 shows the issuer's common name and row 1 shows the subject's.
      assertEquals("Test Authority", ((TextView) row(cert, 0).findViewById(R.id.body)).getText().toString());
      assertEquals("example.org", ((TextView) row(cert, 1).findViewById(R.id.body)).getText().toString());

      // Permissions: a tap on the camera moves it to its next mode, which the site keeps.
      RecyclerView perms = row(list, 0).findViewById(R.id.list);
      // Row 0 of the permissions list is the camera tile.
      View camera = row(perms, 0).findViewById(R.id.label);
      String before = ((TextView) row(perms, 0).findViewById(R.id.text)).getText().toString();
      // The stored mode is read from siteDb before the tap, so that the change can be compared.
      int mode = window.siteDb.getPermission(sheet.url, Permissions$Perm.CAMERA);
      StartApp.tap(camera); // a finger on the tile's name
      int next = window.siteDb.getPermission(sheet.url, Permissions$Perm.CAMERA);
      assertNotEquals(mode, next);
      String after = ((TextView) row(perms, 0).findViewById(R.id.text)).getText().toString();
      assertNotEquals(before, after);

      // Domain information: resolved through DNS over HTTPS, then asked of the app's "domain" service
      // (the backend stand-in's stubs/backend/domains.txt).
      TextView domain = view.findViewById(R.id.sheet_title_title);
      // Polls up to 100 times, 50 ms apart (about 5 seconds), and idles each round so that
      // main-thread updates reach the view.
      for (int i = 0; i < 100 && !domain.getText().toString().contains("Registered"); i++) {
        Thread.sleep(50);
        idle();
      }
      assertTrue(domain.getText().toString(), domain.getText().toString().contains("1996") && domain.getText().toString().contains("Registered with the backend stand-in"));
      // The DoH server's log keeps query strings, so the A query for example.org is visible in it.
      assertTrue(doh.requests.toString(), doh.requests.toString().contains("/dns-query?name=example.org&type=A"));
      List<ApiServer.Call> asked = ApiServer.received("domain");
      // Only the most recent call to "domain" is checked, and it carries the address resolved
      // through DoH.
      assertTrue(asked.get(asked.size() - 1).text.contains("domain=example.org&ip=192.0.2.7"));
      // Restores the earlier resolver before the sheet is reopened.
      System.setProperty("doh.url", resolver);

      // Closed and opened again: the camera keeps its new mode.
      window.onBackPressed();
      // Lets the back press close the sheet before it is opened again.
      idle();
      sheet = open(window);
      list = sheet.getView().findViewById(R.id.sheet_list);
      perms = row(list, 0).findViewById(R.id.list);
      assertEquals(after, ((TextView) row(perms, 0).findViewById(R.id.text)).getText().toString());
      // The mode stored in siteDb survives the reopening and matches the text shown.
      assertEquals(next, window.siteDb.getPermission(sheet.url, Permissions$Perm.CAMERA));
    }
  }
}
