package hosts;

import java.util.HashSet;

/**
 * A set of host names; a host matches when it is one of them or a subdomain of one.
 */
public final class HostList extends HashSet<String> {

    public boolean matches(String host) {
        while (host != null && !host.isEmpty()) {
            if (contains(host)) {
                return true;
            }
            int dot = host.indexOf('.');
            host = dot < 0 ? null : host.substring(dot + 1);
        }
        return false;
    }
}
