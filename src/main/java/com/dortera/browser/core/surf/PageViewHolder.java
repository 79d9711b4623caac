/*
 * Holds one stored item shown as a squircle icon in a RecyclerView row. The icon is scaled to 1.2
 * when the item's id equals the owner's selected value. The change callback is registered on the
 * owner's selected item only while the row is attached and removed on detach, so detached rows get
 * no updates. Clicks go to a ClickDispatcher of kind 4.
 */
package com.dortera.browser.core.surf;

import android.view.View;
import android.view.ViewGroup;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Squircle;

import java.util.Objects;

import app.browser.store.StoredItem;

public final class PageViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder implements observe.ObservableItem {
    public StoredItem item;
    public final NavBarController owner;
    public final androidx.databinding.o_2 callback = new androidx.databinding.o_2(6, this);
    public final Squircle card;

    public PageViewHolder(NavBarController owner, ViewGroup parent) {
        super(ThemeSwitcher.inflate(owner.toolbar.browser, R.layout.element_shortcut_profile, parent, false));
        this.owner = owner;
        View view = this.itemView;
        this.card = (Squircle) view.findViewById(R.id.icon);

        view.setOnClickListener(new ClickDispatcher(4, this));
    }

    @Override
    public final void onAttach() {
        owner.selectedItem.addOnPropertyChangedCallback(callback);
    }

    @Override
    public final void onDetach() {
        owner.selectedItem.removeOnPropertyChangedCallback(callback);
    }

    public final void updateScale() {
        // The item is assigned from outside and must be set before this runs. Its id is boxed to
        // Long for Objects.equals, so a null selection leaves every card at scale 1.
        boolean selected = Objects.equals(owner.selectedItem.get(), Long.valueOf(item.id));
        card.setScaleX(selected ? 1.2f : 1f);
        card.setScaleY(selected ? 1.2f : 1f);
    }
}
