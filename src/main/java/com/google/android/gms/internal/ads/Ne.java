package com.google.android.gms.internal.ads;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import app.background.AppUtils;
import app.tabs.TabStore;

import com.dortera.browser.R;
import com.dortera.browser.core.surf.ActionListener;
import com.dortera.browser.core.surf.BulkTabListener;
import com.dortera.browser.core.surf.GroupModeListener;
import com.dortera.browser.core.surf.MultiAdapter;
import com.dortera.browser.core.surf.PageListLayoutManager;
import com.dortera.browser.core.surf.SurfAnimator;
import com.dortera.browser.core.surf.SurfToolbar;
import com.dortera.browser.core.surf.TabEventListener;
import com.dortera.browser.core.surf.TabMoveListener;

import java.util.ArrayList;

/**
 * The window's tab strip (SurfToolbar.tabListModel): the tabs of the selected tab's group, shown
 * in a horizontal list in the toolbar. The store's tab, group, flag, order and change events
 * refresh it; a refresh (SurfAnimator kind 4) rebuilds d from the group in y.
 */
public final class Ne {

    /** The owning SurfToolbar. */
    public final Object a;
    /** The page codes shown, in order. */
    public final Object d = new ArrayList<String>();
    /** The shown group's id. */
    public final Object y = new ObservableField<String>();
    /** True when the strip holds more than one tab. */
    public final Object A = new ObservableField<Boolean>();
    /** Token of the strip's own reorders, which it need not replay. */
    public final Object x = new Object();
    /** The strip's adapter (MultiAdapter position 2). */
    public final Object r;

    public Ne(SurfToolbar toolbar) {
        this.a = toolbar;
        MultiAdapter adapter = new MultiAdapter(2, this);
        this.r = adapter;
        RecyclerView list = (RecyclerView) toolbar.rootLayout.findViewById(R.id.tabs_strip);
        list.setLayoutManager(new PageListLayoutManager(this));
        list.setAdapter(adapter);
        ((ObservableField) this.y).addOnPropertyChangedCallback(new Refresh(this, null));
        TabStore store = toolbar.browser.tabController;
        GroupModeListener groups = new GroupModeListener(this);
        // A newly selected tab brings its group into the strip.
        store.selection.addOnPropertyChangedCallback(new Refresh(this, groups));
        store.addTabListener(new BulkTabListener(this));
        store.addGroupListener(groups);
        store.addBulkListener(new TabEventListener(this));
        store.addChangeListener(new ActionListener(this));
        synchronized (store.pendingMerges) {
            store.pendingMerges.add(new TabMoveListener(this));
        }
    }

    /**
     * Rebuilds the strip on the UI thread.
     */
    public static void a(Ne ne) {
        AppUtils.postDelayed2(new SurfAnimator(4, ne));
    }

    /**
     * The shown page changed size; the strip is laid out again.
     */
    public final void d() {
        ((MultiAdapter) this.r).notifyDataSetChanged();
    }

    static final class Refresh extends Observable.OnPropertyChangedCallback {
        final Ne ne;
        final GroupModeListener groups;

        Refresh(Ne ne, GroupModeListener groups) {
            this.ne = ne;
            this.groups = groups;
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (this.groups != null) {
                this.groups.onGroup(null, null);
            } else {
                Ne.a(this.ne);
            }
        }
    }
}
