package app.emoji;

/**
 * Stand-in for internals of AndroidX Emoji2 (its initialization callback) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public interface PrepareCallback {
}
