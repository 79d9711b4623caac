/*
 * Handles clicks on the bookmarks sheet, switching on the action code given at construction. The
 * codes close the sheet, swap the header for the search bar, clear the search text, or toggle
 * select-all. Select-all counts only the Integer entries of bookmarks.items and skips every other
 * kind of entry.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;

public final class BookmarksClickListener implements View.OnClickListener {
    public final SheetBookmarks bookmarks;
    /**
     * 0 and 1 both dismiss the sheet, 2 opens search, 3 clears the field, and any other value runs
     * select-all.
     */
    public final int action;
    public BookmarksClickListener(SheetBookmarks sheet, int type) {
        action = type;
        bookmarks = sheet;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                bookmarks.animateDismiss();
                break;
            case 1:
                bookmarks.animateDismiss();
                break;
            case 2:
                // The header and selection bar are hidden before the search bar shows, so only one
                // bar is visible at a time.
                bookmarks.defaultView.setVisibility(View.GONE);
                bookmarks.selectionBar.setVisibility(View.GONE);
                bookmarks.searchBar.setVisibility(View.VISIBLE);
                bookmarks.focusInput(bookmarks.searchField, true);
                break;
            case 3:
                bookmarks.searchField.setText("");
                break;
            default:
                // Example: items holding three Integers and one non-Integer entry gives itemsSize
                // 3; if selected already holds 3, the sheet is dismissed instead of selecting
                // again.
                int selectedSize = bookmarks.selected.size(), itemsSize = 0;
                for (Object item : bookmarks.items)
                    if (item instanceof Integer)
                        itemsSize++;
                if (selectedSize == itemsSize)
                    bookmarks.animateDismiss();
                else {
                    // Clearing first means selected ends up holding exactly the Integer entries of
                    // items; the count and a full adapter refresh then redraw each row's checked
                    // state.
                    bookmarks.selected.clear();
                    for (Object item : bookmarks.items)
                        if (item instanceof Integer)
                            bookmarks.selected.add((Integer) item);
                    bookmarks.updateSelectionCount();
                    bookmarks.adapter.notifyDataSetChanged();
                }
        }
    }
}
