/*
 * Reacts to a property change by reading current state from the host; the observable and property
 * id passed in are ignored. Ids 0 and 1 schedule AssistTask mode 3 after 500ms, on a live network
 * or on VPN signal state 0 or 3. Any other id re-applies the toolbar layout through the host's
 * GestureController.
 */
package com.dortera.browser.core.surf;

import android.view.View;

import androidx.databinding.Observable;
import androidx.databinding.Observable;

import com.dortera.browser.core.Internet$Network;
import com.dortera.browser.interfaces.ToggleUI;
import com.dortera.browser.vpn.Signal;

import app.background.AppUtils;

public final class PropertyCallback extends Observable.OnPropertyChangedCallback {

    public final int id;
    public final SurfToolbar host;

    public PropertyCallback(SurfToolbar host, int id) {
        super();
        this.id = id;
        this.host = host;
    }

    @Override
    public final void onPropertyChanged(Observable observable, int propertyId) {
        switch (id) {
            case 0:
                Internet$Network state = host.browser.speedrunController.networkState.get();
                // Any connection other than NONE schedules AssistTask mode 3 after 500ms.
                if (state != null && state != Internet$Network.NONE) {
                    AppUtils.postDelayed2(new AssistTask(host, 3), 500);
                }
                break;
            case 1:
                Signal stats = host.browser.vpnController.listeners.get();
                // VPN signal states 0 and 3 trigger the same delayed task as a network change.
                if (stats != null && (stats.state == 0 || stats.state == 3)) {
                    AppUtils.postDelayed2(new AssistTask(host, 3), 500);
                }
                break;
            default:
                View focused = host.browser.getCurrentFocus();
                // Acts only when the focused view is tagged toggle-toolbars.
                if (focused != null && "toggle-toolbars".equals(focused.getTag())) {
                    // With the flag set, a stored "1" hides every bar, and any other value,
                    // including none, shows only the address bar (MAIN); with the flag off or
                    // unset, the bars are shown.
                    if (Boolean.TRUE.equals(host.browser.observableFlags.get())) {
                        String hideAddressBar = host.browser.configStore.getValue("surfing-hide-address-bar");
                        if (hideAddressBar == null) hideAddressBar = "0";
                        if (hideAddressBar.equals("1")) {
                            host.scrollState.animateToolbar(ToggleUI.HIDE);
                        } else {
                            host.scrollState.animateToolbar(ToggleUI.MAIN);
                        }
                    } else {
                        host.scrollState.animateToolbar(ToggleUI.SHOW);
                    }
                }
        }
    }

}
