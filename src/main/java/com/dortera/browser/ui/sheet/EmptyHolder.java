package com.dortera.browser.ui.sheet;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ThemeSwitcher;

/**
 * The "nothing here" row of the pages sheet (element_zero_results); PagesAdapter picks the icon
 * and message from the sheet's query.
 */
public final class EmptyHolder extends RecyclerView.ViewHolder {
    public final SheetPages sheet;
    public final ImageView iconView;
    public final TextView messageView;

    public EmptyHolder(BrowserActivity activity, ViewGroup parent, SheetPages sheet) {
        super(ThemeSwitcher.inflate(activity, R.layout.element_zero_results, parent, false));
        this.sheet = sheet;
        iconView = itemView.findViewById(R.id.icon);
        messageView = itemView.findViewById(R.id.text_message);
    }
}
