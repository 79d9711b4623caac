/*
 * Plays one of three roles chosen by index, with owner cast to the matching type: 0 reads a
 * SurfSession's target, 1 drives a BookmarkViewHolder, and any other index moves the selected
 * bookmarks of a BookmarksActionListener into a folder. getItem, select and deselect each switch
 * on index, and a call that does not apply to a role does nothing.
 */
package com.dortera.browser.core.surf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.browser.store.BookmarkEntry;
import app.browser.store.BrowserDatabase;
import app.dialog.ItemProvider;
import com.dortera.browser.R;
import com.dortera.browser.ui.element.bookmarks.BookmarkViewHolder;
import com.dortera.browser.ui.sheet.BookmarksActionListener;

import java.util.ArrayList;

public final class DelegateHolder extends ItemProvider {

	public final int index;
	public final Object owner;

	public DelegateHolder(int index, Object owner) {
		this.index = index;
		this.owner = owner;
	}

	private void skipSelect(int position) {}

	private void skipDeselect(int position) {}

	private void skipItemSelect(int position) {}

	private void skipItemDeselect(int position) {}

	@Override
	public BookmarkEntry getItem() {
		switch (index) {
			// Index 0 casts the session's target to BookmarkEntry; any index other than 0 or 1 has
			// no item.
			case 0: return (BookmarkEntry) ((SurfSession) owner).target;
			case 1: return ((BookmarkViewHolder) owner).item;
			default: return null;
		}
	}

	@Override
	public void select(int position) {
		switch (index) {
			case 0:
			case 1:
				break;
			default: {
				// The move runs only for position -1 or above; position is the bookmark code of
				// the destination.
				if(position >= -1) {
					BookmarksActionListener listener = (BookmarksActionListener) owner;
					BrowserDatabase database = listener.bookmarks.activity.bookmarksStore;
					ArrayList<Integer> list = listener.bookmarks.selected;
					int result;
					// result ends up as the number of updated rows, as -1 when a selected code is
					// among the destination's ancestors, or as -2 when the destination's type is
					// not 1.
					if(database.getBookmarkType(position) == 1) {
						StringBuilder builder = new StringBuilder();
						boolean collide = false;
						// A folder cannot be moved into one of its own descendants.
						ArrayList<Integer> folders = database.getAncestors(position);
						for(int each : list) {
							builder.append(each);
							builder.append(",");
							if(folders.contains(each)) {
								collide = true;
								break;
							}
						}
						// Drops the trailing comma. For example, selected codes 4 and 7 give
						// "4,7", and the update sets root to position for code IN (4,7).
						builder.setLength(builder.length() - 1);
						if(!collide) {
							SQLiteDatabase source = database.getWritableDatabase();
							ContentValues values = new ContentValues();
							values.put("root", position);
							result = source.update("bookmarks", values, "code" + " IN " +
											"(" + builder.toString() + ")", null);
						}
						else {
							result = -1;
						}
					}
					else {
						result = -2;
					}
					// Only a positive count opens the destination folder and reports how many rows
					// moved. Collisions, a destination that is not type 1 and zero updated rows
					// all show the same toast.
					if(result > 0) {
						listener.bookmarks.openFolder(position);
						listener.bookmarks.activity.utils.toastText(listener.bookmarks
								.getString(R.string.bookmarks_imported, result), true);
					}
					else {
						listener.bookmarks.activity.utils.toast(R.string.bookmarks_import_none, true);
					}
				}
				break;
			}
		}
	}

	@Override
	public void deselect(int position) {
		switch (index) {
			case 0:
				break;

			case 1: {
				BookmarkViewHolder holder = (BookmarkViewHolder) owner;
				// For index 1 only: position 1 reloads the sheet's items, 2 removes the holder's
				// item, and other values do nothing.
				switch (position) {
					case 1:
						holder.sheet.loadItems();
						break;
					case 2:
						holder.removeItem();
						break;
				}
				break;
			}
		}
	}
}
