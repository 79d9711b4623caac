package app.emoji;

/**
 * Stand-in for internals of kotlinx.coroutines (its internal Symbol) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class Placeholder {
    public final String name;
    public Placeholder(String name) {
        this.name = name;
    }
}
