/*
 * Routes clicks in the media sniffer sheet by an action code fixed at construction: 0 dismisses
 * the sheet with its animation, 1 switches the sheet to its list and search view, and any other
 * code clears the search field.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;

import com.dortera.browser.R;

public final class MediaSnifferClickListener implements View.OnClickListener {

    public final int action;
    public final SheetMediaSniffer sniffer;

    public MediaSnifferClickListener(SheetMediaSniffer sniffer, int action) {
        this.action = action;
        this.sniffer = sniffer;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                sniffer.animateDismiss();
                break;

            case 1:
                sniffer.darkMode = false;
                sniffer.previewIcon.setImageResource(R.drawable.x);
                sniffer.emptyView.setVisibility(View.GONE);
                sniffer.listView.setVisibility(View.VISIBLE);
                sniffer.focusInput(sniffer.searchField, true);
                break;

            // Every code other than 0 and 1 lands here, so a new action code needs its own case
            // above this default.
            default:
                sniffer.searchField.setText("");
                break;
        }
    }
}
