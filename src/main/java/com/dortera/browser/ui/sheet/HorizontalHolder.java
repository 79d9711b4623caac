package com.dortera.browser.ui.sheet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;

// Horizontal holder
public final class HorizontalHolder extends RecyclerView.ViewHolder {
    /**
     * Row holding a titled, horizontally scrolling list.
     */
    public final SheetDLX owner;
    public final SheetListAdapter adapter;
    public final TextView title;
    public final ImageView icon;
    public final View action;
    public final View badge;

    public HorizontalHolder(SheetDLX owner, ViewGroup viewGroup) {
        super(ThemeSwitcher.inflate(owner.activity, 2131492926, viewGroup, false));
        this.owner = owner;

        View v = itemView;
        icon = v.findViewById(2131296590);
        title = v.findViewById(2131296625);
        action = v.findViewById(2131296572);
        badge = v.findViewById(R.id.badge);

        RecyclerView recycler = v.findViewById(2131296640);

        adapter = new SheetListAdapter(4, this);
        recycler.setAdapter(adapter);

        Context context = owner.activity.getApplicationContext();
        // Orientation 0 is horizontal and not reversed.
        recycler.setLayoutManager(new LinearLayoutManager(context, 0, false));
    }

}
