/*
 * Handles clicks on the tabs panel's toolbar buttons, with the action number given at construction
 * choosing the behaviour. The actions cover the overflow and selection menus, tab-deletion
 * confirmation, search, opening a home tab, renaming the shown group, select-all, and a branch
 * gated on MULTI_PROFILE support. Most branches ask the panel's tabsSource whether a group is
 * shown. The selection branches share panel.clientTabs: its third slot is the HashSet of selected
 * items, and its second slot is an observable field set to the current time to notify its
 * observers.
 */
package com.dortera.browser.ui.panel;

import androidx.databinding.ObservableField;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import app.ads.ProductList;
import app.background.AppUtils;
import app.core.TaggedHolder;
import app.dialog.SearchDialog;
import app.dialog.ToggleDialog;
import app.tabs.BundleHolder;
import app.tabs.TabStore;
import com.dortera.browser.R;
import com.google.android.gms.internal.appset.d_2;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.core.UpdateWebViewDialog;
import features.FeatureFlags;
import menu.BaseMenuAction;

import java.util.HashSet;

public final class ToolbarClickListener implements View.OnClickListener {

    public final int action;
    public final PanelTabs panel;

    public ToolbarClickListener(PanelTabs relativeLayout, int i) {
        this.action = i;
        this.panel = relativeLayout;
    }

    public final void onClick(View v) {
        PanelTabs panel = this.panel;
        switch (this.action) {
            // Builds the three-entry overflow menu. The recover entry is a Bundle so it can carry
            // a disable flag, which the plain iconItem entries here do not set.
            case 0: {
                BrowserActivity context = panel.activity;
                View more = v.findViewById(R.id.panel_more);
                OptionList list = new OptionList();
                list.add(BaseMenuAction.iconItem(R.drawable.ic_select, R.string.tabs_option_select, PanelTabs.Option.SELECT_TABS));
                list.add(BaseMenuAction.iconItem(R.drawable.ic_delete_sweep, R.string.tabs_option_delete, PanelTabs.Option.DELETE_TABS));
                Bundle bundle = new Bundle();
                bundle.putInt("image", R.drawable.ic_restore);
                bundle.putInt("title", R.string.tabs_option_recover);
                bundle.putSerializable("action", PanelTabs.Option.RECOVER_TABS);
                // Recovery is only offered outside groups and when closed tabs exist
                boolean disable;
                if (panel.tabsSource.getGroupUuid() == null) {
                    TabStore store = panel.activity.tabController;
                    SQLiteDatabase db = store.getReadableDatabase();
                    // Looks for any closed row (kill = 1) whose inco value matches tabLookup.A(),
                    // 1 for true and 0 for false; LIMIT 1 makes it an existence check.
                    Cursor cursor = db.rawQuery("SELECT 1 FROM tabs WHERE kill = 1 AND inco = ? LIMIT 1", AppUtils.toStringArray(new Object[]{store.tabLookup.A() ? 1 : 0}));
                    boolean hasTabs = cursor.getCount() > 0;
                    cursor.close();
                    disable = !hasTabs;
                } else {
                    disable = true;
                }
                bundle.putBoolean("disable", disable);
                list.add(bundle);
                new OptionMenu(this, context, more, list);
                return;
            }
            // Asks for confirmation before killing tabs, telling KillTabsCallback whether any
            // codes are selected.
            case 1: {
                boolean hasTabs = panel.selectedCodes.size() > 0;
                panel.activity.surfaceHelper.show(ToggleDialog.newInstance(true), new KillTabsCallback(this, hasTabs));
                return;
            }
            // Builds the menu for the current selection; with nothing selected, it only shows a
            // message.
            case 2: {
                if (((HashSet) panel.clientTabs.third).size() == 0) {
                    panel.activity.utils.showMessage(R.string.tabs_none_selected, true);
                    return;
                }
                ProductList codes = panel.activity.tabController.resolveCodes((HashSet) panel.clientTabs.third);
                ItemList menu = new ItemList();
                if (panel.tabsSource.getGroupUuid() == null) {
                    // Outside a group, a single selected tab gets a visible but disabled group
                    // entry, and two or more get an active one. Inside a group, only ungroup is
                    // offered.
                    if (((HashSet) panel.clientTabs.third).size() == 1) {
                        Bundle groupState = new Bundle();
                        groupState.putInt("image", R.drawable.ic_group);
                        groupState.putInt("title", R.string.tabs_pick_group);
                        groupState.putSerializable("action", PanelTabs.PickOption.GROUP);
                        groupState.putBoolean("disable", true);
                        menu.add(groupState);
                    } else {
                        menu.add(BaseMenuAction.iconItem(R.drawable.ic_group, R.string.tabs_pick_group, PanelTabs.PickOption.GROUP));
                    }
                } else {
                    menu.add(BaseMenuAction.iconItem(R.drawable.ic_ungroup, R.string.tabs_pick_ungroup, PanelTabs.PickOption.UNGROUP));
                }
                SQLiteDatabase db = panel.activity.tabController.getReadableDatabase();
                // Joins the codes into a quoted IN list; for example, codes a and b give IN ('a',
                // 'b'). If any selected tab has keep = 0 the menu offers pin, otherwise unpin.
                Cursor cursor = db.rawQuery("SELECT 1 FROM tabs WHERE keep = 0 AND code IN ('" + TextUtils.join("', '", codes) + "') LIMIT 1", null);
                boolean hasCodes = cursor.getCount() > 0;
                cursor.close();
                if (hasCodes) {
                    menu.add(BaseMenuAction.iconItem(R.drawable.ic_pin, R.string.tabs_pick_pin, PanelTabs.PickOption.PIN));
                } else {
                    menu.add(BaseMenuAction.iconItem(R.drawable.ic_unpin, R.string.tabs_pick_unpin, PanelTabs.PickOption.UNPIN));
                }
                menu.add(BaseMenuAction.iconItem(R.drawable.ic_bookmark, R.string.tabs_pick_bookmark, PanelTabs.PickOption.BOOKMARK));
                menu.add(BaseMenuAction.iconItem(R.drawable.ic_share, R.string.tabs_pick_share, PanelTabs.PickOption.SHARE));
                menu.add(BaseMenuAction.textItem(R.string.tabs_pick_delete, PanelTabs.PickOption.DELETE));
                BrowserActivity context = panel.activity;
                View search = v.findViewById(R.id.panel_search);
                new PanelMenuHandler(this, context, search, menu, codes);
                return;
            }
            // Swaps the toolbar for the search bar, empties the field, focuses it and opens the
            // keyboard. After setText("") the length is 0, so the cursor goes to the start; the
            // null check covers getText returning null.
            case 3: {
                panel.normalBar.setVisibility(View.GONE);
                panel.selectBar.setVisibility(View.GONE);
                panel.searchBar.setVisibility(View.VISIBLE);
                AppCompatEditText searchField = panel.searchField;
                searchField.setText("");
                CharSequence text = searchField.getText();

                InputMethodManager imm = (InputMethodManager) panel.activity.getSystemService("input_method");
                searchField.requestFocus();
                int len = text == null ? 0 : text.length();
                searchField.setSelection(len);
                imm.showSoftInput(searchField, 0);
                return;
            }
            case 4: {
                String groupUuid = panel.tabsSource.getGroupUuid();
                if (groupUuid == null) {
                    panel.activity.tabController.tabLookup.j("dortera://home", null);
                } else {
                    d_2 tabSession = panel.activity.tabController.tabLookup;
                    Bundle newParcel = new Bundle();
                    newParcel.putString("link", "dortera://home");
                    newParcel.putString("uuid", groupUuid);
                    tabSession.h(new BundleHolder(newParcel));
                }
                AppUtils.postDelayed2(new NewTabRunnable(this), 350);
                return;
            }
            // Renaming is possible only inside a group; with no group uuid, the click does
            // nothing.
            case 5: {
                String groupUuid = panel.tabsSource.getGroupUuid();
                if (groupUuid != null) {
                    panel.activity.surfaceHelper.show(SearchDialog.newInstance(true), new GroupNameCallback(this, groupUuid));
                    return;
                }
                return;
            }
            // Without MULTI_PROFILE support, an UpdateWebViewDialog is shown instead. Otherwise,
            // the last code for the opposite A() value is passed to q, or D is called when there
            // is none. shortcutsShown is set either way.
            case 6: {
                androidx.databinding.ObservableField lock = BrowserProfiles.lock;
                if (!FeatureFlags.isSupported("MULTI_PROFILE")) {
                    BrowserActivity context = panel.activity;
                    context.surfaceHelper.show(ToggleDialog.newInstance(true), new UpdateWebViewDialog(context, true));
                    return;
                }

                TabStore store = panel.activity.tabController;
                String code = store.getLastCode(!store.tabLookup.A());
                if (code == null) {
                    d_2 tabSession = panel.activity.tabController.tabLookup;
                    tabSession.D(!tabSession.A());
                } else {
                    panel.activity.tabController.tabLookup.q(code);
                }
                panel.shortcutsShown = true;
                return;
            }
            // Toggles select-all. If the selection already has as many entries as the panel's
            // items, for example 5 of 5, it is cleared; otherwise, say with 3 of 5, every item is
            // added.
            case 7: {
                TaggedHolder holder = panel.clientTabs;
                HashSet selection = (HashSet) holder.third;
                if (selection.size() == ((PanelTabs) holder.first).items.size()) {
                    selection.clear();
                } else {
                    selection.addAll(((PanelTabs) holder.first).items);
                }
                ((androidx.databinding.ObservableField) holder.second).set(System.currentTimeMillis());
                holder.refreshSelectionUi();
                return;
            }
            // Any other action number shows the same confirmation as case 1, but with
            // KillTabsAction as the handler.
            default: {
                boolean hasTabs = panel.selectedCodes.size() > 0;
                panel.activity.surfaceHelper.show(ToggleDialog.newInstance(true), new KillTabsAction(this, hasTabs));
                return;
            }
        }
    }
}
