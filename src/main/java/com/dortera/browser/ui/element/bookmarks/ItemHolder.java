/*
 * Shows the zero-results placeholder row of the bookmarks sheet, exposing its icon and message
 * views for other code to fill. No listeners are set, so the row does not react to taps.
 */
package com.dortera.browser.ui.element.bookmarks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.sheet.SheetBookmarks;

public final class ItemHolder extends RecyclerView.ViewHolder {

	/**
	 * Stored for callers; the constructor itself does not use it.
	 */
	public final SheetBookmarks sheet;
    public final ImageView icon;
	public final TextView label;
    
    public ItemHolder(BrowserActivity context, 
                            ViewGroup parent, 
                            SheetBookmarks sheet) {
        super(ThemeSwitcher.inflate(context, 
                                   R.layout.element_zero_results, parent, false));
        View view = itemView;
        icon = view.findViewById(R.id.icon);
		label = view.findViewById(R.id.text_message);
		this.sheet = sheet;
	
    }
    
}
