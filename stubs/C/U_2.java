package C;

/**
 * Stand-in for internals of AndroidX Core (ViewCompat's view property animator map) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class U_2 {
    public static final java.util.WeakHashMap a = new java.util.WeakHashMap();
}
