package com.dortera.browser.ui.sheet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableMap;
import androidx.recyclerview.widget.RecyclerView;

import app.core.TaggedHolder;
import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Toggle;

/**
 * One file or folder row of the torrent file picker (element_ts_item), bound by SheetListAdapter
 * kind 10 from the folder list torrentSelector (TaggedHolder: first = the selector, second = the
 * rows, third = the adapter). A tap opens the file or enters the folder (TorrentOpenClickListener);
 * the switch row changes the selection or shares a finished file (TorrentShareClickListener). The
 * row redraws when the stored sizes of the files change.
 */
public final class TorrentFileHolder extends RecyclerView.ViewHolder {
    public final TaggedHolder torrentSelector;
    public final ImageView icon;
    public final TextView nameView;
    public final TextView sizeView;
    public final ImageView checkIcon;
    public final Toggle toggle;
    public final View row;
    public TorrentFileEntry selection;
    public final ObservableMap.OnMapChangedCallback progressCallback = new ObservableMap.OnMapChangedCallback() {
        @Override
        public void onMapChanged(ObservableMap sender, Object key) {
            int position = getBindingAdapterPosition();
            RecyclerView.Adapter adapter = getBindingAdapter();
            if (position != RecyclerView.NO_POSITION && adapter != null) {
                adapter.notifyItemChanged(position);
            }
        }
    };

    public TorrentFileHolder(TaggedHolder torrentSelector, ViewGroup parent) {
        super(ThemeSwitcher.inflate(((SheetTorrentSelector) torrentSelector.first).host, R.layout.element_ts_item, parent, false));
        this.torrentSelector = torrentSelector;
        icon = itemView.findViewById(R.id.icon);
        nameView = itemView.findViewById(R.id.name);
        sizeView = itemView.findViewById(R.id.size);
        checkIcon = itemView.findViewById(R.id.check);
        toggle = itemView.findViewById(R.id.toggle);
        row = itemView.findViewById(R.id.toggle_row);
        itemView.setOnClickListener(new TorrentOpenClickListener(this));
        row.setOnClickListener(new TorrentShareClickListener(this));
    }

    /**
     * The file index of a single-file row (its only index); folder rows have none.
     */
    public final Integer getFileIndex() {
        return selection == null || selection.indexes == null || selection.indexes.isEmpty() ? null : (Integer) selection.indexes.get(0);
    }
}
