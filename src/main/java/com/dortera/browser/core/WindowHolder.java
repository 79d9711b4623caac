package com.dortera.browser.core;

import android.view.Window;

/**
 * A window with its bar settings (ObservableCallback kind 2 sets the status-bar icon colour from
 * them): mode 0 follows the theme background, any other mode keeps dark icons.
 */
public final class WindowHolder {
    public final Window window;
    public final Settings settings = new Settings();
    /** settings under the name the insets listener reads (BridgeHandler kind 20). */
    public final Settings state = settings;

    public WindowHolder(Window window) {
        this.window = window;
    }

    public static final class Settings {
        public int mode;
    }
}
