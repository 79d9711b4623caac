package com.dortera.browser.ui.sheet;

import org.libtorrent4j.TorrentInfo;

/**
 * Hands the torrent metadata (the .torrent bytes, or null when they could not be had) to the
 * torrent sheet on the main thread. Valid metadata replaces the waiting row with the name, summary,
 * options and start rows, every file selected; anything else shows the failure row.
 */
public final class TorrentLoadTask implements Runnable {
    public final SheetTorrent torrent;
    public final byte[] bytes;

    public TorrentLoadTask(SheetTorrent torrent, byte[] bytes) {
        this.torrent = torrent;
        this.bytes = bytes;
    }

    @Override
    public final void run() {
        TorrentInfo info = null;
        if (bytes != null && bytes.length > 0) {
            try {
                info = TorrentInfo.bdecode(bytes);
                if (info.numFiles() < 1) {
                    info = null;
                }
            } catch (Exception ignored) {
                info = null;
            }
        }
        torrent.waitItems.clear();
        if (info == null) {
            torrent.waitItems.add(SheetTorrent.Type.FAIL);
        } else {
            torrent.metadataBytes = bytes;
            torrent.torrentHandle = info;
            torrent.name = info.name();
            torrent.nameValue = info.name();
            StringBuilder all = new StringBuilder();
            for (int i = 0; i < info.numFiles(); i++) {
                all.append('1');
            }
            torrent.selectedPath = all.toString();
            torrent.waitItems.add(SheetTorrent.Type.HEAD);
            torrent.waitItems.add(SheetTorrent.Type.NAME);
            torrent.waitItems.add(SheetTorrent.Type.CONF);
            torrent.waitItems.add(SheetTorrent.Type.ACTS);
        }
        if (torrent.fileAdapter != null) {
            torrent.fileAdapter.notifyDataSetChanged();
        }
    }
}
