/*
 * Binds to the VPN service. On each state change it hands the holder's pending callbacks in
 * worker.target to a kind-1 ResultDispatcher, so they query countries through the current proxy.
 * On the first connection it reports the session signal and may start smart connect. The holder
 * must be a SessionStateHolder, or onConnectionChanged fails its cast.
 */
package com.dortera.browser.core.bridge;

import android.net.VpnService;
import android.os.IBinder;

import app.background.AppUtils;
import app.background.BaseWorker;
import app.web.WebViewHelper;

import com.dortera.browser.VPNController;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.ui.sheet.SheetTask;
import com.dortera.browser.vpn.SessionStateHolder;
import com.dortera.browser.vpn.VPN;
import com.dortera.browser.vpn.VpnController;

import java.util.ArrayList;

public final class VPNBinder extends ServiceBinder     {

    /**
     * class requires {@link SessionStateHolder} for operations
     */
    public final BaseWorker holder;

    public VPNBinder(BaseWorker holder, BrowserActivity context) {
        super(context,VPN.class);
        this.holder = holder;
    }

    @Override
    public void onConnectionChanged(boolean connected) {
        SessionStateHolder stateHolder = (SessionStateHolder) holder;
        // Runs only for a connection while pending is false. Setting pending keeps later
        // reconnections from repeating this, and nothing here clears it.
        if(!stateHolder.pending) if(connected){
            // don't trigger again if already done
            stateHolder.pending = true;
            final VpnController vpnInstance = stateHolder.outer;
            vpnInstance.onSignal(vpnInstance.sessionMonitor.getSignal());

                if (WebViewHelper.hasInstallId(stateHolder.appContext)) {
                    BrowserActivity app = vpnInstance.app;
                    // do smart connect

                    String is = app.analyticsClient.remoteConfig.getString("vpn-c-smart-connect");
                    // Smart connect is posted as SheetTask 15 only when all of these hold: the
                    // remote flag is "1", the VPN is not connected, consent is stored as "true",
                    // and VpnService.prepare returns null, meaning permission is already granted.
                    if ("1".equals(is)) {
                        // don't initialize if vpn is already in connected state.
                        if (!vpnInstance.isConnected())
                            // connect to vpn if user is consent
                            if ("true".equals(app.sessionDb.get("consent")))
                                // check for vpn permission
                                if (VpnService.prepare(app.getApplicationContext()) == null)
                                    AppUtils.postDelayed2(new SheetTask(15,stateHolder));
                    }

                }


        }


    }

    @Override
    public void onStateChanged() {
        BaseWorker worker = holder;
        synchronized (worker){
            // hand the pending callbacks to a dispatcher
            new ResultDispatcher(worker, (ArrayList) worker.target, 1);
        }

    }

    @Override
    public Object toService(IBinder binder) {
        return VPNController.Stub.asInterface(binder);
    }
}
