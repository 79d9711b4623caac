/*
 * Lists browsing history in a bottom sheet, with search and multi-select deletion; onViewCreated
 * wires each button to listener classes that call back into this fragment. Three panels swap
 * visibility: the idle emptyView, the search historyView and the selectionBar. toggleSelection,
 * resetSelection and animateDismiss decide which panel shows. allItems mixes Integer entries,
 * counted as selectable rows, with other objects that updateHeader ignores. browser is set in
 * onCreate and read in onViewCreated, so onCreate must come first.
 */
package com.dortera.browser.ui.sheet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.dialog.ClickAction;
import app.dialog.SearchTextWatcher;
import com.dortera.browser.R;
import com.dortera.browser.core.BaseSheetFragment;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.surf.PageListLayoutManager;
import com.dortera.browser.ui.panel.EnterKeyListener;
import com.dortera.browser.ui.view.SheetList;

import java.util.ArrayList;

public class SheetHistory extends BaseSheetFragment {

    public View historyView, emptyView, selectionBar, searchClearButton;

    public SheetList list;
    public BrowserActivity browser;
    public SheetHistoryAdapter adapter;
    public final ArrayList<Object> allItems = new ArrayList<>();
    /**
     * Holds Integer values, so remove(track) in toggleSelection removes by value rather than by
     * index.
     */
    public final ArrayList<Integer> selectedItems = new ArrayList<>();

    public TextView countText;
    public ImageView selectAllIcon;
    public AppCompatEditText searchField;
    public String query = null;

    @Override
    public final int getLayoutId() {
        return R.layout.sheet_history;
    }

    public enum Type {
        DATE, ITEM, ZERO
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.sheet_left).setOnClickListener(new HistoryButtonListener(this, 0));
        view.findViewById(R.id.sheet_right).setOnClickListener(new HistoryButtonListener(this, 1));
        this.emptyView = view.findViewById(R.id.sheet_zero);
        this.historyView = view.findViewById(R.id.sheet_extra);
        this.selectionBar = view.findViewById(R.id.sheet_selection);
        this.countText = view.findViewById(R.id.sheet_num);
        this.selectAllIcon = view.findViewById(R.id.sheet_all);
        view.findViewById(R.id.sheet_history_clear).setOnClickListener(new VanishClickListener(this, 0));
        view.findViewById(R.id.sheet_search).setOnClickListener(new HistoryButtonListener(this, 2));
        this.searchField = view.findViewById(R.id.sheet_text);
        this.searchField.addTextChangedListener(new SearchTextWatcher(this, 3));
        this.searchField.setOnFocusChangeListener(new SheetFocusListener(this, 2));
        this.searchClearButton = view.findViewById(R.id.sheet_cancel);
        this.searchClearButton.setOnClickListener(new HistoryButtonListener(this, 3));
        this.searchField.setOnKeyListener(new EnterKeyListener(3));
        view.findViewById(R.id.sheet_selection_all).setOnClickListener(new HistoryButtonListener(this, 4));
        view.findViewById(R.id.sheet_selection_delete).setOnClickListener(new VanishClickListener(this, 1));
        this.list = view.findViewById(R.id.sheet_list_native);
        this.list.setMain(this.sheet);
        this.list.setAdapter(this.adapter = new SheetHistoryAdapter(this));
        this.list.setLayoutManager(new PageListLayoutManager(this, 3));
        View anon = view.findViewById(R.id.sheet_right_normal);
        // The incognito hint is shown only in an incognito tab while the store has no
        // "incognito-history" entry; its click action receives both the root view and the hint.
        if (this.browser.tabController.mode.isIncognito() && this.browser.analyticsClient.store.get("incognito-history") == null)
            anon.setVisibility(View.VISIBLE);
        view.findViewById(R.id.sheet_right_incognito).setOnClickListener(new ClickAction(6, this, view, anon));
    }

    @Override
    public final void animateDismiss() {
        // Back clears a selection first, then closes an open search, and only then closes the
        // sheet.
        if (this.selectedItems.size() > 0) {
            this.resetSelection();
            this.adapter.notifyDataSetChanged();
        } else if (this.historyView.getVisibility() == View.VISIBLE) {
            this.searchField.setText("");
            this.hideKeyboard(this.searchField);
            this.emptyView.setVisibility(View.VISIBLE);
            this.historyView.setVisibility(View.GONE);
            this.selectionBar.setVisibility(View.GONE);
        } else {
            this.closeSheet();
        }
    }

    @Override
    public final void scheduleDismiss() {
        super.scheduleDismiss();
        // Empties the search so the sheet reopens unsearched.
        this.searchField.setText("");
    }

    public final void resetSelection() {
        selectedItems.clear();
        selectionBar.setVisibility(View.GONE);
        // A null query means no search is active, so the idle view returns; otherwise the search
        // view stays and the field regains focus.
        if (this.query == null) {
            emptyView.setVisibility(View.VISIBLE);
            historyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            historyView.setVisibility(View.VISIBLE);
            this.focusInput(searchField, false);
        }
    }

    public final void updateHeader() {
        countText.setText(browser.getString(R.string.sheet_history_num, selectedItems.size()));
        int totalCount = 0;
        for (var item : this.allItems) {
            if (item instanceof Integer) totalCount++;
        }
        // all_on only when the number of Integer entries equals the selection size, which also
        // holds for 0 and 0.
        selectAllIcon.setImageResource(totalCount == selectedItems.size() ? R.drawable.all_on : R.drawable.all_off);
    }

    /**
     * Flips one entry's selected state and returns the new state, true when the entry was just
     * added.
     */
    public final boolean toggleSelection(Integer track) {
        final boolean isSelected = selectedItems.contains(track);
        if (isSelected) {
            selectedItems.remove(track);
        } else {
            selectedItems.add(track);
        }
        updateHeader();
        // While anything is selected only the selection bar shows; removing the last entry hands
        // back to resetSelection to pick the idle or search view.
        if (selectedItems.size() > 0) {
            emptyView.setVisibility(View.GONE);
            historyView.setVisibility(View.GONE);
            selectionBar.setVisibility(View.VISIBLE);
        } else {
            resetSelection();
        }
        return !isSelected;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.browser = (BrowserActivity) getActivity();
    }
}
