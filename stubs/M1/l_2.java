package M1;

/**
 * Stand-in for internals of the Kotlin standard library (NoWhenBranchMatchedException) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class l_2 extends RuntimeException {
}
