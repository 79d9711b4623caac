/*
 * One click listener type serves several download-sheet controls, with the fixed action value
 * chosen at construction deciding the behaviour. Actions 0 and 1 dismiss the sheet, 2 opens
 * search, 3 clears the search text, and any other value toggles selecting all entries.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class DownloadsClickListener implements View.OnClickListener {

    public final SheetDownloads downloads;

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                downloads.animateDismiss();
                break;
            case 1:
                downloads.animateDismiss();
                break;
            case 2:
                // Opening search hides the empty state and bulk bar, shows the results list, sets
                // pending, and focuses the search field.
                downloads.emptyView.setVisibility(View.GONE);
                downloads.bulkBar.setVisibility(View.GONE);
                downloads.searchResultsView.setVisibility(View.VISIBLE);
                SheetDownloads downloads1 = downloads;
                downloads1.pending = true;
                downloads1.focusInput(downloads.searchField, true);
                break;
            case 3:
                downloads.searchField.setText("");
                break;
            default:
                // Only Integer entries in items count as selectable. If the selected count equals
                // that count, the sheet is dismissed. For example, with 5 Integer entries and 5
                // selected ids the sheet is dismissed; with 3 selected ids the list is cleared and
                // refilled with all 5. Only the sizes are compared, not the ids themselves.
                ArrayList<Object> items1 = downloads.items;
                int checkCounter = 0;
                for (Object o : items1) {
                    if (o instanceof Integer) checkCounter++;
                }
                ArrayList<Integer> selectedIds = downloads.selectedIds;
                if (checkCounter == selectedIds.size()) {
                    downloads.animateDismiss();
                } else {
                    selectedIds.clear();
                    for (Object o : downloads.items) {
                        if (o instanceof Integer) {
                            Integer value = (Integer) o;
                            selectedIds.add(value);
                        }
                    }
                    downloads.updateHeader();
                    RecyclerView.Adapter update = downloads.adapter;
                    // The adapter may be null, in which case only the header is refreshed.
                    if (update != null) {
                        update.notifyDataSetChanged();
                    }
                }
        }
    }

    public final int action;

    public DownloadsClickListener(SheetDownloads downloads, int action) {
        this.action = action;
        this.downloads = downloads;
    }
}
