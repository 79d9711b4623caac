/*
 * Drives a text dialog for five jobs chosen by kind: saving the selected tabs as a named set (0),
 * renaming a bookmark (1), adding a bookmark entry to the open folder (2), and inserting a new
 * name after the current one in a speed-run list (3) or in a torrent file list (any other kind).
 * onDialogReady fills the field and button texts, onDialogOpened decides whether the keyboard
 * appears, and commitText acts on the entered text, doing nothing unless save is true.
 */
package app.tabs;

import args.ArgsHolder;
import app.background.AppUtils;
import app.dialog.SearchCallback;
import com.dortera.browser.R;
import com.dortera.browser.ui.element.bookmarks.BookmarkViewHolder;
import com.dortera.browser.ui.sheet.BookmarksActionListener;
import com.dortera.browser.ui.sheet.MediaClickListener;
import com.dortera.browser.ui.sheet.SheetBookmarks;
import com.dortera.browser.ui.sheet.SheetSpeedRun;
import com.dortera.browser.ui.sheet.SheetTorrent;
import com.dortera.browser.ui.sheet.SpeedRunClickListener3;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TabInputCallback extends SearchCallback {

    public final int kind;
    public final Object target;

    /**
     * kind selects the branch in all three callbacks, and target must be of the matching type:
     * ArgsHolder, BookmarkViewHolder, BookmarksActionListener, SpeedRunClickListener3 or
     * MediaClickListener.
     */
    public TabInputCallback(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDialogReady() {
        switch (kind) {
        // Calling getClass on target throws NullPointerException when it is null, before anything
        // is filled in.
        case 0:
            ((ArgsHolder) target).getClass();
            String dateTime = "";
            // The suggested name is Tabs - followed by the current date in short style and time in
            // medium style; if formatting throws, only the Tabs - prefix remains.
            try {
                dateTime = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM)
                        .format(Calendar.getInstance().getTime());
            }
            catch (Exception ignored) {}

            dialog.searchField.setText("Tabs - " + dateTime);

            dialog.setTextResource(R.id.btn_ok, R.string.tabs_save);
            dialog.setTextFor(R.id.img_alt, null);
            dialog.setTextResource(R.id.img_del, R.string.dialog_clear);
            dialog.setTextResource(R.id.checkbox, R.string.dialog_clear_target);
            return;
        case 1:
            BookmarkViewHolder holder = (BookmarkViewHolder) target;
            String data = holder.item.name;
            dialog.searchField.setText(data);
            Context context = holder.context;
            dialog.setTextFor(R.id.btn_ok, context.getString(R.string.actions_rename));
            dialog.setTextFor(R.id.img_alt, context.getString(R.string.hint_rename));
            dialog.setTextFor(R.id.img_del, context.getString(R.string.side_save));
            dialog.setTextFor(R.id.checkbox, context.getString(R.string.side_save_name));
            return;
        case 2:
            BookmarksActionListener listener = (BookmarksActionListener) target;
            dialog.setTextFor(R.id.btn_ok, listener.bookmarks.getString(R.string.save_bookmark_ok));
            dialog.setTextFor(R.id.img_alt, listener.bookmarks.getString(R.string.save_bookmark_hint));
            dialog.setTextFor(R.id.img_del, listener.bookmarks.getString(R.string.save_bookmark_side));
            dialog.setTextFor(R.id.checkbox, listener.bookmarks.getString(R.string.save_bookmark_side_name));
            return;
        case 3:
            // The field holds the current origin name and may wrap over at most five lines.
            data = ((SpeedRunClickListener3) target).host.speedRun.originName;
            dialog.searchField.setText(data);
            dialog.searchField.setSingleLine(false);
            dialog.searchField.setMaxLines(5);

            // select the name without its extension
            int index = data == null ? -1 : data.lastIndexOf(".");
            if (index > -1) dialog.searchField.setSelection(0, index);
            else dialog.searchField.selectAll();

            dialog.setTextResource(R.id.btn_ok, R.string.dialog_copy);
            dialog.setTextFor(R.id.img_alt, null);
            dialog.setTextResource(R.id.img_del, R.string.dialog_copy_encoded);
            dialog.setTextResource(R.id.checkbox, R.string.dialog_copy_encoded_target);
            return;
        default:
            data = ((SheetTorrent) ((MediaClickListener) target).owner.torrent).currentFile;
            dialog.searchField.setText(data);
            dialog.searchField.setSingleLine(false);
            dialog.searchField.setMaxLines(5);

            // Example: for movie.part.mp4 the last dot is at index 10, so movie.part is selected;
            // a null or dot-free name selects everything.
            index = data == null ? -1 : data.lastIndexOf(".");
            if (index > -1) dialog.searchField.setSelection(0, index);
            else dialog.searchField.selectAll();

            dialog.setTextResource(R.id.btn_ok, R.string.dialog_copy);
            dialog.setTextFor(R.id.img_alt, null);
            dialog.setTextResource(R.id.img_del, R.string.dialog_copy_encoded);
            dialog.setTextResource(R.id.checkbox, R.string.dialog_copy_encoded_target);
        }
    }

    @Override
    public void onDialogOpened() {
        // Kinds 0 to 2 ask for the keyboard; every other kind, whose text comes preselected,
        // passes false.
        switch (kind) {
        case 0:
        case 1:
        case 2:
            dialog.showKeyboard(true);
            return;
        default:
            dialog.showKeyboard(false);
        }
    }

    @Override
    public void commitText(final String text, final boolean save) {
        // Each branch returns early unless save is true; kinds 3 and above also ignore null or
        // blank text.
        switch (kind) {
        case 0:
            if (!save) return;

            ArgsHolder holder = (ArgsHolder) target;
            // A blank name is refused with a toast and nothing is written.
            if (text.trim().length() == 0) {
                ((TabStore) holder.store).context.utils.toastResource(R.string.tab_saved_empty, true);
                return;
            }

            // Each selected item adds JSON to one array from the tab store: a group becomes an
            // object of type list with its stored name and its live rows (kill = 0) for that uuid,
            // while a plain tab has its name and link rows appended straight to the top-level
            // array by fillArray; other types add nothing.
            HashSet<TabItem> items = (HashSet<TabItem>) holder.items;
            TabStore tabs = (TabStore) holder.store;
            SQLiteDatabase db = tabs.getReadableDatabase();

            JSONArray array = new JSONArray();

            for (TabItem tab : items) {
                String code = tab.code;
                switch (tab.type) {
                case GROUP:
                    final JSONArray list = new JSONArray();
                    final Cursor cursor = db.rawQuery("SELECT name, link FROM tabs WHERE kill = 0 AND uuid = ?", AppUtils.toStringArray(code));
                    ArgsHolder.fillArray(cursor, list);
                    final JSONObject object = new JSONObject();

                    try { object.put("type", "list");
                    } catch (JSONException ignored) {}

                    String name = tabs.getGroupName(code);

                    try { object.put("name", name);
                    } catch (JSONException ignored) {}

                    try { object.put("list", list);
                    } catch (JSONException ignored) {}

                    array.put(object);
                    break;
                case TAB:
                    final Cursor cursor1 = db.rawQuery("SELECT name, link FROM tabs WHERE code = ?", AppUtils.toStringArray(code));
                    ArgsHolder.fillArray(cursor1, array);
                    break;
                default:
                    break;
                }
            }

            db = tabs.context.bookmarksStore.getWritableDatabase();
            // findId looks up the trimmed name with -1 as the fallback; saveTabs gets the array
            // and that id, and its int result both picks the plural text and fills in the count.
            int preset = ArgsHolder.findId(db, text.trim(), -1);

            int result = ArgsHolder.saveTabs(tabs.context.bookmarksStore.getWritableDatabase(), array, preset);
            AppUtils utils = tabs.context.utils;
            Resources resources = tabs.context.getResources();
            utils.toastText(resources.getQuantityString(R.plurals.tabs_saved, result, result), true);
            return;
        case 1:
            if (!save) return;
            String name = text.trim();
            BookmarkViewHolder row = (BookmarkViewHolder) target;
            // An empty name skips the store call entirely; either an empty name or a failed rename
            // shows rename_failed.
            if (name.length() <= 0 || !row.context.bookmarksStore
                    .renameBookmark(row.item.id, name)) {
                row.context.utils.toastResource(R.string.rename_failed, true);
            }
            else {
                row.context.utils.toastResource(R.string.rename_success, true);
                // On success the cached item name is updated and, if the row still has a valid
                // position, only that row is redrawn.
                row.item.name = name;
                final int position = row.getPosition();
                if (position > -1) row.sheet.adapter.notifyItemChanged(position);
            }
            return;
        case 2:
            if (!save) return;
            name = text.trim();
            BookmarksActionListener listener = (BookmarksActionListener) target;
            boolean done;
            if (name.length() > 0) {
                SheetBookmarks bookmarks = listener.bookmarks;
                // An id below zero counts as failure; on success the list is reloaded before the
                // new id is looked up, so the scroll finds the fresh row.
                int id = bookmarks.activity.bookmarksStore.addEntry(bookmarks.folderId, name);
                if (id > -1) {
                    listener.bookmarks.reload();
                    int position = listener.bookmarks.ids.indexOf(id);
                    if (position > -1) listener.bookmarks.list.scrollToPosition(position);
                    done = true;
                }
                else {
                    done = false;
                }
            }
            else {
                done = false;
            }
            listener.bookmarks.activity.utils.toastResource(done ? R.string.save_bookmark_yes : R.string.save_bookmark_no, true);
            return;
        case 3:
            if (!save || text == null || text.trim().length() <= 0) return;
            SpeedRunClickListener3 speedRunListener = (SpeedRunClickListener3) target;
            SheetSpeedRun sheet = speedRunListener.host.speedRun;
            ArrayList<String> names = sheet.nameItems;

            // The new name goes right after the origin name; if the origin is missing, indexOf
            // gives -1 and the name goes to the front. Runs of whitespace collapse to one space,
            // so a tab or line break between words becomes a single space.
            int index = names.indexOf(sheet.originName) + 1;
            names.add(index, text.replaceAll("\\s+", " ").trim());
            speedRunListener.host.refresh();
            return;
        }
        // Any kind other than 0 to 3 reaches this code after the switch and follows the same
        // insert-after rule on the torrent file list.
        if (!save || text == null || text.trim().length() <= 0) return;
        MediaClickListener mediaListener = (MediaClickListener) target;
        SheetTorrent sheet = (SheetTorrent) mediaListener.owner.torrent;
        ArrayList<String> files = sheet.items;
        int index = files.indexOf(sheet.currentFile) + 1;
        files.add(index, text.replaceAll("\\s+", " ").trim());
        mediaListener.owner.refresh();
    }
}
