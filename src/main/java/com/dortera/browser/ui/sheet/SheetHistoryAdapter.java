/*
 * Shows history in a sheet from the mixed list history.allItems, where a String is a day header,
 * an Integer is the code of one history row and the ZERO marker stands for a bookmark row.
 * getItemViewType maps each entry to a SheetHistory.Type ordinal, onCreateViewHolder turns that
 * ordinal into a holder, and onBindViewHolder fills it, querying the history database for each
 * item row as it is bound. An entry of any other kind gets -1 and a fallback holder that
 * onBindViewHolder leaves unfilled.
 */
package com.dortera.browser.ui.sheet;

import android.database.Cursor;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.DatabaseQueries;

import holder.FallbackViewHolder;
import app.ui.adapter.BookmarkViewHolder;
import app.ui.adapter.HistoryViewHolder;
import app.ui.adapter.TextViewHolder;
import app.browser.store.LinkItem;
import app.background.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class SheetHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final SheetHistory history;

    public SheetHistoryAdapter(SheetHistory history) {
        this.history = history;
    }

    @Override
    public int getItemCount() {
        return history.allItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object object = history.allItems.get(position);
        // Checks run in this order; an entry matching none of them returns -1, which
        // onCreateViewHolder treats as unknown.
        if (object instanceof String) return SheetHistory.Type.DATE.ordinal(); else
        if (object instanceof Integer) return SheetHistory.Type.ITEM.ordinal(); else
        if (object == SheetHistory.Type.ZERO) return SheetHistory.Type.ZERO.ordinal(); else
        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TextViewHolder) {
            TextViewHolder textViewHolder = (TextViewHolder) holder;
            String date = (String) history.allItems.get(position);
            Long time;
            try {
                // The header key is an eight-digit year, month and day string; a string that fails
                // to parse is caught and the header shows the unknown label.
                time = new SimpleDateFormat("yyyyMMdd")
                        .parse(date).getTime();
            } catch (Exception e) {
                time = null;
            }
            String text = time == null? textViewHolder.browser.getString(R.string.unknown_) :
                    AppUtils.describeDate(textViewHolder.browser, time);
            textViewHolder.title.setText(text);
        } else
        if (holder instanceof HistoryViewHolder) {
            HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
            Object[] objects = new Object[] { (int) history.allItems.get(position) };
            LinkItem item = null;
            Cursor cursor = DatabaseQueries.queryFirst
                    (objects, historyViewHolder.browser.historyStore.getReadableDatabase(),
                            "SELECT code, link, name, unix FROM history WHERE code = ?");

            // Each matching row overwrites item, so the last row read wins; with no matching row
            // the cursor is already after last and item stays null.
            while (!cursor.isAfterLast()) {
                int id = cursor.getInt(0);
                String url = cursor.getString(1);
                String title = cursor.getString(2);
                long unix = cursor.getLong(3);
                item = new LinkItem();
                item.code = id;
                item.url = url;
                item.title = title;
                // A zero or negative unix value is stored as 0; the date line below multiplies the
                // value by 1000 before formatting.
                item.time = unix > 0? unix : 0L;
                cursor.moveToNext();
            }
            cursor.close();
            historyViewHolder.item = item;
            // A code with no row still gets empty text and a transparent background, because a
            // recycled holder would otherwise keep the previous row's content.
            if (item == null) {
                historyViewHolder.itemView.setBackgroundColor(0);
                historyViewHolder.titleView.setText("");
                historyViewHolder.urlView.setText("");
                historyViewHolder.dateView.setText("");
                return;
            }
            String host;
            try {
                // A url that Uri cannot parse falls back to an empty host instead of failing the
                // bind.
                host = Uri.parse(historyViewHolder.item.url).getHost();
            } catch (Exception e) {
                host = "";
            }
            // Rows whose code is in the sheet's selection get the theme's hover color; 0 is a
            // fully transparent color, which clears an earlier highlight.
            int selected = historyViewHolder.sheet.selectedItems.contains(historyViewHolder.item.code)?
                    historyViewHolder.browser.themeHelper.resolveColor(R.attr.sheetColorHover) : 0;
            historyViewHolder.itemView.setBackgroundColor(selected);
            historyViewHolder.browser.faviconLoader.loadInto
                    (historyViewHolder.iconView, historyViewHolder.item.url, null);
            historyViewHolder.titleView.setText(historyViewHolder.browser.utils.highlightMatches
                    (historyViewHolder.item.title, historyViewHolder.sheet.query, historyViewHolder.browser.highlightSpan));
            historyViewHolder.urlView.setText(historyViewHolder.browser.utils.highlightMatches
                    (host, historyViewHolder.sheet.query, historyViewHolder.browser.highlightSpan));
            // The pattern gives 12-hour hours and minutes with the AM/PM marker, upper-cased with
            // the root locale so the result does not depend on the device language.
            historyViewHolder.dateView.setText(AppUtils.formatDate
                    ("hh:mm aa", historyViewHolder.item.time * 1000).toUpperCase(Locale.ROOT));
        } else
        if (holder instanceof BookmarkViewHolder) {
            BookmarkViewHolder bookmarkViewHolder = (BookmarkViewHolder) holder;
            // A null query means the sheet is not searching, so the row offers to add a bookmark;
            // during a search it offers to search bookmarks.
            if (bookmarkViewHolder.sheet.query == null) {
                bookmarkViewHolder.iconView.setImageResource(R.drawable.plus_squircle);
                bookmarkViewHolder.titleView.setText(R.string.add_bookmark);
            } else {
                bookmarkViewHolder.iconView.setImageResource(R.drawable.find_squircle);
                bookmarkViewHolder.titleView.setText(R.string.search_bookmarks);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // -1 is skipped because it is not a valid index into values(); it, and any Type value
        // without a case, falls through to the fallback holder.
        if (viewType > -1) {
            switch (SheetHistory.Type.values()[viewType]) {
                case DATE:
                    return new TextViewHolder(history.browser, parent);

                case ITEM:
                    return new HistoryViewHolder(history.browser, parent, history);

                case ZERO:
                    return new BookmarkViewHolder(history.browser, parent, history);
            }
        }
        return new FallbackViewHolder(history.browser, parent);
    }
}
