package com.dortera.browser.core;

import androidx.fragment.app.FragmentManager;

import java.util.EnumMap;

/**
 * Opens and closes the activity's panels (BaseFragment): one instance per PanelManager$Code, added
 * on top of the content view and removed again when it has animated out. The object given to open
 * reaches the panel as its arguments before its onStart runs.
 */
public final class FragmentRegistry {
    public final BrowserActivity activity;
    public final FragmentManager manager;
    public final EnumMap<PanelManager$Code, BaseFragment> panels = new EnumMap<>(PanelManager$Code.class);
    /** True while any panel is open. */
    public boolean active;
    /** True while the tab switcher lists every tab (set by PanelTabs). */
    public boolean tabsShown;

    public FragmentRegistry(BrowserActivity activity) {
        this.activity = activity;
        this.manager = activity.getSupportFragmentManager();
    }

    public void open(PanelManager$Code code, Object arguments) {
        BaseFragment panel = panels.get(code);
        if (panel == null) {
            panel = code.create();
            panel.code = code;
            panels.put(code, panel);
        }
        // An open panel is restarted with the new arguments.
        if (panel.isAdded()) {
            manager.beginTransaction().remove(panel).commitNowAllowingStateLoss();
        }
        panel.arguments = arguments;
        panel.sortKey = System.nanoTime();
        manager.beginTransaction().add(android.R.id.content, panel, code.name()).commitNowAllowingStateLoss();
        active = true;
    }

    public void remove(BaseFragment panel) {
        if (panel.isAdded()) {
            manager.beginTransaction().remove(panel).commitNowAllowingStateLoss();
        }
        active = false;
        for (BaseFragment other : panels.values()) {
            active |= other.isAdded();
        }
    }
}
