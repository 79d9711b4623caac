/*
 * Dismisses its RatingFragment on any click. The kind passed to the constructor picks a switch
 * branch, but both branches, case 0 and the default, call dismiss.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;

public final class DelegatingClickListener implements View.OnClickListener {
    public final int kind;
    public final RatingFragment fragment;

    public DelegatingClickListener(RatingFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.fragment.dismiss();
                break;
            default:
                this.fragment.dismiss();
                break;
        }
    }
}
