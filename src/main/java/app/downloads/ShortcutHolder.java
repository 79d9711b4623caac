/*
 * Binds one filter chip from a Bundle in the parent row's items, reading its type, icon and name
 * keys. The chip is marked selected when the filter type of the parent row matches the chip's
 * type. Clicks go to a ClickDispatcher built with this holder.
 */
package app.downloads;

import app.dialog.ClickDispatcher;
import binding.Bindable;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.speedrun.libs.Record$Type;

public final class ShortcutHolder extends RecyclerView.ViewHolder implements Bindable
{
	public final ChipRowHolder parent;
	
	public final ImageView icon;
	public final TextView name;
	
	public ShortcutHolder(ChipRowHolder parent, ViewGroup host)
	{
		super(ThemeSwitcher.inflate(parent.activity, R.layout.element_download_fltr_item, host, false));
		final View itemView = this.itemView;
		this.parent = parent;
		this.icon = itemView.findViewById(R.id.item_chip_icon);
		this.name = itemView.findViewById(R.id.item_chip_text);
		itemView.setOnClickListener(new ClickDispatcher(7, this));
	}
	
	@Override
	public void bind(int position)
	{
		final ChipRowHolder parent = this.parent;
		final BaseBundle item = (Bundle) parent.items.get(position);
		
		boolean isSelected = false;
		
		// With no filter attached nothing is selected. A null filter type matches only a chip
		// without a type. Otherwise the chip's type string must name the same Record$Type constant
		// as the filter.
		if(parent.filter != null)
		{
			final Record$Type type = parent.filter.downloads.typeFilter;
			final String chipTypeName = item.getString("type");
			
			if(type==null && chipTypeName==null)
				isSelected = true;
			
			if(type != null && chipTypeName != null)
				if(type == Record$Type.valueOf(chipTypeName))
					isSelected = true;
		}
		
		this.itemView.setSelected(isSelected);
		
		// icon holds a drawable resource id and name holds the label text.
		final int iconRes = item.getInt("icon");
		this.icon.setImageResource(iconRes);
		
		final String name = item.getString("name");
		this.name.setText(name);
	}
}
