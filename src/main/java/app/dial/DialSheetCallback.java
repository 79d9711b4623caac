/*
 * Connects a sheet opened from a dial's long click to that dial. It reports the dial's row id,
 * refreshes the whole grid, or reloads just this dial from the store and redraws its position.
 */
package app.dial;

import app.dialog.ActionLongClickListener;

import com.dortera.browser.ui.sheet.DialEntryHost;

public final class DialSheetCallback implements DialEntryHost {

    @Override
    public final int getId() {
        return ((DialViewHolder)this.source.target).item.rowId;
    }

    @Override
    public final void refresh() {
        final DialAdapter adapter = ((DialViewHolder)this.source.target).adapter;
        final int defaultIndex = adapter.DEFAULT_INDEX;
        adapter.refreshDials();
    }

    // Reloads this dial from the store and redraws its row.
    @Override
    public final void notifyChanged() {
        final ActionLongClickListener src = this.source;
        // The holder must still be bound: the position indexes dials directly, so it has to match
        // this dial's entry.
        final int position = ((DialViewHolder)src.target).getBindingAdapterPosition();
        final DialAdapter dialAdapter = ((DialViewHolder)src.target).adapter;
        final int id = ((DialViewHolder)src.target).item.rowId;
        dialAdapter.dials.set(position, dialAdapter.browser.sdStore.getDial(id));
        ((DialViewHolder)src.target).adapter.itemAdapter.notifyItemChanged(position);
    }

    public DialSheetCallback(final ActionLongClickListener v) {
        super();
        this.source = v;
    }

    public final ActionLongClickListener source;
}
