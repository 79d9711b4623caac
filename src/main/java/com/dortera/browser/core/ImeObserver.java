package com.dortera.browser.core;

import androidx.databinding.ObservableField;

/**
 * Whether the soft keyboard is shown (BrowserActivity.imeObserver): the window insets listener
 * (BridgeHandler kind 20) sets it on every insets pass; observers hear only changes.
 */
public final class ImeObserver {
    public final ObservableField<Boolean> visible = new ObservableField<>(Boolean.FALSE);

    public void setVisible(boolean shown) {
        visible.set(shown);
    }
}
