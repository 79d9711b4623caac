/*
 * Shared media helpers: a YouTube host matcher, a mime override map and the platform MimeTypeMap.
 */
package com.dortera.browser.core.media;

import android.webkit.MimeTypeMap;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class MediaUrls {
    public final static Matcher youtubeMatcher = Pattern.compile("^(?:.*\\.)?(youtube\\.com)$").matcher("");

    /**
     * The one Matcher is shared, so it is reset under its own lock. The input must be a bare host:
     * "m.youtube.com" yields "youtube.com", while "notyoutube.com" or a full URL yields null.
     */
    public static String matchYoutubeDomain(String url) {
        if (url != null)
            synchronized (youtubeMatcher) {
                if (youtubeMatcher.reset(url).find())
                    return youtubeMatcher.group(1);
            }
        return null;
    }

    /**
     * media overrides
     */
    public final static HashMap mimeOverrides;
    public final static MimeTypeMap mimeTypes;
    static {
        // compiled, but the result is not kept
        Pattern.compile("^(?:.*\\.)?(crunchyroll\\.com|browser\\.example|google\\.com)$").matcher("");
        // It holds a single entry, mapping audio/webm to the extension webm.
        mimeOverrides = new HashMap<String,String>();
        mimeTypes=MimeTypeMap.getSingleton();
        // custom mime override list
        mimeOverrides.put("audio/webm", "webm");
    }
}
