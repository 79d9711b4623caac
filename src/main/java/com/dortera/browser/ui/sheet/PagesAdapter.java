/*
 * RecyclerView adapter for the pages sheet, whose rows come from the sheet's allPages list: a
 * String is a yyyyMMdd date header, a Long is a page code, and the Type.ZERO marker stands for the
 * empty state. Page rows are filled by querying the pages table of the activity's page store for
 * that code, then looking for an .mht archive when offline saving is enabled. A TaskRunnable with
 * code 14 is posted to the preview, and the empty row shows a no-history or no-match message
 * depending on whether a search query is set.
 */
package com.dortera.browser.ui.sheet;

import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.DatabaseQueries;

import holder.FallbackViewHolder;
import app.ui.adapter.TextViewHolder;
import app.runner.TaskRunnable;
import app.browser.store.OfflinePageStore;
import app.background.AppUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class PagesAdapter extends RecyclerView.Adapter {
    public final SheetPages pages;

    public PagesAdapter(SheetPages sheet) {
        pages = sheet;
    }

    @Override
    public final int getItemCount() {
        return pages.allPages.size();
    }

    @Override
    public final int getItemViewType(int position) {
        Object item = pages.allPages.get(position);
        if (item instanceof String)
            return SheetPages.Type.DATE.ordinal();
        else if (item instanceof Long)
            return SheetPages.Type.ITEM.ordinal();
        else if (item == SheetPages.Type.ZERO)
            return SheetPages.Type.ZERO.ordinal();
        // Any other entry gives -1, which makes onCreateViewHolder build a FallbackViewHolder.
        return -1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, int idx) {
        if (vh instanceof TextViewHolder) {
            String current = (String) pages.allPages.get(idx);
            // A header that fails to parse leaves parsedDate null, because the exception is
            // swallowed, and the row shows the date_before text instead.
            SimpleDateFormat showDate = new SimpleDateFormat("yyyyMMdd");
            Long parsedDate = null;
            try {
                Date tmp = showDate.parse(current);
                if (tmp != null)
                    parsedDate = tmp.getTime();
            } catch (Exception ignored) {}
            String value;
            if (parsedDate == null)
                value = ((TextViewHolder) vh).browser.getString(R.string.date_before);
            else
                value = AppUtils.describeDate(((TextViewHolder) vh).browser, parsedDate);
            ((TextViewHolder) vh).title.setText(value);
        } else if (vh instanceof PageHolder) {
            PageHolder pageHolder = (PageHolder) vh;
            BrowserActivity activity = pageHolder.activity;
            // Columns are read by position (0 code, 1 url, 2 title, 3 time), so they depend on the
            // table's column order under SELECT *; the loop keeps the last row if several match.
            Cursor cursor = DatabaseQueries.query(new Object[]{(Long) pages.allPages.get(idx)},
                    activity.pageStore.getReadableDatabase(), "SELECT * FROM pages WHERE code = ?");
            PageRecord page = null;
            while (!cursor.isAfterLast()) {
                page = new PageRecord();
                page.code = cursor.getLong(0);
                page.url = cursor.getString(1);
                page.title = cursor.getString(2);
                page.time = cursor.getLong(3);
                cursor.moveToNext();
            }
            cursor.close();
            pageHolder.page = page;
            // A code with no matching row leaves the holder's page null and the rest of the row
            // unbound.
            if (page == null)
                return;

            // Saved copy of the page, if offline saving is on and the file is not empty
            OfflinePageStore pageStore = activity.pageStore;
            File archive = null;
            // The archive is named <code>.mht inside the store directory; a missing or zero-length
            // file counts as no archive.
            if (pageStore.saveEnabled) {
                File file = new File(pageStore.directory, page.code + ".mht");
                if (file.exists() && file.length() > 0L)
                    archive = file;
            }
            pageHolder.archive = archive;

            SheetPages sheet = pageHolder.sheet;
            // The checked state is whether selectedPages holds this page's code.
            pageHolder.setChecked(sheet.selectedPages.contains(pageHolder.page.code));
            pageHolder.titleView.setText(AppUtils.highlight(pageHolder.page.title,
                    sheet.query, activity.highlightSpan));
            Object[] details = new Object[2];
            // time is scaled by 1000 before formatting as a 12-hour clock time, then upper-cased
            // with Locale.ROOT so the result does not depend on the device locale.
            details[0] = AppUtils.formatDate("hh:mm aa", pageHolder.page.time * 1000L).toUpperCase(Locale.ROOT);
            details[1] = AppUtils.highlight(Uri.parse(pageHolder.page.url).getHost(),
                    sheet.query, activity.highlightSpan);
            pageHolder.infoView.setText(activity.getString(R.string.page_info, details));
            // Pages without an archive pass length 0 to formatSize along with base 1024.
            pageHolder.sizeView.setText(AppUtils.formatSize(1024,
                    pageHolder.archive != null ? pageHolder.archive.length() : 0L));
            View preview = pageHolder.preview;
            // The tag holds the code as a String, not a Long.
            preview.setTag(R.id.tag_page, pageHolder.page.code + "");
            preview.post(new TaskRunnable(14, pageHolder));
        } else if (vh instanceof EmptyHolder) {
            // A null query means no search is active, so the empty row reports no history; any
            // non-null query reports no match.
            if (((EmptyHolder) vh).sheet.query == null) {
                ((EmptyHolder) vh).iconView.setImageResource(R.drawable.ic_error);
                ((EmptyHolder) vh).messageView.setText(R.string.empty_nohistory);
            } else {
                ((EmptyHolder) vh).iconView.setImageResource(R.drawable.img_magnifier);
                ((EmptyHolder) vh).messageView.setText(R.string.empty_nomatch);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Ordinal 0 builds a TextViewHolder, 1 a PageHolder and 2 an EmptyHolder; binding picks
        // its branch by holder class, so these ordinals must line up with DATE, ITEM and ZERO.
        if (type > -1)
            switch (SheetPages.Type.values()[type].ordinal()) {
                case 0:
                    return new TextViewHolder(pages.host, parent);
                case 1:
                    return new PageHolder(pages.host, parent, pages);
                case 2:
                    return new EmptyHolder(pages.host, parent, pages);
            }
        return new FallbackViewHolder(pages.host, parent);
    }
}
