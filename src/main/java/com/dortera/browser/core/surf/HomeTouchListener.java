/*
 * Forwards each touch on the home page to the tab manager's scroll state, whose return value
 * decides whether the event is consumed.
 */
package com.dortera.browser.core.surf;

import android.view.MotionEvent;
import android.view.View;

public final class HomeTouchListener implements View.OnTouchListener {

    public final HomePage home;

    public HomeTouchListener(HomePage home) {
        this.home = home;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return home.browser.tabManager.scrollState.onTouch(v, event);
    }
}
