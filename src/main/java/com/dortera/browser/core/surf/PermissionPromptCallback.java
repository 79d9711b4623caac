/*
 * A dialog listener that answers one page request a TabChromeClient parked in its pendingArgs map.
 * onBound fills the dialog's title, text and buttons from that map, and onToggled takes the parked
 * result out, so only the first answer reaches the page. Camera and microphone answers are also
 * recorded as site permissions. An allowed camera or microphone request then waits in request
 * until the app's own Android permissions are answered through onPermissionResult.
 */
package com.dortera.browser.core.surf;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;

import app.dialog.ToggleListener;

import com.dortera.browser.R;
import com.dortera.browser.data.Permissions$Perm;

import java.util.ArrayList;

/**
 * Answers what TabChromeClient left in pendingArgs: mode 0 a camera or microphone request ("R"
 * the PermissionRequest, "W" the names shown, "P" the Android permissions), 1 an alert, 2 a
 * confirm and 3 a before-unload question ("U" the page, "M" the message, "R" the JsResult).
 */
public final class PermissionPromptCallback extends ToggleListener implements com.dortera.browser.core.BrowserTab {

    public final TabChromeClient client;
    public final int mode;
    /**
     * Holds an allowed camera or microphone request between onToggled and onPermissionResult; it
     * is null at every other time.
     */
    public PermissionRequest request;

    public PermissionPromptCallback(TabChromeClient client, int mode) {
        this.client = client;
        this.mode = mode;
    }

    @Override
    public void onBound() {
        if (this.mode == 0) {
            PermissionRequest request = (PermissionRequest) this.client.pendingArgs.get("R");
            // The title is the requesting origin's host, or empty when no request is pending.
            this.dialog.setTextView(R.id.dialog_title, request == null ? null : request.getOrigin().getHost());
            this.dialog.setTextView(R.id.dialog_text, TextUtils.join(", ", (ArrayList) this.client.pendingArgs.get("W")));
            this.dialog.setTextRes(R.id.dialog_action, R.string.allow);
            this.dialog.setTextRes(R.id.dialog_cancel, R.string.block);
            return;
        }
        String url = (String) this.client.pendingArgs.get("U");
        String host = url == null ? null : Uri.parse(url).getHost();
        this.dialog.setTextView(R.id.dialog_title, host == null ? url : host);
        this.dialog.setTextView(R.id.dialog_text, (String) this.client.pendingArgs.get("M"));
        this.dialog.setTextRes(R.id.dialog_action, R.string.action_ok);
        // An alert (mode 1) gets no cancel button, so its dialog has only one answer; confirm and
        // before-unload dialogs show cancel.
        this.dialog.setTextView(R.id.dialog_cancel, this.mode == 1 ? null : this.client.getString(R.string.action_cancel));
    }

    @Override
    public void onToggled(boolean enabled) {
        // Removing "R" makes the answer single-use: a second toggle, or a dialog bound after the
        // answer, finds nothing and returns.
        Object pending = this.client.pendingArgs.remove("R");
        if (pending == null) {
            return;
        }
        if (this.mode != 0) {
            JsResult result = (JsResult) pending;
            // An alert has only one answer.
            if (enabled || this.mode == 1) {
                result.confirm();
            } else {
                result.cancel();
            }
            return;
        }
        PermissionRequest request = (PermissionRequest) pending;
        String origin = request.getOrigin().toString();
        // Each video or audio capture resource is stored for the origin as 2 when allowed and 3
        // when blocked; other resource kinds are not recorded.
        for (String resource : request.getResources()) {
            if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)) {
                this.client.getSitePermissions().setPermission(origin, Permissions$Perm.CAMERA, enabled ? 2 : 3, true);
            } else if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)) {
                this.client.getSitePermissions().setPermission(origin, Permissions$Perm.MICROPHONE, enabled ? 2 : 3, true);
            }
        }
        // A blocked request is denied at once, without asking for Android permissions.
        if (!enabled) {
            request.deny();
            return;
        }
        this.request = request;
        ArrayList androidPerms = (ArrayList) this.client.pendingArgs.get("P");
        // This object is the callback, so the result comes back to onPermissionResult, which
        // answers the request kept in request.
        this.client.getPermissionChecker().requestPermissions(this, "Allow Camera Permission",
                (String[]) androidPerms.toArray(new String[androidPerms.size()]));
    }

    /**
     * The Android permissions' answer: the page gets every resource it asked for, or nothing.
     */
    @Override
    public void onPermissionResult(boolean granted) {
        PermissionRequest request = this.request;
        // The field is cleared before answering, so a repeated result finds null and does nothing.
        this.request = null;
        if (request == null) {
            return;
        }
        if (granted) {
            request.grant(request.getResources());
        } else {
            request.deny();
        }
    }
}
