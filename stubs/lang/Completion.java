package lang;

/**
 * Stand-in for internals of the Kotlin standard library (Unit) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class Completion {
    public static final Completion INSTANCE = new Completion();
}
