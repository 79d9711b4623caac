/*
 * Snapshot of one file in a libtorrent4j FileStorage: its index, size and path are read at
 * construction, with the path prefixed by /files/, so a/b.mkv becomes /files/a/b.mkv.
 */
package com.dortera.browser.ui.sheet;

import org.libtorrent4j.FileStorage;

public final class TorrentFileInfo {
    public final int index;
    public final long size;
    public final String path;

    public TorrentFileInfo(FileStorage storage, int index) {
        this.index = index;
        size = storage.fileSize(index);
        path = "/files/" + storage.filePath(index);
    }
}
