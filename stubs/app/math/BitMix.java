package app.math;

// generated stand-in 
/** Stand-in for Google Mobile Ads (AdMob) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class BitMix {
    public BitMix(Object... args) {
    }
    public static <T> T mix(Object... args) {
        return null;
    }
}
