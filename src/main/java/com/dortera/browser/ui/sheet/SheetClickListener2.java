/*
 * One listener class serves four VPN sheet buttons, choosing its behaviour from the action code
 * given at construction.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;

import app.webkit.compat.ActionDispatcher;

public final class SheetClickListener2 implements View.OnClickListener {

    public final int action;
    public final SheetVPN vpn;

    public SheetClickListener2(SheetVPN vpn, int action) {
        this.action = action;
        this.vpn = vpn;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                new ActionDispatcher(vpn.activity);
                break;
            }
            case 1: {
                // Action 1 connects or subscribes with a SiteKey built from null and false.
                SiteKey nullable = new SiteKey(null, false);
                SheetVPN.connectOrSubscribe(vpn, nullable);
                break;
            }
            case 2: {
                vpn.host.vpnController.disconnect("panel");
                break;
            }
            // Any code other than 0, 1 or 2 opens the VPN config sheet with no bound object.
            default: {
                vpn.host.surfaceHelper.showSheet(SheetVPNConfig.class, null);
                break;
            }
        }
    }

}
