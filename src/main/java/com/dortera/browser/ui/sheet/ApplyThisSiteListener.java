/*
 * Handles a tap on the this-site scope option of a SpeedRunHolder2 row by pulsing the view and
 * storing THIS_SITE as the sheet's apply scope.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;

public final class ApplyThisSiteListener implements View.OnClickListener {
    public final SpeedRunHolder2 holder;

    public ApplyThisSiteListener(SpeedRunHolder2 holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        SpeedRunHolder2 holder = this.holder;
        SheetSpeedRun.pulseScale(holder.run, view);
        holder.run.nameApply = SheetSpeedRun.Apply.THIS_SITE;
        // refresh reads nameApply, so the scope must be stored before this call.
        holder.refresh();
    }
}
