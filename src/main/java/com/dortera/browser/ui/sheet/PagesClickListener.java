/*
 * Handles clicks on the pages sheet using an action code. Codes 0 and 1 dismiss the sheet, 2
 * reveals the list and focuses the search field, 3 clears the search text, and any other code
 * selects every page, or dismisses the sheet if all pages are already selected.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;

public final class PagesClickListener implements View.OnClickListener {
    public final SheetPages pages;
    public final int action;
    public PagesClickListener(SheetPages sheet, int type) {
        action = type;
        pages = sheet;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                pages.animateDismiss();
                break;
            case 1:
                pages.animateDismiss();
                break;
            case 2:
                pages.emptyView.setVisibility(View.GONE);
                pages.selectionBar.setVisibility(View.GONE);
                pages.pagesView.setVisibility(View.VISIBLE);
                pages.focusInput(pages.searchField, true);
                break;
            case 3:
                pages.searchField.setText("");
                break;
            default:
                // Only Long entries count as pages, so date-header Strings and the ZERO marker are
                // skipped; for example, 2 headers and 5 codes with 5 selected dismisses the sheet.
                int selectedSize = pages.selectedPages.size(), itemsSize = 0;
                for (Object item : pages.allPages)
                    if (item instanceof Long)
                        itemsSize++;
                if (selectedSize == itemsSize)
                    pages.animateDismiss();
                else {
                    // Rebuilds the selection from scratch, then updateHeader and a full adapter
                    // refresh redraw the header and each row's checked state.
                    pages.selectedPages.clear();
                    for (Object item : pages.allPages)
                        if (item instanceof Long)
                            pages.selectedPages.add((Long) item);
                    pages.updateHeader();
                    pages.adapter.notifyDataSetChanged();
                }
        }
    }
}
