/*
 * Drag and swipe rules for two lists, chosen by kind. Kind 0 serves the bookmarks sheet: rows can
 * only be dragged up and down, and dropping a bookmark onto one of the same type swaps their
 * stored unix values so the order persists. Any other kind serves a SpacePanel: only SearchEntry
 * rows can be swiped, and a swipe removes the row and sets its stored size to 0. owner must be a
 * SheetBookmarks for kind 0 and a SpacePanel for every other kind.
 */
package com.dortera.browser.ui.sheet;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import app.background.AppUtils;
import app.browser.store.BookmarkEntry;
import app.browser.store.LinkEntry;
import app.browser.store.SearchEntry;
import com.google.android.gms.internal.ads.V9;
import com.dortera.browser.core.DatabaseQueries;
import com.dortera.browser.ui.element.bookmarks.BookmarkViewHolder;
import com.dortera.browser.ui.space.SpacePanel;

import java.util.Collections;

public final class SheetItemTouchCallback extends ItemTouchHelper.Callback 
{
    public final int kind;
    public final Object owner;

    public SheetItemTouchCallback(int type, Object data) 
    {
        this.kind = type;
        this.owner = data;
    }

    private void onClearViewState(RecyclerView.ViewHolder viewHolder) 
    {
    }

    @Override public boolean isItemViewSwipeEnabled() 
    {
        // Kind 0 turns swiping off entirely, which matches its movement flags having no swipe
        // directions.
        switch (this.kind) 
        {
            case 0:
                return false;
            default:
                return super.isItemViewSwipeEnabled();
        }
    }

    @Override public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) 
    {
        switch (this.kind) 
        {
            case 0:
                // Builds flags for the drag action state (2) with directions UP|DOWN (0x3).
                return ItemTouchHelper.Callback.makeFlag(0x2, 0x3);
            default:
                int pos = viewHolder.getBindingAdapterPosition();
                // 0x30 is START|END, so search entries can be swiped either way horizontally and
                // other items not at all; dragging is off (0).
                return ItemTouchHelper.Callback.makeMovementFlags(0, ((SpacePanel) this.owner).items.get(pos) instanceof SearchEntry ? 0x30 : 0x0);
        }
    }

    @Override public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) 
    {
        switch (this.kind) 
        {
            case 0:
                break;
            default:
                // The row leaves the list and the adapter before the database write. The row is
                // not deleted from the database; only its size is zeroed.
                int pos = viewHolder.getBindingAdapterPosition();
                SpacePanel panel = (SpacePanel) this.owner;
                Object item = panel.items.get(pos);
                if (item instanceof SearchEntry) 
                {
                    panel.items.remove(pos);
                    panel.adapter.notifyItemRemoved(pos);
                    SQLiteOpenHelper store = panel.context.browserDb;
                    SearchEntry entry = (SearchEntry) item;
                    // The table is links for a LinkEntry and terms for any other search entry;
                    // size is bound to 0 and code to the entry's code.
                    store.getWritableDatabase().execSQL(V9.m(new StringBuilder("UPDATE "), entry instanceof LinkEntry ? "links" : "terms", " SET size = ? WHERE code = ?"), new Object[]{Integer.valueOf(0), entry.getCode()});
                }
                break;
        }
    }

    @Override public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) 
    {
        switch (this.kind) 
        {
            case 0:
                if ((source instanceof BookmarkViewHolder) && (target instanceof BookmarkViewHolder)) 
                {
                    BookmarkEntry srcEntry = ((BookmarkViewHolder) source).item;
                    BookmarkEntry tgtEntry = ((BookmarkViewHolder) target).item;
                    int fromPos = source.getBindingAdapterPosition();
                    int toPos = target.getBindingAdapterPosition();
                    // Entries of different types never trade places, and returning false leaves
                    // the drag where it is.
                    if (srcEntry.type != tgtEntry.type) return false;
                    SheetBookmarks sb = (SheetBookmarks) this.owner;
                    SQLiteOpenHelper pairDb = sb.activity.bookmarksStore;
                    SQLiteDatabase pairQuery = pairDb.getReadableDatabase();
                    int srcCode = srcEntry.code;
                    int tgtCode = tgtEntry.code;
                    Object[] params = new Object[]{srcCode, tgtCode};
                    // Reads both rows in one query; rows may come back in either order, so each
                    // one is matched by its code.
                    String sql = "SELECT code, unix FROM bookmarks WHERE code IN (?, ?)";
                    Cursor c = DatabaseQueries.queryFirst(params, pairQuery, sql);
                    Cursor cursor = c;
                    Long srcUnix = null, tgtUnix = null;
                    while (!cursor.isAfterLast()) 
                    {
                        // Any row whose code is not srcCode is taken as the target's. If either
                        // row is missing, its value stays null and nothing is written or moved.
                        if (cursor.getInt(0) == srcCode) srcUnix = cursor.getLong(0x1);
                        else tgtUnix = cursor.getLong(0x1);
                        cursor.moveToNext();
                    }
                    cursor.close();
                    c.close();
                    // The two timestamps are swapped so the new order is stored.
                    if ((srcUnix != null) && (tgtUnix != null)) 
                    {
                        // With a source value of 100 and a target value of 200, the source row is
                        // stored with 200 and the target row with 100.
                        SQLiteDatabase upd = pairDb.getWritableDatabase();
                        ContentValues cv = new ContentValues();
                        cv.put("unix", tgtUnix);
                        upd.update("bookmarks", cv, "code = ?", AppUtils.toStringArray(srcCode));
                        cv = new ContentValues();
                        cv.put("unix", srcUnix);
                        upd.update("bookmarks", cv, "code = ?", AppUtils.toStringArray(tgtCode));
                        // The in-memory list is swapped as well, so it matches the stored order
                        // before the adapter is told.
                        Collections.swap(sb.items, fromPos, toPos);
                        // Two moves describe a swap. From 2 to 5: 5 moves to 2, then 3 moves to 5.
                        // From 5 to 2: 2 moves to 5, then 4 moves to 2. Adjacent positions turn
                        // the second call into a move onto itself.
                        sb.adapter.notifyItemMoved(toPos, fromPos);
                        sb.adapter.notifyItemMoved(fromPos + (fromPos < toPos ? 0x1 : -0x1), toPos);
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }
}
