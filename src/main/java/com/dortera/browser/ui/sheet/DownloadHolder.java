package com.dortera.browser.ui.sheet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.core.ThemeSwitcher;
import app.dialog.ClickDispatcher;

/**
 * Row for a single download: title, info text and progress bar.
 */
public final class DownloadHolder extends RecyclerView.ViewHolder {

    public final SheetDLX owner;
    public final TextView title;
    public final TextView info;
    public final ProgressBar progress;

    public DownloadHolder(SheetDLX owner, ViewGroup viewGroup) {
        super(ThemeSwitcher.inflate(owner.activity, 2131492927, viewGroup, false));
        this.owner = owner;

        View v = itemView;
        this.title = v.findViewById(2131296625);
        this.info = v.findViewById(2131296522);
        this.progress = v.findViewById(2131296524);
        // Clips this child to its outline so its contents follow the rounded shape.
        v.findViewById(2131296419).setClipToOutline(true);

        v.setOnClickListener(new ClickDispatcher(25, this));
    }

}
