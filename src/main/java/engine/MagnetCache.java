package engine;

import app.download.TorrentUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Torrent metadata of magnet links, fetched from the swarm through the session and kept as
 * "<infohash>.torrent" files in a cache folder, so a link opened again is answered at once.
 */
public final class MagnetCache {
    /** Seconds the swarm is given to deliver the metadata of a magnet link. */
    public static final int FETCH_TIMEOUT = 60;

    public final TorrentService engine;

    public MagnetCache(TorrentService engine) {
        this.engine = engine;
    }

    /** The .torrent bytes of the magnet link, or null when they could not be had. */
    public byte[] load(File cacheDir, String magnet) {
        String hash = TorrentUtils.parseInfoHash(magnet);
        if (hash == null) {
            return null;
        }
        File file = new File(cacheDir, hash + ".torrent");
        if (file.isFile() && file.length() > 0) {
            try (FileInputStream in = new FileInputStream(file)) {
                byte[] data = new byte[(int) file.length()];
                int read = 0;
                while (read < data.length) {
                    int n = in.read(data, read, data.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
                if (read == data.length) {
                    return data;
                }
            } catch (Exception ignored) {
            }
        }
        byte[] data = engine.getSession().fetchMagnet(magnet, FETCH_TIMEOUT, cacheDir);
        if (data != null && data.length > 0) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            } catch (Exception ignored) {
                file.delete();
            }
        }
        return data;
    }
}
