/*
 * Two torrent stages, which EnumSwitchMaps numbers as cases 1 and 2.
 */
package com.dortera.browser.speedrun.processor.torrent;

public enum TorrentProcess$Stage {
    TORRENT_INIT,
    TORRENT_SYNC
}
