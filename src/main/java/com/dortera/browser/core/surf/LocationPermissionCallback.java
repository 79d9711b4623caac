package com.dortera.browser.core.surf;

import android.net.Uri;
import android.webkit.GeolocationPermissions;

import app.core.TaggedHolder;
import app.dialog.ToggleListener;

import com.dortera.browser.R;
import com.dortera.browser.data.Permissions$Perm;

/**
 * Answers a page's location request (TabChromeClient.onGeolocationPermissionsShowPrompt, which
 * left the origin under "O" and the callback under "L"). The answer is kept for the site for
 * this run; an allowed site then still needs the app's own location permission, asked for through
 * TaggedHolder kind 14.
 */
public final class LocationPermissionCallback extends ToggleListener {

    public final TabChromeClient promptState;

    public LocationPermissionCallback(TabChromeClient promptState) {
        this.promptState = promptState;
    }

    @Override
    public void onBound() {
        String origin = (String) this.promptState.pendingArgs.get("O");
        String host = origin == null ? null : Uri.parse(origin).getHost();
        this.dialog.setTextView(R.id.dialog_title, host == null ? origin : host);
        this.dialog.setTextRes(R.id.dialog_text, R.string.perm_location);
        this.dialog.setTextRes(R.id.dialog_action, R.string.allow);
        this.dialog.setTextRes(R.id.dialog_cancel, R.string.block);
    }

    @Override
    public void onToggled(boolean enabled) {
        String origin = (String) this.promptState.pendingArgs.get("O");
        GeolocationPermissions.Callback callback = (GeolocationPermissions.Callback) this.promptState.pendingArgs.get("L");
        if (origin == null || callback == null) {
            return;
        }
        this.promptState.pendingArgs.remove("L");
        this.promptState.getSitePermissions().setPermission(origin, Permissions$Perm.LOCATION, enabled ? 2 : 3, true);
        if (!enabled) {
            callback.invoke(origin, false, false);
            return;
        }
        this.promptState.getPermissionChecker().requestPermissions(new TaggedHolder(this, callback, origin),
                "Allow Location Permission", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
    }
}
