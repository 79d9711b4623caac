/*
 * Feeds the vanish sheet's item list to a RecyclerView. A command entry becomes an option row, a
 * SheetVanish.Type entry uses its own ordinal, and anything else becomes IGNORE;
 * onCreateViewHolder builds an option holder for OPTION, a VanishViewHolder for ACTION and an
 * empty element_none holder for every other type. Binding is handed to holders that implement
 * Bindable.
 */
package com.dortera.browser.ui.sheet;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.core.Vanish$Command;

import binding.Bindable;
import holder.FallbackViewHolder;

public final class SheetVanishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final SheetVanish vanish;

    public SheetVanishAdapter(SheetVanish vanish) {
        this.vanish = vanish;
    }

    @Override
    public int getItemCount() {
        return vanish.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object obj = vanish.items.get(position);
        if (obj instanceof Vanish$Command)
            return SheetVanish.Type.OPTION.ordinal();
        else
        if (obj instanceof SheetVanish.Type)
            return ((SheetVanish.Type) obj).ordinal();
        else
        return SheetVanish.Type.IGNORE.ordinal();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Bindable)
            ((Bindable) holder).bind(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType always comes from getItemViewType above, which returns only ordinals, so
        // indexing values() stays in range.
        switch (SheetVanish.Type.values()[viewType]) {
            case OPTION:
                return new SheetVanishViewHolder(vanish, parent);

            case ACTION:
                return new VanishViewHolder(vanish, parent);

            default:
                return new FallbackViewHolder
                        (ThemeSwitcher.inflate(vanish.host,
                        R.layout.element_none, parent, false));
        }
    }
}
