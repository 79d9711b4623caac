package app.values;

/**
 * Stand-in for internals of Lottie (a keyframe's value type) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class KeyframeValue {
}
