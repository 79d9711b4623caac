package O;

/**
 * Stand-in for internals of AndroidX Emoji2 (FontRequestMetadataLoader's state) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class s_2 {
    public final Object r = new Object();
    public java.util.concurrent.Executor y;
}
