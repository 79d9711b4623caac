/*
 * RecyclerView adapter for the media sniffer sheet that reads its entries straight from the
 * sheet's shownItems list. Each entry's view type is an ordinal of SheetMediaSniffer.Type.
 * onCreateViewHolder turns ordinal 0 into a MediaItemHolder and everything else into a fallback
 * row, and binding is handed to holders that implement Bindable.
 */
package com.dortera.browser.ui.sheet;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.core.media.Sniffer$Media;

import holder.FallbackViewHolder;
import binding.Bindable;

public final class MediaSnifferAdapter extends RecyclerView.Adapter {
    public final SheetMediaSniffer sniffer;

    public MediaSnifferAdapter(SheetMediaSniffer mediaSniffer) {
        sniffer = mediaSniffer;
    }

    @Override
    public final int getItemCount() {
        return sniffer.shownItems.size();
    }

    @Override
    public final int getItemViewType(int position) {
        Object item = sniffer.shownItems.get(position);
        // Media entries map to ITEM, Type values stored in the list map to their own ordinal, and
        // anything else maps to NONE.
        if (item instanceof Sniffer$Media)
            return SheetMediaSniffer.Type.ITEM.ordinal();
        if (item instanceof SheetMediaSniffer.Type)
            return ((SheetMediaSniffer.Type) item).ordinal();
        return SheetMediaSniffer.Type.NONE.ordinal();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int idx) {
        // Fallback holders do not implement Bindable and keep their inflated layout unchanged.
        if (viewHolder instanceof Bindable)
            ((Bindable) viewHolder).bind(idx);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        if (type > -1)
            switch (SheetMediaSniffer.Type.values()[type].ordinal()) {
                case 0:
                    return new MediaItemHolder(sniffer, parent);
                case 1:
                    return new FallbackViewHolder(
                            ThemeSwitcher.inflate(sniffer.browser,
                                    R.layout.element_sniffer_oops, parent, false));
            }
        return new FallbackViewHolder(ThemeSwitcher.inflate(sniffer.browser,
                R.layout.element_sniffer_oops, parent, false));
    }
}
