package androidx.appcompat.widget;

/**
 * Stand-in for internals of AppCompat (a font-loaded callback) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class P_2 {
    public void c(android.graphics.Typeface typeface) {
    }
}
