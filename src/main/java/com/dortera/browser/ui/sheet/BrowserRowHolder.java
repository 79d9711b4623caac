/*
 * Holds one profile row of ProfileSheet's list. The constructor inflates the row and caches its
 * views. It wires four click targets, each to a SheetBPPItemClick with its own kind number, and
 * sets a mode listener on the hook view. bindSize then shows the stored size for whichever
 * StoredItem is in browser.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Hook;
import com.dortera.browser.ui.view.Squircle;

import java.util.HashMap;

import app.browser.store.StoredItem;
import app.background.AppUtils;

public final class BrowserRowHolder extends RecyclerView.ViewHolder {
    public static final int TYPE_ITEM = 0;
    public static final int STATE = 0;
    public final androidx.databinding.o_2 binding = new androidx.databinding.o_2(8, this);
    public final ProfileSheet sheet;
    /**
     * Assigned from outside; bindSize reads its id, so it must be set before bindSize runs.
     */
    public StoredItem browser;
    public final Squircle icon;
    public final TextView title;
    public final TextView sizeText;
    public final TextView dateText;
    public final View divider;

    public BrowserRowHolder(ProfileSheet sheet, ViewGroup parent) {
        super(ThemeSwitcher.inflate(sheet.host,
                R.layout.element_bpp_item,
                parent, false));
        View view = this.itemView;
        this.sheet = sheet;
        this.icon = view.findViewById(R.id.icon);
        this.title = view.findViewById(R.id.name);
        this.sizeText = view.findViewById(R.id.size_text);
        this.dateText = view.findViewById(R.id.time_text);
        this.divider = view.findViewById(R.id.more);
        view.setClipToOutline(true);
        // Kinds 0 to 3 tell SheetBPPItemClick which target was tapped: the whole row, the view
        // held in divider, the edit button or the more button.
        view.setOnClickListener(new SheetBPPItemClick(this, 0));
        this.divider.setOnClickListener(new SheetBPPItemClick(this, 1));
        view.findViewById(R.id.item_edit).setOnClickListener(new SheetBPPItemClick(this, 2));
        view.findViewById(R.id.item_more).setOnClickListener(new SheetBPPItemClick(this, 3));
        ((Hook) view.findViewById(R.id.hook)).modeListener = new RowHookModeListener(this);
    }

    public final void bindSize() {
        // The shared size map is keyed by profile id and may be null; a null map and a missing id
        // both lead to the value 0 being formatted.
        HashMap map = (HashMap) BrowserProfiles.lock.get();
        Long value;
        if (map == null) value = null;
        else value = (Long) map.get(this.browser.id);
        String size = AppUtils.formatFileSize(1024,
                value == null ? 0L : value);
        this.sizeText.setText(size);
    }
}
