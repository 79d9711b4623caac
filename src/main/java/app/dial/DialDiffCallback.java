/*
 * Diffs two lists for a RecyclerView adapter and syncs the caller's list in one step. Kind chooses
 * the key: 0 compares StoredTask names, 1 compares the items as strings, and any other kind
 * compares TabItem codes. The constructor computes the diff on a copy of the old list, then
 * overwrites old with neu, then dispatches the updates. As a result the adapter is notified only
 * after the list it reads already holds the new items.
 */
package app.dial;

import androidx.recyclerview.widget.DiffUtil;

import app.browser.store.StoredTask;

import app.tabs.TabItem;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

public final class DialDiffCallback extends DiffUtil.ItemCallback<Object> {

    @Override
    public final boolean areItemsTheSame(final Object a1, final Object a2) {
        switch (this.kind) {
            default: {
                TabItem tab1 = (TabItem) a1;
                TabItem tab2 = (TabItem) a2;
                return Objects.equals(tab1.code, tab2.code);
            }
            case 0: {
                String url1 = ((StoredTask) a1).name;
                String url2 = ((StoredTask) a2).name;
                return Objects.equals(url1, url2);
            }
            case 1: {
                return Objects.equals((String) a1, (String) a2);
            }
        }
    }

    /**
     * Uses the same key test as areItemsTheSame, so a matched pair always counts as unchanged and
     * is not rebound.
     */
    @Override
    public final boolean areContentsTheSame(final Object a1, final Object a2) {
        switch (this.kind) {
            default: {
                TabItem tab1 = (TabItem) a1;
                TabItem tab2 = (TabItem) a2;
                return Objects.equals(tab1.code, tab2.code);
            }
            case 0: {
                String url1 = ((StoredTask) a1).name;
                String url2 = ((StoredTask) a2).name;
                return Objects.equals(url1, url2);
            }
            case 1: {
                return Objects.equals((String) a1, (String) a2);
            }
        }
    }

    /**
     * Compares the two lists, makes old equal to neu and tells the adapter what changed.
     */
    public DialDiffCallback(final RecyclerView.Adapter adapter, final ArrayList old, final ArrayList neu, final int kind) {
        this.kind = kind;
        // Example with kind 1: old [a, b] and neu [b, c] keep b, remove a and insert c.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new Lists(this, old, neu));
        old.clear();
        old.addAll(neu);
        result.dispatchUpdatesTo(adapter);
    }

    /** The two lists as DiffUtil sees them, compared by the item rules above. */
    public static final class Lists extends DiffUtil.Callback {
        public final DialDiffCallback items;
        public final ArrayList old;
        public final ArrayList neu;

        public Lists(DialDiffCallback items, ArrayList old, ArrayList neu) {
            this.items = items;
            // Copied so positions still refer to the old contents after the constructor clears and
            // refills the caller's list.
            this.old = new ArrayList(old);
            this.neu = neu;
        }

        @Override
        public int getOldListSize() {
            return old.size();
        }

        @Override
        public int getNewListSize() {
            return neu.size();
        }

        @Override
        public boolean areItemsTheSame(int oldPosition, int newPosition) {
            return items.areItemsTheSame(old.get(oldPosition), neu.get(newPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldPosition, int newPosition) {
            return items.areContentsTheSame(old.get(oldPosition), neu.get(newPosition));
        }
    }

    public final int kind;
}
