/*
 * Robolectric shadows that make androidx.webkit report DOCUMENT_START_SCRIPT as supported and
 * accept document-start scripts. Tests list both nested classes in their Config shadows. Every
 * other feature check falls through to WebViewFeatureInternal. Profile get and set calls go to
 * WebViewHost.WebViews, so profile state is kept there. A script registration does nothing except
 * return a handler.
 */
package com.dortera.browser.core.surf;

import android.webkit.WebView;

import androidx.webkit.Profile;
import androidx.webkit.ScriptHandler;
import androidx.webkit.WebViewFeature;
import androidx.webkit.internal.WebViewFeatureInternal;

import com.dortera.browser.WebViewHost;

import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * A current WebView that also runs scripts at document start (DOCUMENT_START_SCRIPT), as the
 * app's page script needs: the features and profiles of WebViewHost, plus the script calls.
 */
public final class PageScriptHost {
  /**
   * Holds only the nested shadow classes and is never instantiated.
   */
  private PageScriptHost() {}

  @Implements(value = WebViewFeature.class, isInAndroidSdk = false)
  public static class Features {
    @Implementation
    public static boolean isFeatureSupported(String feature) {
      // Only this one name is forced to true; any other feature keeps the library's own answer.
      return WebViewFeature.DOCUMENT_START_SCRIPT.equals(feature) || WebViewFeatureInternal.isSupported(feature);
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
      // Always true, so app code that checks for a multi-process renderer takes that branch.
      return true;
    }

    @Implementation
    public static Profile getProfile(WebView webView) {
      return WebViewHost.WebViews.getProfile(webView);
    }

    @Implementation
    public static ScriptHandler addDocumentStartJavaScript(WebView webView, String script, Set<String> origins) {
      // The script is neither stored nor run, and the returned handler's remove does nothing, so a
      // test cannot observe the script through this shadow.
      return () -> {};
    }
  }
}
