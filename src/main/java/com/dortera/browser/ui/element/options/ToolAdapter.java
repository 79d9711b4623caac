/*
 * Holds the tools grid of the options panel. The constructor inflates a five-column RecyclerView
 * driven by a MenuAdapter and attaches drag support. bind snapshots the current page, its url and
 * its pinned flag, then rebuilds the action list from the saved order. ActionViewHolder cells read
 * visibleActions and those page fields back through this object, so bind must fill them before it
 * notifies the adapter.
 */
package com.dortera.browser.ui.element.options;

import android.content.pm.ShortcutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.core.surf.DorteraWebView;
import com.dortera.browser.ui.panel.PanelOptions;

import java.net.URL;
import java.util.ArrayList;

public final class ToolAdapter extends RecyclerView.ViewHolder implements binding.Bindable {

    public final PanelOptions options;
    public final BrowserActivity context;
    public final MenuAdapter actionAdapter;
    /**
     * Actions shown in the grid, in order, where a null entry marks the "more" cell;
     * overflowActions holds the actions cut off after it.
     */
    public final ArrayList visibleActions = new ArrayList();
    public final ArrayList overflowActions = new ArrayList();
    public DorteraWebView page;
    public boolean readerMode;
    public String url;
    public static final int DEFAULT_INDEX = 0;
    /**
     * True when the url's host ends with translate.goog. A null or malformed url throws inside the
     * try and yields false.
     */
    public static boolean isTranslatedPage(ToolAdapter adapter) {
        try {
            return new URL(adapter.url).getHost().endsWith("translate.goog");
        } catch (Exception e) {
            return false;
        }
    }

    public ToolAdapter(PanelOptions options, ViewGroup container) {
        super(ThemeSwitcher.inflate(options.activity, R.layout.element_options_tool, container, false));
        this.options = options;
        View itemView = this.itemView;
        context = options.activity;
        actionAdapter = new MenuAdapter(4, this);
        RecyclerView recyclerView = itemView.findViewById(R.id.list);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 15);
        recyclerView.setAdapter(actionAdapter);
        Object spanCount = GridLayoutManager.DEFAULT_SPAN_COUNT;
        context.getApplicationContext();
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        ToolDragCallback itemTouchCallback = new ToolDragCallback(this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public final void bind(int tabCount) {
        visibleActions.clear();
        overflowActions.clear();
        page = options.surface;
        url = page.getUrl();
        readerMode = page.isPinnedPage();
        ArrayList<Tool$Action> merged = new ArrayList<>();
        ArrayList<Tool$Action> skipped = new ArrayList<>();
        if (!context.getSystemService(ShortcutManager.class).isRequestPinShortcutSupported())
            skipped.add(Tool$Action.ADD_HOME);

        // The saved order is a comma-separated list of enum constant names, and any name that
        // valueOf rejects is dropped.
        String order = context.prefs.getString("tool-order-v2");
        if (order != null) {
            for (String name : TextUtils.split(order, ",")) {
                try {
                    merged.add(Tool$Action.valueOf(name));
                } catch (Exception e) {
                }
            }
        }
        // Appends, in enum order, every constant the saved order lacks, except SNIFFER, which
        // appears only when the saved order names it.
        for (Tool$Action action : Tool$Action.values()) {
            if (!merged.contains(action) && !Tool$Action.SNIFFER.equals(action)) {
                merged.add(action);
            }
        }

        // remove drops only the first matching entry; this is how ADD_HOME is taken out when the
        // device cannot pin shortcuts.
        for (Tool$Action skip : skipped) {
            merged.remove(skip);
        }

        // Past the limit, the last slot becomes a "more" entry and the rest overflow
        int limit = 10;
        // Example: 13 merged actions give visibleActions entries 0 to 8 plus null, ten in all, and
        // overflowActions entries 9 to 12. With ten or fewer, all are visible and nothing
        // overflows.
        if (merged.size() > limit) {
            visibleActions.addAll(merged.subList(0, limit - 1));
            visibleActions.add(null);
            overflowActions.addAll(merged.subList(limit - 1, merged.size()));
        } else {
            visibleActions.addAll(merged);
        }
        actionAdapter.notifyDataSetChanged();
    }
}
