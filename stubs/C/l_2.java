package C;

/**
 * Stand-in for internals of AndroidX Core (bundleOf) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class l_2 {
    public static android.os.Bundle g(String key, String value) {
        android.os.Bundle bundle = new android.os.Bundle(1);
        bundle.putString(key, value);
        return bundle;
    }
}
