/*
 * Sets up a WebView given by WebViewHelper in one of three ways picked by kind. Kind 0 applies a
 * Profile payload and clears the cache, and kind 1 reads the Chrome version from the user agent
 * into a SurfToolbar. Any other kind applies a profile given by name, if one is present, and
 * clears the cache.
 */
package com.dortera.browser.core;

import android.webkit.WebView;

import app.web.WebViewHelper;

import com.dortera.browser.core.surf.SurfToolbar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.webkit.Profile;
import androidx.webkit.WebViewCompat;

import features.FeatureFlags;

public final class WebViewTask extends WebViewHelper {

    public final Object payload;

    public final int kind;

    public WebViewTask(BrowserActivity activity, Object payload, int kind) {
        super(activity);
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Fixes kind at 1, with the toolbar as payload.
     */
    public WebViewTask(SurfToolbar surfToolbar, BrowserActivity activity) {
        super(activity);
        this.kind = 1;
        this.payload = surfToolbar;
    }

    @Override
    public void configureWebView(WebView webView) {

        Object payload = this.payload;

        switch (kind) {
            case 0:
                // A profile is applied only when MULTI_PROFILE is reported as supported.
                // clearCache(true) also removes the disk cache files.
                if(FeatureFlags.isSupported("MULTI_PROFILE")) {
                    WebViewCompat.setProfile(webView, ((Profile) payload).getName());
                }

                webView.clearCache(true);
                break;
            case 1:

                SurfToolbar surfToolbar = (SurfToolbar)payload;

                try {
                    Pattern pattern = Pattern.compile("\\s+Chrome\\/([0-9\\.]+)");
                    Matcher matcher = pattern.matcher(webView.getSettings().getUserAgentString());

                    // The digits and dots after the first "Chrome/" token become version, and the
                    // part before the first dot becomes majorVersion. majorVersion stays unchanged
                    // when there is no dot or the dot comes first. Swallowed parse errors can
                    // leave version updated while majorVersion keeps its old value.
                    if(matcher.find()) {
                        String group = matcher.group(1);
                        if(group != null) {
                            surfToolbar.version = group;
                            int split = group.indexOf(".");
                            if(split > 0)
                                surfToolbar.majorVersion = Integer.parseInt(group.substring(0, split));
                        }
                    }
                } catch (Exception e) {}

                break;
            default:
                if (payload != null) {
                    if(FeatureFlags.isSupported("MULTI_PROFILE"))
                        WebViewCompat.setProfile(webView, (String)payload);
                }

                webView.clearCache(true);
        }
    }
}
