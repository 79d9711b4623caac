/*
 * Handles visibility and state callbacks from a balloon, with id choosing the action. Id 0 queues
 * WrappedDelegate mode 28 for the VPN controller whenever the balloon becomes visible. Other ids
 * record their shortcut feature as shown; when the visibility changes to visible, they also open
 * the shortcut view anchored at a toolbar button.
 */
package com.dortera.browser.core.surf;

import com.dortera.browser.R;
import com.dortera.browser.core.Assist$Feature;
import com.dortera.browser.core.BalloonCallback;
import com.dortera.browser.vpn.VpnController;

import versioning.WrappedDelegate;

/**
 * The id selects the owner type: ids 0 and 1 expect a SurfToolbar owner and any other id a
 * AssistTask, otherwise the cast fails.
 */
public final class ShortcutToggle implements BalloonCallback {

    public final int id;
    public final Object owner;

    public ShortcutToggle(int id, Object owner) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        switch (id) {
            case 0:
                if (visible) {
                    VpnController vpn = ((SurfToolbar) owner).browser.vpnController;
                    vpn.browser.taskQueue.submit(new WrappedDelegate(28, vpn));
                }
                break;
            case 1:
                ((SurfToolbar) owner).browser.pageTracker.markShown(Assist$Feature.BPP_SHORTCUTS);
                if (visible) {
                    SurfToolbar surf = ((SurfToolbar) owner);
                    // Anchors the shortcuts at the menuToolsBpp button; the default branch uses
                    // menuToolsPages.
                    surf.navigationHandler.showShortcuts(surf.rootLayout.findViewById(R.id.menuToolsBpp));
                }
                break;
            default:
                ((AssistTask) owner).toolbar.browser.pageTracker.markShown(Assist$Feature.TAB_SHORTCUTS);
                if (visible) {
                    SurfToolbar surf = ((AssistTask) owner).toolbar;
                    surf.navigationHandler.showShortcuts(surf.rootLayout.findViewById(R.id.menuToolsPages));
                }
        }
    }

    @Override
    public final void onStateChanged(boolean visible) {
        // Same as onVisibilityChanged, except that ids other than 0 only mark the feature as shown
        // and never open the shortcut view.
        switch (id) {
            case 0:
                if (visible) {
                    VpnController vpn = ((SurfToolbar) owner).browser.vpnController;
                    vpn.browser.taskQueue.submit(new WrappedDelegate(28, vpn));
                }
                break;
            case 1:
                ((SurfToolbar) owner).browser.pageTracker.markShown(Assist$Feature.BPP_SHORTCUTS);
                break;
            default:
                ((AssistTask) owner).toolbar.browser.pageTracker.markShown(Assist$Feature.TAB_SHORTCUTS);
        }
    }

}
