/*
 * A plain HashMap, also used as an event record, that can look up address arrays.
 */
package com.dortera.browser.vpn;

import java.net.InetAddress;
import java.util.HashMap;

public final class ResolverCache extends HashMap {

    public synchronized InetAddress[] resolve(String host) {
        return (InetAddress[]) this.get(host);
    }

}
