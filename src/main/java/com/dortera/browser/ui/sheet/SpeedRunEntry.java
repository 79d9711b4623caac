package com.dortera.browser.ui.sheet;

/**
 * The name SheetTorrent gives its queued metadata request; it is a TorrentRef.
 */
public final class SpeedRunEntry extends TorrentRef {
    public SpeedRunEntry(SheetTorrent torrent) {
        super(torrent);
    }
}
