package androidx.fragment.app;

/**
 * Stand-in for internals of AndroidX Fragment (an animation-end record) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class d_2 {
    public Holder c;
    public static class Holder {
        public Object d;
    }
}
