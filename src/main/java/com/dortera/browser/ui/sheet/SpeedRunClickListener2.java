/*
 * Handles the two buttons of the speed-run action row. Action 0 closes the sheet. Any other action
 * checks the file name length, then asks consentHelper for permission. The outcome is handled by
 * code that reads this listener back from the handler.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;

import com.dortera.browser.R;

import app.bridge.MultiHandler;

public final class SpeedRunClickListener2 implements View.OnClickListener {

    public final SpeedRunHolder holder;

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                holder.run.animateOut();
                break;
            default:
                // Names longer than 200 characters are refused with a toast and a shake of the
                // file details row, and no consent request is made. A 201-character name is
                // blocked; a 200-character one passes.
                if (holder.run
                        .originName
                        .length()
                        > 200) {
                    holder.run
                            .host
                            .utils
                            .showToast(R.string.title_long_message, true);
                    SheetSpeedRun.shakeView(holder.run, holder.run.fileDetails.itemView);
                    return;
                }
                // The MultiHandler is built with code 21 and carries this listener, so the
                // permission result can reach the holder and sheet.
                MultiHandler multiHandler = new MultiHandler(21, this);
                holder.run
                        .host
                        .consentHelper
                        .request(multiHandler);
        }
    }

    public final int action;

    public SpeedRunClickListener2(SpeedRunHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }
}
