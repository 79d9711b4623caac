package com.dortera.browser.ui.sheet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.core.ThemeSwitcher;

/**
 * Row with a clipped favicon, a badge, a title and a subtitle.
 */
public final class FaviconHolder extends RecyclerView.ViewHolder {

    public final SheetDLX owner;
    public final ImageView favicon;
    public final ImageView badge;
    public final TextView title;
    public final TextView subtitle;

    public FaviconHolder(SheetDLX owner, ViewGroup viewGroup) {
        super(ThemeSwitcher.inflate(
                owner.activity, 2131492928,
                viewGroup, false));
        this.owner = owner;

        View v = itemView;
        // Clips the frame so the favicon follows its outline.
        v.findViewById(2131296923).setClipToOutline(true);
        favicon = v.findViewById(2131296925);
        badge = v.findViewById(2131296924);
        title = v.findViewById(2131296677);
        subtitle = v.findViewById(2131296597);
    }
    
}
