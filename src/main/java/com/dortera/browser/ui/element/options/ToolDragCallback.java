/*
 * Sets the drag-to-reorder rules for the tool action list. The null expander slot can't be
 * dragged. onMove swaps two non-null actions, notifies the adapter and saves the whole order,
 * visible actions then overflow ones, as one comma-joined preference. Swiping does nothing.
 */
package com.dortera.browser.ui.element.options;

import android.text.TextUtils;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

public final class ToolDragCallback extends ItemTouchHelper.Callback {
    public final ToolAdapter owner;

    public ToolDragCallback(ToolAdapter toolAdapter) {
        this.owner = toolAdapter;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // A null entry is the expander slot, and returning 0 allows neither dragging nor swiping
        // it.
        if (owner.visibleActions.get(viewHolder.getBindingAdapterPosition()) == null) {
            return 0;
        }
        // makeFlag(2, 51) sets the drag action state with directions 51, the sum of UP 1, DOWN 2,
        // START 16 and END 32.
        return ItemTouchHelper.Callback.makeFlag(2, 51);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2) {
        int adapterPosition = viewHolder.getBindingAdapterPosition();
        int adapterPosition2 = viewHolder2.getBindingAdapterPosition();
        ToolAdapter toolAdapter = owner;
        // A move onto or from the expander slot is refused, so the slot keeps its place.
        if (toolAdapter.visibleActions.get(adapterPosition) == null || toolAdapter.visibleActions.get(adapterPosition2) == null) {
            return false;
        }
        Collections.swap(toolAdapter.visibleActions, adapterPosition, adapterPosition2);
        toolAdapter.actionAdapter.notifyItemMoved(adapterPosition2, adapterPosition);

        int i = adapterPosition < adapterPosition2 ? 1 : -1;
        toolAdapter.actionAdapter.notifyItemMoved(adapterPosition + i, adapterPosition2);

        // Persist the new order, visible actions first, then the overflow ones
        ArrayList arrayList = new ArrayList();
        for (Object v : toolAdapter.visibleActions) {
            if ((Tool$Action) v != null) {
                arrayList.add((Tool$Action) v);
            }
        }
        for (Object v1 : toolAdapter.overflowActions) {
            if ((Tool$Action) v1 != null) {
                arrayList.add((Tool$Action) v1);
            }
        }
        // TextUtils.join uses each action's string form, so two actions shown as A and B are
        // stored as "A,B". The preference is rewritten after every successful move.
        toolAdapter.context.prefs.putString("tool-order-v2", TextUtils.join(",", arrayList));
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
