package app.netx.proxy;

import java.util.LinkedHashSet;

/**
 * Time base of one NetX server run. pulses holds the milliseconds since startTime at which the
 * normal IPv4 route came up (positive) or went down (negative).
 */
public final class NetXClock {
    public final long startTime = System.currentTimeMillis();
    public final LinkedHashSet<Long> pulses = new LinkedHashSet<>();
}
