package compat;

/**
 * Stand-in for internals of AndroidX Core (ViewCompat's per-view map) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ViewTagRegistry {
    public static final java.util.WeakHashMap tags = new java.util.WeakHashMap();
}
