package N0;

/**
 * Stand-in for internals of AndroidX Emoji2 (the default loader's context holder) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class d_2 {
    public Object d;
}
