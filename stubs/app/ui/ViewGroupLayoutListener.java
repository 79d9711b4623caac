package app.ui;

/**
 * Stand-in for internals of AndroidX Core (OnApplyWindowInsetsListener; BridgeHandler now implements the real one) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public interface ViewGroupLayoutListener {
}
