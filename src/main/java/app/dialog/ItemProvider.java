package app.dialog;

import app.browser.store.BookmarkEntry;

/**
 * Supplies a bookmark entry and reacts to position-based events.
 */
public abstract class ItemProvider
{
    public abstract BookmarkEntry getItem();

    /**
     * Both callbacks take an int position. This class enforces no range on it.
     */
    public abstract void select(final int position);

    public abstract void deselect(final int position);
}
