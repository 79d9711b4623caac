package text;

/**
 * Stand-in for internals of Tink (its message builder) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class Concat {
    public static String withNumber(int number, String prefix, StringBuilder builder) {
        return builder.append(prefix).append(number).toString();
    }
}
