/*
 * Hosts a horizontal list inside one bookmarks-sheet row. It inflates element_bookmark_path and
 * connects its RecyclerView to a ListAdapter built with code 4 and this holder. items starts empty
 * and is final, so callers change its contents and notify adapter rather than replacing the list.
 */
package com.dortera.browser.ui.element.bookmarks;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ListAdapter;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.sheet.SheetBookmarks;

import java.util.ArrayList;

public final class RowHolder extends RecyclerView.ViewHolder {

	public final BrowserActivity context;
    public final RecyclerView recycler;
	public final SheetBookmarks sheet;
    public final ArrayList items = new ArrayList();
	public final ListAdapter adapter;
    
    public RowHolder(BrowserActivity context, 
                           ViewGroup parent, 
                           SheetBookmarks sheet) {
        super(ThemeSwitcher.inflate(context, 
                                  R.layout.element_bookmark_path, parent, false));
        View view = itemView;
        this.context = context;
		this.sheet = sheet;
		recycler = view.findViewById(R.id.list);
		
		adapter = new ListAdapter(4, this);
		recycler.setAdapter(adapter);
		
		context.getApplicationContext();
		// Orientation 0 is LinearLayoutManager.HORIZONTAL, and false keeps items in normal
		// left-to-right order.
		recycler.setLayoutManager(new LinearLayoutManager(context, 0, false));
	}
	
}
