/*
 * Lists saved pages in a bottom sheet, with search and multi-select deletion. Unlike the other
 * sheets it has no onCreate of its own and gets strings from host. onViewCreated wires the buttons
 * to PagesClickListener, SearchTextWatcher and a ClickDispatcher for delete, and these call back
 * into this fragment. Three views swap visibility: emptyView when idle, pagesView while searching
 * and selectionBar while any page is selected.
 */
package com.dortera.browser.ui.sheet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.dialog.ClickDispatcher;
import app.dialog.SearchTextWatcher;
import com.dortera.browser.R;
import com.dortera.browser.core.BaseSheetFragment;
import com.dortera.browser.core.surf.PageListLayoutManager;
import com.dortera.browser.ui.panel.EnterKeyListener;
import com.dortera.browser.ui.view.SheetList;

import java.util.ArrayList;

public class SheetPages extends BaseSheetFragment {

    /**
     * Mixed list whose Long entries are the selectable pages; updateHeader counts only those.
     */
    public final ArrayList<Object> allPages = new ArrayList<>();
    public final ArrayList<Object> selectedPages = new ArrayList<>();
    public SheetList list;
    public PagesAdapter adapter;
    public View emptyView, pagesView, selectionBar, searchClearButton;
    public AppCompatEditText searchField;
    public TextView countText;
    public ImageView selectAllIcon;
    public String query = null;

    @Override
    public final int getLayoutId() {
        return R.layout.sheet_pages;
    }

    public enum Type {
        DATE, ITEM, ZERO
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.sheet_left).setOnClickListener(new PagesClickListener(this, 0));
        view.findViewById(R.id.sheet_right).setOnClickListener(new PagesClickListener(this, 1));
        this.emptyView = view.findViewById(R.id.sheet_zero);
        this.pagesView = view.findViewById(R.id.sheet_extra);
        this.selectionBar = view.findViewById(R.id.sheet_selection);
        this.searchField = view.findViewById(R.id.sheet_text);
        this.searchClearButton = view.findViewById(R.id.sheet_cancel);
        this.countText = view.findViewById(R.id.sheet_num);
        this.selectAllIcon = view.findViewById(R.id.sheet_all);
        view.findViewById(R.id.sheet_search).setOnClickListener(new PagesClickListener(this, 2));
        this.searchField.addTextChangedListener(new SearchTextWatcher(this, 5));
        this.searchField.setOnFocusChangeListener(new SheetFocusListener(this, 4));
        this.searchClearButton.setOnClickListener(new PagesClickListener(this, 3));
        this.searchField.setOnKeyListener(new EnterKeyListener(5));
        view.findViewById(R.id.sheet_selection_all).setOnClickListener(new PagesClickListener(this, 4));
        view.findViewById(R.id.sheet_selection_delete).setOnClickListener(new ClickDispatcher(29, this));
        this.list = view.findViewById(R.id.sheet_list_native);
        this.list.setMain(this.sheet);
        this.list.setAdapter(this.adapter = new PagesAdapter(this));
        this.list.setLayoutManager(new PageListLayoutManager(this, 4));
    }

    @Override
    public final void animateDismiss() {
        // Back order: drop the selection, then close the search, then close the sheet.
        if (this.selectedPages.size() > 0) {
            this.resetSelection();
            this.adapter.notifyDataSetChanged();
        } else if (this.pagesView.getVisibility() == View.VISIBLE) {
            this.searchField.setText("");
            this.hideKeyboard(this.searchField);
            this.emptyView.setVisibility(View.VISIBLE);
            this.pagesView.setVisibility(View.GONE);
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
        selectedPages.clear();
        selectionBar.setVisibility(View.GONE);
        // A null query restores the idle view; otherwise the search results stay and the field
        // regains focus.
        if (this.query == null) {
            emptyView.setVisibility(View.VISIBLE);
            pagesView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            pagesView.setVisibility(View.VISIBLE);
            this.focusInput(searchField, false);
        }
    }

    public final void updateHeader() {
        countText.setText(this.host.getString(R.string.sheet_history_num, selectedPages.size()));

        int total = 0;
        for (Object item : this.allPages) {
            if (item instanceof Long) total++;
        }
        // all_on when the number of Long entries equals the selection size, for example 4 and 4,
        // and also 0 and 0.
        selectAllIcon.setImageResource(total == selectedPages.size() ? R.drawable.all_on : R.drawable.all_off);
    }
}
