/*
 * When the pages sheet owned by the layout manager has no Long page codes and no ZERO marker,
 * appends the ZERO marker and notifies the adapter of the new last row, so the empty-state row
 * appears.
 */
package com.dortera.browser.ui.sheet;

import com.dortera.browser.core.surf.PageListLayoutManager;

public final class PagesDateRunnable implements Runnable {
    public final PageListLayoutManager host;

    public PagesDateRunnable(PageListLayoutManager browserInstance) {
        host = browserInstance;
    }

    @Override
    public final void run() {
        // The marker check keeps repeated runs from adding a second empty row.
        if (!(((SheetPages) host.owner).allPages.contains(SheetPages.Type.ZERO))) {
            int tmp = 0;
            for (Object item : ((SheetPages) host.owner).allPages)
                if (item instanceof Long)
                    tmp++;
            if (tmp == 0) {
                ((SheetPages) host.owner).allPages.add(SheetPages.Type.ZERO);
                ((SheetPages) host.owner).adapter.notifyItemInserted(((SheetPages) host.owner).allPages.size() - 1);
            }
        }
    }
}
