/*
 * Holds one clickable segment, with a title and an arrow view, inside a RowHolder's horizontal
 * list. Clicks go to a ClickDispatcher built with code 18 and this holder, which reaches the
 * enclosing row through parent.
 */
package com.dortera.browser.ui.element.bookmarks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ClickDispatcher;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;

public final class GroupHolder extends RecyclerView.ViewHolder {

    public final RowHolder parent;
    public final View button;
	public final TextView label;
	
	public GroupHolder(RowHolder parent, ViewGroup root) {
		super(ThemeSwitcher.inflate(parent.context, 
		                       R.layout.element_bookmark_path_item, root, false));
		View view = itemView;
		
		this.parent = parent;
		label = view.findViewById(R.id.title);
		button = view.findViewById(R.id.arrow);
		view.setOnClickListener(new ClickDispatcher(18, this));
	
    }
	
}
