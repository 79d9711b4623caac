package O;

/**
 * Stand-in for internals of AndroidX Emoji2 (EmojiCompat.MetadataRepoLoader) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public interface j_2 {
    void g(m_2 callback);
}
