/*
 * Tapping the this-page button pulses it, sets the scope to THIS_SITE and redraws the toggles, so
 * this button shows at full opacity and the other is dimmed.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;

public final class SheetSpeedRunThisSiteClick implements View.OnClickListener {

    public final SheetSpeedRunHolder holder;

    public SheetSpeedRunThisSiteClick(SheetSpeedRunHolder sheetSpeedRunHolder) {
        this.holder = sheetSpeedRunHolder;
    }

    @Override
    public void onClick(View v) {
        SheetSpeedRun.pulseScale(holder.run, v);
        holder.run.originApply = SheetSpeedRun.Apply.THIS_SITE;
        holder.refreshToggles();
    }
}
