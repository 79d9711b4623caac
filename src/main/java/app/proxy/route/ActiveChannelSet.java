/*
 * A hash set of active channels that also carries the request settings, gate and DNS type shared
 * by every channel placed in it.
 */
package app.proxy.route;

import app.browser.net.RequestBuilder;
import com.dortera.libs.netx.DNS$Type;
import com.dortera.libs.netx.NetX$Gate;

import java.util.HashSet;

public final class ActiveChannelSet extends HashSet<ActiveChannel> {
    public final RequestBuilder settings;
    public final NetX$Gate gate;
    public final DNS$Type type;

    public ActiveChannelSet(RequestBuilder settings, NetX$Gate gate, DNS$Type type) {
        this.settings = settings;
        this.gate = gate;
        this.type = type;
    }
}
