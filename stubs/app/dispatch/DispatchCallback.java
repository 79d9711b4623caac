package app.dispatch;

/**
 * Stand-in for internals of AndroidX Lifecycle (a posted dispatch callback) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public interface DispatchCallback {
}
