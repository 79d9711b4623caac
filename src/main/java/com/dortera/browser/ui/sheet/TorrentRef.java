package com.dortera.browser.ui.sheet;

/**
 * A torrent sheet waiting for the metadata of its magnet link: queued on the speedrun helper and
 * handled by ResultDispatcher kind 0, which asks the service and posts a TorrentLoadTask.
 */
public class TorrentRef {
    public final SheetTorrent torrent;

    public TorrentRef(SheetTorrent torrent) {
        this.torrent = torrent;
    }
}
