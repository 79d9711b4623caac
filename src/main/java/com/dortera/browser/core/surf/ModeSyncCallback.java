/*
 * On any change of the observable it is registered with, refreshes the address bar's count. It
 * does so only when the bar's current tab exists and its incognito flag equals the visible flag
 * given at construction.
 */
package com.dortera.browser.core.surf;

public final class ModeSyncCallback extends androidx.databinding.Observable.OnPropertyChangedCallback {
    public final AddressBar panel;
    public final boolean visible;

    public ModeSyncCallback(AddressBar panel, boolean visible) {
        this.panel = panel;
        this.visible = visible;
    }

    @Override
    public final void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
        DorteraWebView activity = panel.tab.tab;
        if (activity != null && activity.incognito == visible) panel.updateCount(visible);
    }
}
