/*
 * Action 0 animates the info sheet out; any other action shows the bulk-start hint message.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;

import com.dortera.browser.R;

public final class SheetClickListener3 implements View.OnClickListener {

    public final SheetInfoFragment fragment;

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                fragment.animateOut();
                break;
            default:
                fragment.showMessageRes(R.string.downloads_bulk_start_hint);
        }
    }

    public final int action;

    public SheetClickListener3(SheetInfoFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
