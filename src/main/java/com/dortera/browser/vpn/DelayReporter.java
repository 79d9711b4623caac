/*
 * Handles the string result of a page request started by an IpProbeStarter. When that probe still
 * belongs to the current VPN session, it stores the value on the VPN and logs the elapsed time as
 * a "vpn-use" event through the app's EventTracker. The reporter's own startTime times the
 * request, while owner.startTime identifies the session. A null result still passes the session
 * check, but no event is sent for it.
 */
package com.dortera.browser.vpn;

import com.dortera.browser.core.EventTracker;

/**
 * Kind 0 stores the IPv4 result and reports an "ipv4-delay". Every other kind stores the detail
 * and reports an "ipv6-delay". Results are applied only while vpn.sessionStartedAt still equals
 * owner.startTime.
 */
public final class DelayReporter implements PageRequest {
    public final int kind;
    public final IpProbeStarter owner;
    /**
     * Epoch milliseconds when the request began; every reported delay is the current time minus
     * this value.
     */
    public final long startTime;

    public DelayReporter(IpProbeStarter owner, long startTime, int i) {
        this.kind = i;
        this.owner = owner;
        this.startTime = startTime;
    }

    @Override
    public final void onResult(String val) {
        long startTime = this.startTime;
        IpProbeStarter owner = this.owner;
        
        switch (this.kind) {

            case 0: {
                VPN vpn = owner.vpn;

                // A mismatch means the probe was started for an earlier session, so the result is
                // dropped without storing or reporting anything.
                if (vpn.sessionStartedAt == owner.startTime) {

                    // A null result leaves the previously stored address untouched.
                    if (val != null) {
                        vpn.serverAddress = val;
                    }

                    UsageNotifier ib = vpn.notifier;
                    if (ib != null) {

                        if (val != null) {
                            // elapsed
                            long now = System.currentTimeMillis();
                            // Elapsed milliseconds, cast to int; a request started at 1000 and
                            // answered at 1250 reports 250.
                            int delay = (int) (now - startTime);

                            String key = ib.r;

                            // Without a key in the notifier no event is sent, although the value
                            // has already been stored above.
                            if (key != null) {
                                VPN svc = ib.x;
                                EventTracker tracker = svc.appCore;

                                String payload = tracker.buildId(key);

                                ResolverCache record = new ResolverCache();
                                record.put("public-key", ib.r);
                                record.put("ipv4-delay", delay);

                                tracker.trackEvent("vpn-use", payload, null, record);

                            }

                        }

                    }

                }

                return;
            }

        }


        // Reached for every kind other than 0, since the case 0 branch always returns.
        VPN vpn = owner.vpn;

        if (vpn.sessionStartedAt == owner.startTime)
        {

            // Unlike the kind 0 branch, a null result here overwrites serverDetail with an empty
            // string.
            String val2 = val;
            if (val == null) {
                val2 = "";

            }

            vpn.serverDetail = val2;

            UsageNotifier ib = vpn.notifier;
            if (ib != null) {

                if (val != null) {
                    // elapsed
                    long now = System.currentTimeMillis();
                    int delay = (int) (now - startTime);

                    String key = ib.r;

                    if (key != null) {
                        VPN svc = ib.x;
                        EventTracker tracker = svc.appCore;

                        String payload = tracker.buildId(key);

                        ResolverCache record = new ResolverCache();
                        record.put("public-key", ib.r);
                        record.put("ipv6-delay", delay);

                        tracker.trackEvent("vpn-use", payload, null, record);

                    }

                }

            }

        }

    }

}
