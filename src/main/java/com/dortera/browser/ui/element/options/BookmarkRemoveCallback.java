/*
 * Hands a SurfSession's bookmark entry to a dialog as its item. When deselect receives 2, it
 * redraws the bookmark action's row in the tool list.
 */
package com.dortera.browser.ui.element.options;

import app.browser.store.BookmarkEntry;
import app.dialog.ItemProvider;

import com.dortera.browser.core.surf.SurfSession;

public final class BookmarkRemoveCallback extends ItemProvider {
    public final SurfSession tabState;

    public BookmarkRemoveCallback(SurfSession surfSession) {
        this.tabState = surfSession;
    }

    @Override
    public final BookmarkEntry getItem() {
        return (BookmarkEntry) tabState.target;
    }

    @Override
    public final void select(int i) {
    }

    @Override
    public final void deselect(int i) {
        if (i == 2) {
            SurfSession session = tabState;
            // indexOf gives -1 when the bookmark action is not among the visible actions, and then
            // no row is redrawn.
            int index = ((ToolClickListener) session.owner).owner.adapter.visibleActions.indexOf(Tool$Action.BOOKMARK);
            if (index > -1) {
                ((ToolClickListener) session.owner).owner.adapter.actionAdapter.notifyItemChanged(index);
            }
        }
    }
}
