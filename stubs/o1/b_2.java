package o1;

/**
 * Stand-in for internals of AndroidX Emoji2 (DefaultEmojiCompatConfig) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class b_2 {
    /** The font-provider config; the stand-in finds no provider. */
    public static O.g l(android.content.Context context) {
        return null;
    }
}
