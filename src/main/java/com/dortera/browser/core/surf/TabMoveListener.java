/*
 * Swaps the codes of two TAB items in tabModel's list when one is paired with the other, then
 * tells its MultiAdapter so the shown rows follow the swap.
 */
package com.dortera.browser.core.surf;

import androidx.databinding.ObservableField;
import com.google.android.gms.internal.ads.Ne;
import com.dortera.browser.core.tabs.Tabs$Type;

import app.tabs.PairListener;
import app.tabs.TabItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public final class TabMoveListener implements PairListener {
    public final Ne tabModel;
    public TabMoveListener(Ne tabModel) {
        this.tabModel = tabModel;
    }
    @Override
    public final void onPair(TabItem source, TabItem target, Object tag) {
        if (((ObservableField) this.tabModel.y).get() != null
                && !Objects.equals(this.tabModel.x, tag)
                && source.type == Tabs$Type.TAB
                && target.type == Tabs$Type.TAB) {
            final ArrayList items = (ArrayList) this.tabModel.d;
            int start = items.indexOf(source.code);
            int end = items.indexOf(target.code);
            // A code missing from the list gives -1, which skips the swap.
            if (start != -1 && end != -1) {
                // Swap both tabs and report the two resulting moves to the adapter.
                Collections.swap(items, start, end);
                MultiAdapter adapter = (MultiAdapter) this.tabModel.r;
                adapter.notifyItemMoved(end, start);
                // Two moves make one swap: with start 1 and end 3, moving 3 to 1 shifts the old
                // item 1 to 2, so 2 then moves to 3, leaving the middle item in place.
                adapter.notifyItemMoved(start + (start < end ? 1 : -1), end);
            }
        }
    }
}
