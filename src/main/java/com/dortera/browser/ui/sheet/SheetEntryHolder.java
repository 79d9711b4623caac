package com.dortera.browser.ui.sheet;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;

import paths.PathSource;

/**
 * One level of the torrent picker's folder path bar (element_bookmark_path_item): the root icon on
 * the first entry, the folder name, and the separator after every entry but the last. A tap opens
 * that level (RowClickListener kind 4).
 */
public final class SheetEntryHolder extends RecyclerView.ViewHolder {
    public final PathSource owner;
    public final ImageView icon;
    public final TextView titleView;
    public final ImageView actionIcon;
    public String path;

    public SheetEntryHolder(PathSource owner, ViewGroup parent) {
        super(ThemeSwitcher.inflate(owner.sheet.host, R.layout.element_bookmark_path_item, parent, false));
        this.owner = owner;
        icon = itemView.findViewById(R.id.icon);
        titleView = itemView.findViewById(R.id.title);
        actionIcon = itemView.findViewById(R.id.arrow);
        itemView.setOnClickListener(new RowClickListener(4, this));
    }
}
