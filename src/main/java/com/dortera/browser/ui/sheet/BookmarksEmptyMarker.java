/*
 * Runnable that appends the ZERO marker row to a bookmarks sheet's items once no Integer bookmark
 * codes remain. It checks for an existing marker first, so repeated runs add it at most once.
 */
package com.dortera.browser.ui.sheet;

import com.dortera.browser.core.surf.PageListLayoutManager;

public final class BookmarksEmptyMarker implements Runnable 
{
    public final PageListLayoutManager sheet;

    public BookmarksEmptyMarker(PageListLayoutManager sheet) 
    {
        this.sheet = sheet;
    }

    @Override 
    public final void run() 
    {
        PageListLayoutManager sheet = this.sheet;
        // The owner is cast to SheetBookmarks, so this only works for a layout manager owned by
        // that sheet.
        if (!((SheetBookmarks) sheet.owner).items.contains(SheetBookmarks.Type.ZERO)) 
        {
            SheetBookmarks sb = (SheetBookmarks) sheet.owner;
            int count = 0;
            for (Object item : sb.items) if (item instanceof Integer) count++;
            // Shows the empty-state row once no bookmark entries remain.
            if (count == 0) 
            {
                sb.items.add(SheetBookmarks.Type.ZERO);
                // Announces the single insertion at the end of the list.
                sb.adapter.notifyItemInserted(sb.items.size() - 1);
            }
        }
    }
}
