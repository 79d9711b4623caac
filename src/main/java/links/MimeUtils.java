package links;

import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import java.util.Locale;

/**
 * Link and file type helpers of the download code.
 */
public final class MimeUtils {
    private MimeUtils() {
    }

    /** A data: or blob: link, whose content is in the page rather than on a server. */
    public static boolean isInlineLink(String link) {
        return link != null && (link.startsWith("data:") || link.startsWith("blob:"));
    }

    /** A link the HTTP downloader can fetch: http, https or ftp. */
    public static boolean isWebLink(String link) {
        if (link == null) {
            return false;
        }
        String lower = link.toLowerCase(Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("ftp://");
    }

    /**
     * The server's type without parameters ("text/html; charset=utf-8" gives "text/html"); when it
     * is missing or only says "binary", the type guessed from the link's file extension, else
     * application/octet-stream.
     */
    public static String resolveMime(String link, String mime) {
        if (mime != null) {
            int semicolon = mime.indexOf(';');
            mime = (semicolon >= 0 ? mime.substring(0, semicolon) : mime).trim().toLowerCase(Locale.ROOT);
        }
        if (mime == null || mime.isEmpty() || mime.equals("application/octet-stream")
                || mime.equals("binary/octet-stream") || mime.equals("application/force-download")) {
            String extension = link == null ? null : MimeTypeMap.getFileExtensionFromUrl(link);
            String guessed = extension == null || extension.isEmpty() ? null
                    : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
            return guessed != null ? guessed : "application/octet-stream";
        }
        return mime;
    }

    /** The file name for a download, from the Content-Disposition header, the link or the type. */
    public static String guessFileName(String link, String disposition, String mime) {
        return URLUtil.guessFileName(link, disposition, mime);
    }
}
