/*
 * Runnable that logs proxy open or exit while PROXY debugging is on: kind 0 logs open and any
 * other kind logs exit. The only other step is a getClass call on owner, which throws
 * NullPointerException if owner is null.
 */
package app.netx.proxy;

import app.background.AppUtils;

import app.proxy.NetworkUtils;

import com.dortera.browser.interfaces.Debug;

public final class ProxyStateTask implements Runnable {
    public final int kind;
    public final NetworkUtils owner;

    public ProxyStateTask(NetworkUtils owner, int kind) {
        this.kind  = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                if (Debug.PROXY.debug()) {
                    AppUtils.logDebug("PROXY OPEN");
                }
                this.owner.getClass();
                return;
            default:
                if (Debug.PROXY.debug()) {
                    AppUtils.logDebug("PROXY EXIT");
                }
                this.owner.getClass();
                return;
        }
    }
}
