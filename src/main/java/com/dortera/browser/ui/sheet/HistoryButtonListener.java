package com.dortera.browser.ui.sheet;

import android.view.View;

/**
 * Toolbar actions for the history sheet, as for the pages sheet: codes 0 and 1 dismiss, 2 opens
 * search, 3 clears the query and any other value toggles select-all.
 */
public final class HistoryButtonListener implements View.OnClickListener {
    public final SheetHistory history;
    public final int action;

    public HistoryButtonListener(SheetHistory sheet, int type) {
        action = type;
        history = sheet;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
            case 1:
                history.animateDismiss();
                break;
            case 2:
                history.emptyView.setVisibility(View.GONE);
                history.selectionBar.setVisibility(View.GONE);
                history.historyView.setVisibility(View.VISIBLE);
                history.showKeyboard(history.searchField, true);
                break;
            case 3:
                history.searchField.setText("");
                break;
            default:
                // Only Integer entries are history codes; with all of them selected the tap
                // dismisses the selection.
                int itemsSize = 0;
                for (Object item : history.allItems)
                    if (item instanceof Integer)
                        itemsSize++;
                if (history.selectedItems.size() == itemsSize)
                    history.animateDismiss();
                else {
                    history.selectedItems.clear();
                    for (Object item : history.allItems)
                        if (item instanceof Integer)
                            history.selectedItems.add((Integer) item);
                    history.updateHeader();
                    history.adapter.notifyDataSetChanged();
                }
        }
    }
}
