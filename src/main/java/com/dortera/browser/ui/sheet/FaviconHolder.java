/*
 * Row holder for a metadata entry in the SheetDLX list. It inflates a themed row and keeps its
 * favicon, badge, title and subtitle views for the adapter to fill; it sets no click listener.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;

public final class FaviconHolder extends RecyclerView.ViewHolder {

    public final SheetDLX owner;
    public final ImageView favicon;
    public final ImageView badge;
    public final TextView title;
    public final TextView subtitle;

    public FaviconHolder(SheetDLX owner, ViewGroup viewGroup) {
        super(ThemeSwitcher.inflate(
                owner.activity, R.layout.element_dlx_meta,
                viewGroup, false));
        this.owner = owner;

        View v = itemView;
        // Outline clipping makes the thumbnail frame trim the favicon to its shape.
        v.findViewById(R.id.thumb_frame).setClipToOutline(true);
        favicon = v.findViewById(R.id.thumb_favicon);
        badge = v.findViewById(R.id.thumb_badge);
        title = v.findViewById(R.id.name);
        subtitle = v.findViewById(R.id.subtitle);
    }
    
}
