/*
 * Row holder for SheetVPNConfig2's list. It inflates element_hls_item with the sheet's activity,
 * which is set only in the sheet's onCreate, and exposes name and subtitle texts. Row taps go to a
 * ClickDispatcher holding this holder. cache and item start null and are not set here.
 */
package com.dortera.browser.ui.sheet;

import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;
import app.dialog.ClickDispatcher;
import app.download.StreamInfo;

public final class ThemeHolder extends RecyclerView.ViewHolder {
    public final TextView nameText;
    public final TextView countText;
    public final SheetVPNConfig2 owner;
    public ArrayMap cache;
    public StreamInfo item;

    public ThemeHolder(SheetVPNConfig2 sheet, ViewGroup viewGroup) {
        super(ThemeSwitcher.inflate(sheet.activity, R.layout.element_hls_item, viewGroup, false));
        View view = this.itemView;
        this.owner = sheet;
        this.nameText = (TextView) view.findViewById(R.id.name);
        this.countText = (TextView) view.findViewById(R.id.subtitle);
        view.setClipToOutline(true);
        view.setOnClickListener(new ClickDispatcher(27, this));
    }
}
