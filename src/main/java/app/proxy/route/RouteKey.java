package app.proxy.route;

import com.dortera.libs.netx.DNS$Protocol;
import com.dortera.libs.netx.DNS$Type;
import com.dortera.libs.netx.NetX$Gate;

/**
 * The route a race stage stands for: gate, address family and DNS protocol. type and protocol are
 * null when the stage did not get that far. Relayed bytes are counted under gate and type.
 */
public final class RouteKey {
    public final NetX$Gate gate;
    public final DNS$Type type;
    public final DNS$Protocol protocol;

    public RouteKey(NetX$Gate gate, DNS$Type type, DNS$Protocol protocol) {
        this.gate = gate;
        this.type = type;
        this.protocol = protocol;
    }

    @Override
    public String toString() {
        return gate + "/" + type + "/" + protocol;
    }
}
