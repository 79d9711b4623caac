package app.background;

import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebResourceResponse;
import android.webkit.WebStorage;

import androidx.webkit.Profile;

import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.surf.SurfAdapter;

import java.io.ByteArrayInputStream;

import okhttp3.OkHttpClient;

/**
 * Three roles, picked by the constructor.
 * <ul>
 * <li>A profile's WebView stores (SurfToolbar.storage, TaggedHolder kind 13: third = the normal
 * set, first = the incognito one): built from an androidx.webkit Profile (MULTI_PROFILE) or, with
 * kind 9, from the process-wide default stores. value/cookieManager is its CookieManager,
 * geolocation/webStorage its other stores, profileName/dataDir the WebView profile name
 * (WebViewCompat.setProfile), client the OkHttpClient whose cookie jar is that CookieManager
 * (VpnController rebuilds it when the VPN goes up or down).</li>
 * <li>The window's page resources (BrowserActivity.cookieHolder, built from the window): owner,
 * startScript (the sniffer's document-start script), snifferHtml, readerHtml, rawResponse(font).</li>
 * <li>Kind 8 (FilterListLoader.encoder): escape(text) quotes filter text for a regex.</li>
 * </ul>
 * The statics response/createResponse answer an intercepted request with the given bytes.
 */
public final class CookieSettings {

    public final int kind;
    public Object owner;
    public Profile profile;
    public Object value;
    public Object cookieManager;
    public Object geolocation;
    public Object webStorage;
    public Object profileName;
    public Object dataDir;
    public OkHttpClient client;
    public Object startScript;
    public Object snifferHtml;
    public Object readerHtml;

    /** A WebView profile's stores (multi-profile). */
    public CookieSettings(Profile profile) {
        this.kind = 13;
        this.profile = profile;
        this.profileName = profile.getName();
        this.dataDir = this.profileName;
        this.cookieManager = profile.getCookieManager();
        this.value = this.cookieManager;
        this.geolocation = profile.getGeolocationPermissions();
        this.webStorage = profile.getWebStorage();
        this.client = buildClient((CookieManager) this.cookieManager);
    }

    /** Kind 9: the default stores; kind 8: the filter text encoder. */
    public CookieSettings(int kind) {
        this.kind = kind;
        if (kind == 9) {
            this.profileName = Profile.DEFAULT_PROFILE_NAME;
            this.dataDir = null;
            this.cookieManager = CookieManager.getInstance();
            this.value = this.cookieManager;
            this.geolocation = GeolocationPermissions.getInstance();
            this.webStorage = WebStorage.getInstance();
            this.client = buildClient((CookieManager) this.cookieManager);
        }
    }

    /**
     * Kind 1 (core, appset.d_2.Q): the builder of a datatransport event (stand-in role for the
     * unserved datatransport library): metadata, times, transport name and payload, then build().
     */
    public java.util.HashMap metadata;
    public long eventMillis;
    public long uptimeMillis;
    public String transportName;
    public transport.PayloadHolder payload;

    public CookieSettings(int kind, boolean unused) {
        this.kind = kind;
    }

    public transport.EventRecord build() {
        return new transport.EventRecord();
    }

    /** The window's page resources. */
    public CookieSettings(BrowserActivity owner) {
        this.kind = 0;
        this.owner = owner;
        this.startScript = null;
        this.snifferHtml = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"></head><body></body></html>";
        this.readerHtml = null;
    }

    /**
     * The window's HTTP client for normal or incognito requests: the client of the profile's
     * normal (storage.third) or incognito (storage.first) stores. Incognito without its own
     * stores gets a client without cookies.
     */
    public static OkHttpClient clientFor(BrowserActivity activity, boolean incognito) {
        app.core.TaggedHolder storage = activity.tabManager.storage;
        if (!incognito) {
            return ((CookieSettings) storage.third).client;
        }
        return storage.first != null ? ((CookieSettings) storage.first).client : new OkHttpClient();
    }

    private static OkHttpClient buildClient(CookieManager manager) {
        // The app's service hosts resolve as its backend setting says (NetworkUtils), others by DNS.
        return new OkHttpClient.Builder().cookieJar(new SurfAdapter(0, manager)).dns(new app.proxy.NetworkUtils()).build();
    }

    /** A bundled font (res/font id) as the answer to a page's font request. */
    public WebResourceResponse rawResponse(int fontRes) {
        return new WebResourceResponse("font/ttf", null,
                ((BrowserActivity) this.owner).getResources().openRawResource(fontRes));
    }

    /**
     * Kind 8 (core, EasyList$Condition): an adblock filter pattern as a regex: the text escaped,
     * "*" any run of characters, "^" a separator (anything but a letter, digit or _-.%) or the end.
     */
    public String toRegex(String pattern) {
        StringBuilder regex = new StringBuilder();
        for (String part : pattern.split("(?=[*^])|(?<=[*^])")) {
            if (part.equals("*")) {
                regex.append(".*");
            } else if (part.equals("^")) {
                regex.append("(?:[^\\w\\d_\\-.%]|$)");
            } else if (!part.isEmpty()) {
                regex.append(java.util.regex.Pattern.quote(part));
            }
        }
        return regex.toString();
    }

    /** Kind 8 (FilterListLoader): a filter rule's text as a regex; other characters are escaped. */
    public String escape(String text) {
        StringBuilder out = new StringBuilder(text.length() + 8);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // The filter syntax the rules keep: "*" any run of characters, "^" a separator or the
            // end, "|" at the start or the end an anchor; everything else stands for itself.
            if (c == '*') {
                out.append(".*");
                continue;
            }
            if (c == '^') {
                out.append("(?:[^\\w\\d_\\-.%]|$)");
                continue;
            }
            if (c == '|' && (i == 0 || i == text.length() - 1)) {
                out.append(i == 0 ? '^' : '$');
                continue;
            }
            if ("\\^$.|?*+()[]{}/".indexOf(c) != -1) {
                out.append('\\');
            }
            out.append(c);
        }
        return out.toString();
    }

    public static WebResourceResponse response(String mime, byte[] body) {
        return new WebResourceResponse(mime, "UTF-8", new ByteArrayInputStream(body));
    }

    public static WebResourceResponse createResponse(String mime, byte[] body) {
        return response(mime, body);
    }
}
