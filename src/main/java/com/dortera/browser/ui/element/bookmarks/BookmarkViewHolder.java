/*
 * Shows one bookmark row in the bookmarks sheet and carries out its rename, edit and delete
 * actions. The constructor inflates the row and points its touch, click, long-click and
 * action-button listeners at this holder. perform opens a dialog or deletes, and removeItem takes
 * the row out of the sheet's list and adapter. Selection state is kept by the sheet, keyed by the
 * bookmark's code.
 */
package com.dortera.browser.ui.element.bookmarks;

import app.downloads.SheetConfirmAction;

import app.dialog.ActionClickListener2;
import app.dialog.ActionLongClickListener;
import app.dialog.ClickAction;
import app.dialog.DialEditDialog;
import app.dialog.SearchDialog;
import app.dialog.ToggleDialog;

import com.dortera.browser.core.surf.DelegateHolder;

import app.browser.store.BookmarkEntry;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.core.surf.SurfTouchListener;
import app.tabs.TabInputCallback;
import com.dortera.browser.ui.sheet.SheetBookmarks;

public final class BookmarkViewHolder extends RecyclerView.ViewHolder {

    /**
     * Every action reads this field, so it must be set before perform, updateBackground or
     * removeItem run; while it is null they throw NullPointerException.
     */
    public BookmarkEntry item;
	
	public final View root;
	public final BrowserActivity context;
	public final SheetBookmarks sheet;
	public final ImageView icon;
	public final TextView titleView;
	public final TextView urlView;
    
    public BookmarkViewHolder(BrowserActivity context, 
                               ViewGroup parent, 
                               SheetBookmarks sheet) {
        super(ThemeSwitcher.inflate(context, 
                                    R.layout.element_bookmark_item, parent, false));
        View view = itemView;
										
		this.context = context;
		this.sheet = sheet;
		root = view;
		icon = view.findViewById(R.id.icon);
		titleView = view.findViewById(R.id.name);
        urlView = view.findViewById(R.id.link_text);
		
		View actionView = view.findViewById(R.id.picker);
		actionView.setOnTouchListener(new SurfTouchListener(1, this, sheet));
		view.setOnClickListener(new ClickAction(3, this, sheet, context));
		view.setOnLongClickListener(new ActionLongClickListener(5, this));
		view.findViewById(R.id.bookmark_actions)
		        .setOnClickListener(new ActionClickListener2(4, this, context));
        
    }
	
	/**
	 * MODIFY and RENAME each open a dialog whose callback receives this holder. DELETE of a type-1
	 * entry first opens a confirmation dialog. For other entries, the store's count for the code
	 * decides the outcome: above zero shows a toast and removes the row, and zero or less shows
	 * the delete-failed toast.
	 */
	public static void perform(BookmarkViewHolder holder, 
	                                      Item$Action action) {
		BookmarkEntry item = holder.item;
		BrowserActivity context = holder.context;
		switch (action) {
			case MODIFY:
				context.surfaceHelper.show(DialEditDialog.newInstance(0), 
				                           new DelegateHolder(1, holder));
				break;
			case RENAME:
				context.surfaceHelper.show(SearchDialog.newInstance(true), 
				                           new TabInputCallback(1, holder));
				break;
			case DELETE:
				if (item.type == 1) {
					context.surfaceHelper.show(ToggleDialog.newInstance(true), 
					                           new SheetConfirmAction(1, holder));
				} else if (context.bookmarksStore.count(item.code) > 0) {
					context.utils.toastResource(R.string.text_55, true);
					holder.removeItem();
				} else {
					context.utils.toastResource(R.string.bookmark_delete_failed, true);
				}
				break;
		}
		
	}
	
	/**
	 * toggleSelection flips the code in the sheet's selection, and its result picks the colour. A
	 * true result gives the active sheet background; false gives 0, a fully transparent colour
	 * int.
	 */
	public static void updateBackground(BookmarkViewHolder holder) {
		Integer code = holder.item.code;
		int background = 0;
		if (holder.sheet.toggleSelection(code)) {
		    background = holder.context.themeHelper
                                       .resolveColor(R.color.sheetItemBackgroundActive);
    	}
		holder.root.setBackgroundColor(background);
	}
	
	public void removeItem() {
		SheetBookmarks sheet = this.sheet;
		BookmarkEntry item = this.item;
		// Dropping the code from the sheet's selection first means a removed bookmark never stays
		// selected.
		if (sheet.selected.contains(item.code)) {
			sheet.toggleSelection(item.code);
        }
		int pos = getBindingAdapterPosition();
		// getBindingAdapterPosition is -1 for an unbound holder, so nothing is removed then.
		// Otherwise the list and the adapter are updated at the same index, which keeps them in
		// step.
		if (pos > -1) {
	        sheet.items.remove(pos);
			sheet.adapter.notifyItemRemoved(pos);
		}
	}
	
}
