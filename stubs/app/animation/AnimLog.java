package app.animation;

/**
 * Stand-in for internals of the Kotlin standard library (Intrinsics; delegates to it) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class AnimLog {
    public static void checkParam(String name, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }
    public static boolean isEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
