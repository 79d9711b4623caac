package v3;

/**
 * Stand-in for internals of the Kotlin standard library (Lazy) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public interface c_2 {
    Object getValue();
}
