/*
 * Calls the tab's WebViewClient and WebChromeClient callbacks directly, as the engine would, and
 * checks what the app does with each. The cases are history and link rows, alert, confirm and
 * prompt dialogs, HTTP auth, error pages, magnet and intent links, per-site permissions, the file
 * chooser, fullscreen video and picture-in-picture. WebEvents helpers visit pages, fetch the
 * clients, find the dialog on screen and read table rows. Answer and the anonymous handlers record
 * what each callback's result object received. Every test builds its own window, and the After
 * step clears the static sessions.
 */
package com.dortera.browser.core.surf;

import static com.dortera.browser.StartApp.idle;
import static com.dortera.browser.StartApp.window;
import static com.dortera.browser.core.surf.WebEvents.chrome;
import static com.dortera.browser.core.surf.WebEvents.client;
import static com.dortera.browser.core.surf.WebEvents.request;
import static com.dortera.browser.core.surf.WebEvents.rows;
import static com.dortera.browser.core.surf.WebEvents.shown;
import static com.dortera.browser.core.surf.WebEvents.visit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceResponse;
import android.widget.EditText;
import android.widget.TextView;

import app.dialog.LoginDialog;
import app.dialog.MultiModeDialog;
import app.dialog.SearchDialog;
import app.dialog.ToggleDialog;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.ui.sheet.SheetTorrent;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** What a page does in a tab reaches the app's own handlers (SurfWebViewClient, TabChromeClient). */
@RunWith(RobolectricTestRunner.class)
public class PageHooksTest {

  @After
  public void closeWindows() {
    // Sessions are static, so each test closes its windows before the next one starts.
    BrowserProfiles.sessions.clear();
  }

  /** The page's alert/confirm/prompt answered "ok" (Robolectric's JsResult records a cancel itself). */
  static final class Answer implements JsResult.ResultReceiver {
    /**
     * One entry per completed result, in the order the results complete.
     */
    final List<String> given = new ArrayList<>();

    @Override
    public void onJsResultComplete(JsResult result) {
      // A prompt result adds the text the user typed; any other result adds "ok". Cancels never
      // reach this receiver, so the tests check them with wasCancelled on the result's shadow.
      given.add(result instanceof JsPromptResult ? ((JsPromptResult) result).getStringResult() : "ok");
    }
  }

  static String text(androidx.fragment.app.Fragment dialog, int id) {
    // Reads a TextView from a dialog fragment's view. The dialog must already be shown, or
    // getView() is null.
    return ((TextView) dialog.getView().findViewById(id)).getText().toString();
  }

  @Test
  public void aPageIsRecordedAndItsDialogsAskTheUser() throws Exception {
    BrowserActivity window = window("https://example.org/");
    DorteraWebView tab = window.tabManager.tab;
    visit(tab, "https://example.org/", "Example Domain");

    // One history row for this session holds the URL and title. One links row holds the same pair
    // with size 1, since size counts visits to the address.
    assertEquals(List.of("https://example.org/ | Example Domain"),
        rows(window.historyStore, "SELECT link, name FROM history WHERE sess = ?", String.valueOf(window.sessionId)));
    assertEquals(List.of("https://example.org/ | Example Domain | 1"), rows(window.browserDb, "SELECT code, name, size FROM links"));

    Answer answer = new Answer();
    // Returning true tells the engine the app shows its own dialog. The dialog's title is the
    // page's host, example.org, not the full URL.
    assertTrue(chrome(tab).onJsAlert(tab, "https://example.org/", "Saved", new JsResult(answer)));
    ToggleDialog alert = shown(window, ToggleDialog.class);
    assertEquals("example.org", text(alert, R.id.dialog_title));
    assertEquals("Saved", text(alert, R.id.dialog_text));
    // Save completes the result, so Answer records "ok" and the dialog is no longer shown.
    alert.getView().findViewById(R.id.saveButton).performClick();
    idle();
    assertEquals(List.of("ok"), answer.given);
    assertNull(shown(window, ToggleDialog.class));
  }

  @Test
  public void searchesCountAsTermsAndIncognitoTabsRecordNothing() throws Exception {
    BrowserActivity window = window("https://example.org/");
    DorteraWebView tab = window.tabManager.tab;
    visit(tab, "https://www.google.com/search?q=kestrel+nest", "kestrel nest");
    visit(tab, "https://www.bing.com/search?q=Kestrel%20Nest", "Kestrel Nest");
    visit(tab, "https://example.org/", "Example Domain");
    visit(tab, "https://example.org/", "Example Domain");
    // Both searches make one term. Google's + and Bing's %20 both decode to spaces, and the
    // lower-cased text is stored as the code with a leading space. The later visit's title,
    // Kestrel Nest, is the name, and size counts the two searches.
    assertEquals(List.of(" kestrel nest | Kestrel Nest | 2"), rows(window.browserDb, "SELECT code, name, size FROM terms"));
    // The repeated example.org visit raises size to 2 in a single row, and the search result pages
    // add no links rows.
    assertEquals(List.of("https://example.org/ | 2"), rows(window.browserDb, "SELECT code, size FROM links"));
    assertEquals(3, rows(window.historyStore, "SELECT link FROM history").size()); // one row per page and session

    // Setting the flag on the tab is enough: the next visit must add neither a history row nor a
    // links row.
    tab.incognito = true;
    visit(tab, "https://example.net/private", "Private");
    assertEquals(3, rows(window.historyStore, "SELECT link FROM history").size());
    assertEquals(1, rows(window.browserDb, "SELECT code FROM links").size());
  }

  @Test
  public void confirmAndPromptGiveThePageTheUsersAnswer() throws Exception {
    BrowserActivity window = window("https://example.org/");
    DorteraWebView tab = window.tabManager.tab;
    visit(tab, "https://example.org/", "Example Domain");
    Answer answer = new Answer();

    JsResult confirm = new JsResult(answer);
    chrome(tab).onJsConfirm(tab, "https://example.org/", "Leave?", confirm);
    // Cancel on the confirm dialog cancels the page's JsResult.
    shown(window, ToggleDialog.class).getView().findViewById(R.id.cancelButton).performClick();
    idle();
    assertTrue(shadowOf(confirm).wasCancelled());
    // The prompt's default value, guest, fills the dialog's field, and the confirm icon sends the
    // edited text back to the page.
    chrome(tab).onJsPrompt(tab, "https://example.org/", "Your name", "guest", new JsPromptResult(answer));
    SearchDialog prompt = shown(window, SearchDialog.class);
    assertEquals("guest", prompt.searchField.getText().toString());
    prompt.searchField.setText("Kestrel");
    prompt.getView().findViewById(R.id.box_input_field_confirm_icon).performClick();
    idle();
    assertEquals(List.of("Kestrel"), answer.given);

    // A tab in the background raises no dialog: the page is told no.
    window.tabController.tabLookup.openNew(false);
    idle();
    JsResult hidden = new JsResult(answer);
    // tab is the first tab, no longer in front after the new tab opened, so its alert is cancelled
    // without a dialog.
    chrome(tab).onJsAlert(tab, "https://example.org/", "Hidden", hidden);
    assertTrue(shadowOf(hidden).wasCancelled());
    assertNull(shown(window, ToggleDialog.class));
  }

  @Test
  public void httpAuthAsksTheUserForCredentials() throws Exception {
    BrowserActivity window = window("https://example.org/");
    DorteraWebView tab = window.tabManager.tab;
    List<String> answer = new ArrayList<>();
    HttpAuthHandler handler = new HttpAuthHandler() {
      @Override public void proceed(String user, String password) { answer.add(user + ":" + password); }
      @Override public void cancel() { answer.add("cancel"); }
    };
    // The login dialog's message names the host, and Save passes the two fields to proceed as user
    // and password.
    client(tab).onReceivedHttpAuthRequest(tab, handler, "example.org", "Members");
    LoginDialog login = shown(window, LoginDialog.class);
    assertNotNull(login);
    assertTrue(text(login, R.id.msg_text).contains("example.org"));
    ((EditText) login.getView().findViewById(R.id.usernameField)).setText("kestrel");
    ((EditText) login.getView().findViewById(R.id.passwordField)).setText("s3cret");
    login.getView().findViewById(R.id.saveButton).performClick();
    idle();
    assertEquals(List.of("kestrel:s3cret"), answer);

    // A second request shows a fresh dialog, and its cancel button reaches handler.cancel,
    // recorded after the first answer.
    client(tab).onReceivedHttpAuthRequest(tab, handler, "example.org", "Members");
    shown(window, LoginDialog.class).getView().findViewById(R.id.cancelButton).performClick();
    idle();
    assertEquals(List.of("kestrel:s3cret", "cancel"), answer);
  }

  @Test
  public void aFailedLoadShowsTheErrorPageWithItsCode() throws Exception {
    BrowserActivity window = window("https://example.org/");
    DorteraWebView tab = window.tabManager.tab;
    WebResourceError error = new WebResourceError() {
      @Override public int getErrorCode() { return android.webkit.WebViewClient.ERROR_HOST_LOOKUP; }
      @Override public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
    };
    // The description is Base64 encoded without line wrapping and passed with the failed URL to
    // the page's Dortera bridge. Base64 text has no quotes, so the description cannot break out of
    // the script's string.
    client(tab).onReceivedError(tab, request("https://nowhere.example/"), error);
    String code = Base64.encodeToString("net::ERR_NAME_NOT_RESOLVED".getBytes(), Base64.NO_WRAP);
    assertEquals("eval(Dortera.errorCode('" + code + "', 'https://nowhere.example/'))", shadowOf(tab).getLastEvaluatedJavascript());
    // hasError is checked once the failed URL is the current entry in the shadow's history.
    shadowOf(tab).pushEntryToHistory("https://nowhere.example/");
    assertTrue(tab.hasError());
    // The bridge registered as Dortera answers errorCode with a script that rewrites the document
    // for eval. Its errorAction loads the failed URL again.
    SurfJsBridge page = (SurfJsBridge) shadowOf(tab).getJavascriptInterface("Dortera");
    assertTrue(page.errorCode(code, "https://nowhere.example/").startsWith("document.open();")); // a script, for eval
    page.errorAction(code, "https://nowhere.example/"); // the page's retry button
    idle();
    assertEquals("https://nowhere.example/", shadowOf(tab).getLastLoadedUrl());

    // An HTTP error page of the site: its status; free text from the engine: the fallback code.
    client(tab).onReceivedHttpError(tab, request("https://example.org/gone"),
        new WebResourceResponse("text/html", "UTF-8", 410, "Gone", null, null));
    // For an HTTP error the status code is encoded, e.g. 410 rather than the Gone reason phrase.
    assertTrue(shadowOf(tab).getLastEvaluatedJavascript().contains("'" + Base64.encodeToString("410".getBytes(), Base64.NO_WRAP) + "'"));

    // A quote in the address stays inside the script's string.
    client(tab).onReceivedError(tab, request("https://nowhere.example/it's"), error);
    // The apostrophe is escaped, so it's becomes it\'s and the URL stays a single JavaScript
    // string argument.
    assertEquals("eval(Dortera.errorCode('" + code + "', 'https://nowhere.example/it\\'s'))", shadowOf(tab).getLastEvaluatedJavascript());
  }

  @Test
  public void aProxyFailureIsDiagnosedOnThisMachine() throws Exception {
    BrowserActivity window = window("https://example.org/");
    DorteraWebView tab = window.tabManager.tab;
    // A loopback server on a free port, with a backlog of 1, plays the site. The 10-second accept
    // timeout fails the test if the diagnostics never connect.
    try (ServerSocket site = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      site.setSoTimeout(10000);
      String url = "http://127.0.0.1:" + site.getLocalPort() + "/";
      WebResourceError error = new WebResourceError() {
        @Override public int getErrorCode() { return android.webkit.WebViewClient.ERROR_PROXY_AUTHENTICATION; }
        @Override public CharSequence getDescription() { return "net::ERR_PROXY_CONNECTION_FAILED"; }
      };
      // A proxy error produces the same errorCode script and also starts the diagnostics that
      // connect to the failed site's address.
      client(tab).onReceivedError(tab, request(url), error);
      assertTrue(shadowOf(tab).getLastEvaluatedJavascript().startsWith("eval(Dortera.errorCode("));
      site.accept().close(); // the diagnostics probe the site (after the control host, PictureLoader.PROBE)
    }
    // After the run the probe host is the site's loopback address.
    assertEquals("127.0.0.1", app.tasks.PictureLoader.PROBE);
  }

  @Test
  public void magnetAndAppLinksAreHandedOff() throws Exception {
    BrowserActivity window = window("https://example.org/");
    DorteraWebView tab = window.tabManager.tab;
    visit(tab, "https://example.org/", "Example Domain");

    String magnet = "magnet:?xt=urn:btih:0123456789abcdef0123456789abcdef01234567&dn=kestrel";
    // The magnet request is answered with an empty 204 response so the page stays, and the torrent
    // sheet opens once the main looper runs.
    WebResourceResponse none = client(tab).shouldInterceptRequest(tab, request(magnet));
    assertEquals(204, none.getStatusCode()); // the page stays
    shadowOf(Looper.getMainLooper()).idle();
    SheetTorrent torrent = (SheetTorrent) window.surfaceHelper.find(SheetTorrent.class);
    assertNotNull(torrent); // the torrent download asks what to fetch
    // Closes the sheet at once so it cannot cover the external-app dialog checked next.
    torrent.dismissNow();

    // An app that opens the link's intent is installed.
    Intent scan = Intent.parseUri("intent://scan/#Intent;scheme=zxing;package=com.example.scanner;end", Intent.URI_INTENT_SCHEME);
    // The package manager shadow matches this exact intent, parsed from the link with
    // CATEGORY_BROWSABLE added, to an app labelled Scanner.
    ResolveInfo app = new ResolveInfo();
    app.activityInfo = new ActivityInfo();
    app.activityInfo.packageName = "com.example.scanner";
    app.activityInfo.name = "com.example.scanner.Scan";
    app.nonLocalizedLabel = "Scanner";
    scan.addCategory(Intent.CATEGORY_BROWSABLE);
    shadowOf(window.getPackageManager()).addResolveInfoForIntent(scan, app);

    none = client(tab).shouldInterceptRequest(tab, request("intent://scan/#Intent;scheme=zxing;package=com.example.scanner;end"));
    assertEquals(204, none.getStatusCode());
    MultiModeDialog ask = shown(window, MultiModeDialog.class); // the external-app dialog
    assertEquals("Scanner", text(ask, R.id.fieldTitle));
    ask.getView().findViewById(R.id.saveButton).performClick();
    idle();
    Intent started = shadowOf(window).getNextStartedActivity();
    assertEquals("zxing://scan/", started.getDataString());
    assertEquals("com.example.scanner", started.getPackage());
    assertNull(shown(window, MultiModeDialog.class));
  }

  /**
   * A camera request from origin that logs "granted" or "denied" into answer.
   */
  static PermissionRequest camera(String origin, List<String> answer) {
    return new PermissionRequest() {
      @Override public Uri getOrigin() { return Uri.parse(origin); }
      @Override public String[] getResources() { return new String[] {RESOURCE_VIDEO_CAPTURE}; }
      @Override public void grant(String[] resources) { answer.add(origin + " granted"); }
      @Override public void deny() { answer.add(origin + " denied"); }
    };
  }

  @Test
  public void permissionAnswersAreRememberedPerSite() throws Exception {
    BrowserActivity window = window("https://example.org/");
    DorteraWebView tab = window.tabManager.tab;
    visit(tab, "https://example.org/", "Example Domain");
    // The app itself holds the camera permission, so only the site's permission is asked.
    shadowOf(window.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    List<String> answer = new ArrayList<>();

    chrome(tab).onPermissionRequest(camera("https://example.org/", answer));
    ToggleDialog ask = shown(window, ToggleDialog.class);
    assertEquals(window.getString(R.string.perm_camera), text(ask, R.id.dialog_text));
    ask.getView().findViewById(R.id.saveButton).performClick(); // allow
    idle();
    chrome(tab).onPermissionRequest(camera("https://example.org/", answer));
    // The allow is remembered for the origin, so the second request is granted with no dialog.
    assertNull(shown(window, ToggleDialog.class)); // not asked again
    assertEquals(List.of("https://example.org/ granted", "https://example.org/ granted"), answer);

    chrome(tab).onPermissionRequest(camera("https://example.net/", answer)); // another site is asked
    shown(window, ToggleDialog.class).getView().findViewById(R.id.cancelButton).performClick(); // block
    idle();
    chrome(tab).onPermissionRequest(camera("https://example.net/", answer));
    assertNull(shown(window, ToggleDialog.class));
    // Entries 2 and 3 are example.net's two answers; the block is remembered, so the repeat is
    // denied without a dialog.
    assertEquals("https://example.net/ denied", answer.get(3));
    assertEquals(4, answer.size());

    List<String> location = new ArrayList<>();
    // Location uses the same prompt and the same per-site memory: after a block, the repeat for
    // the origin gets false with no dialog.
    chrome(tab).onGeolocationPermissionsShowPrompt("https://example.org/", (origin, allow, retain) -> location.add(origin + " " + allow));
    shown(window, ToggleDialog.class).getView().findViewById(R.id.cancelButton).performClick();
    idle();
    chrome(tab).onGeolocationPermissionsShowPrompt("https://example.org/", (origin, allow, retain) -> location.add(origin + " " + allow));
    assertNull(shown(window, ToggleDialog.class));
    assertEquals(List.of("https://example.org/ false", "https://example.org/ false"), location);

    // Location and camera asked at once: each prompt answers its own request.
    chrome(tab).onGeolocationPermissionsShowPrompt("https://example.com/", (origin, allow, retain) -> location.add(origin + " " + allow));
    chrome(tab).onPermissionRequest(camera("https://example.com/", answer));
    // The two prompts are shown one after the other in the order asked, location first, then
    // camera, and each cancel goes to its own request.
    shown(window, ToggleDialog.class).getView().findViewById(R.id.cancelButton).performClick(); // the location prompt
    idle();
    shown(window, ToggleDialog.class).getView().findViewById(R.id.cancelButton).performClick(); // the camera prompt
    idle();
    // Entry 2 of location and entry 4 of answer are example.com's answers.
    assertEquals("https://example.com/ false", location.get(2));
    assertEquals("https://example.com/ denied", answer.get(4));
  }

  @Test
  @Config(shadows = FileChooserHost.class)
  public void fileChooserAndFullscreenVideo() throws Exception {
    BrowserActivity window = window("https://example.org/");
    DorteraWebView tab = window.tabManager.tab;
    List<Uri[]> picked = new ArrayList<>();
    // Multiple mode with an image type. createIntent returns null here, and the app opens a
    // chooser wrapping its own GET_CONTENT intent, with ALLOW_MULTIPLE set from the mode.
    WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
      @Override public int getMode() { return MODE_OPEN_MULTIPLE; }
      @Override public String[] getAcceptTypes() { return new String[] {"image/*"}; }
      @Override public boolean isCaptureEnabled() { return false; }
      @Override public CharSequence getTitle() { return null; }
      @Override public String getFilenameHint() { return null; }
      @Override public Intent createIntent() { return null; }
    };
    assertTrue(chrome(tab).onShowFileChooser(tab, picked::add, params));
    Intent chooser = shadowOf(window).getNextStartedActivityForResult().intent;
    Intent content = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
    assertTrue(content.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
    // The result is read through FileChooserParams.parseResult, answered by FileChooserHost, which
    // gives the callback a single Uri.
    shadowOf(window).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
    idle();
    assertEquals(1, picked.size());

    View video = new View(window);
    List<String> hidden = new ArrayList<>();
    // With force-landscape set, fullscreen turns the window to user landscape, and leaving
    // fullscreen restores SCREEN_ORIENTATION_USER.
    window.configStore.put("force-landscape", "1");
    chrome(tab).onShowCustomView(video, () -> hidden.add("hidden"));
    assertTrue(window.backHandler.isFullscreen());
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE, window.getRequestedOrientation());
    // The video view is added to the decor view. Hiding removes it and runs the page's callback
    // once.
    assertTrue(video.getParent() == window.getWindow().getDecorView());
    chrome(tab).onHideCustomView(); // the page leaves fullscreen
    idle();
    assertFalse(window.backHandler.isFullscreen());
    assertNull(video.getParent());
    assertEquals(List.of("hidden"), hidden);
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER, window.getRequestedOrientation()); // the user's again
  }

  @Test
  public void leavingWithTheHomeKeyShowsTheVideoInPictureInPicture() throws Exception {
    BrowserActivity window = window("https://example.org/");
    DorteraWebView tab = window.tabManager.tab;
    window.configStore.put("force-landscape", "1");
    int orientation = window.getRequestedOrientation();
    // With the feature present, a home-key close-system-dialogs broadcast followed by user leaving
    // puts the window into picture-in-picture.
    shadowOf(window.getPackageManager()).setSystemFeature("android.software.picture_in_picture", true);
    window.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
    shadowOf(Looper.getMainLooper()).idle();
    InstrumentationRegistry.getInstrumentation().callActivityOnUserLeaving(window);
    assertTrue(window.isInPictureInPictureMode());

    // Fullscreen entered while already in picture-in-picture makes no new request, so lastRequest
    // stays 0, and the orientation is kept even with force-landscape set.
    chrome(tab).onShowCustomView(new View(window), () -> {}); // the page's video fills the window
    assertTrue(window.backHandler.isFullscreen());
    assertEquals(0L, window.pipHelper.lastRequest);
    assertEquals(orientation, window.getRequestedOrientation()); // not turned for the small window
    idle();
    // No script telling the page to exit fullscreen has run; String.valueOf turns a missing last
    // script into "null" so contains still works.
    assertFalse(String.valueOf(shadowOf(tab).getLastEvaluatedJavascript()).contains("exitFullscreen"));
  }
}
