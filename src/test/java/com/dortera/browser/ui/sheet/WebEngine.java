package com.dortera.browser.ui.sheet;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dortera.browser.core.JsBridge;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * The engine's parts of a WebView that Robolectric's WebView lacks, for the library tests:
 * saveWebArchive writes the page on show as a single-part MHT file and answers with its path; a
 * page the app serves itself to an off-screen WebView with the browser-data bridge (the
 * converter page of In) is asked from the view's client (shouldInterceptRequest) and its scripts
 * run (Rhino) with the page's JavaScript interfaces. Answers come on the main thread, as the
 * engine's do.
 */
@Implements(WebView.class)
public class WebEngine extends ShadowWebView {
  @RealObject WebView view;

  private static final Pattern SCRIPT = Pattern.compile("<script>([\\s\\S]*?)</script>");

  @Implementation
  protected void saveWebArchive(String name, boolean autoname, ValueCallback<String> callback) {
    String url = getLastLoadedUrl();
    String mht = "From: <Saved by Blink>\r\nSnapshot-Content-Location: " + url + "\r\nSubject: " + getTitle()
        + "\r\nMIME-Version: 1.0\r\nContent-Type: text/html\r\n\r\n<html><body>" + url + "</body></html>\r\n";
    String path = null;
    try (FileOutputStream out = new FileOutputStream(new File(name))) {
      out.write(mht.getBytes(StandardCharsets.UTF_8));
      path = name;
    } catch (Exception ignored) {
    }
    String result = path;
    new Handler(Looper.getMainLooper()).post(() -> callback.onReceiveValue(result));
  }

  @Override
  @Implementation
  protected void loadUrl(String url) {
    super.loadUrl(url);
    Object bridge = getJavascriptInterface("Dortera");
    WebViewClient client = getWebViewClient();
    if (!(bridge instanceof JsBridge) || client == null) return;
    WebResourceResponse page = client.shouldInterceptRequest(view, request(url));
    if (page == null) return;
    String html = read(page.getData());
    new Handler(Looper.getMainLooper()).post(() -> run(html, bridge));
  }

  private static void run(String html, Object bridge) {
    Context js = Context.enter();
    try {
      js.setOptimizationLevel(-1);
      js.setLanguageVersion(Context.VERSION_ES6);
      js.getWrapFactory().setJavaPrimitiveWrap(false);
      Scriptable scope = js.initStandardObjects();
      ScriptableObject.putProperty(scope, "Dortera", Context.javaToJS(bridge, scope));
      Matcher script = SCRIPT.matcher(html);
      while (script.find()) js.evaluateString(scope, script.group(1), "page", 1, null);
    } finally {
      Context.exit();
    }
  }

  private static WebResourceRequest request(String url) {
    return new WebResourceRequest() {
      @Override public Uri getUrl() { return Uri.parse(url); }
      @Override public boolean isForMainFrame() { return true; }
      @Override public boolean isRedirect() { return false; }
      @Override public boolean hasGesture() { return false; }
      @Override public String getMethod() { return "GET"; }
      @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
    };
  }

  private static String read(InputStream in) {
    try (in) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      in.transferTo(out);
      return out.toString(StandardCharsets.UTF_8);
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }
}
