/*
 * Flips the apply_sites toggle inside the tapped view. Checked sets the scope to ALL_SITES, and
 * unchecked clears it to null, which refreshToggles shows by unchecking the toggle and hiding the
 * site choices.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;

import com.dortera.browser.R;
import com.dortera.browser.ui.view.Toggle;

public final class SheetSpeedRunAllSitesClick implements View.OnClickListener {

    public final SheetSpeedRunHolder holder;

    public SheetSpeedRunAllSitesClick(SheetSpeedRunHolder sheetSpeedRunHolder) {
        this.holder = sheetSpeedRunHolder;
    }

    @Override
    public void onClick(View v) {
        Toggle toggle = v.findViewById(R.id.apply_sites);
        toggle.flip();
        holder.run.originApply = toggle.checked ? SheetSpeedRun.Apply.ALL_SITES : null;
        holder.refreshToggles();
    }
}
