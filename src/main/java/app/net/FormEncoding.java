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
        // The mask marks the arguments left at OkHttp's defaults (bit n = argument n after input).
        if ((mask & 1) != 0) pos = 0;
        if ((mask & 2) != 0) limit = input.length();
        if ((mask & 8) != 0) alreadyEncoded = false;
        if ((mask & 16) != 0) strict = false;
        if ((mask & 32) != 0) plusIsSpace = false;
        if ((mask & 64) != 0) unicodeAllowed = false;
        return HttpUrl.Companion.canonicalize$okhttp(input, pos, limit, encodeSet, alreadyEncoded, strict,
                plusIsSpace, unicodeAllowed, null);
    }
}
