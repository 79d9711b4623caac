/*
 * Runnable tied to a PageListLayoutManager whose owner is cast to SheetHistory. When run, it
 * appends Type.ZERO to that sheet's allItems and tells the adapter an item was inserted at the
 * last index. Nothing is added if ZERO is already present or if any entry in the list is an
 * Integer.
 */
package com.dortera.browser.ui.sheet;

import com.dortera.browser.core.surf.PageListLayoutManager;

import java.util.ArrayList;

public final class HistoryZeroInserter implements Runnable {
    public final PageListLayoutManager surface;

    public HistoryZeroInserter(PageListLayoutManager surface) {
        this.surface = surface;
    }

    public final void run() {
        PageListLayoutManager sh = this.surface;

        if(!((SheetHistory) sh.owner).allItems.contains(SheetHistory.Type.ZERO)) {
            boolean purges = false;
            ArrayList items = ((SheetHistory) sh.owner).allItems;
            for(Object item : items) {
                if(item instanceof Integer) {
                    purges = true;
                    break;
                }
            }

            if(!purges) {
                ((SheetHistory) sh.owner).allItems.add(SheetHistory.Type.ZERO);
                ((SheetHistory) sh.owner).adapter.notifyItemInserted(
                        ((SheetHistory) sh.owner).allItems.size() - 1);
            }
        }
    }
}
