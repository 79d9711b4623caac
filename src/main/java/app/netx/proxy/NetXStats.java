package app.netx.proxy;

import app.proxy.route.LatencyStats;

import com.dortera.libs.netx.DNS$Type;
import com.dortera.libs.netx.NetX$Gate;

import java.util.EnumMap;

/**
 * Traffic and latency counters of one NetX server run, kept per gate and address family. Each
 * entry has the counters of the probes (primaryStats) and of the real traffic (stats).
 */
public final class NetXStats {
    private final EnumMap<NetX$Gate, Gate> gates = new EnumMap<>(NetX$Gate.class);

    public NetXStats() {
        for (NetX$Gate gate : NetX$Gate.values()) {
            gates.put(gate, new Gate());
        }
    }

    public Gate forGate(NetX$Gate gate) {
        return gates.get(gate);
    }

    public static final class Gate {
        private final EnumMap<DNS$Type, Entry> types = new EnumMap<>(DNS$Type.class);

        Gate() {
            for (DNS$Type type : DNS$Type.values()) {
                types.put(type, new Entry());
            }
        }

        public Entry forType(DNS$Type type) {
            return types.get(type);
        }
    }

    public static final class Entry {
        public final LatencyStats stats = new LatencyStats();
        public final LatencyStats primaryStats = new LatencyStats();
    }
}
