package o4;

/**
 * Stand-in for internals of AndroidX Emoji2 (the metadata load callback) and the Kotlin standard library (roundToInt) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class g {
    /** onFailed */
    public void t(Throwable error) {
    }
    public static int B(float value) {
        return kotlin.math.MathKt.roundToInt(value);
    }
}
