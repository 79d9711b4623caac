/*
 * Reacts to each edit of the tabs search field. The clear button shows whenever any text is
 * present, the trimmed text becomes the panel's search filter, and the list reloads and scrolls
 * back to the top. Input of only spaces shows the clear button but sets the filter to null, so the
 * full list appears.
 */
package com.dortera.browser.ui.panel;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public final class SearchTextWatcher implements TextWatcher {

    public final PanelTabs panel;

    public SearchTextWatcher(PanelTabs panel) {
        this.panel = panel;
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public final void afterTextChanged(Editable editable) {
        PanelTabs panel = this.panel;
        panel.searchClear.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
        String query = editable.toString().trim();
        panel.searchText = query.length() > 0 ? query : null;
        panel.reloadList();
        panel.tabList.scrollToPosition(0);
    }
}
