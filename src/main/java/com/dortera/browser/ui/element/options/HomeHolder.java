/*
 * Draws one tile of the options panel's home grid and sends taps to OptionClickListener kind 0.
 * bind looks up the Home$Type at pos in the parent MenuHolder's items and picks an icon and a
 * string. The make-default label depends on whether the app currently holds the default-browser
 * role, so it is decided at each bind.
 */
package com.dortera.browser.ui.element.options;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;

import binding.Bindable;

public final class HomeHolder extends RecyclerView.ViewHolder 
	                     implements Bindable {

    public final ImageView icon;
	public final TextView label;
	public final MenuHolder parent;
	
	public HomeHolder(MenuHolder parent, ViewGroup root) {
		super(ThemeSwitcher.inflate(parent.context, 
		                            R.layout.element_options_home_item, root, false));
		View view = itemView;
									
        this.parent = parent;
		icon = view.findViewById(R.id.icon);
		label = view.findViewById(R.id.iconItemLabelView);
		view.setClipToOutline(true);
		view.setOnClickListener(new OptionClickListener(0, this));
	    
	}
	
	@Override
	public void bind(int pos) {
		MenuHolder panel = parent;
		Home$Type item = (Home$Type)panel.items.get(pos);
		int icon = 0;
		int label = 0;
		switch (item) {
			case MAKE_DEFAULT:
				icon = R.drawable.ic_heart;
				label = panel.context.defaultBrowserRole.isDefaultBrowser()?R.string.text_67
				                 :R.string.set_default_msg;
				break;
			case RATE_US:
				icon = R.drawable.ic_star;
				label = R.string.rate_us;
				break;
			case REPORT_BUG:
				icon = R.drawable.ic_bug;
				label = R.string.feedback_msg;
				break;
		}
		ImageView view = this.icon;
		// A zero id means no case matched. Clearing the image and text then stops a recycled
		// holder from keeping the previous tile's content.
		if (icon > 0) {
		    view.setImageResource(icon);
		} else {
		   view.setImageDrawable(null);
		}
		TextView itemView = this.label;
		if (label > 0) {
			itemView.setText(label);
		} else {
			itemView.setText(null);
		}
	}
	
}
