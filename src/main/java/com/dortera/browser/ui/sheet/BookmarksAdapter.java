/*
 * Feeds the bookmarks sheet's RecyclerView from the sheet's items list. In that list an Integer
 * entry is a bookmark code and a SheetBookmarks.Type entry is a marker row. getItemViewType maps
 * each entry to a Type ordinal, and onCreateViewHolder turns that ordinal into one of three holder
 * classes. onBindViewHolder then fills the holder from the sheet's path, from the bookmarks
 * database, or from whether a search query is set. The list belongs to the SheetBookmarks passed
 * in; other classes such as BookmarksEmptyMarker and SheetItemTouchCallback edit it and notify
 * this adapter.
 */
package com.dortera.browser.ui.sheet;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import app.background.AppUtils;
import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.DatabaseQueries;
import com.dortera.browser.ui.element.bookmarks.BookmarkViewHolder;
import com.dortera.browser.ui.element.bookmarks.ItemHolder;
import com.dortera.browser.ui.element.bookmarks.RowHolder;
import holder.FallbackViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

public final class BookmarksAdapter extends RecyclerView.Adapter 
{
    public final SheetBookmarks bookmarks;

    public BookmarksAdapter(SheetBookmarks s) 
    {
        this.bookmarks = s;
    }

    @Override public final int getItemCount() 
    {
        return this.bookmarks.items.size();
    }

    @Override public final int getItemViewType(int position) 
    {
        Object item = this.bookmarks.items.get(position);
        // Every Integer entry gets the ITEM ordinal, so that ordinal must map to the holder that
        // onBindViewHolder expects for bookmark codes.
        if (item instanceof Integer) return SheetBookmarks.Type.ITEM.ordinal();
        if (item instanceof SheetBookmarks.Type) return ((SheetBookmarks.Type) item).ordinal();
        // Any other kind of object yields -1, which makes onCreateViewHolder fall back to
        // FallbackViewHolder.
        return -1;
    }

    @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) 
    {
        SheetBookmarks s = this.bookmarks;
        if (viewType > -1) 
        {
            // The cases are ordinals 0 to 2 in the declaration order of SheetBookmarks.Type, so
            // reordering that enum changes which holder each row gets; any higher ordinal falls
            // through to the fallback holder.
            switch (SheetBookmarks.Type.values()[viewType].ordinal()) 
            {
                case 0:
                    return new RowHolder(s.activity, parent, s);
                case 1:
                    return new BookmarkViewHolder(s.activity, parent, s);
                case 2:
                    return new ItemHolder(s.activity, parent, s);
            }
        }
        return new FallbackViewHolder(s.activity, parent);
    }

    @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) 
    {
        SheetBookmarks s = this.bookmarks;
        if (holder instanceof RowHolder) 
        {
            RowHolder rh = (RowHolder) holder;
            // The breadcrumb row copies the sheet's current path into its own list on every bind.
            // It then scrolls to the last crumb so the deepest folder stays in view.
            ArrayList src = s.path;
            rh.items.clear();
            rh.items.addAll(src);
            rh.adapter.notifyDataSetChanged();
            if (rh.items.size() > 0) rh.recycler.scrollToPosition(rh.items.size() - 1);
        } 
        else if (holder instanceof BookmarkViewHolder) 
        {
            // The cast relies on a BookmarkViewHolder only ever being bound at a position that
            // holds an Integer code.
            int code = (Integer) s.items.get(position);
            BookmarkViewHolder bvh = (BookmarkViewHolder) holder;
            BrowserActivity a = bvh.context;
            bvh.item = a.bookmarksStore.getBookmark(code);
            // A background of 0 is transparent, which clears a selection highlight left over from
            // an earlier binding of a recycled holder.
            int bg = bvh.sheet.selected.contains(bvh.item.code) ? a.themeHelper.getColor(R.color.selection_bg) : 0;
            bvh.root.setBackgroundColor(bg);
            CharSequence title = a.utils.highlightMatches(bvh.item.name, bvh.sheet.query, a.highlightSpan);
            bvh.titleView.setText(title);
            // Type 1 gets a summary of its child counts and type 2 gets its host and favicon; any
            // other value blanks both the subtitle and the icon.
            switch (bvh.item.type) 
            {
                case 1:
                    // The subtitle is cleared first because the summary below is built with
                    // append.
                    bvh.urlView.setText("");
                    // Folders changed in the last ten seconds get a different icon.
                    bvh.icon.setImageResource(bvh.item.unix > AppUtils.nowSeconds() - 0xAL ? R.drawable.ic_file_accounts_rounded_mdi : R.drawable.ic_file_folder_rounded_mdi);
                    SQLiteOpenHelper fs = a.bookmarksStore;
                    int item = bvh.item.code;
                    HashMap stats = new HashMap();
                    // Counts this folder's direct children per type. For example, rows (1, 3) and
                    // (2, 5) give stats {1=3, 2=5}, which produces the sub-folder text for 3, a
                    // bullet, then the bookmark text for 5.
                    Cursor c = DatabaseQueries.queryFirst(new Object[]{item}, fs.getReadableDatabase(), "SELECT type, COUNT(type) FROM bookmarks WHERE root = ? GROUP BY type");
                    while (!c.isAfterLast()) 
                    {
                        stats.put(c.getInt(0), c.getInt(1));
                        c.moveToNext();
                    }
                    c.close();
                    boolean hasFolders = stats.containsKey(1);
                    if (hasFolders) bvh.urlView.append(a.getString(R.string.sub_folders_format, stats.get(1)));
                    boolean hasBookmarks = stats.containsKey(2);
                    if (hasBookmarks) 
                    {
                        if (hasFolders) bvh.urlView.append(" • ");
                        bvh.urlView.append(a.getString(R.string.sub_bookmarks_format, stats.get(2)));
                    }
                    // When there are no children of either type, the subtitle is replaced by the
                    // empty-folder string.
                    if (!hasFolders && !hasBookmarks) bvh.urlView.setText(R.string.folder_is_empty);
                    break;
                case 2:
                    // host stays empty if parsing throws.
                    String host = "";
                    try 
                    {
                        host = Uri.parse(bvh.item.data).getHost();
                    } 
                    catch (Exception ignored) {}
                    a.historyStore.loadFavicon(bvh.icon, bvh.item.data, null);
                    bvh.urlView.setText(a.utils.highlightMatches(host, bvh.sheet.query, a.highlightSpan));
                    break;
                default:
                    bvh.urlView.setText("");
                    bvh.icon.setImageBitmap(null);
                    break;
            }
        } 
        else if (holder instanceof ItemHolder) 
        {
            ItemHolder ih = (ItemHolder) holder;
            // A null query means no search is active, so the row reads as an empty bookmark list;
            // with a query it reads as no search results.
            if (ih.sheet.query == null) 
            {
                ih.icon.setImageResource(R.drawable.folder);
                ih.label.setText(R.string.no_bookmarks_empty);
            } 
            else 
            {
                ih.icon.setImageResource(R.drawable.star);
                ih.label.setText(R.string.no_search_results);
            }
        }
    }
}
