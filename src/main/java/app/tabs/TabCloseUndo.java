/*
 * Builds and shows the undo prompt for a set of tab codes being closed. The constructor resolves
 * each code to its open view through the store's tabLookup and records focusCode when the selected
 * tab is among them. It then builds either a single-tab message or a plural count message. Finally
 * it passes the store's undo view a callback that holds this object, the store and the codes.
 */
package app.tabs;

import com.dortera.browser.R;
import com.google.android.gms.internal.appset.d_2;
import com.dortera.browser.core.surf.DorteraWebView;
import com.dortera.browser.ui.view.Undo;
import com.dortera.browser.ui.view.UndoIncident;

import java.util.ArrayList;

public final class TabCloseUndo {

    public final TabStore store;
    public final ArrayList tabList;
    public String focusCode;

    public TabCloseUndo(final TabStore store, final ArrayList codes) {
        this.store = store;
        tabList = new ArrayList();
        // With no codes, nothing is looked up and no prompt is shown; tabList stays empty and
        // focusCode stays null.
        if (codes.size() == 0) return;

        for (Object code : codes) {
            DorteraWebView tab = store.tabLookup.I((String) code);
            if (tab != null) tabList.add(tab);
        }

        String selected = (String) store.selection.get();
        if (selected != null && codes.contains(selected)) {
            focusCode = selected;
        }

        String message = null;
        if (codes.size() == 1) {
            TabEntry toolbar = store.getTab((String) codes.get(0));
            if (toolbar != null) {
                String title = toolbar.name;
                if (title == null || title.startsWith("dortera://home")) {
                    title = toolbar.link;
                    if (title == null) {
                        title = store.context.getString(R.string.tab_untitled);
                    } else if (title.startsWith("dortera://home")) {
                        title = store.context.getString(R.string.tab_home);
                    }
                }
                message = store.context.getString(R.string.tab_closed, title);
            }
        }
        if (message == null) {
            message = store.context.getResources().getQuantityString(R.plurals.tabs_closed, codes.size(), codes.size());
        }

        Undo undo = store.context.getUndoView();
        String action = store.context.getString(R.string.tab_closed_undo);
        d_2 callback = new d_2();
        callback.g_2 = this;
        callback.a_3 = store;
        callback.d = codes;
        undo.show(new UndoIncident(8000, message, action, callback, null));
    }
}
