/*
 * Click listener for PanelTabs. Kinds 0 and 1 both call onBackPressed, and any other kind empties
 * the search field.
 */
package com.dortera.browser.ui.panel;

import android.view.View;

public final class TabsClickListener implements View.OnClickListener {
    public final PanelTabs tabs;
    public final int kind;

    public TabsClickListener(PanelTabs tabs, int kind) {
        this.kind = kind;
        this.tabs = tabs;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                tabs.onBackPressed();
                break;

            case 1:
                tabs.onBackPressed();
                break;

            default:
                tabs.searchField.setText("");
                break;
        }
    }
}
