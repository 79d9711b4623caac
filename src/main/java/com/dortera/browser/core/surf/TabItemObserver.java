/*
 * A data-binding callback on a tab-strip row: each property change re-reads the row's state and
 * ignores sender and propertyId. Kind 0 sets the card's selected state and the active indicator
 * together. Any other kind looks up the row's tab by pageCode in the window's tab store and
 * refreshes its favicon.
 */
package com.dortera.browser.core.surf;

import android.view.View;

import androidx.databinding.Observable;

import app.tabs.TabEntry;

/**
 * Keeps a tab-strip row current: kind 0 follows the selected tab (the row's highlight), kind 1
 * the row's page (its favicon).
 */
public final class TabItemObserver extends Observable.OnPropertyChangedCallback {

    public final TabItemHolder holder;
    public final int kind;

    public TabItemObserver(TabItemHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        TabItemHolder holder = this.holder;
        if (this.kind == 0) {
            boolean active = holder.isActive();
            holder.card.setSelected(active);
            holder.activeIndicator.setVisibility(active ? View.VISIBLE : View.GONE);
            return;
        }
        TabEntry tab = ((SurfToolbar) holder.owner.a).browser.tabController.getTab(holder.pageCode);
        // A tab already gone from the store leaves the favicon unchanged.
        if (tab != null) {
            holder.favicon.setLink(tab.link);
        }
    }
}
