package com.dortera.browser.vpn;

import app.bridge2.Dispatcher;

/**
 * Posted when a session becomes active: asks the IPv4 and the IPv6 echo node for the public
 * address the session is seen with. The answers go to DelayReporter, which drops them once the
 * session that started them (startTime) is over.
 */
public final class IpProbeStarter implements Runnable {
    public final VPN vpn;
    public final long startTime;

    public IpProbeStarter(VPN vpn, long startTime) {
        this.vpn = vpn;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        // a kind 28 Dispatcher holds a plain HTTP client, so the echo goes through the tunnel
        Dispatcher client = new Dispatcher(28);
        long now = System.currentTimeMillis();
        new IpProbeThread(client, 4, new DelayReporter(this, now, 0), 0).start();
        new IpProbeThread(client, 6, new DelayReporter(this, now, 1), 0).start();
    }
}
