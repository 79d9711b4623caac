/*
 * Click handler for the settings sheet, chosen by kind. Kind 0 animates the sheet away, and kind 1
 * swaps the main panel for the search panel and focuses its field. Any other kind empties the
 * search field.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;

public final class SettingsClickListener implements View.OnClickListener 
{
    public final int kind;
    public final SheetSettings settings;

    public SettingsClickListener(SheetSettings s, int index) 
    {
        this.kind = index;
        this.settings = s;
    }

    @Override public final void onClick(View v) 
    {
        switch (this.kind) 
        {
            case 0:
                this.settings.animateDismiss();
                break;
            case 1:
                this.settings.mainContainer.setVisibility(View.GONE);
                this.settings.searchContainer.setVisibility(View.VISIBLE);
                this.settings.focusInput(this.settings.searchField, true);
                break;
            default:
                // Only the text is cleared; the search panel stays visible.
                this.settings.searchField.setText("");
                break;
        }
    }
}
