package app.connection;

/**
 * Stand-in for internals of OkHttp 5 (RoutePlanner) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class RoutePlanner {
    public final CallState call = new CallState();
    public final java.util.ArrayDeque<Plan> deferredPlans = new java.util.ArrayDeque<>();
    public abstract Plan plan() throws java.io.IOException;
    public abstract boolean hasNext(Connection failedConnection);
    public static final class CallState {
        public volatile boolean canceled;
    }
}
