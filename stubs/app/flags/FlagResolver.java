package app.flags;

/**
 * Stand-in for internals of AndroidX Emoji2 (EmojiCompat.MetadataRepoLoaderCallback) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class FlagResolver {
}
