package app.netx.proxy;

import com.dortera.libs.netx.DNS$Type;
import com.dortera.libs.netx.NetX$Gate;

import java.net.InetAddress;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Resolved addresses of one NetX server run, one map per gate and address family (a host may
 * resolve differently inside and outside the VPN). Writers lock the map; entries live until the
 * server stops, the oldest going first once a map is full.
 */
public final class DnsCache {
    private static final int MAX_ENTRIES = 512;

    private final EnumMap<NetX$Gate, EnumMap<DNS$Type, Entries>> maps = new EnumMap<>(NetX$Gate.class);

    public DnsCache() {
        for (NetX$Gate gate : NetX$Gate.values()) {
            EnumMap<DNS$Type, Entries> byType = new EnumMap<>(DNS$Type.class);
            for (DNS$Type type : DNS$Type.values()) {
                byType.put(type, new Entries());
            }
            maps.put(gate, byType);
        }
    }

    public Entries cacheFor(NetX$Gate gate, DNS$Type type) {
        return maps.get(gate).get(type);
    }

    public static final class Entries extends LinkedHashMap<String, InetAddress[]> {
        Entries() {
            super(16, 0.75f, true);
        }

        /** The cached addresses of host, or null. */
        public InetAddress[] resolve(String host) {
            synchronized (this) {
                return get(host);
            }
        }

        @Override
        protected boolean removeEldestEntry(Map.Entry<String, InetAddress[]> eldest) {
            return size() > MAX_ENTRIES;
        }
    }
}
