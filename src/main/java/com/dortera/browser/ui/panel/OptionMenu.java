/*
 * Handles picks from the tabs panel's overflow menu that ToolbarClickListener builds. One choice
 * switches the panel into selection mode and one opens the recover-tabs screen. The third closes
 * tabs in bulk, using the tab store's own list of closable codes outside a group, or querying the
 * group's tabs inside one.
 */
package com.dortera.browser.ui.panel;

import androidx.databinding.ObservableField;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.DatabaseQueries;
import com.dortera.browser.core.PanelManager$Code;

import app.core.TaggedHolder;
import app.tabs.TabStore;
import com.google.android.gms.internal.appset.d_2;
import menu.BaseMenuAction;

import java.util.ArrayList;
import java.util.HashSet;

public final class OptionMenu extends BaseMenuAction {

    public final ToolbarClickListener listener;

    public OptionMenu(ToolbarClickListener listener, BrowserActivity context, View anchor, OptionList actions) {
        super(context, anchor, actions);
        this.listener = listener;
    }

    @Override // menu.BaseMenuAction
    public final void onSelect(Object item) {
        ToolbarClickListener listener = this.listener;
        // Branches on the option's ordinal, so the order of the PanelTabs.Option constants decides
        // which branch runs; other ordinals do nothing.
        switch (((PanelTabs.Option) item).ordinal()) {
            // Selection mode starts from an empty selection. The fresh timestamp changes the
            // observable field so its observers are notified, and then the holder refreshes its
            // selection UI.
            case 0: {
                TaggedHolder holder = listener.panel.clientTabs;
                PanelTabs panel = (PanelTabs) holder.first;
                panel.normalBar.setVisibility(View.GONE);
                panel.searchBar.setVisibility(View.GONE);
                panel.selectBar.setVisibility(View.VISIBLE);

                ((HashSet) holder.third).clear();
                ((androidx.databinding.ObservableField) holder.second).set(System.currentTimeMillis());
                holder.refreshSelectionUi();
                return;
            }
            case 1:
                listener.panel.activity.fragmentNav.open(PanelManager$Code.RECOVER_TABS, new AlwaysAllowCondition());
                return;
            case 2: {
                String groupUuid = listener.panel.tabsSource.getGroupUuid();
                // Outside a group, the codes come from getClosableCodes for the session's current
                // A() value.
                if (groupUuid == null) {
                    TabStore store = listener.panel.activity.tabController;
                    d_2 session = store.tabLookup;
                    session.m(store.getClosableCodes(session.A()), true);
                    return;
                }
                TabStore store = listener.panel.activity.tabController;
                d_2 session = store.tabLookup;
                ArrayList codes = new ArrayList();
                SQLiteDatabase db = store.getReadableDatabase();
                // Collects the codes of this group's rows with kill = 0 and keep = 0; an empty
                // result passes an empty list to m.
                Cursor cursor = DatabaseQueries.queryFirst(new Object[]{groupUuid}, db, "SELECT code FROM tabs WHERE kill = 0 AND keep = 0 AND uuid = ?");
                while (!cursor.isAfterLast()) {
                    codes.add(cursor.getString(0));
                    cursor.moveToNext();
                }
                cursor.close();
                session.m(codes, true);
                return;
            }
            default:
                return;
        }
    }
}
