/*
 * Holds the home-page card that shows stored dials in a five-column grid, and wires up its editing
 * and reordering. refreshDials diffs the dials list against a fresh snapshot and pushes the
 * changes to the list adapter. bind copies the edit flag from the home page's unused tab and then
 * refreshes. The dials list is shared with the reorder, click and sheet callbacks, which swap,
 * toggle or replace its entries. itemSpacing doubles as the drag threshold used by
 * DialDragListener.
 */
package app.dial;

import app.ads.ItemSnapshot;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;

import app.background.AppUtils;

import app.dialog.ListAdapter;

import app.tabs.ObservableCallback;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.core.surf.HomePage;
import com.dortera.browser.core.surf.DorteraWebView;

import java.util.ArrayList;

import binding.Bindable;

import androidx.databinding.ObservableField;

public final class DialAdapter extends RecyclerView.ViewHolder implements Bindable {

    public static final int DEFAULT_INDEX = 0;

    public final BrowserActivity browser;

    /**
     * Backs the grid; DialDiffCallback clears and refills this same list on each refresh, and the
     * reorder and sheet callbacks change entries in place by position.
     */
    public final ArrayList dials;

    /**
     * Holds a Boolean that stays null until bind finds an unused tab; DialClickListener toggles it
     * only once it is non-null.
     */
    public final ObservableField editable;

    /**
     * Four density-independent pixels converted to pixels, e.g. 8 px at a density of 2.
     */
    public final float itemSpacing;

    public final ListAdapter itemAdapter;

    public final HomePage homePage;

    public final ItemTouchHelper touchHelper;

    public final int spanCount;

    public final View header;

    public final View logo;

    @Override
    public final void bind(final int width) {
        final DorteraWebView webView = this.homePage.unusedTab;
        if (webView != null) {
            // When the home page has no unused tab, the flag keeps its previous value.
            this.editable.set(webView.state.getBoolean("apps.more", false));
        }
        this.refreshDials();
    }

    public final void refreshDials() {
        final ArrayList dials = this.dials;
        // Kind 0 makes the diff match StoredTask entries by name, and the snapshot becomes the new
        // contents of dials.
        final ItemSnapshot snapshot = new ItemSnapshot(this);
        final ListAdapter itemAdapter = this.itemAdapter;
        final DialDiffCallback diffCallback = new DialDiffCallback(itemAdapter, dials, snapshot, 0);
    }

    public DialAdapter(final BrowserActivity mainActivity, final ViewGroup parent, final HomePage handler) {
        this(mainActivity, handler, ThemeSwitcher.inflate(mainActivity, R.layout.element_home_apps, parent, false));
    }

    // Sets up the dial grid inside the inflated home card.
    private DialAdapter(final BrowserActivity mainActivity, final HomePage handler, final View view) {
        super(view);
        // Set before the layout manager is built, which reads it as the column count.
        this.spanCount = 5;
        this.dials = new ArrayList();
        this.editable = new ObservableField();
        this.homePage = handler;
        this.browser = mainActivity;
        this.itemAdapter = new ListAdapter(3, this);
        this.header = view.findViewById(R.id.head);
        this.logo = view.findViewById(R.id.icon);
        this.itemSpacing = AppUtils.dpToPx(4.0f, mainActivity.getBaseContext());
        view.setClipToOutline(true);
        this.editable.addOnPropertyChangedCallback(new ObservableCallback(1, this, handler));
        final RecyclerView listIcon = (RecyclerView)view.findViewById(R.id.list);
        listIcon.setAdapter(this.itemAdapter);
        final Object layoutDefaults = GridLayoutManager.DEFAULT_SPAN_COUNT;
        mainActivity.getApplicationContext();
        final GridLayoutManager layoutManager = new GridLayoutManager(mainActivity, this.spanCount);
        listIcon.setLayoutManager(layoutManager);
        touchHelper = new ItemTouchHelper(new DialReorderCallback(this, mainActivity));
        touchHelper.attachToRecyclerView(listIcon);
        view.findViewById(R.id.more).setOnClickListener(new DialClickListener(this, 0));
        view.findViewById(R.id.menu).setOnClickListener(new DialClickListener(this, 1));
    }
}
