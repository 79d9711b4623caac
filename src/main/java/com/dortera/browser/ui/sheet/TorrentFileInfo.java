package com.dortera.browser.ui.sheet;

import org.libtorrent4j.swig.file_storage;
import org.libtorrent4j.swig.libtorrent_jni;

import torrent.StorageWrapper;

/**
 * Size and path of one file in a torrent's file storage. The path gets a "/files/" prefix, and
 * index must be valid in that storage.
 */
public final class TorrentFileInfo {
    public final int index;
    public final long size;
    public final String path;

    public TorrentFileInfo(StorageWrapper info, int index) {
        this.index = index;
        file_storage storage = info.storage;
        size = libtorrent_jni.file_storage_file_size(storage.swigCPtr, storage, index);
        path = "/files/" + libtorrent_jni.file_storage_file_path__SWIG_1(storage.swigCPtr, storage, index);
    }
}
