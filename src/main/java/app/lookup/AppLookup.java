/*
 * Sorts a downloaded file into a Record$Type category from its MIME type and name. It takes the
 * lowercased extension after the last dot, fills in a type from that extension when the given one
 * is missing or generic, then tests categories in a fixed order where the first match wins.
 */
package app.lookup;

import android.webkit.MimeTypeMap;

import com.dortera.browser.speedrun.libs.Record$Type;

import java.util.Locale;

/**
 * The kind of a downloaded file (for its icon and the downloads filter), from its type and, where
 * the type says little, its name.
 */
public final class AppLookup {
    private AppLookup() {
    }

    public static Record$Type find(String name, String mime) {
        String extension = "";
        if (name != null) {
            // No dot, or a trailing dot as in "file.", leaves the extension empty.
            int dot = name.lastIndexOf('.');
            if (dot >= 0) {
                extension = name.substring(dot + 1).toLowerCase(Locale.ROOT);
            }
        }
        // If the guess also fails, the type becomes "", so only the extension tests below can
        // match; for example, "x.tgz" reaches ARCHIVE.
        if (mime == null || mime.isEmpty() || mime.equals("application/octet-stream")) {
            String guessed = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            mime = guessed != null ? guessed : "";
        }
        mime = mime.toLowerCase(Locale.ROOT);
        if (mime.endsWith("bittorrent") || extension.equals("torrent")) {
            return Record$Type.TORRENT;
        }
        if (mime.equals("application/vnd.android.package-archive") || extension.equals("apk")) {
            return Record$Type.ANDROID;
        }
        // This check comes before the audio and video prefixes, so "audio/x-mpegurl" playlists are
        // MEDIA, not AUDIO.
        if (mime.endsWith("mpegurl")) {
            return Record$Type.MEDIA;
        }
        if (mime.startsWith("video/")) {
            return Record$Type.VIDEO;
        }
        if (mime.startsWith("audio/")) {
            return Record$Type.AUDIO;
        }
        if (mime.startsWith("image/")) {
            return Record$Type.IMAGE;
        }
        // Office types contain "xml" and are kept out here. For example,
        // "application/vnd.openxmlformats-officedocument.wordprocessingml.document" skips CODE and
        // falls through to DOCUMENT.
        if (mime.contains("javascript") || mime.contains("json")
                || (mime.contains("xml") && !mime.contains("officedocument")) || mime.equals("text/html")
                || mime.equals("text/css") || extension.matches("js|java|kt|py|c|h|cpp|cs|go|rs|rb|php|sh|sql|css|html?|json|xml|ya?ml")) {
            return Record$Type.CODE;
        }
        // "text/html" and "text/css" were already taken as CODE above.
        if (mime.startsWith("text/")) {
            return Record$Type.TEXT;
        }
        if (mime.equals("application/pdf") || mime.contains("msword") || mime.contains("officedocument")
                || mime.contains("opendocument") || mime.contains("ms-excel") || mime.contains("ms-powerpoint")
                || mime.equals("application/rtf") || mime.contains("epub")) {
            return Record$Type.DOCUMENT;
        }
        if (mime.contains("zip") || mime.contains("rar") || mime.contains("7z") || mime.contains("tar")
                || mime.contains("gzip") || mime.contains("bzip") || mime.contains("xz")
                || extension.matches("zip|rar|7z|tar|gz|tgz|bz2|xz")) {
            return Record$Type.ARCHIVE;
        }
        return Record$Type.FILE;
    }
}
