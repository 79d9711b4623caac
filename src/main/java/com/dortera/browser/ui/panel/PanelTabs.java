/*
 * Shows the browser's tabs in a dismissable panel, in one of three modes chosen by the
 * PanelListener passed as arguments. The modes are closed tabs when isEnabled is true, top-level
 * open tabs (with multi-tab uuids shown as groups) when getSubtitle is null, and one group's tabs
 * otherwise. onStart reads that listener, shows the mode's buttons, registers the tab-store
 * listeners and loads the list. onDestroyView removes those listeners, leaves select and search
 * mode and empties the list. Each reload replaces items wholesale and posts a UiTask that pads the
 * list and scrolls to the selected tab.
 */
package com.dortera.browser.ui.panel;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.google.android.gms.internal.ads.V9;
import com.dortera.browser.R;
import com.dortera.browser.core.Assist$Feature;
import com.dortera.browser.core.BaseFragment;
import com.dortera.browser.core.surf.SurfToolbar;
import com.dortera.browser.core.surf.AssistTask;
import com.dortera.browser.core.tabs.Tabs$Type;
import com.dortera.browser.ui.view.SheetList;
import app.core.TaggedHolder;
import app.dialog.ListAdapter;
import app.background.AppUtils;
import app.tabs.TabStore;
import app.tabs.TabSpot;
import app.tabs.TabItem;
import app.tabs.NameGrouper;
import app.tabs.EntryComparator;
import app.tabs.EntryMapper;
import app.tabs.KeepFirstMerger;
import app.tabs.MapSupplier;
import app.tabs.SortComparator;
import app.ads.ProductList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class PanelTabs extends BaseFragment
{
    /**
     * Set from arguments in onStart; most methods dereference it, so they rely on onStart having
     * found a PanelListener.
     */
    public PanelListener tabsSource;
    public final ArrayList<TabItem> tabsList;
    /** tabsList under the names some callers use. */
    public final ArrayList<TabItem> items, tabItems;
    public SheetList tabList;
    public ListAdapter tabAdapter;
    /**
     * Raised by closePanel before dismissing and cleared again by onStart.
     */
    public boolean closing;
    public PanelLayoutManager tabLayoutManager;
    public BulkTabsListener tabsListener;
    public TabOpenListener groupListener;
    public GroupModeListener storeListener;
    public ListRefreshListener tabListener;
    public PanelStateCallback dataListener;
    /**
     * A null or empty value means no filter in buildTabList; onDestroyView resets it to null when
     * search was open.
     */
    public String searchText;
    public View searchBar;
    public View normalBar;
    public View shortcutBar;
    /**
     * Cleared on each onStart.
     */
    public final ArrayList shortcuts;
    /**
     * When true at onDestroyView, the tab-shortcuts feature is marked as seen.
     */
    public boolean shortcutsShown;
    public AppCompatEditText searchField;
    public View searchClear;
    public ImageView groupIcon;
    public ImageView newTabIcon;
    public View titleRow;
    public ImageView searchIcon;
    public TextView titleView;
    public ImageView titleIcon;
    public TaggedHolder clientTabs;
    /** The codes picked while the host isSelecting; selectionFlag tells whether any is picked. */
    public final HashSet<String> selectedCodes = new HashSet<>();
    public final ObservableField<Boolean> selectionFlag = new ObservableField<>(false);
    /** The selection bar, shown in select mode in place of normalBar. */
    public View selectBar;
    /** The title row, slid away while the search field has focus. */
    public View header;
    /** The empty-list message and the search placeholder, hidden while the list shows. */
    public View emptyView;
    public View searchHint;
    /**
     * Observed by a PanelStateCallback of kind 0 registered in onViewCreated.
     */
    public final ObservableField callbacks;

    public PanelTabs()
    {
        tabsList = new ArrayList<>();
        items = tabItems = tabsList;
        shortcuts = new ArrayList<>();
        callbacks = new ObservableField();
    }

    public enum Option
    {
        SELECT_TABS,
        RECOVER_TABS,
        DELETE_TABS
    }

    public enum PickOption
    {
        GROUP,
        UNGROUP,
        PIN,
        UNPIN,
        BOOKMARK,
        SHARE,
        DELETE
    }

    public enum CloseReason
    {
        FOCUS,
        NEW_TAB,
        GROUP_EXPIRED
    }

    @Override
    public final void onCreate(Bundle state)
    {
        super.onCreate(state);
        // The listeners are created once per fragment, so onDestroyView removes the very objects
        // onStart registered.
        clientTabs = new TaggedHolder(this);
        tabsListener = new BulkTabsListener(this);
        groupListener = new TabOpenListener(this);
        storeListener = new GroupModeListener(this);
        tabListener = new ListRefreshListener(this);
        dataListener = new PanelStateCallback(this, 1);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.panel_tabs;
    }

    @Override
    public final void onViewCreated(View view, Bundle state)
    {
        super.onViewCreated(view, state);

        // TabsClickListener and ToolbarClickListener are told which button they serve only by the
        // int passed here.
        view.findViewById(R.id.createTabButton).setOnClickListener(new TabsClickListener(this, 0));
        view.findViewById(R.id.hideTabsButton).setOnClickListener(new TabsClickListener(this, 1));
        normalBar = view.findViewById(R.id.mainActionsBar);
        searchBar = view.findViewById(R.id.searchActionsBar);
        selectBar = view.findViewById(R.id.selection_row);
        header = view.findViewById(R.id.top_row);
        emptyView = view.findViewById(R.id.emptyListMessage);
        searchHint = view.findViewById(R.id.placeholder_row);
        shortcutBar = view.findViewById(R.id.shortcutsLayout);
        titleRow = view.findViewById(R.id.toolbarTitleRow);
        searchIcon = view.findViewById(R.id.searchIcon);
        titleView = view.findViewById(R.id.toolbarTitle);
        titleIcon = view.findViewById(R.id.toolbarTitleIcon);
        newTabIcon = view.findViewById(R.id.newTabIcon);
        groupIcon = view.findViewById(R.id.groupIcon);
        searchField = view.findViewById(R.id.tabsSearchField);
        searchField.addTextChangedListener(new SearchTextWatcher(this));
        searchField.setOnFocusChangeListener(new SearchFocusListener(this));
        searchClear = view.findViewById(R.id.clearSearchButton);
        searchClear.setOnClickListener(new TabsClickListener(this, 2));
        searchField.setOnKeyListener(new EnterKeyListener(0));
        view.findViewById(R.id.selectButton).setOnClickListener(new ToolbarClickListener(this, 3));
        view.findViewById(R.id.searchButton).setOnClickListener(new ToolbarClickListener(this, 4));
        view.findViewById(R.id.moveButton).setOnClickListener(new ToolbarClickListener(this, 5));
        view.findViewById(R.id.groupButton).setOnClickListener(new ToolbarClickListener(this, 6));
        view.findViewById(R.id.exitEditButton).setOnClickListener(new ToolbarClickListener(this, 7));
        view.findViewById(R.id.historyButton).setOnClickListener(new ToolbarClickListener(this, 0));
        view.findViewById(R.id.toolbarSettingsButton).setOnClickListener(new ToolbarClickListener(this, 8));
        view.findViewById(R.id.ungroupButton).setOnClickListener(new ToolbarClickListener(this, 1));
        view.findViewById(R.id.pinButton).setOnClickListener(new ToolbarClickListener(this, 2));

        tabList = view.findViewById(R.id.tabsList);
        tabAdapter = new ListAdapter(5, this);
        // Keeps up to 20 recycled views for each of the TAB and GROUP view types, whose ordinals
        // serve as the view type ids.
        tabList.getRecycledViewPool().setMaxRecycledViews(Tabs$Type.TAB.ordinal(), 20);
        tabList.getRecycledViewPool().setMaxRecycledViews(Tabs$Type.GROUP.ordinal(), 20);
        activity.getApplicationContext();
        tabLayoutManager = new PanelLayoutManager(this);
        tabList.setMain(mainView);
        tabList.setAdapter(tabAdapter);
        tabList.setLayoutManager(tabLayoutManager);
        // Drag handling comes from PanelDragCallback, attached through ItemTouchHelper.
        ItemTouchHelper touchHelper = new ItemTouchHelper(new PanelDragCallback(this));
        touchHelper.attachToRecyclerView(tabList);
        callbacks.addOnPropertyChangedCallback(new PanelStateCallback(this, 0));
    }

    @Override
    public final void onBackPressed()
    {
        // Back unwinds one level at a time: an active selection is cleared first, then an open
        // search is closed, and only then is the panel dismissed.
        if (clientTabs.isActive()) {
            clientTabs.resetSelection();
        } else if (searchBar.getVisibility() == View.VISIBLE) {
            // The text is cleared, focus dropped and the keyboard hidden before the normal bar
            // replaces the search and shortcut bars.
            searchField.setText("");
            View view = searchField;
            InputMethodManager imm = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            view.clearFocus();
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            normalBar.setVisibility(View.VISIBLE);
            searchBar.setVisibility(View.GONE);
            shortcutBar.setVisibility(View.GONE);
        } else {
            dismiss();
        }
    }

    @Override
    public final void onStop()
    {
        super.onStop();
        // The keyboard is hidden only if search was open; the bars and text are left as they are.
        if (searchBar.getVisibility() == View.VISIBLE) {
            View view = searchField;
            InputMethodManager imm = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            view.clearFocus();
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        // Only the top-level open-tab mode (not isEnabled and no subtitle) clears tabsShown,
        // matching the mode in which onStart set it.
        if (tabsSource != null && !tabsSource.isEnabled() && tabsSource.getSubtitle() == null) {
            this.activity.fragmentNav.tabsShown = false;
        }
        if (clientTabs.isActive()) {
            clientTabs.resetSelection();
        }
        // Search mode is left without touching the field, and searchText becomes null so the next
        // reload is unfiltered.
        if (searchBar.getVisibility() == View.VISIBLE) {
            searchText = null;
            normalBar.setVisibility(View.VISIBLE);
            searchBar.setVisibility(View.GONE);
            shortcutBar.setVisibility(View.GONE);
        }
        // Bulk, group and change listeners are removed under each list's own lock; the tab
        // listener goes through removeTabListener.
        TabStore store = activity.tabController;
        synchronized (store.bulkListeners) {
            store.bulkListeners.remove(groupListener);
        }
        activity.tabController.removeTabListener(tabsListener);
        synchronized (store.groupListeners) {
            store.groupListeners.remove(storeListener);
        }
        synchronized (store.changeListeners) {
            store.changeListeners.remove(tabListener);
        }
        ((ObservableField) activity.tabController.tabLookup.d).removeOnPropertyChangedCallback(dataListener);
        // The list is emptied and the adapter notified, so no stale rows remain while the view is
        // gone.
        items.clear();
        tabAdapter.notifyDataSetChanged();
        if (shortcutsShown) {
            SurfToolbar toolbar = activity.tabManager;
            toolbar.browser.pageTracker.markSeen(Assist$Feature.TAB_SHORTCUTS);
            if (false) {
                AppUtils.postDelayed2(new AssistTask(toolbar, 2), 500);
            }
        }
    }

    public final void closePanel(CloseReason reason)
    {
        // closing is raised before dismiss, and the reason reaches tabsSource only after dismiss
        // returns, so tabsSource must be set.
        closing = true;
        dismiss();
        tabsSource.onClosed(reason);
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        closing = false;
        tabsSource = (PanelListener) arguments;
        // Without a PanelListener nothing is registered or loaded.
        if (tabsSource == null) {
            return;
        }
        // Mirrors onDestroyView: tabsShown is set only in the top-level open-tab mode.
        if (!tabsSource.isEnabled() && tabsSource.getSubtitle() == null) {
            this.activity.fragmentNav.tabsShown = true;
        }
        View searchButton = rootView.findViewById(R.id.searchButton);
        View moveButton = rootView.findViewById(R.id.moveButton);
        View groupButton = rootView.findViewById(R.id.groupButton);
        View historyButton = rootView.findViewById(R.id.historyButton);
        View ungroupButton = rootView.findViewById(R.id.ungroupButton);
        View settingsButton = rootView.findViewById(R.id.toolbarSettingsButton);
        // Closed-tabs mode hides search, move, group and history and shows ungroup and settings.
        // Otherwise search and history show, with the group button at top level and the move
        // button inside a group.
        if (tabsSource.isEnabled()) {
            searchButton.setVisibility(View.GONE);
            moveButton.setVisibility(View.GONE);
            groupButton.setVisibility(View.GONE);
            historyButton.setVisibility(View.GONE);
            ungroupButton.setVisibility(View.VISIBLE);
            settingsButton.setVisibility(View.VISIBLE);
        } else {
            searchButton.setVisibility(View.VISIBLE);
            historyButton.setVisibility(View.VISIBLE);
            ungroupButton.setVisibility(View.GONE);
            settingsButton.setVisibility(View.GONE);
            if (tabsSource.getSubtitle() == null) {
                moveButton.setVisibility(View.GONE);
                groupButton.setVisibility(View.VISIBLE);
            } else {
                moveButton.setVisibility(View.VISIBLE);
                groupButton.setVisibility(View.GONE);
            }
        }
        shortcuts.clear();
        newTabIcon.setImageDrawable(getDrawable(R.drawable.add));
        groupIcon.setImageDrawable(getDrawable(R.drawable.pages));
        // The empty-state text is set before the listeners are added and the list is loaded.
        updateEmptyState();
        activity.tabController.addBulkListener(groupListener);
        activity.tabController.addTabListener(tabsListener);
        activity.tabController.addGroupListener(storeListener);
        activity.tabController.addChangeListener(tabListener);
        ((ObservableField) activity.tabController.tabLookup.d).addOnPropertyChangedCallback(dataListener);
        reloadList();
    }

    public final Drawable getDrawable(int resId)
    {
        return activity.themeHelper.getDrawable(resId);
    }

    /**
     * Writes the store's group name for title into the empty-list message, then calls onHidden on
     * the panel's source.
     */
    public static void updateTitle(PanelTabs tabs, String title)
    {
        ((TextView) tabs.rootView.findViewById(R.id.emptyListMessage))
                .setText(tabs.activity.tabController.getGroupName(title));
        tabs.tabsSource.onHidden();
    }

    public final void reloadList()
    {
        // Replaces items wholesale rather than diffing, then notifies the adapter of the whole
        // change.
        items.clear();
        items.addAll(buildTabList());
        tabAdapter.notifyDataSetChanged();
        // Any nonzero kind takes UiTask's panel branch, which pads the list when it is tall and
        // scrolls to the selected tab.
        AppUtils.post(new UiTask(1, this));
    }

    public final ArrayList buildTabList()
    {
        String groupId = tabsSource.getSubtitle();
        if (tabsSource.isEnabled()) {
            TabStore store = activity.tabController;
            // The boolean from tabLookup.A() selects inco 1 or 0, so only tabs whose inco matches
            // it are listed.
            boolean isIncognito = store.tabLookup.A();
            String search = searchText;
            String query = search != null ? search.trim() : null;
            SQLiteDatabase readableDatabase = store.getReadableDatabase();
            ArrayList arrayList = new ArrayList<>();
            Cursor cursor;
            // A null or empty search lists every closed tab. Otherwise the trimmed text is matched
            // with LIKE against both link and name, using the same pattern for both placeholders.
            if (search == null || search.length() == 0) {
                cursor = readableDatabase.rawQuery(
                        "SELECT code, spot FROM tabs WHERE kill = 1 AND inco = ?",
                        AppUtils.toStringArray(isIncognito ? 1 : 0));
            } else {
                String pattern = V9.k("%", query, "%");
                cursor = readableDatabase.rawQuery(
                        "SELECT code, spot FROM tabs WHERE kill = 1 AND inco = ? AND (link LIKE ? OR name LIKE ?)",
                        AppUtils.toStringArray(isIncognito ? 1 : 0, pattern, pattern));
            }
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                arrayList.add(new TabSpot(cursor.getString(0), cursor.getString(1)));
            }
            cursor.close();
            // Rows are ordered by SortComparator(2), and each becomes a TAB item keyed by its
            // code; closed tabs are never grouped.
            arrayList.sort(new SortComparator(2));
            ProductList result = new ProductList();
            Iterator iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                TabSpot entry = (TabSpot) iterator.next();
                result.add(new TabItem(Tabs$Type.TAB, entry.code));
            }
            return result;
        } else if (groupId == null) {
            TabStore store = activity.tabController;
            boolean isIncognito = store.tabLookup.A();
            String search = searchText;
            // Rows are bucketed by uuid in first-seen order, and each bucket holds the code and
            // spot of its tabs.
            LinkedHashMap<String, ArrayList<TabSpot>> grouped = new LinkedHashMap<>();
            HashMap names = new HashMap<>();
            SQLiteDatabase readableDatabase = store.getReadableDatabase();
            String query = search != null ? search.trim() : null;
            Cursor cursor;
            if (search == null || search.length() == 0) {
                cursor = readableDatabase.rawQuery(
                        "SELECT uuid, code, spot FROM tabs WHERE kill = 0 AND inco = ?",
                        AppUtils.toStringArray(isIncognito ? 1 : 0));
            } else {
                String pattern = V9.k("%", query, "%");
                cursor = readableDatabase.rawQuery(
                        "SELECT uuid, code, spot FROM tabs WHERE kill = 0 AND inco = ? AND (link LIKE ? OR name LIKE ?)",
                        AppUtils.toStringArray(isIncognito ? 1 : 0, pattern, pattern));
            }
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                String key = cursor.getString(0);
                if (!grouped.containsKey(key)) {
                    grouped.put(key, new ArrayList<>());
                }
                grouped.get(key).add(new TabSpot(cursor.getString(1), cursor.getString(2)));
            }
            cursor.close();
            // NameGrouper fills names from the store for the buckets, and EntryComparator orders
            // the entries by those names. On a duplicate key, KeepFirstMerger keeps the earlier
            // value.
            grouped.forEach(new NameGrouper(store, names));
            Map sorted = (Map) grouped.entrySet().stream()
                    .sorted(new EntryComparator(names))
                    .collect(Collectors.toMap(
                            new EntryMapper(0),
                            new EntryMapper(1),
                            new KeepFirstMerger(),
                            new MapSupplier(0)));
            ProductList result = new ProductList();
            Iterator iterator = sorted.entrySet().iterator();
            while (iterator.hasNext()) {
                java.util.Map.Entry entry;
                entry = (java.util.Map.Entry) iterator.next();
                // A uuid with more than one tab becomes one GROUP item keyed by the uuid, and a
                // lone tab becomes a TAB item keyed by its code. For example, uuid A with two tabs
                // and uuid B with tab t3 yield GROUP A and TAB t3.
                if (((ArrayList) entry.getValue()).size() > 1) {
                    result.add(new TabItem(Tabs$Type.GROUP, (String) entry.getKey()));
                } else {
                    result.add(new TabItem(Tabs$Type.TAB,
                            ((TabSpot) ((ArrayList) entry.getValue()).get(0)).code));
                }
            }
            return result;
        } else {
            // Inside a group, the store's searchTabs does the filtering, and searchText may be
            // null.
            return activity.tabController.searchTabs(groupId, searchText);
        }
    }

    public final void updateEmptyState()
    {
        TextView emptyMessage = rootView.findViewById(R.id.emptyListMessage);
        ImageView emptyIcon = rootView.findViewById(R.id.emptyListIcon);
        String groupId = tabsSource.getSubtitle();
        if (tabsSource.isEnabled()) {
            // Closed-tabs mode sets only the message and leaves the icon as it was.
            emptyMessage.setText(R.string.app_src);
            return;
        }
        if (groupId == null) {
            // At top level, both the message and the icon depend on tabLookup.A(), the same
            // boolean the list queries use for inco.
            emptyMessage.setText(activity.tabController.tabLookup.A() ? R.string.title_inc : R.string.title_noGroup);
            Drawable drawable;
            if (activity.tabController.tabLookup.A()) {
                drawable = getDrawable(R.drawable.user);
            } else {
                drawable = getDrawable(R.drawable.groups);
            }
            emptyIcon.setImageDrawable(drawable);
        } else {
            // Inside a group, the message shows the group's name and the icon is left alone.
            emptyMessage.setText(activity.tabController.getGroupName(groupId));
        }
    }
}
