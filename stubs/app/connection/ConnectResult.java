package app.connection;

/**
 * Stand-in for internals of OkHttp 5 (RoutePlanner.ConnectResult) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ConnectResult {
    public Plan nextPlan;
    public Throwable throwable;
}
