/*
 * Handles the retry tap on the VPN sheet's failure row. It removes the FAIL marker from the
 * sheet's items and then registers the wait callback again. The holder's owner must be a SheetVPN.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;

public final class FailedItemClickListener implements View.OnClickListener {

    public final SheetRowHolder holder;

    @Override
    public void onClick(View view) {
        SheetVPN.Type target = SheetVPN.Type.FAIL;
        // indexOf returns -1 when no FAIL entry exists; then nothing is removed, but the wait
        // callback is still registered.
        int idx = ((SheetVPN) holder.owner).items.indexOf(target);
        int removeTarget = -1;
        if (idx > removeTarget) {
            ((SheetVPN) holder.owner).items.remove(idx);
            ((SheetVPN) holder.owner)
                    .adapter
                    .notifyItemRemoved(idx);
        }
        SheetVPN.registerWaitCallback((SheetVPN) holder.owner);
    }

    public FailedItemClickListener(SheetRowHolder holder) {
        this.holder = holder;
    }
}
