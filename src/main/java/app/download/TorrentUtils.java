package app.download;

import org.libtorrent4j.FileStorage;
import org.libtorrent4j.Priority;
import org.libtorrent4j.TorrentInfo;

import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import torrent.Args;

/**
 * Torrent helpers of the download code: the info hash of a magnet link, the per-file priorities
 * of a selection string (one '1' or '0' per file, in file order) and what a selection adds up to.
 */
public final class TorrentUtils {
    /** Torrent file bytes by the magnet link made for them, handed from the opener to SheetTorrent. */
    public static final HashMap<String, byte[]> cache = new HashMap<>();

    private static final Pattern BTIH = Pattern.compile("xt=urn:btih:([0-9a-zA-Z]+)");

    private TorrentUtils() {
    }

    /**
     * The v1 info hash of a magnet link as 40 lowercase hex characters (base32 hashes are
     * converted), or null when the link has none.
     */
    public static String parseInfoHash(String magnet) {
        if (magnet == null) {
            return null;
        }
        Matcher matcher = BTIH.matcher(magnet);
        if (!matcher.find()) {
            return null;
        }
        String hash = matcher.group(1);
        if (hash.length() == 40 && hash.matches("[0-9a-fA-F]+")) {
            return hash.toLowerCase(Locale.ROOT);
        }
        if (hash.length() == 32) {
            return base32ToHex(hash.toUpperCase(Locale.ROOT));
        }
        return null;
    }

    private static String base32ToHex(String base32) {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
        StringBuilder hex = new StringBuilder(40);
        long buffer = 0;
        int bits = 0;
        for (int i = 0; i < base32.length(); i++) {
            int value = alphabet.indexOf(base32.charAt(i));
            if (value < 0) {
                return null;
            }
            buffer = (buffer << 5) | value;
            bits += 5;
            while (bits >= 4) {
                bits -= 4;
                hex.append(Character.forDigit((int) ((buffer >> bits) & 0xf), 16));
            }
        }
        return hex.toString();
    }

    /**
     * One priority per file: DEFAULT where the selection has '1', IGNORE where it has anything
     * else. A missing or shorter selection downloads the files it does not cover.
     */
    public static Priority[] buildPriorities(int fileCount, String selection) {
        Priority[] priorities = new Priority[fileCount];
        for (int i = 0; i < fileCount; i++) {
            boolean wanted = selection == null || i >= selection.length() || selection.charAt(i) == '1';
            priorities[i] = wanted ? Priority.DEFAULT : Priority.IGNORE;
        }
        return priorities;
    }

    /** Counts the selected files of the torrent and their size (all files without a selection). */
    public static Args computeSelection(TorrentInfo info, String selection) {
        FileStorage files = info.files();
        int count = files.numFiles();
        int selected = 0;
        long size = 0;
        for (int i = 0; i < count; i++) {
            if (selection == null || i >= selection.length() || selection.charAt(i) == '1') {
                selected++;
                size += files.fileSize(i);
            }
        }
        return new Args(selected, count, size);
    }
}
