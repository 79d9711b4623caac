/*
 * Robolectric shadows that stand in for the host's WebView: webkit singletons that would ask the
 * WebView provider get inert objects, and androidx.webkit internals report a WebView with
 * profiles, multi-process and proxy override. Profiles live in static maps shared by every shadow:
 * STORE creates and looks up named profiles in PROFILES, and WebViewCompat.setProfile records each
 * WebView's profile name in PROFILE_OF, which getProfile reads back. The proxy shadow keeps the
 * last override in the static proxyOverride field. Nothing in this class clears that state.
 */
package com.dortera.browser;

import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ServiceWorkerClient;
import android.webkit.ServiceWorkerController;
import android.webkit.ServiceWorkerWebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;

import androidx.webkit.Profile;
import androidx.webkit.ProfileStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's WebView parts Robolectric lacks (robolectric.properties lists these shadows): the
 * webkit singletons that ask the WebView provider get plain objects that do nothing (as Robolectric
 * gives CookieManager and WebStorage), and androidx.webkit sees a current WebView with profiles
 * ("MULTI_PROFILE"): a profile store of named profiles, each WebView remembering its profile.
 */
public final class WebViewHost {
  private WebViewHost() {}

  /**
   * LinkedHashMap keeps creation order, so getAllProfileNames lists profiles in the order they
   * were first created, for example the default profile before one named "Work".
   */
  static final Map<String, Profile> PROFILES = new LinkedHashMap<>();
  /**
   * Weak keys let a WebView that is no longer referenced drop out of the map, so remembering a
   * profile never keeps a test's WebView alive.
   */
  static final Map<WebView, String> PROFILE_OF = new WeakHashMap<>();

  /**
   * Each call builds a new Profile, so a name keeps one instance only through the cache in
   * PROFILES. Every profile returns the same process-wide singletons, so profiles share one cookie
   * store, web storage and service-worker controller.
   */
  static Profile profile(String name) {
    return new Profile() {
      @Override public String getName() { return name; }
      @Override public CookieManager getCookieManager() { return CookieManager.getInstance(); }
      @Override public WebStorage getWebStorage() { return WebStorage.getInstance(); }
      @Override public GeolocationPermissions getGeolocationPermissions() { return GeolocationPermissions.getInstance(); }
      @Override public ServiceWorkerController getServiceWorkerController() { return ServiceWorkerController.getInstance(); }
    };
  }

  /**
   * getProfile returns null for an unknown name, while getOrCreateProfile never does.
   * deleteProfile is true only when the name existed. getAllProfileNames returns a new list, so
   * later creations do not change a list a caller already holds.
   */
  static final ProfileStore STORE = new ProfileStore() {
    @Override public Profile getOrCreateProfile(String name) { return PROFILES.computeIfAbsent(name, WebViewHost::profile); }
    @Override public Profile getProfile(String name) { return PROFILES.get(name); }
    @Override public List<String> getAllProfileNames() { return new ArrayList<>(PROFILES.keySet()); }
    @Override public boolean deleteProfile(String name) { return PROFILES.remove(name) != null; }
  };

  @Implements(GeolocationPermissions.class)
  public static class Geolocation {
    @Implementation
    protected static GeolocationPermissions getInstance() {
      // Builds a new instance through reflection on every call, so callers get no shared
      // singleton.
      return ReflectionHelpers.callConstructor(GeolocationPermissions.class);
    }
  }

  @Implements(ServiceWorkerController.class)
  public static class ServiceWorkers {
    @Implementation
    protected static ServiceWorkerController getInstance() {
      // The settings getter returns null and the client setter ignores its argument, so code under
      // test must not dereference these settings.
      return new ServiceWorkerController() {
        @Override public ServiceWorkerWebSettings getServiceWorkerWebSettings() { return null; }
        @Override public void setServiceWorkerClient(ServiceWorkerClient client) {}
      };
    }
  }

  @Implements(className = "androidx.webkit.internal.ApiFeature", isInAndroidSdk = false)
  public static class Features {
    /** Set by a test to play a WebView too old for androidx.webkit's features. */
    public static boolean oldWebView;
    /**
     * Robolectric injects the ApiFeature being shadowed, so the method can ask which feature is
     * being checked.
     */
    @RealObject Object feature;

    @Implementation
    public boolean isSupportedByWebView() {
      // With oldWebView set, every feature reports unsupported. Otherwise only these three names
      // are supported: "MULTI_PROFILE" gives true, and any other name gives false.
      String name = ReflectionHelpers.callInstanceMethod(feature, "getPublicFeatureName");
      if (oldWebView) return false;
      return "MULTI_PROFILE".equals(name) || "MULTI_PROCESS".equals(name) || "PROXY_OVERRIDE".equals(name);
    }
  }

  @Implements(className = "androidx.webkit.internal.ProfileStoreImpl", isInAndroidSdk = false)
  public static class Profiles {
    @Implementation
    public static ProfileStore getInstance() {
      return STORE;
    }
  }

  /** The WebView's proxy override (androidx.webkit's ProxyController); null while none is set. */
  public static androidx.webkit.ProxyConfig proxyOverride;

  @Implements(className = "androidx.webkit.internal.ProxyControllerImpl", isInAndroidSdk = false)
  public static class Proxies {
    @Implementation
    public void setProxyOverride(androidx.webkit.ProxyConfig config, java.util.concurrent.Executor executor, Runnable listener) {
      // The override is stored before the listener is handed to the caller's executor, so the
      // listener already sees the new value. With a direct executor it runs before this method
      // returns.
      proxyOverride = config;
      executor.execute(listener);
    }

    @Implementation
    public void clearProxyOverride(java.util.concurrent.Executor executor, Runnable listener) {
      // Null is the state that means no override is set.
      proxyOverride = null;
      executor.execute(listener);
    }
  }

  @Implements(value = androidx.webkit.WebViewCompat.class, isInAndroidSdk = false)
  public static class WebViews {
    @Implementation
    public static void setProfile(WebView webView, String name) {
      // Creating the profile first lets a later STORE.getProfile(name) find it, even though
      // nothing else asked for it.
      STORE.getOrCreateProfile(name);
      PROFILE_OF.put(webView, name);
    }

    @Implementation
    public static boolean isMultiProcessEnabled() {
      return true;
    }

    @Implementation
    public static Profile getProfile(WebView webView) {
      // A WebView that was never given a profile falls back to Profile.DEFAULT_PROFILE_NAME, and
      // that profile is created on first lookup, so the result is never null.
      return STORE.getOrCreateProfile(PROFILE_OF.getOrDefault(webView, Profile.DEFAULT_PROFILE_NAME));
    }
  }
}
