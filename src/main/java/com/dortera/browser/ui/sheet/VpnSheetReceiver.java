package com.dortera.browser.ui.sheet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dortera.browser.vpn.Signal;

/**
 * Receives the VPN service's "<package>:DorteraVPN" broadcasts for an open SheetVPN: "signal"
 * carries the connection Signal, "report" the session report shown on the dashboard row and
 * "bubble" a message for the user.
 */
public final class VpnSheetReceiver extends BroadcastReceiver {
    public final SheetVPN vpn;

    public VpnSheetReceiver(SheetVPN vpn) {
        this.vpn = vpn;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String message = intent == null ? null : intent.getStringExtra("message");
        if (message == null) {
            return;
        }
        switch (message) {
            case "signal":
                SheetVPN.onSignal(vpn, (Signal) intent.getParcelableExtra("signal"));
                break;
            case "report":
                vpn.stateObservable.set(intent.getParcelableExtra("report"));
                break;
            case "bubble":
                String text = intent.getStringExtra("bubble");
                if (text != null) {
                    vpn.showToast(text);
                }
                break;
        }
    }
}
