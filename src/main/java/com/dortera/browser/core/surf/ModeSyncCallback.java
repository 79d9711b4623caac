package com.dortera.browser.core.surf;

public final class ModeSyncCallback extends androidx.databinding.i_2 {
    public final AddressBar panel;
    public final boolean visible;

    public ModeSyncCallback(AddressBar panel, boolean visible) {
        this.panel = panel;
        this.visible = visible;
    }

    @Override
    public final void a(androidx.databinding.a_2 sender, int propertyId) {
        DorteraWebView activity = panel.tab.current;
        // Only the callback whose flag matches the current tab's incognito state updates the
        // count. With no current tab, nothing happens.
        if (activity != null && activity.incognito == visible) panel.updateCount(visible);
    }
}
