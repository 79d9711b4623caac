package com.dortera.browser.core;

import static com.dortera.browser.StartApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.dortera.browser.R;
import com.dortera.browser.StartApp;
import com.dortera.browser.core.surf.DorteraWebView;
import com.dortera.browser.core.surf.SurfJsBridge;
import com.dortera.browser.data.Permissions$Perm;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ApiServer;

/** Ad blocking (AdBlockManager, FilterListLoader, EasyList$Core, ContentBlocker). */
@RunWith(RobolectricTestRunner.class)
public class AdBlockTest {

  @After
  public void closeWindows() {
    BrowserProfiles.sessions.clear();
  }

  /** A request as the engine hands it to the client: its address, frame and Accept header. */
  static WebResourceRequest request(String url, boolean mainFrame, String accept) {
    Map<String, String> headers = new HashMap<>();
    if (accept != null) headers.put("Accept", accept);
    return new WebResourceRequest() {
      @Override public Uri getUrl() { return Uri.parse(url); }
      @Override public boolean isForMainFrame() { return mainFrame; }
      @Override public boolean isRedirect() { return false; }
      @Override public boolean hasGesture() { return false; }
      @Override public String getMethod() { return "GET"; }
      @Override public Map<String, String> getRequestHeaders() { return headers; }
    };
  }

  static BrowserActivity window(String url) throws Exception {
    BrowserActivity window = StartApp.window(url);
    // The first start builds the rules from the bundled list on a thread of its own.
    for (int i = 0; i < 100 && window.adBlocker.filter == null; i++) {
      Thread.sleep(50);
      idle();
    }
    assertNotNull(window.adBlocker.filter);
    return window;
  }

  /** Loads a page the way the engine reports it to the tab's client. */
  static WebViewClient load(DorteraWebView tab, String url) {
    WebViewClient client = shadowOf(tab).getWebViewClient();
    client.onPageStarted(tab, url, null);
    assertNull(client.shouldInterceptRequest(tab, request(url, true, "text/html")));
    return client;
  }

  @Test
  public void theBundledListBlocksAdsOfAPageCountsThemAndHidesItsAdElementsUnlessTheSiteIsAllowed() throws Exception {
    BrowserActivity window = window("https://example.org/");
    DorteraWebView tab = window.tabManager.tab;
    WebViewClient client = load(tab, "https://news.example/story");

    // Requests of the page: the ad server's script is answered with nothing, the page's own image loads.
    assertEquals(404, client.shouldInterceptRequest(tab, request("https://ad.doubleclick.net/ad.js", false, null)).getStatusCode());
    assertNull(client.shouldInterceptRequest(tab, request("https://news.example/photo.jpg", false, "image/webp")));
    client.onPageFinished(tab, "https://news.example/story");
    idle();
    assertEquals(View.VISIBLE, window.tabManager.toolbarActions.blockedBar.getVisibility());
    assertEquals("1 blocked", window.tabManager.toolbarActions.blockedText.getText().toString());

    // The page's content script asks for the hiding stylesheet of its host.
    SurfJsBridge page = (SurfJsBridge) shadowOf(tab).getJavascriptInterface("Dortera");
    assertTrue(page.adblockerRun("start"), page.adblockerRun("start").contains("Dortera.adblockerCSS(location.hostname)"));
    String css = page.adblockerCSS("news.example");
    assertTrue(css, css.contains(".promo-box") && css.contains(".adsbygoogle") && css.endsWith("{display:none !important}\n"));
    assertFalse(page.adblockerCSS("example.com").contains(".ad-banner")); // example.com#@#.ad-banner

    // Ads allowed for the site (the page tools' per-site setting): nothing of it is blocked.
    window.lockStore.setPermission("https://news.example", Permissions$Perm.ADVERTISEMENTS, 2, false);
    client = load(tab, "https://news.example/other");
    assertFalse(tab.blockingEnabled());
    assertNull(client.shouldInterceptRequest(tab, request("https://ad.doubleclick.net/ad.js", false, null)));
  }

  /** Rules of a list of our own, parsed and compiled as a downloaded list is. */
  static ContentBlocker rules(BrowserActivity window, String list) throws Exception {
    EasyList$Core core = new EasyList$Core();
    FilterListLoader loader = new FilterListLoader(window, core, true);
    loader.parseFilters(core, new ByteArrayInputStream(list.getBytes()));
    FilterListLoader.compileMatchers(core);
    return new ContentBlocker(window.adBlocker, core);
  }

  static boolean blocked(ContentBlocker rules, String url, String page) {
    return rules.isBlocked(request(url, false, null), page);
  }

  @Test
  public void filterSyntaxAnchorsWildcardsOptionsAndExceptions() throws Exception {
    BrowserActivity window = window("https://example.org/");
    ContentBlocker rules = rules(window, String.join("\n",
        "[Adblock Plus 2.0]",
        "! a comment",
        "", // a blank line adds no rule
        "||ads.test^",
        "@@||ads.test/allowed/",
        "||cdn.test/banners/",
        "|https://start.test/ad",
        "*/advert/*.gif",
        "/^https?:\\/\\/[^\\/]+\\/popunder\\//",
        "-sponsor-box.",
        "||tracker.com^$third-party",
        "||img.test^$image",
        "@@||good.test^$document",
        "##.ad-box",
        "shop.test#@#.ad-box",
        "shop.test##.shop-promo",
        ""));

    // || anchors at a domain and its subdomains, ^ at a separator; @@ makes an exception.
    assertTrue(blocked(rules, "https://ads.test/x.js", "news.test"));
    assertTrue(blocked(rules, "https://eu.ads.test/x.js", "news.test"));
    assertFalse(blocked(rules, "https://badads.test/x.js", "news.test"));
    assertFalse(blocked(rules, "https://ads.test/allowed/x.js", "news.test"));
    assertTrue(blocked(rules, "https://cdn.test/banners/1.png", "news.test"));
    assertFalse(blocked(rules, "https://cdn.test/img/1.png", "news.test"));
    // | anchors at the start, * is any run, /.../ a regular expression, else a part of the address.
    assertTrue(blocked(rules, "https://start.test/ad/1", "news.test"));
    assertFalse(blocked(rules, "https://x.test/?u=https://start.test/ad", "news.test"));
    assertTrue(blocked(rules, "https://x.test/img/advert/big.gif", "news.test"));
    assertFalse(blocked(rules, "https://x.test/img/advert/big.png", "news.test"));
    assertTrue(blocked(rules, "https://x.test/popunder/1", "news.test"));
    assertTrue(blocked(rules, "https://x.test/a-sponsor-box.js", "news.test"));
    // $third-party only off the tracker's own site; $image only for images.
    assertTrue(blocked(rules, "https://cdn.tracker.com/p.js", "news.test"));
    assertFalse(blocked(rules, "https://cdn.tracker.com/p.js", "www.tracker.com"));
    assertTrue(rules.isBlocked(request("https://img.test/a.png", false, "image/png"), "news.test"));
    assertFalse(rules.isBlocked(request("https://img.test/a.js", false, "text/javascript"), "news.test"));
    // $document exceptions give the flags the client reads for a page it must leave alone.
    assertEquals(3, rules.getFlags(request("https://good.test/", true, "text/html")));
    // Hiding: generic selectors unless excepted for the site, plus the site's own.
    assertEquals(".ad-box{display:none !important}\n", new String(rules.generateCosmeticCss("news.test")));
    assertEquals(".shop-promo{display:none !important}\n", new String(rules.generateCosmeticCss("www.shop.test")));
  }

  @Test
  public void anUpdatedListComesOnceADayFromTheListAddressAndIsUsedFromTheNextStart() throws Exception {
    window("https://example.org/"); // the first start builds and saves the bundled list
    StartApp.close();
    // The list address is the backend's dyn/easylist (stand-in: stubs/backend/dyn/easylist).
    int lists = ApiServer.received("easylist/abp-filters-anti-cv.txt").size();

    // The next start loads the saved list and asks the list address for newer ones.
    BrowserActivity window = window("https://example.org/");
    long saved = window.adBlocker.dataFile.lastModified();
    for (int i = 0; i < 100 && window.adBlocker.dataFile.lastModified() == saved; i++) Thread.sleep(50);
    Thread.sleep(200);
    assertTrue(lists < ApiServer.received("easylist/abp-filters-anti-cv.txt").size());
    assertFalse(blocked(window.adBlocker.filter, "https://fresh-tracker.example/a.js", "news.test")); // kept until the next start
    StartApp.close();
    int versions = ApiServer.received("easylist/version.json").size();

    // The start after that blocks with the updated list, and asks for none the same day.
    window = window("https://example.org/");
    assertTrue(blocked(window.adBlocker.filter, "https://fresh-tracker.example/a.js", "news.test"));
    assertFalse(blocked(window.adBlocker.filter, "https://ad.doubleclick.net/ad.js", "news.test"));
    assertEquals(".fresh-box{display:none !important}\n", new String(window.adBlocker.filter.generateCosmeticCss("news.test")));
    Thread.sleep(500);
    assertEquals(versions, ApiServer.received("easylist/version.json").size());
  }
}
