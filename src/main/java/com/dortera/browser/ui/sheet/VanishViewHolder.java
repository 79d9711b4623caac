package com.dortera.browser.ui.sheet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import binding.Bindable;

import com.dortera.browser.core.ThemeSwitcher;

public final class VanishViewHolder extends RecyclerView.ViewHolder implements Bindable {
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView iconView;
    public final SheetVanish sheet;

    public VanishViewHolder(SheetVanish sheet, ViewGroup parent) {
        super(ThemeSwitcher.inflate(sheet.host, 2131492991,
                parent, false));

        this.sheet = sheet;

        View view = itemView;

        titleView = view.findViewById(2131296503);
        subtitleView = view.findViewById(2131296478);
        iconView = view.findViewById(2131296477);

        View primaryView = view.findViewById(2131296502);
        View secondaryView = view.findViewById(2131296476);

        // Both views clip to their outline so their content stays inside the outline's shape.
        primaryView.setClipToOutline(true);
        secondaryView.setClipToOutline(true);

        // The primary view uses a shared listener with action 9, while the secondary view has its
        // own listener class.
        primaryView.setOnClickListener(new RowClickListener(9, this));
        secondaryView.setOnClickListener(new VanishActionListener(this));
    }

    @Override
    public final void bind(int position) {
        // Text and icon follow the ordinal of the callback's state. Ordinals outside 0–2 leave the
        // views as inflated or as last bound.
        switch(sheet.callback.getMode().ordinal()) {
            case 0 -> {
                titleView.setText(2131689655);
                subtitleView.setText(2131689654);
                iconView.setImageResource(2131165546);
                iconView.setVisibility(View.VISIBLE);
            } case 1 -> {
                titleView.setText(2131689644);
                subtitleView.setText(2131689643);
                iconView.setImageResource(2131165569);
                iconView.setVisibility(View.VISIBLE);
            } case 2 -> {
                titleView.setText(2131690296);
                subtitleView.setText(2131690295);
                iconView.setVisibility(View.GONE);
            }
        }
    }
}
