package callback;

import android.webkit.ValueCallback;

import app.browser.store.BrowserDatabase;
import app.ui.adapter.InteractionHandler;

import com.dortera.browser.ui.sheet.BookmarksActionListener;
import com.dortera.browser.ui.sheet.SheetBookmarks;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Kind 24: receives the bookmarks parsed from an imported HTML file (the ValueCallback of
 * androidx.room.g kind 23, see InteractionHandler) and stores them in the bookmark folder the
 * sheet shows, "list" entries as sub-folders, then reloads the sheet. A null array (nothing
 * parsed) changes nothing.
 */
public final class ResultCallback implements ValueCallback<Object> {
    public final int kind;
    public final Object owner;

    public ResultCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onReceiveValue(Object value) {
        if (!(value instanceof JSONArray)) {
            return;
        }
        SheetBookmarks sheet = ((BookmarksActionListener) ((InteractionHandler) owner).target).bookmarks;
        save(sheet.activity.bookmarksStore, (JSONArray) value, sheet.folderId);
        sheet.loadItems();
    }

    public static void save(BrowserDatabase store, JSONArray entries, int root) {
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            if (entry == null) {
                continue;
            }
            if ("list".equals(entry.optString("type"))) {
                int folder = store.addFolder(root, entry.optString("name"));
                JSONArray list = entry.optJSONArray("list");
                if (folder > -1 && list != null) {
                    save(store, list, folder);
                }
            } else {
                store.addLink(root, entry.optString("name"), entry.optString("link"));
            }
        }
    }
}
