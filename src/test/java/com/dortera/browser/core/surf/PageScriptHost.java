package com.dortera.browser.core.surf;

import android.webkit.WebView;

import androidx.webkit.Profile;
import androidx.webkit.ScriptHandler;

import com.dortera.browser.WebViewHost;

import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * A current WebView that also runs scripts at document start (DOCUMENT_START_SCRIPT), as the
 * app's page script needs: the features and profiles of WebViewHost, plus the script calls.
 */
public final class PageScriptHost {
  private PageScriptHost() {}

  @Implements(className = "androidx.webkit.internal.ApiFeature", isInAndroidSdk = false)
  public static class Features {
    @RealObject Object feature;

    @Implementation
    public boolean isSupportedByWebView() {
      String name = ReflectionHelpers.callInstanceMethod(feature, "getPublicFeatureName");
      return "MULTI_PROFILE".equals(name) || "MULTI_PROCESS".equals(name) || "DOCUMENT_START_SCRIPT".equals(name);
    }
  }

  @Implements(value = androidx.webkit.WebViewCompat.class, isInAndroidSdk = false)
  public static class WebViews {
    @Implementation
    public static void setProfile(WebView webView, String name) {
      WebViewHost.WebViews.setProfile(webView, name);
    }

    @Implementation
    public static boolean isMultiProcessEnabled() {
      return true;
    }

    @Implementation
    public static Profile getProfile(WebView webView) {
      return WebViewHost.WebViews.getProfile(webView);
    }

    @Implementation
    public static ScriptHandler addDocumentStartJavaScript(WebView webView, String script, Set<String> origins) {
      return () -> {};
    }
  }
}
