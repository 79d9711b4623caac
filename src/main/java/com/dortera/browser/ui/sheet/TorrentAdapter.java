/*
 * RecyclerView adapter for the torrent sheet, whose waitItems list holds SheetTorrent.Type values,
 * each row's view type being that value's ordinal. onCreateViewHolder maps ordinals 0 to 5 to the
 * sheet's holder classes, and binding is handed to holders that implement Bindable.
 */
package com.dortera.browser.ui.sheet;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.panel.ItemViewHolder;

import holder.FallbackViewHolder;
import binding.Bindable;

public final class TorrentAdapter extends RecyclerView.Adapter {
    public final SheetTorrent torrent;

    public TorrentAdapter(SheetTorrent sheet) {
        torrent = sheet;
    }

    @Override
    public final int getItemCount() {
        return torrent.waitItems.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Casts without checking, so any entry that is not a SheetTorrent.Type throws
        // ClassCastException.
        return ((SheetTorrent.Type) torrent.waitItems.get(position)).ordinal();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int idx) {
        if (viewHolder instanceof Bindable)
            ((Bindable) viewHolder).bind(idx);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        if (type > -1)
            switch (SheetTorrent.Type.values()[type].ordinal()) {
                case 0:
                    return new SheetItemHolder(torrent, parent, 2);
                case 1:
                    return new SheetItemHolder(torrent, parent, 1);
                case 2:
                    return new SheetRow(torrent, parent);
                case 3:
                    return new ItemViewHolder(torrent, parent);
                case 4:
                    return new SheetItemHolder(torrent, parent, 0);
                case 5:
                    return new SheetRowHolder(torrent, parent);
            }
        return new FallbackViewHolder(ThemeSwitcher.inflate(torrent.hostActivity,
                R.layout.element_none, parent, false));
    }
}
