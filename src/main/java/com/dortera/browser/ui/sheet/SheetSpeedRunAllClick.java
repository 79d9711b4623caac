/*
 * Tapping the all-sites button pulses it, sets the sheet's scope to ALL_SITES and redraws the
 * toggles, which leaves that button at full opacity.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;

public final class SheetSpeedRunAllClick implements View.OnClickListener {

    public final SheetSpeedRunHolder holder;

    public SheetSpeedRunAllClick(SheetSpeedRunHolder sheetSpeedRunHolder) {
        this.holder = sheetSpeedRunHolder;
    }

    @Override
    public void onClick(View v) {
        SheetSpeedRun.pulseScale(holder.run, v);
        holder.run.originApply = SheetSpeedRun.Apply.ALL_SITES;
        holder.refreshToggles();
    }
}
