/*
 * Row holder for the SheetVanish sheet. It inflates the vanish action layout through ThemeSwitcher
 * and keeps the title, summary and icon views. It wires two buttons to click listeners that
 * receive this holder. bind ignores the position and fills the row from the mode that the sheet's
 * callback reports.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import binding.Bindable;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;

public final class VanishViewHolder extends RecyclerView.ViewHolder implements Bindable {
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView iconView;
    public final SheetVanish sheet;

    public VanishViewHolder(SheetVanish sheet, ViewGroup parent) {
        super(ThemeSwitcher.inflate(sheet.host, R.layout.element_vanish_action,
                parent, false));

        this.sheet = sheet;

        View view = itemView;

        titleView = view.findViewById(R.id.vanish_title);
        subtitleView = view.findViewById(R.id.vanish_summary);
        iconView = view.findViewById(R.id.vanish_icon);

        // dialog_negative gets a RowClickListener and dialog_positive gets a VanishActionListener.
        // Both clip their drawing to their outline, so their background shape bounds the content.
        View primaryView = view.findViewById(R.id.dialog_negative);
        View secondaryView = view.findViewById(R.id.dialog_positive);

        primaryView.setClipToOutline(true);
        secondaryView.setClipToOutline(true);

        primaryView.setOnClickListener(new RowClickListener(9, this));
        secondaryView.setOnClickListener(new VanishActionListener(this));
    }

    @Override
    public final void bind(int position) {
        // Cases follow the declaration order of the mode enum. Ordinals 0 and 1 set text and show
        // an icon, 2 sets text and hides the icon, and any other ordinal leaves the views as they
        // were last bound.
        switch(sheet.callback.getMode().ordinal()) {
            case 0 -> {
                titleView.setText(R.string.vanish_clear_title);
                subtitleView.setText(R.string.vanish_clear_summary);
                iconView.setImageResource(R.drawable.ic_delete);
                iconView.setVisibility(View.VISIBLE);
            } case 1 -> {
                titleView.setText(R.string.vanish_burn_title);
                subtitleView.setText(R.string.vanish_burn_summary);
                iconView.setImageResource(R.drawable.ic_fire);
                iconView.setVisibility(View.VISIBLE);
            } case 2 -> {
                titleView.setText(R.string.vanish_vanish_title);
                subtitleView.setText(R.string.vanish_vanish_summary);
                iconView.setVisibility(View.GONE);
            }
        }
    }
}
