package com.dortera.browser.core;

import android.app.role.RoleManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

/**
 * The default-browser role of the app (BrowserActivity.defaultBrowser, the settings row
 * "default-browser").
 */
public final class DefaultBrowser {
    public final BrowserActivity activity;

    public DefaultBrowser(BrowserActivity activity) {
        this.activity = activity;
    }

    /** This app holds the browser role (API 29+) or is the default handler of http links. */
    public boolean isDefault() {
        if (Build.VERSION.SDK_INT >= 29) {
            RoleManager roles = activity.getSystemService(RoleManager.class);
            return roles != null && roles.isRoleAvailable(RoleManager.ROLE_BROWSER)
                    && roles.isRoleHeld(RoleManager.ROLE_BROWSER);
        }
        ResolveInfo info = activity.getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), PackageManager.MATCH_DEFAULT_ONLY);
        return info != null && info.activityInfo != null
                && activity.getPackageName().equals(info.activityInfo.packageName);
    }

    /**
     * Asks the system for the browser role. False when it cannot be asked for (below API 29 or the
     * role is unavailable), so the caller opens the default-apps settings instead.
     */
    public boolean requestDefault() {
        if (Build.VERSION.SDK_INT < 29) return false;
        RoleManager roles = activity.getSystemService(RoleManager.class);
        if (roles == null || !roles.isRoleAvailable(RoleManager.ROLE_BROWSER)) return false;
        activity.startActivityForResult(roles.createRequestRoleIntent(RoleManager.ROLE_BROWSER), 0);
        return true;
    }
}
