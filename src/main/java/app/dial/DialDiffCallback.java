package app.dial;

import app.background.BaseWorker;

import app.browser.store.StoredTask;

import app.tabs.TabItem;

import androidx.recyclerview.widget.M_2;

import java.util.ArrayList;
import java.util.Objects;

/**
 * kind selects the item type: 0 compares StoredTask by name, 1 compares strings, and any other
 * kind compares TabItem by code. Items of another type throw ClassCastException.
 */
public final class DialDiffCallback extends BaseWorker {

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

    @Override
    public final boolean areContentsTheSame(final Object a1, final Object a2) {
        // Contents use the same key as identity, so any two items that are the same also count as
        // unchanged. Changes to other fields are never seen.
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

    public DialDiffCallback(final M_2 adapter, final ArrayList old, final ArrayList neu, final int kind) {
        super(adapter, old, neu);
        this.kind = kind;
    }

    public final int kind;
}
