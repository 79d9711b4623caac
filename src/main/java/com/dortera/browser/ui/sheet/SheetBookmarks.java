/*
 * Runs the bookmarks sheet: browsing one folder at a time, searching, and multi-selecting rows for
 * removal or editing. Clicks, text changes and swipes go to listener objects that are handed this
 * fragment. State is shared through folderId, query, path and selected, and loadItems rebuilds
 * items from the bookmarks store for the current query and folder. The header has three bars
 * (default, search, selection), and each state change here sets the visibility of all of them.
 */
package com.dortera.browser.ui.sheet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.dortera.browser.R;
import com.dortera.browser.core.BaseSheetFragment;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.surf.PageListLayoutManager;
import com.dortera.browser.ui.panel.EnterKeyListener;
import com.dortera.browser.ui.view.SheetList;
import app.dialog.SearchTextWatcher;
import app.browser.store.BrowserDatabase;

import java.util.ArrayList;

public class SheetBookmarks extends BaseSheetFragment {
    /**
     * Adapter rows: a leading Type.PATH marker when no search is active, then the codes from
     * searchCodes. updateSelectionCount treats the Integer entries as the selectable rows.
     */
    public final ArrayList items = new ArrayList();
    /** items under the name the new-folder callback reads (TabInputCallback 2): it holds the rows' codes. */
    public final ArrayList ids = items;
    public final ArrayList selected = new ArrayList();
    /**
     * Folder ids from getAncestors; animateDismiss treats the second-to-last entry as the parent
     * to go back to.
     */
    public ArrayList path = new ArrayList();

    public BrowserActivity activity;

    public BookmarksAdapter adapter;
    public ItemTouchHelper touchHelper;

    public SheetList list;

    public View defaultView;
    public View searchBar;
    public View searchClear;
    public View selectionBar;

    public TextView selectedCount;
    public ImageView selectIcon;

    public AppCompatEditText searchField;

    /**
     * -1 is the folder scheduleDismiss opens; openFolder accepts it only if the store reports type
     * 1 for it.
     */
    public int folderId = -1;

    /**
     * Null or blank means plain folder browsing, but resetSelection tests only for null, so an
     * empty string still brings back the search bar.
     */
    public String query = null;

    @Override
    public final int getLayoutId() {
        return R.layout.sheet_bookmarks;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = (BrowserActivity) getActivity();

        // This sheet takes no bound object
        if(boundObject != null)
            throw new ClassCastException();
    }

    @Override
    public final void onViewCreated(View view, Bundle b) {
        super.onViewCreated(view, b);

        view.findViewById(R.id.search_button).setOnClickListener(
            new BookmarksClickListener(this, 0));

        view.findViewById(R.id.action_select).setOnClickListener(
            new BookmarksClickListener(this, 1));

        defaultView = view.findViewById(R.id.bookmarks_default);

        searchBar = view.findViewById(R.id.bookmarks_search);
        selectionBar = view.findViewById(R.id.bookmarks_selection);

        selectedCount = view.findViewById(R.id.selected_count);
        selectIcon = view.findViewById(R.id.select_icon);

        view.findViewById(R.id.cancel_selection).setOnClickListener(
            new BookmarksClickListener(this, 2));

        view.findViewById(R.id.add_button).setOnClickListener(
            new BookmarksActionListener(this, 0));

        view.findViewById(R.id.done_button).setOnClickListener(
            new BookmarksActionListener(this, 1));

        searchField = view.findViewById(R.id.search_edit);
        searchField.addTextChangedListener(
            new SearchTextWatcher(this, 1));

        searchField.setOnFocusChangeListener(new SheetFocusListener(this, 0));

        searchClear = view.findViewById(R.id.clear_search);
        searchClear.setOnClickListener(
            new BookmarksClickListener(this, 3));

        searchField.setOnKeyListener(new EnterKeyListener(1));

        view.findViewById(R.id.clear_selection).setOnClickListener(
            new BookmarksClickListener(this, 4));

        view.findViewById(R.id.remove_button).setOnClickListener(
            new BookmarksActionListener(this, 2));

        view.findViewById(R.id.edit_button).setOnClickListener(
            new BookmarksActionListener(this, 3));

        list = view.findViewById(R.id.list);
        list.setMain(sheet);

        adapter = new BookmarksAdapter(this);

        list.setAdapter(adapter);
        activity.getApplicationContext();
        list.setLayoutManager(new PageListLayoutManager(this, 1));

        SheetItemTouchCallback c = new SheetItemTouchCallback(0, this);

        touchHelper = new ItemTouchHelper(c);
        touchHelper.attachToRecyclerView(list);
    }

    @Override
    public final void scheduleDismiss() {
        super.scheduleDismiss();

        // Every time, this restarts at folder -1; openFolder also clears query and the selection,
        // then fills the list.
        openFolder(-1);
    }

    @Override
    public final void animateDismiss() {
        // Back is consumed in steps: first a selection is cleared, then an open search is closed,
        // then the sheet climbs one folder, and only at the root does it animate out.
        if(selected.size() > 0) {
            resetSelection();
            adapter.notifyDataSetChanged();

        } else if(searchBar.getVisibility() == View.VISIBLE) {
            // Setting the text fires the attached SearchTextWatcher with empty text.
            searchField.setText("");
            hideKeyboard(searchField);

            defaultView.setVisibility(View.VISIBLE);
            searchBar.setVisibility(View.GONE);
            selectionBar.setVisibility(View.GONE);

        } else if(path.size() > 1) {
            // Open the parent folder
            int penultimate = path.size() - 2;
            // With path [a, b, c], index 1 is read and folder b opens.
            openFolder((Integer)path.get(penultimate));

        } else animateOut();
    }

    /** loadItems under the name the new-folder callback uses (TabInputCallback 2). */
    public final void reload() {
        loadItems();
    }

    public final void loadItems() {
        items.clear();

        // A whitespace-only query counts as no search here, so the path row still shows.
        if(query == null || query.trim().length() == 0)
            items.add(Type.PATH);

        BrowserDatabase store = activity
            .bookmarksStore;

        items.addAll(store.searchCodes(query, folderId, false));
        // One full refresh after rebuilding, since items was cleared and refilled in place.
        adapter.notifyDataSetChanged();
    }

    /** = openFolder (ClickDispatcher kind 18, a folder row of the bookmark path). */
    public final void openGroup(Integer id) {
        openFolder(id);
    }

    public final void openFolder(int id) {
        BrowserDatabase store = activity
            .bookmarksStore;

        // Ids whose stored type is not 1 are ignored, leaving folder, path and list unchanged.
        if(store.getBookmarkType(id) == 1) {
            this.query = null;
            folderId = id;

            this.path = store.getAncestors(id);

            // Selected ids belong to the previous folder, so they are dropped before reloading.
            if(selected.size() > 0)
                resetSelection();

            loadItems();
        }
    }

    public final void resetSelection() {
        selected.clear();
        selectionBar.setVisibility(View.GONE);

        // A non-null query means a search is open, so the search bar returns with focus instead of
        // the default header.
        if(query == null) {
            defaultView.setVisibility(View.VISIBLE);
            searchBar.setVisibility(View.GONE);

        } else {
            defaultView.setVisibility(View.GONE);
            searchBar.setVisibility(View.VISIBLE);

            focusInput(searchField, false);
        }
    }

    public final void updateSelectionCount() {
        selectedCount.setText(
            activity.getString(R.string.bookmarks_selected_count,
                selected.size()));

        // Counts selectable rows, the Integer codes, skipping Type markers: with 4 codes and 4
        // selected the all-checked icon shows, and with 3 selected the none icon shows.
        int products = 0;

        for(Object x : items)
            if(x instanceof Integer)
                products++;

        selectIcon.setImageResource(products == selected.size() ? R.drawable.ic_check_all : R.drawable.ic_check_none);
    }

    public final boolean toggleSelection(Integer id) {
        boolean pass;

        if(pass = selected.contains(id))
            selected.remove(id);
        else
            selected.add(id);

        updateSelectionCount();

        // Dropping the last selection falls back to resetSelection, which restores the default or
        // search header.
        if(selected.size() > 0) {
            defaultView.setVisibility(View.GONE);
            searchBar.setVisibility(View.GONE);
            selectionBar.setVisibility(View.VISIBLE);

        } else resetSelection();

        // Return true if the id added
        return !pass;
    }

    public enum Type {
        PATH,
        ITEM,
        ZERO
    }
}
