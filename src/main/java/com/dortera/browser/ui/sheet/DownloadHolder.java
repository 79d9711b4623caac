/*
 * Row holder for a media item in the SheetDLX list. It inflates a themed row and keeps its title,
 * info text and progress bar for the adapter to fill. Taps on the whole row go through a
 * ClickDispatcher that receives this holder.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;
import app.dialog.ClickDispatcher;

public final class DownloadHolder extends RecyclerView.ViewHolder {

    public final SheetDLX owner;
    public final TextView title;
    public final TextView info;
    public final ProgressBar progress;

    public DownloadHolder(SheetDLX owner, ViewGroup viewGroup) {
        super(ThemeSwitcher.inflate(owner.activity, R.layout.element_dlx_media, viewGroup, false));
        this.owner = owner;

        View v = itemView;
        this.title = v.findViewById(R.id.label_title);
        this.info = v.findViewById(R.id.info_text);
        this.progress = v.findViewById(R.id.progress_bar);
        // Clipping to the outline makes the card's rounded shape trim its content.
        v.findViewById(R.id.card_clip).setClipToOutline(true);

        v.setOnClickListener(new ClickDispatcher(25, this));
    }

}
