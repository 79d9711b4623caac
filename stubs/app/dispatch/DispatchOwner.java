package app.dispatch;

/**
 * Stand-in for internals of AndroidX Lifecycle (the owner whose handler runs the dispatch) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class DispatchOwner {
    public android.os.Handler queue;
}
