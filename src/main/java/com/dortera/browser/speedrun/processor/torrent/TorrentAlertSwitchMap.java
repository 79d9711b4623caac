/*
 * Translates libtorrent4j AlertType values into small case numbers 1 to 11 so alert handling can
 * switch on a plain int. The table is indexed by each constant's ordinal, and every type not
 * assigned here keeps 0, which no numbered case uses. Each assignment sits in its own try block,
 * so a constant missing from AlertType at run time raises NoSuchFieldError for that entry alone.
 * The error is swallowed and the remaining entries are still filled.
 */
package com.dortera.browser.speedrun.processor.torrent;

import org.libtorrent4j.alerts.AlertType;

public abstract class TorrentAlertSwitchMap {
    /**
     * Sized to the full AlertType enum so any alert's ordinal is a valid index, including types
     * that have no entry below.
     */
    public static final int[] $SwitchMap$org$libtorrent4j$alerts$AlertType = new int[AlertType.values().length];

    static {
        try {
            $SwitchMap$org$libtorrent4j$alerts$AlertType[AlertType.ADD_TORRENT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$org$libtorrent4j$alerts$AlertType[AlertType.FILE_PRIO.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$org$libtorrent4j$alerts$AlertType[AlertType.BLOCK_FINISHED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$org$libtorrent4j$alerts$AlertType[AlertType.PIECE_FINISHED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$org$libtorrent4j$alerts$AlertType[AlertType.FILE_COMPLETED.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$org$libtorrent4j$alerts$AlertType[AlertType.TORRENT_PAUSED.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$org$libtorrent4j$alerts$AlertType[AlertType.SAVE_RESUME_DATA.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$org$libtorrent4j$alerts$AlertType[AlertType.SAVE_RESUME_DATA_FAILED.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$org$libtorrent4j$alerts$AlertType[AlertType.TORRENT_FINISHED.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$org$libtorrent4j$alerts$AlertType[AlertType.TORRENT_ERROR.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$org$libtorrent4j$alerts$AlertType[AlertType.TRACKER_ERROR.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {}
    }
}
