package androidx.fragment.app;

/**
 * Stand-in for internals of AndroidX Fragment (the animation-end callback) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public interface Z_2 {
    void c(d_2 record);
}
