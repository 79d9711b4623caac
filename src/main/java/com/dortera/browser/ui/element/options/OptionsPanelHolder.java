/*
 * View holder for the options panel, which combines a horizontal list of plug items with three
 * navigation buttons. The constructor inflates the layout, connects the list to a MenuAdapter, and
 * gives the buttons NavClickListener kinds 0, 1 and 2, plus a long-click listener on the tool
 * button. bind reads the WebView from the host again and refills items with every Plug$Type.
 * onAttach and onDetach add and remove the same observer on the surf's app object, so they must be
 * called in pairs. refreshIcon switches the reload button between its stop and reload icons.
 */
package com.dortera.browser.ui.element.options;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;

import binding.Bindable;
import com.dortera.browser.R;
import observe.ObservableItem;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.core.surf.DorteraWebView;
import com.dortera.browser.ui.panel.PanelOptions;

import java.util.ArrayList;
import java.util.Arrays;

public final class OptionsPanelHolder extends RecyclerView.ViewHolder implements Bindable, ObservableItem {
    /**
     * Not final because each bind replaces it from the host. It may be null, and the navigation
     * handlers check for that.
     */
    public DorteraWebView surf;
    public final ArrayList items = new ArrayList();
    public final PanelOptions host;
    public final MenuAdapter adapter;
    public final androidx.databinding.o_2 observer;
    public final View backButton;
    public final View reloadButton;
    public final View toolButton;

    public OptionsPanelHolder(PanelOptions optionMenu, ViewGroup parent) {
        this(optionMenu, ThemeSwitcher.inflate(optionMenu.activity, R.layout.element_options_plug, parent, false));
    }

    // Receives the inflated layout so it can be handed to the view holder first.
    private OptionsPanelHolder(PanelOptions optionMenu, View panel) {
        super(panel);
        host = optionMenu;
        adapter = new MenuAdapter(1, this);
        observer = new androidx.databinding.o_2(7, this);
        backButton = panel.findViewById(R.id.nav_back);
        reloadButton = panel.findViewById(R.id.nav_reload);
        toolButton = panel.findViewById(R.id.nav_tool);
        RecyclerView recyclerView = (RecyclerView) panel.findViewById(R.id.list);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(optionMenu.activity.getApplicationContext(), RecyclerView.HORIZONTAL, false));

        ((ImageView) backButton.findViewById(R.id.icon)).setImageResource(R.drawable.ic_nav_back);
        ((ImageView) toolButton.findViewById(R.id.icon)).setImageResource(R.drawable.ic_nav_tools);
        backButton.setOnClickListener(new NavClickListener(this, 0));
        reloadButton.setOnClickListener(new NavClickListener(this, 1));
        toolButton.setOnClickListener(new NavClickListener(this, 2));
        toolButton.setOnLongClickListener(new ToolLongClickListener(this));
    }

    @Override
    public final void bind(int i) {
        surf = host.surface;
        items.clear();
        // Clearing first keeps repeated binds from adding a second copy of every plug type.
        items.addAll(Arrays.asList(Plug$Type.values()));
        adapter.notifyDataSetChanged();
        ((ImageView) backButton.findViewById(R.id.icon)).setAlpha(surf != null && surf.canGoForward() ? 1.0f : 0.5f);
        if (surf != null) {
            refreshIcon();
        }
    }

    @Override
    public final void onAttach() {
        // host.surface must be set when the holder is attached. The observer instance added here
        // is the one removed in onDetach.
        host.surface.getSurf().app.addObserver(observer);
    }

    @Override
    public final void onDetach() {
        host.surface.getSurf().app.removeObserver(observer);
    }

    public final void refreshIcon() {
        ((ImageView) reloadButton.findViewById(R.id.icon)).setImageResource(Boolean.TRUE.equals(host.surface.getSurf().app.state) ? R.drawable.ic_nav_stop : R.drawable.ic_nav_reload);
    }
}
