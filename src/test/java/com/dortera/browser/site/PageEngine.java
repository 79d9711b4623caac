package com.dortera.browser.site;

import android.net.http.SslCertificate;
import android.webkit.WebView;

import androidx.webkit.WebViewCompat;

import com.dortera.browser.WebViewHost;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/**
 * What a current WebView gives on top of {@link WebViewHost} for the page-facing jobs: web message
 * listeners ("WEB_MESSAGE_LISTENER"), which the engine keeps per WebView so that a test can post
 * the messages a page's script would send; and the certificate of the page a WebView shows, which a
 * test gives as the engine would after a secure load.
 */
public final class PageEngine {
  private PageEngine() {}

  /**
   * A package with no classes that the tests using these shadows (all three, always together) add
   * to their instrumented packages: that gives them a sandbox of their own, so the webkit singletons
   * that took these shadows never meet the other tests' shadows of the same classes.
   */
  public static final String SANDBOX = "com.dortera.browser.site.engine";

  static final Map<WebView, Map<String, WebViewCompat.WebMessageListener>> LISTENERS = new WeakHashMap<>();

  @Implements(className = "androidx.webkit.internal.ApiFeature", isInAndroidSdk = false)
  public static class Features extends WebViewHost.Features {
    @RealObject Object feature;

    @Override
    @Implementation
    public boolean isSupportedByWebView() {
      String name = ReflectionHelpers.callInstanceMethod(feature, "getPublicFeatureName");
      return "WEB_MESSAGE_LISTENER".equals(name) || "MULTI_PROFILE".equals(name) || "MULTI_PROCESS".equals(name);
    }
  }

  @Implements(value = WebViewCompat.class, isInAndroidSdk = false)
  public static class WebViews extends WebViewHost.WebViews {
    @Implementation
    public static void addWebMessageListener(WebView webView, String name, Set<String> origins,
        WebViewCompat.WebMessageListener listener) {
      LISTENERS.computeIfAbsent(webView, w -> new HashMap<>()).put(name, listener);
    }
  }

  public static final Map<WebView, SslCertificate> CERTIFICATES = new WeakHashMap<>();

  @Implements(WebView.class)
  public static class Pages extends ShadowWebView {
    @RealObject WebView page;

    @Implementation
    protected SslCertificate getCertificate() {
      return CERTIFICATES.get(page);
    }
  }

  /** The listener the app registered under {@code name} on {@code webView}. */
  public static WebViewCompat.WebMessageListener listener(WebView webView, String name) {
    return LISTENERS.getOrDefault(webView, new HashMap<>()).get(name);
  }
}
