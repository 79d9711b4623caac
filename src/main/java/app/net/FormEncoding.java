package app.net;

import okhttp3.HttpUrl;

/**
 * Percent-encodes a form name or value the way OkHttp's FormBody.Builder does (its own
 * canonicalize; mask tells which of the arguments keep OkHttp's defaults).
 */
public final class FormEncoding {
    private FormEncoding() {
    }

    public static String canonicalize(String input, int pos, int limit, String encodeSet, boolean alreadyEncoded,
                                      boolean strict, boolean plusIsSpace, boolean unicodeAllowed, int mask) {
        return HttpUrl.Companion.canonicalize$okhttp$default(HttpUrl.Companion, input, pos, limit, encodeSet,
                alreadyEncoded, strict, plusIsSpace, unicodeAllowed, null, mask, null);
    }
}
