/*
 * RecyclerView adapter over PanelOptions.items, whose entries are Type constants. Each entry's
 * ordinal is its view type, and onCreateViewHolder maps it back to a holder class. Holders
 * implementing Bindable are bound by position. Attach and detach events go to holders implementing
 * ObservableItem, so they learn when their view enters and leaves the window.
 */
package com.dortera.browser.ui.panel;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import binding.Bindable;
import observe.ObservableItem;
import holder.FallbackViewHolder;
import com.dortera.browser.ui.element.options.FeatureHolder;
import com.dortera.browser.ui.element.options.MenuHolder;
import com.dortera.browser.ui.element.options.OptionsPanelHolder;
import com.dortera.browser.ui.element.options.ToolAdapter;

public final class OptionsAdapter extends RecyclerView.Adapter {
    public final PanelOptions options;

    public OptionsAdapter(PanelOptions options) {
        this.options = options;
    }

    @Override
    public final int getItemCount() {
        return options.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Entries of the same Type share one view type, so RecyclerView may recycle a holder
        // between them.
        return options.items.get(position).ordinal();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Bindable) {
            ((Bindable) holder).bind(position);
        }
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Called each time the holder's view joins the window, including after being recycled back
        // on screen.
        if (holder instanceof ObservableItem) {
            ((ObservableItem) holder).onAttach();
        }
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Counterpart of onViewAttachedToWindow, called when the view leaves the window.
        if (holder instanceof ObservableItem) {
            ((ObservableItem) holder).onDetach();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Ordinals 0 to 4 map to FeatureHolder, MenuHolder with 0, ToolAdapter, MenuHolder with 1
        // and OptionsPanelHolder. Any other ordinal gets a FallbackViewHolder. Reordering
        // PanelOptions.Type changes which holder each entry receives.
        int ordinal = PanelOptions.Type.values()[type].ordinal();
        switch (ordinal) {
            case 0:
                return new FeatureHolder(options, parent);

            case 1:
                return new MenuHolder(options, parent, 0);

            case 2:
                return new ToolAdapter(options, parent);

            case 3:
                return new MenuHolder(options, parent, 1);

            case 4:
                return new OptionsPanelHolder(options, parent);
        }
        return new FallbackViewHolder(options.activity, parent);
    }
}
