package app.netx.proxy;

import java.util.HashMap;

/**
 * Outcome counts of the NetX name lookups, keyed "gate/type/protocol/DONE" or ".../FAIL". Once
 * UDP is seen to fail where TCP works, udpDisabled is set and lookups go over TCP only for the
 * rest of the server's run. Readers and writers of counters lock it.
 */
public final class ResolverStats {
    public final HashMap<String, Integer> counters = new HashMap<>();
    public boolean udpDisabled;
}
