package com.dortera.browser.ui.element.options;

import android.text.TextUtils;

import androidx.recyclerview.widget.B_2;
import androidx.recyclerview.widget.m0_2;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Drag handling for the tool list. The null entry in visibleActions is the overflow slot, and it
 * can never be dragged or swapped.
 */
public final class ToolDragCallback extends B_2 {
    public final ToolAdapter owner;

    public ToolDragCallback(ToolAdapter toolAdapter) {
        this.owner = toolAdapter;
    }

    @Override
    public final int d(m0_2 viewHolder) {
        if (owner.visibleActions.get(viewHolder.i()) == null) {
            return 0;
        }
        return B_2.h(2, 51);
    }

    @Override
    public final boolean k(m0_2 viewHolder, m0_2 viewHolder2) {
        int adapterPosition = viewHolder.j();
        int adapterPosition2 = viewHolder2.j();
        ToolAdapter toolAdapter = owner;
        if (toolAdapter.visibleActions.get(adapterPosition) == null || toolAdapter.visibleActions.get(adapterPosition2) == null) {
            return false;
        }
        // The backing list is swapped before the adapter is notified, so the data already matches
        // the new positions.
        Collections.swap(toolAdapter.visibleActions, adapterPosition, adapterPosition2);
        toolAdapter.actionAdapter.f(adapterPosition2, adapterPosition);

        // The step is +1 when dragging toward higher positions and -1 otherwise. For example,
        // moving from 2 to 5 gives 3.
        int i = adapterPosition < adapterPosition2 ? 1 : -1;
        toolAdapter.actionAdapter.f(adapterPosition + i, adapterPosition2);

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
        // Rewritten on every swap as a comma-joined list with nulls dropped: visible actions
        // first, then overflow ones.
        toolAdapter.context.prefs.putString("tool-order-v2", TextUtils.join(",", arrayList));
        return true;
    }

    @Override
    public final void n(m0_2 viewHolder) {
    }
}
