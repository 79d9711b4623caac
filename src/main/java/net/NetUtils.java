package net;

import android.util.Patterns;
import android.webkit.MimeTypeMap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * The app's link and header helpers (download probe, sniffer, downloads list, suggestions).
 */
public class NetUtils {
    private static final Pattern NETWORK_URL = Pattern.compile("^(ftp|http)s?\\:\\/\\/.+$", Pattern.CASE_INSENSITIVE);

    /** An http(s) or ftp(s) link with something after the scheme; null is not. */
    public static boolean isValidUrl(String url) {
        return url != null && NETWORK_URL.matcher(url).matches();
    }

    /** A link the downloader can fetch (same check as isValidUrl). */
    public static boolean isLink(String link) {
        return isValidUrl(link);
    }

    /** Text (e.g. the clipboard) that reads as a web address. */
    public static boolean looksLikeUrl(String text) {
        return text != null && (isValidUrl(text.trim()) || Patterns.WEB_URL.matcher(text.trim()).matches());
    }

    /** A Content-Type value without its parameters, lower case ("Text/HTML; charset=x" gives "text/html"); null or blank gives null. */
    public static String normalizeMimeType(String mime) {
        if (mime == null) {
            return null;
        }
        int semicolon = mime.indexOf(';');
        String type = (semicolon >= 0 ? mime.substring(0, semicolon) : mime).trim().toLowerCase(Locale.ROOT);
        return type.isEmpty() ? null : type;
    }

    /** Same as normalizeMimeType. */
    public static String normalize(String mime) {
        return normalizeMimeType(mime);
    }

    /** The type of a file name by its extension, else fallback. */
    public static String guessMimeType(String fileName, String fallback) {
        if (fileName != null) {
            int dot = fileName.lastIndexOf('.');
            if (dot >= 0 && dot < fileName.length() - 1) {
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substring(dot + 1).toLowerCase(Locale.ROOT));
                if (type != null) {
                    return type;
                }
            }
        }
        return fallback;
    }

    /** "Name: value" lines (a request's stored headers) as an ordered map; lines without a colon are skipped. */
    public static LinkedHashMap<String, String> parseHeaders(ArrayList<String> lines) {
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        if (lines != null) {
            for (String line : lines) {
                int colon = line == null ? -1 : line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                }
            }
        }
        return headers;
    }
}
