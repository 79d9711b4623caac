package com.dortera.browser.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import features.FeatureFlags;

/**
 * The launcher and link trampoline (launcher icon, profile shortcuts, add-to-home-screen links,
 * VPN notification). It reads the long extra "user" (missing: the last used window) and hands
 * the intent's URL and extras to BrowserProfiles.launchBrowser, which opens or reuses that
 * profile's window, then it finishes. Without multi-profile WebView support every link goes to
 * the single window Browser$A.
 */
public final class Router extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        long user = intent.getLongExtra("user", -1L);
        Long userId = user == -1L ? null : user;
        Uri data = intent.getData();
        String url = data == null ? null : data.toString();
        Bundle extras = intent.getExtras();
        if (FeatureFlags.isSupported("MULTI_PROFILE")) {
            BrowserProfiles.launchBrowser(userId, this, url, extras);
        } else {
            startActivity(BrowserProfiles.createBrowserIntent(getApplicationContext(), 0L, url, extras));
        }
        finish();
    }
}
