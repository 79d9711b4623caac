/*
 * Row holder for the passconf sheet's list. It inflates the row with the sheet's host, caches the
 * title, subtitle, icon and toggle views, and sends taps and long presses to PassconfClickListener
 * and PassconfLongClickListener, each given this holder.
 */
package com.dortera.browser.ui.sheet;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Toggle;

public final class PassconfItemHolder extends RecyclerView.ViewHolder {
    public final SheetBPP_Passconf owner;
    public final TextView subtitleView;
    public final AppCompatImageView iconView;
    public final TextView titleView;
    public final Toggle toggle;
    /**
     * Not set by the constructor, so it stays null until something assigns it.
     */
    public SheetBPP_Passconf.Type type;
    public PassconfItemHolder(SheetBPP_Passconf sheet, ViewGroup parent) {
        super(ThemeSwitcher.inflate(sheet.host, R.layout.element_bpp_passconf_item, parent, false));
        owner = sheet;
        titleView = itemView.findViewById(R.id.data_title);
        subtitleView = itemView.findViewById(R.id.tv_subtitle);
        iconView = itemView.findViewById(R.id.data_icon);
        toggle = itemView.findViewById(R.id.supporticon);

        // Clips the row's drawing to its outline, so its content follows the background's shape.
        itemView.setClipToOutline(true);
        itemView.setOnClickListener(new PassconfClickListener(this));
        itemView.setOnLongClickListener(new PassconfLongClickListener(this));
    }
}
