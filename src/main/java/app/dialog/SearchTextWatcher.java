/*
 * Reacts to edits in several sheet and dialog fragments, using kind to choose the host type it
 * casts to. Kinds 1, 2 and 4 and the default show a clear or back button for non-empty text, store
 * the trimmed text as a filter (null when blank) and refresh. Kinds 3 and 5 rebuild their lists
 * directly from SQLite, grouping row codes under day strings. Kind 0 only checks that the search
 * dialog has a callback.
 */
package app.dialog;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dortera.browser.ui.sheet.SheetBookmarks;
import com.dortera.browser.ui.sheet.SheetDownloads;
import com.dortera.browser.ui.sheet.SheetHistory;
import com.dortera.browser.ui.sheet.SheetMediaSniffer;
import com.dortera.browser.ui.sheet.SheetPages;
import com.dortera.browser.ui.sheet.SheetSettings;

import app.background.AppUtils;

import java.util.ArrayList;

public final class SearchTextWatcher implements TextWatcher {

    /**
     * Set once at construction, it must match the concrete type of host, or the first edit throws
     * ClassCastException.
     */
    public final int kind;

    public final androidx.fragment.app.DialogFragment host;

    public SearchTextWatcher(androidx.fragment.app.DialogFragment dialog, int kind) {
        this.kind = kind;
        this.host = dialog;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        switch (this.kind) {
            case 0: {
                SearchDialog dialog = (SearchDialog) this.host;

                // the callback must already be bound
                dialog.callback.getClass();
                break;
            }

            case 1: {
                SheetBookmarks sheet = (SheetBookmarks) this.host;

                // Button visibility uses the raw length while the query uses trimmed text, so
                // typing "  " shows the clear button but sets query to null.
                boolean empty = s.length() <= 0;

                sheet.searchClear.setVisibility(empty ? View.GONE : View.VISIBLE);

                String text = s.toString().trim();
                sheet.query = text.length() > 0 ? text : null;
                sheet.loadItems();
                sheet.list.scrollToPosition(0);
                break;
            }

            case 2: {
                SheetDownloads sheet = (SheetDownloads) this.host;

                // typing drops the pending filter
                if (sheet.pending) {
                    sheet.pending = false;
                    // Clearing typeFilter removes the type filter, so this search runs over all
                    // downloads.
                    sheet.typeFilter = null;
                }

                boolean empty = s.length() <= 0;

                sheet.searchClearButton.setVisibility(empty ? View.GONE : View.VISIBLE);

                String text = s.toString().trim();
                sheet.query = text.length() > 0 ? text : null;
                // reload is a static method that takes the sheet; after it, the list scrolls to
                // the top.
                SheetDownloads.reload(sheet);
                sheet.list.scrollToPosition(0);
                break;
            }

            case 3: {
                SheetHistory sheet = (SheetHistory) this.host;

                boolean empty = s.length() <= 0;

                sheet.searchClearButton.setVisibility(empty ? View.GONE : View.VISIBLE);

                String text = s.toString().trim();
                sheet.query = text.length() > 0 ? text : null;
                // The whole list is rebuilt from scratch on every keystroke.
                sheet.allItems.clear();

                SQLiteOpenHelper helper = sheet.browser.historyStore;
                // query is already trimmed text or null, so this gives "" exactly when nothing but
                // whitespace was typed.
                String query = sheet.query == null ? "" : sheet.query.trim();
                ArrayList<Object> found = new ArrayList<>();
                Cursor cursor;
                if (query.length() > 0) {
                    Object[] args = new Object[2];
                    // Both placeholders get the same pattern, so the text matches anywhere in link
                    // or name; typing abc binds "%abc%" twice.
                    args[1] = args[0] = "%" + query + "%";
                    cursor = helper.getReadableDatabase()
                            .rawQuery("SELECT code, unix FROM history WHERE link LIKE ? OR name LIKE ? ORDER BY unix DESC",
                                    AppUtils.toStringArray(args));
                } else {
                    cursor = helper.getReadableDatabase()
                            .rawQuery("SELECT code, unix FROM history ORDER BY unix DESC", null);
                }
                // entries are grouped under a day key before their codes
                cursor.moveToFirst();
                // On an empty cursor, moveToFirst leaves it after the last row, so the loop is
                // skipped and the list stays empty.
                while (!cursor.isAfterLast()) {
                    // unix holds seconds, so it is scaled to milliseconds for formatting. Rows
                    // arrive newest first, so each day string is added once, just before that
                    // day's first code, giving lists like [dayA, 7, 5, dayB, 3].
                    String day = AppUtils.formatDate("yyyyMMdd", cursor.getLong(1) * 1000L);
                    // contains scans the whole list, so this check costs time linear in the list
                    // size for every row.
                    if (!found.contains(day)) {
                        found.add(day);
                    }
                    // History codes are read as int and boxed to Integer, while the pages branch
                    // keeps them as Long.
                    found.add(Integer.valueOf(cursor.getInt(0)));
                    cursor.moveToNext();
                }
                cursor.close();
                sheet.allItems.addAll(found);

                // The header is updated only after allItems is refilled and before the adapter is
                // notified, so it reflects the new list.
                sheet.updateHeader();
                sheet.adapter.notifyDataSetChanged();
                sheet.list.scrollToPosition(0);
                break;
            }

            case 4: {
                SheetMediaSniffer sheet = (SheetMediaSniffer) this.host;

                boolean empty = s.length() <= 0;

                sheet.searchClearButton.setVisibility(empty ? View.GONE : View.VISIBLE);

                String text = s.toString().trim();
                // This branch stores the text in filterHost rather than query, and it does not
                // scroll the list.
                sheet.filterHost = text.length() > 0 ? text : null;
                sheet.applyFilter();
                break;
            }

            case 5: {
                SheetPages sheet = (SheetPages) this.host;

                boolean empty = s.length() <= 0;

                sheet.searchClearButton.setVisibility(empty ? View.GONE : View.VISIBLE);

                String text = s.toString().trim();
                sheet.query = text.length() > 0 ? text : null;
                sheet.allPages.clear();

                // Pages come from the host's ticketStore database, using the same
                // query-and-grouping steps as the history branch.
                SQLiteOpenHelper helper = sheet.host.ticketStore;
                String query = sheet.query == null ? "" : sheet.query.trim();
                ArrayList<Object> found = new ArrayList<>();
                Cursor cursor;
                if (query.length() > 0) {
                    Object[] args = new Object[2];
                    args[1] = args[0] = "%" + query + "%";
                    cursor = helper.getReadableDatabase()
                            .rawQuery("SELECT code, unix FROM pages WHERE link LIKE ? OR name LIKE ? ORDER BY unix DESC",
                                    AppUtils.toStringArray(args));
                } else {
                    cursor = helper.getReadableDatabase()
                            .rawQuery("SELECT code, unix FROM pages ORDER BY unix DESC", null);
                }
                // entries are grouped under a day key before their codes
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String day = AppUtils.formatDate("yyyyMMdd", cursor.getLong(1) * 1000L);
                    if (!found.contains(day)) {
                        found.add(day);
                    }
                    // Page codes are read as long and boxed to Long.
                    found.add(Long.valueOf(cursor.getLong(0)));
                    cursor.moveToNext();
                }
                cursor.close();
                sheet.allPages.addAll(found);

                sheet.updateHeader();
                sheet.adapter.notifyDataSetChanged();
                sheet.list.scrollToPosition(0);
                break;
            }

            default: {
                SheetSettings sheet = (SheetSettings) this.host;

                boolean empty = s.length() <= 0;

                // Here the back button, rather than a clear button, follows whether the text is
                // empty.
                sheet.backButton.setVisibility(empty ? View.GONE : View.VISIBLE);

                String text = s.toString().trim();
                sheet.query = text.isEmpty() ? null : text;
                sheet.applyFilter();
                sheet.list.scrollToPosition(0);
                break;
            }
        }
    }

}
