package features;

import androidx.webkit.WebViewFeature;

/**
 * The app's check for optional WebView features ("MULTI_PROFILE", "PROXY_OVERRIDE",
 * "DOCUMENT_START_SCRIPT", ...), answered by the installed WebView through androidx.webkit.
 */
public final class FeatureFlags {
  private FeatureFlags() {
  }

  public static boolean isSupported(String feature) {
    return WebViewFeature.isFeatureSupported(feature);
  }

  /** isSupported under the name some callers use. */
  public static boolean isEnabled(String feature) {
    return isSupported(feature);
  }
}
