package app.logging;

// generated stand-in 
/** Stand-in for Google datatransport (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class LottieTrace {
    public LottieTrace(Object... args) {
    }
    public static <T> T begin(Object... args) {
        return null;
    }
    public static <T> T warning(Object... args) {
        return null;
    }
}
