/*
 * Holds one tile of the two-column more grid. Its icon and label are filled by MenuAdapter kind 0,
 * not by a bind method of its own. Taps go to OptionClickListener kind 1, which uses parent to
 * find the entry and open its sheet.
 */
package com.dortera.browser.ui.element.options;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;

public final class MoreHolder extends RecyclerView.ViewHolder {

    public final ImageView icon;
	public final TextView label;
    public final MenuHolder parent;
	
	public MoreHolder(MenuHolder parent, ViewGroup root) {
		super(ThemeSwitcher.inflate(parent.context, 
		                            R.layout.element_options_more_item, root, false));
		View view = itemView;
        
		this.parent = parent;
		icon = view.findViewById(R.id.iconItemIconView);
		label = view.findViewById(R.id.iconItemLabelView);
		view.setClipToOutline(true);
		view.setOnClickListener(new OptionClickListener(1, this));
	    
	}
}
