package web;

import android.webkit.MimeTypeMap;

/**
 * Small link helpers of the sheets: whether a path is fetched over the network, and the MIME type
 * of a file name from its extension.
 */
public final class UriUtils {
    private UriUtils() {
    }

    /** True for http and https links. */
    public static boolean isRemote(String path) {
        String lower = path.toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /** The MIME type registered for the name's extension, or fallback when there is none. */
    public static String getMimeType(String name, String fallback) {
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return fallback;
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
        return type == null ? fallback : type;
    }
}
