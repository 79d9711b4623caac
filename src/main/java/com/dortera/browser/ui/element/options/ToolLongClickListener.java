/*
 * A long press on the tool button posts, through AppUtils.postDelayed2, an ActionRunnable of kind
 * 0, which finishes the activity and removes its task. Returning true consumes the long press.
 */
package com.dortera.browser.ui.element.options;

import android.view.View;

import app.background.AppUtils;

public final class ToolLongClickListener implements View.OnLongClickListener {
    public final OptionsPanelHolder panel;

    public ToolLongClickListener(OptionsPanelHolder panel) {
        this.panel = panel;
    }

    @Override
    public final boolean onLongClick(View view) {
        AppUtils.postDelayed2(new ActionRunnable(0, this));
        return true;
    }
}
