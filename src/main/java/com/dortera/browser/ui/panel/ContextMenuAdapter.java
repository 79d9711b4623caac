/*
 * RecyclerView adapter over PanelContextMenu.items, a mixed list in which each entry's Java type
 * picks the view type and so the holder. Actions, stored profile items and header strings each get
 * their own Type; anything else, null included, gets NONE and a fallback row inflated from
 * fallback_item.
 */
package com.dortera.browser.ui.panel;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import binding.Bindable;
import app.browser.store.StoredItem;
import holder.FallbackViewHolder;
import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.sheet.SheetItemHolder;

public final class ContextMenuAdapter extends RecyclerView.Adapter {
    public final PanelContextMenu menu;

    public ContextMenuAdapter(PanelContextMenu menu) {
        this.menu = menu;
    }

    @Override
    public final int getItemCount() {
        return menu.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        Object item = menu.items.get(position);
        // Checks run in this order. A null entry fails every instanceof test and becomes NONE.
        if (item instanceof PanelContextMenu.Action) return PanelContextMenu.Type.ITEM.ordinal();
        if (item instanceof StoredItem) return PanelContextMenu.Type.USER.ordinal();
        if (item instanceof String) return PanelContextMenu.Type.HEAD.ordinal();
        return PanelContextMenu.Type.NONE.ordinal();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders that don't implement Bindable are left as inflated.
        if (holder instanceof Bindable) {
            ((Bindable) holder).bind(position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // type is an ordinal produced by getItemViewType, so values()[type] returns the same
        // constant. Ordinals 0, 1 and 2 build SheetItemHolder, ActionViewHolder and
        // ItemViewHolder. The order of PanelContextMenu.Type must match these cases, because
        // ActionViewHolder casts its entry to Action and ItemViewHolder casts it to StoredItem.
        int ordinal = PanelContextMenu.Type.values()[type].ordinal();
        switch (ordinal) {
            case 0:
                return new SheetItemHolder(menu, parent);

            case 1:
                return new ActionViewHolder(menu, parent);

            case 2:
                return new ItemViewHolder(menu, parent);
        }
        return new FallbackViewHolder(ThemeSwitcher.inflate(menu.activity, R.layout.fallback_item, parent, false));
    }
}
