/*
 * Click listener for a SpeedRunHolder3 row. Kind 0 cycles the holder's entry. Any other kind opens
 * a search dialog through the sheet host's surface helper, and the dialog's input goes to a
 * TabInputCallback of kind 3 built with this listener.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;

import app.dialog.SearchDialog;
import app.tabs.TabInputCallback;

public final class SpeedRunClickListener3 implements View.OnClickListener {
    public final int kind;
    public final SpeedRunHolder3 holder;
    /** holder under the name the rename dialog's callback reads (TabInputCallback 3). */
    public final SpeedRunHolder3 host;

    public SpeedRunClickListener3(SpeedRunHolder3 holder, int kind) {
        this.kind = kind;
        this.holder = holder;
        // The same object as holder.
        this.host = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                this.holder.cycleEntry();
                break;
            default:
                this.holder.run.host.surfaceHelper.showDialog(SearchDialog.newInstance(true),
                        new TabInputCallback(3, this));
                break;
        }
    }
}
