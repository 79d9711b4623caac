package com.dortera.browser.ui.element.options;

import com.dortera.browser.ui.sheet.ActionCallback;

/**
 * Used where a sheet needs no follow-up; onFinished does nothing.
 */
public final class NoOpSheetCallback implements ActionCallback {
    @Override
    public final void onFinished() {
    }
}
