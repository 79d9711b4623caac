/*
 * Row holder that contains its own horizontally scrolling list. The row inflates a header with an
 * icon, title, action button and badge. It also holds a nested RecyclerView driven by a
 * SheetListAdapter that receives this holder.
 */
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
    public final SheetDLX owner;
    public final SheetListAdapter adapter;
    public final TextView title;
    public final ImageView icon;
    public final View action;
    public final View badge;

    public HorizontalHolder(SheetDLX owner, ViewGroup viewGroup) {
        super(ThemeSwitcher.inflate(owner.activity, R.layout.element_dlx_block, viewGroup, false));
        this.owner = owner;

        View v = itemView;
        icon = v.findViewById(R.id.icon_small);
        title = v.findViewById(R.id.label_title);
        action = v.findViewById(R.id.action_button);
        badge = v.findViewById(R.id.badge);

        RecyclerView recycler = v.findViewById(R.id.list);

        adapter = new SheetListAdapter(4, this);
        recycler.setAdapter(adapter);

        Context context = owner.activity.getApplicationContext();
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and the false flag keeps the item order
        // unreversed.
        recycler.setLayoutManager(new LinearLayoutManager(context, 0, false));
    }

}
