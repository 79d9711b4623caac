/*
 * Lets the user drag dials to reorder them and records the order in the dial table. When one dial
 * is dragged onto another, onMove reads both rows' unix values and writes each value into the
 * other row. It then swaps the two entries in the adapter's dials list and tells the list adapter
 * about the moves. If either row is missing, nothing is changed and the move is refused.
 */
package app.dial;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;

import app.background.AppUtils;

import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.DatabaseQueries;

import java.util.Collections;

public final class DialReorderCallback extends ItemTouchHelper.Callback {

    public final DialAdapter adapter;

    public final BrowserActivity browser;

    @Override
    public final int getMovementFlags(final RecyclerView recyclerView, final RecyclerView.ViewHolder vh) {
        // Action state 2 is the drag state and no swipe flags are set, so only drags are offered.
        return ItemTouchHelper.Callback.makeFlag(2, 51);
    }

    // Swaps the stored order of two dials and moves them in the list.
    @Override
    public final boolean onMove(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final RecyclerView.ViewHolder target) {
        final int start = viewHolder.getBindingAdapterPosition();
        final int end = target.getBindingAdapterPosition();
        if (start != end) {
            if (viewHolder instanceof DialViewHolder && target instanceof DialViewHolder) {
                final DialViewHolder top = (DialViewHolder) viewHolder;
                final DialViewHolder bottom = (DialViewHolder) target;
                final SQLiteOpenHelper store = this.browser.sdStore;
                final int topCode = top.item.rowId;
                final int bottomCode = bottom.item.rowId;
                final Cursor csr = DatabaseQueries.queryFirst(new Object[] { topCode, bottomCode }, store.getReadableDatabase(), "SELECT code, unix FROM dial WHERE code IN (?, ?)");
                Long topUnix = null;
                Long bottomUnix = null;
                while (!csr.isAfterLast()) {
                    // Any row whose code is not topCode is taken as the bottom row.
                    if (csr.getInt(0) == topCode) {
                        topUnix = csr.getLong(1);
                    }
                    else {
                        bottomUnix = csr.getLong(1);
                    }
                    csr.moveToNext();
                }
                csr.close();
                // Both values must be found; otherwise the database and the list are left as they
                // were and false is returned.
                if (topUnix != null && bottomUnix != null) {
                    final SQLiteDatabase db = store.getWritableDatabase();
                    ContentValues value = new ContentValues();
                    value.put("unix", bottomUnix);
                    db.update("dial", value, "code = ?", AppUtils.toStringArray(topCode));
                    value = new ContentValues();
                    value.put("unix", topUnix);
                    db.update("dial", value, "code = ?", AppUtils.toStringArray(bottomCode));
                    final DialAdapter dialAdapter = this.adapter;
                    Collections.swap(dialAdapter.dials, start, end);
                    final RecyclerView.Adapter itemAdapter = dialAdapter.itemAdapter;
                    // Example: start 1 and end 3, with A, B, C at positions 1 to 3, give C, B, A
                    // in dials. Moving 3 to 1 shows C, A, B, and moving 2 to 3 then shows C, B, A.
                    // For adjacent positions the second move is from end to end and changes
                    // nothing.
                    itemAdapter.notifyItemMoved(end, start);
                    itemAdapter.notifyItemMoved(start + ((start < end) ? 1 : -1), end);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void onSwiped(final RecyclerView.ViewHolder vh, final int direction) {
    }

    public DialReorderCallback(final DialAdapter adapter, final BrowserActivity browser) {
        super();
        this.adapter = adapter;
        this.browser = browser;
    }
}
