/*
 * Checks the tunnel's total received bytes every 100 ms, up to 30 times (about 3 seconds). If any
 * bytes arrive, it reports a successful attempt and sets state 3. Otherwise it calls
 * connectWithRetry with the next attempt number.
 */
package com.dortera.browser.vpn;

import com.google.android.gms.internal.ads.eN;

public final class ConnectionWaiter extends Thread {
    public final VPN vpn;
    public final eN result;
    public final int attempt;

    public ConnectionWaiter(VPN vpn, eN result, int attempt) {
        this.vpn = vpn;
        this.result = result;
        this.attempt = attempt;
    }

    @Override
    public final void run() {
        super.run();
        // wait up to 30 times 100 ms for data through the tunnel
        boolean open = false;
        int timeout = 30;
        while (!open && timeout-- > 0) {
            try {
                Thread.sleep(100);
            } catch (Exception e) {
                //ignore
            }
            open = vpn.backend.getStatistics(vpn.tunnel).totalRx() > 0L;
        }
        // The connection is reported before the state changes to 3.
        if (open) vpn.reportConnection(result, attempt, true);
        if (open) vpn.setState(3, 0);
        else vpn.connectWithRetry(result, attempt + 1);
    }
}
