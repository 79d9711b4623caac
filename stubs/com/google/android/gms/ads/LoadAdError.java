package com.google.android.gms.ads;

/* Stand-in for Google Mobile Ads (not served here): only the members the app calls. No ad is ever available. */
public final class LoadAdError extends AdError {
    /** The answer of every load: no fill. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
