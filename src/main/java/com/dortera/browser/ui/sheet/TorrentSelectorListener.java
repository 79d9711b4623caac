/*
 * Bridges the file selector sheet and the torrent options row: getKey and getIcon give the
 * selector the current selectedPath and the torrent info, setName stores the chosen path and
 * refreshes the row's title from getTitleText, and isEnabled always returns true.
 */
package com.dortera.browser.ui.sheet;

import org.libtorrent4j.TorrentInfo;

public final class TorrentSelectorListener extends SheetSource {

    public final TorrentClickListener parent;

    public TorrentSelectorListener(TorrentClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void setName(String name) {
        SheetItemHolder holder = parent.owner;
        ((SheetTorrent) holder.host).selectedPath = name;
        holder.titleView.setText(holder.getTitleText());
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getKey() {
        SheetTorrent torrent = (SheetTorrent) parent.owner.host;
        return torrent.selectedPath;
    }

    @Override
    public TorrentInfo getIcon() {
        return ((SheetTorrent) parent.owner.host).torrentHandle;
    }
}
