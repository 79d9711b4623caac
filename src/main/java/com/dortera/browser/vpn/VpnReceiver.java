/*
 * Routes the broadcasts by their "message" extra: a "signal" hands its parcelable Signal to the
 * controller, and a "bubble" shows its text as a toast. Any other or missing message is ignored.
 */
package com.dortera.browser.vpn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dortera.browser.core.BrowserActivity;

/**
 * Receives the VPN service's "<package>:DorteraVPN" broadcasts in the browser: "signal" goes to
 * VpnController.onSignal, "bubble" is shown as a toast.
 */
public final class VpnReceiver extends BroadcastReceiver {
    public final VpnController controller;
    public final BrowserActivity app;

    public VpnReceiver(VpnController controller, BrowserActivity app) {
        this.controller = controller;
        this.app = app;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent gives a null message, which matches neither branch, so the intent is read
        // further only when it is non-null.
        String message = intent == null ? null : intent.getStringExtra("message");
        if ("signal".equals(message)) {
            controller.onSignal((Signal) intent.getParcelableExtra("signal"));
        } else if ("bubble".equals(message)) {
            String text = intent.getStringExtra("bubble");
            // A bubble without text shows nothing.
            if (text != null) {
                app.utils.toastText(text, false);
            }
        }
    }
}
