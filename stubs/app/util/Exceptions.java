package app.util;

/**
 * Stand-in for internals of the Kotlin standard library (ExceptionsKt.addSuppressed) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class Exceptions {
    public static void addSuppressed(Throwable first, Throwable second) {
        if (first != second) {
            first.addSuppressed(second);
        }
    }
}
