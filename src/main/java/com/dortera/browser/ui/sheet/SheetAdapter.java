/*
 * Adapts SheetChoice.items for a RecyclerView. The class of each entry sets its view type: a
 * ChoiceItem model, a SheetChoice.Type marker, or NONE for anything else. onCreateViewHolder turns
 * that ordinal into a holder, and binding is handed to holders that implement Bindable.
 */
package com.dortera.browser.ui.sheet;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import binding.Bindable;
import holder.FallbackViewHolder;

public final class SheetAdapter extends RecyclerView.Adapter {
    public final SheetChoice sheet;

    public SheetAdapter(SheetChoice sheet) {
        super();
        this.sheet = sheet;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Looking the ordinal up in Type.values() and reading it back gives the same number. So 0
        // builds a SheetChoiceHolder, 1 builds a SheetRow, and any other valid ordinal builds a
        // fallback holder.
        switch (SheetChoice.Type.values()[type].ordinal()) {
            case 0: {
                return new SheetChoiceHolder(sheet, parent);
            }
            case 1: {
                return new SheetRow(sheet, parent);
            }
            default: {
                return new FallbackViewHolder(sheet.host, parent);
            }
        }
    }

    @Override
    public final int getItemCount() {
        return sheet.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        Object item = sheet.items.get(position);
        if (item instanceof ChoiceItem) { // Item model
            return SheetChoice.Type.ITEM.ordinal();
        }
        if (item instanceof SheetChoice.Type) { // Item type
            return ((SheetChoice.Type) item).ordinal();
        }
        return SheetChoice.Type.NONE.ordinal();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Bindable) {
            ((Bindable) holder).bind(position);
        }
    }
}
