package com.dortera.browser.ui.sheet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ClickAction;
import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ThemeSwitcher;

import java.io.File;

/**
 * Row of the pages sheet (element_page_item). page and archive (the saved .mht, or null) are set
 * by PagesAdapter on bind; the preview image is loaded by TaskRunnable kind 14. A tap opens the
 * archive or, while pages are selected, toggles this row (ClickAction kind 2); a long press
 * toggles it.
 */
public final class PageHolder extends RecyclerView.ViewHolder {
    public final BrowserActivity activity;
    public final SheetPages sheet;
    public final TextView titleView;
    public final TextView infoView;
    public final TextView sizeView;
    public final ImageView preview;
    public PageRecord page;
    public File archive;

    public PageHolder(BrowserActivity activity, ViewGroup parent, SheetPages sheet) {
        super(ThemeSwitcher.inflate(activity, R.layout.element_page_item, parent, false));
        this.activity = activity;
        this.sheet = sheet;
        titleView = itemView.findViewById(R.id.title);
        infoView = itemView.findViewById(R.id.info);
        sizeView = itemView.findViewById(R.id.size);
        preview = itemView.findViewById(R.id.secondary_icon);
        itemView.setOnClickListener(new ClickAction(2, this, sheet, activity));
        itemView.setOnLongClickListener(v -> {
            toggleSelection(this);
            return true;
        });
    }

    /**
     * Selected rows take the selection colour; 0 (transparent) clears a recycled row.
     */
    public final void setChecked(boolean checked) {
        itemView.setBackgroundColor(checked ? activity.themeHelper.resolveColor(R.color.selection_bg) : 0);
    }

    /**
     * Flips this page in the sheet's selection and shows the selection bar while anything is
     * selected, the plain header again when nothing is.
     */
    public static void toggleSelection(PageHolder holder) {
        SheetPages sheet = holder.sheet;
        Long code = holder.page.code;
        boolean selected = !sheet.selectedPages.contains(code);
        if (selected) {
            sheet.selectedPages.add(code);
        } else {
            sheet.selectedPages.remove(code);
        }
        holder.setChecked(selected);
        sheet.updateHeader();
        if (sheet.selectedPages.size() > 0) {
            sheet.emptyView.setVisibility(View.GONE);
            sheet.pagesView.setVisibility(View.GONE);
            sheet.selectionBar.setVisibility(View.VISIBLE);
        } else {
            sheet.resetSelection();
        }
    }
}
