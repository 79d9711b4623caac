package androidx.appcompat.widget;

/**
 * Stand-in for internals of AppCompat (ViewUtils' reflective computeFitSystemWindows lookup) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class b1 {
    public static boolean a;
    public static java.lang.reflect.Method b;
}
