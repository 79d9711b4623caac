package hosts;

/**
 * The app's own sites, where pages get no ad blocking (filled on first use).
 */
public final class HostMatcher {

    public static HostList internalHosts;

    private HostMatcher() {
    }
}
