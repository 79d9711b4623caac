package app.state;

/**
 * Stand-in for internals of kotlinx.coroutines (the NULL symbol) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class Placeholders {
    public static final app.emoji.Placeholder NONE = new app.emoji.Placeholder("NULL");
}
