/*
 * Slides the tabs panel header up by its full height over 200 ms when the search field gains
 * focus, for example to -120 px for a 120 px header. Losing focus leaves the header where it is.
 */
package com.dortera.browser.ui.panel;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public final class SearchFocusListener implements View.OnFocusChangeListener {

    public final PanelTabs panel;

    public SearchFocusListener(PanelTabs panel) {
        this.panel = panel;
    }

    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            panel.header.animate().translationY(-panel.header.getHeight()).setDuration(200L).setInterpolator(new AccelerateDecelerateInterpolator()).start();
        }
    }
}
