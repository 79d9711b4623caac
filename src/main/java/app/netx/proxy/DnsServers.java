package app.netx.proxy;

import android.text.TextUtils;

import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.LinkedHashSet;

/**
 * The DNS resolvers the NetX server asks, split by address family. Built from a list such as
 * "1.1.1.1, 1.0.0.1 2606:4700:4700::1111" (commas or spaces between entries) or, for a null list,
 * from the system's configured resolvers. The server's own set also carries them as arrays.
 */
public final class DnsServers {
    public final LinkedHashSet<InetAddress> ipv4 = new LinkedHashSet<>();
    public final LinkedHashSet<InetAddress> ipv6 = new LinkedHashSet<>();
    public InetAddress[] ipv4Addrs;
    public InetAddress[] ipv6Addrs;

    public DnsServers(String servers) {
        if (servers == null) {
            servers = systemServers();
        }
        for (String entry : TextUtils.split(servers.trim(), "[,\\s]+")) {
            // only literal addresses are taken, so building the list never does a lookup
            if (entry.isEmpty() || !(entry.indexOf(':') >= 0 || entry.matches("[0-9.]+"))) {
                continue;
            }
            try {
                InetAddress address = InetAddress.getByName(entry);
                if (address instanceof Inet6Address) {
                    ipv6.add(address);
                } else if (address instanceof Inet4Address) {
                    ipv4.add(address);
                }
            } catch (Exception ignored) {
            }
        }
        ipv4Addrs = ipv4.toArray(new InetAddress[0]);
        ipv6Addrs = ipv6.toArray(new InetAddress[0]);
    }

    public DnsServers(InetAddress[] ipv4Addrs, InetAddress[] ipv6Addrs) {
        this.ipv4Addrs = ipv4Addrs;
        this.ipv6Addrs = ipv6Addrs;
        for (InetAddress address : ipv4Addrs) {
            ipv4.add(address);
        }
        for (InetAddress address : ipv6Addrs) {
            ipv6.add(address);
        }
    }

    /** The net.dns1 to net.dns4 system properties; empty where the system does not publish them. */
    private static String systemServers() {
        StringBuilder list = new StringBuilder();
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            for (int i = 1; i <= 4; i++) {
                Object value = get.invoke(null, "net.dns" + i);
                if (value instanceof String && !((String) value).isEmpty()) {
                    list.append(value).append(' ');
                }
            }
        } catch (Exception ignored) {
        }
        return list.toString();
    }
}
