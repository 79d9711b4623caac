package app.connection;

/**
 * Stand-in for internals of OkHttp 5 (ExchangeFinder) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public interface ConnectionFinder {
    Connection execute();
    RoutePlanner getDelegate();
}
