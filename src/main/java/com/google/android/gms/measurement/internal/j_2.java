package com.google.android.gms.measurement.internal;

import android.app.role.RoleManager;
import android.content.Intent;
import android.os.Build;

import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserRoleHelper;

/**
 * A project class under a library package name, with three uses:
 * <ul>
 * <li>(BrowserActivity): the window's default-browser helper (defaultBrowserRole);</li>
 * <li>(url, message): an error page waiting to be shown, g = url, r = message, d = creation time;</li>
 * <li>(client, handler[, tag]): a request's reply target, a_3 = client, g = handler.</li>
 * </ul>
 */
public final class j_2 {
    public Object a_3;
    public Object g;
    public Object r;
    public long d;

    public j_2(BrowserActivity activity) {
        this.a_3 = activity;
    }

    public j_2(String url, String message) {
        this.g = url;
        this.r = message;
        this.d = System.currentTimeMillis();
    }

    public j_2(Object client, Object handler) {
        this.a_3 = client;
        this.g = handler;
    }

    public j_2(Object client, Object handler, byte tag) {
        this.a_3 = client;
        this.g = handler;
        this.d = tag;
    }

    /** True when this app holds the browser role (API 29+). */
    public boolean isDefaultBrowser() {
        if (Build.VERSION.SDK_INT < 29) {
            return false;
        }
        RoleManager roles = ((BrowserActivity) a_3).getSystemService(RoleManager.class);
        return roles != null && BrowserRoleHelper.isBrowserRoleHeld(roles);
    }

    /** Asks the system to make this app the default browser; false when it cannot be asked. */
    public boolean requestDefaultBrowser() {
        if (Build.VERSION.SDK_INT < 29) {
            return false;
        }
        BrowserActivity activity = (BrowserActivity) a_3;
        RoleManager roles = activity.getSystemService(RoleManager.class);
        if (roles == null || !BrowserRoleHelper.isBrowserRoleAvailable(roles)) {
            return false;
        }
        try {
            Intent intent = BrowserRoleHelper.createBrowserRoleIntent(roles);
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
