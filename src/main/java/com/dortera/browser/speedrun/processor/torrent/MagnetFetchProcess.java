/*
 * Prepares a torrent task from a magnet link as its first stage. It shows an indeterminate
 * "processing magnet" notification, then pulls the info hash from the link and checks the download
 * directory from the request configuration. It then loads metadata cached in a hidden "." + hash +
 * ".torrent" file in that directory. Each failure becomes a SpeedRunException with a user-facing
 * message, and a stop request seen after loading becomes SpeedRunAbortException. On success the
 * task holds the directory, the decoded metadata, and a file name equal to the hex info hash;
 * getStage reports TORRENT_INIT and isSilent returns true.
 */
package com.dortera.browser.speedrun.processor.torrent;

import com.dortera.browser.R;
import com.dortera.browser.speedrun.SpeedRunAbortException;
import com.dortera.browser.speedrun.SpeedRunException;

import session.TorrentBaseSession;

import app.bridge2.BridgeHandler;

import app.download.TorrentUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.Objects;

import org.libtorrent4j.TorrentInfo;

public final class MagnetFetchProcess extends TorrentBaseSession {
    public MagnetFetchProcess(TorrentTask task) throws SpeedRunException, SpeedRunAbortException {
        super(task);
        task.notification.setTitleRes(R.string.status_stopping);
        task.notification.setTextRes(R.string.processing_magnet);
        task.notification.setProgress(0, true);
        task.notification.show();

        BridgeHandler bridge = task.request;
        String hash = TorrentUtils.parseInfoHash(bridge.getLink());
        if (hash == null) {
            throw new SpeedRunException("Invalid Magnet Link");
        }

        try {
            String directory = bridge.getConf().getString("directory");
            Objects.requireNonNull(directory);
            // task.directory is assigned before the existence test, so it stays set even when this
            // branch throws.
            if (!(task.directory = new File(directory)).exists()) {
                // The empty exception only jumps to the catch below, which turns it (and a null
                // directory from requireNonNull) into one "Download folder not found" error.
                throw new RuntimeException("");
            }
        } catch (Exception ignored) {
            throw new SpeedRunException("Download folder not found");
        }

        TorrentInfo metadata = null;
        try {
            File file = new File(task.directory, "." + hash + ".torrent");
            if (file.exists()) {
                metadata = TorrentInfo.bdecode(
                        com.google.android.play.core.appupdate.b_2.readFully(new FileInputStream(file))
                                .toByteArray());
                // Metadata that decodes but lists no files counts as missing, the same as an
                // absent or unreadable file.
                if (metadata.numFiles() <= 0) {
                    metadata = null;
                }
            }
        } catch (Exception ignored) {
            metadata = null;
        }
        if ((task.metadata = metadata) == null) {
            throw new SpeedRunException("Torrent information not found");
        }

        // The stop flag is checked only after the metadata read, so a stop requested during this
        // constructor ends it here rather than mid-read.
        if (task.stopRequested) {
            throw new SpeedRunAbortException();
        }

        task.fileName = metadata.infoHash().toHex();
    }

    @Override
    public final TorrentProcess$Stage getStage() {
        return TorrentProcess$Stage.TORRENT_INIT;
    }

    @Override
    public final boolean isSilent() {
        return true;
    }
}
