/*
 * Holds the views of one option row and turns a tap into an action call on the sheet that created
 * it; item is filled in later on bind, so the click listener reads it at tap time rather than
 * capturing a value when the row is built.
 */
package com.dortera.browser.ui.sheet;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;

/**
 * One action row of SheetBPP_Options (element_bpp_option_item); SheetListAdapter kind 0 binds
 * item, and a tap runs the action through SheetBPP_Options.handleAction.
 */
public final class OptionViewHolder extends RecyclerView.ViewHolder {
    public final SheetBPP_Options owner;
    public final ImageView icon;
    public final TextView label;
    public OptionItem item;

    public OptionViewHolder(SheetBPP_Options owner, ViewGroup parent) {
        super(ThemeSwitcher.inflate(owner.host, R.layout.element_bpp_option_item, parent, false));
        this.owner = owner;
        icon = itemView.findViewById(R.id.icon);
        label = itemView.findViewById(R.id.label);
        itemView.setOnClickListener(v -> {
            // A tap before any bind finds item null and does nothing.
            if (item != null) {
                SheetBPP_Options.handleAction(owner, item.action);
            }
        });
    }
}
