package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads (AdMob) (its Tink FIPS and ChaCha20 helpers) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class Cz {
    /** Whether the algorithm may be used (no FIPS-only mode here). */
    public static boolean e(int algorithm) {
        return true;
    }
    /** xor of input and key stream into output */
    public static void j(java.nio.ByteBuffer output, java.nio.ByteBuffer input, java.nio.ByteBuffer keyStream, int length) {
        for (int i = 0; i < length; i++) {
            output.put((byte) (input.get() ^ keyStream.get()));
        }
    }
}
