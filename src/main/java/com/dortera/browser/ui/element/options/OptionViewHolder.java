/*
 * Row holder for one option item. It inflates the item layout through the theme switcher using the
 * panel's host activity, keeps the icon view, and sends clicks on the whole row to an
 * OptionClickListener of kind 2.
 */
package com.dortera.browser.ui.element.options;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;

public final class OptionViewHolder extends RecyclerView.ViewHolder {
    public final OptionsPanelHolder panel;
    public final ImageView icon;

    public OptionViewHolder(OptionsPanelHolder optionsPanelHolder, ViewGroup viewGroup) {
        // Inflation passes the parent with attach set to false, which leaves adding the row to the
        // RecyclerView.
        this(optionsPanelHolder, ThemeSwitcher.inflate(optionsPanelHolder.host.activity, R.layout.element_plug_item, viewGroup, false));
    }

    // Receives the inflated layout so it can be handed to the view holder first.
    private OptionViewHolder(OptionsPanelHolder optionsPanelHolder, View view) {
        super(view);
        panel = optionsPanelHolder;
        icon = (ImageView) view.findViewById(R.id.icon);
        view.setOnClickListener(new OptionClickListener(2, this));
    }
}
